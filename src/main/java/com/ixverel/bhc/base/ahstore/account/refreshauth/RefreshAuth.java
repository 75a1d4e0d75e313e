/*
 * Holds the doctor's authentication, freezing, inspection and signing states as integer codes,
 * together with level, department, hospital, name and avatar text.
 */
package com.ixverel.bhc.base.ahstore.account.refreshauth;

import androidx.databinding.BaseObservable;

/**
 * The doctor's current authentication state, as "/doctor/get_doctor_status" returns it.
 */
public class RefreshAuth extends BaseObservable {
    public int authenticationStatus;
    public int modifyAuthenticationStatus;
    public int frozenStatus;
    public int inspectStatus;
    public int specialSigned;
    public int isElesignImgPass;
    public String doctorLevel;
    public String departmentName;
    public String hospitalName;
    /**
     * Only name and avatar go through accessors; the other fields are read and set directly.
     */
    private String doctorName;
    private String avatar;

    public String getDoctorName() {
        return doctorName;
    }

    public void setDoctorName(String doctorName) {
        this.doctorName = doctorName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
