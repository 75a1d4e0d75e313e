package com.ixverel.bhc.resident.bean;

/**
 * A resident in a list sorted by letter: type "0" is the head row of the list, uid "0" a resident
 * with no account (opened by fid), isSign "0" one without a signing.
 */
public class ResidentBean {
    private String uid;
    private String fid;
    private String type;
    private String isSign;
    private String sortLetters;

    public String getUid() {
        return uid;
    }

    public String getFid() {
        return fid;
    }

    public String getType() {
        return type;
    }

    public String getIsSign() {
        return isSign;
    }

    public String getSortLetters() {
        return sortLetters;
    }
}
