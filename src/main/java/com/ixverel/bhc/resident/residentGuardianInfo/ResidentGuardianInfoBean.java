package com.ixverel.bhc.resident.residentGuardianInfo;

/**
 * One guardian of a resident: name and ID card number.
 */
public class ResidentGuardianInfoBean {
    private String name;
    private String idcard;

    public String getName() {
        return name;
    }

    public String getIdcard() {
        return idcard;
    }
}
