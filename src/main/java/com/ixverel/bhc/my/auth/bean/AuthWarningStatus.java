/*
 * Holds one warning flag for each field of an auth form plus a derived hasWarning summary. Every
 * setter stores its flag and then calls setHasWarning, which ORs all eleven flags, logs the result
 * and notifies the binding. Only hasWarning is @Bindable and notified, so layouts see changes
 * through that summary alone, not through the individual flags.
 */
package com.ixverel.bhc.my.auth.bean;

import android.annotation.SuppressLint;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.ixverel.bhc.base.utils.ElvoNiaLog;
import com.ixverel.bhc.my.BR;

@SuppressLint("globalVariable")
public class AuthWarningStatus extends BaseObservable {
    private static final String TAG = "AuthWarningStatus";

    /**
     * 任一字段需要提示时为 true
     */
    @Bindable
    public boolean isHasWarning() {
        // Starts false, which matches all flags starting false, and changes only when
        // setHasWarning recomputes it.
        return hasWarning;
    }

    /**
     * Recomputes from scratch on each call. For example, after identity-card true, hasWarning is
     * true; after identity-card false, it returns to false only if the other ten flags are false.
     * A new flag must be added to this OR to count.
     */
    public void setHasWarning() {
        hasWarning = showDepartmentPhoneWarning
                || showDepartmentNameWarning
                || showIdentityCardWarning
                || showCertificationNumberWarning
                || showHospitalNameWarning
                || showAvatarPathWarning
                || showWorkTimeWarning
                || showDoctorNameWarning
                || showDoctorLevelIdWarning
                || showDoctorEleSignImgWarning
                || showWorkPhotoPathWarning;
        ElvoNiaLog.i(TAG, "hasWarning=" + hasWarning);
        // BR.hasWarning is the id generated from the @Bindable getter above; the individual flag
        // getters have no ids of their own.
        notifyPropertyChanged(BR.hasWarning);
    }

    /**
     * Derived value: it is written only by setHasWarning, and assigning it elsewhere would be
     * overwritten on the next setter call.
     */
    private boolean hasWarning;
    private boolean showDepartmentPhoneWarning;
    private boolean showDepartmentNameWarning;
    private boolean showIdentityCardWarning;
    private boolean showCertificationNumberWarning;
    private boolean showHospitalNameWarning;
    private boolean showAvatarPathWarning;
    private boolean showWorkTimeWarning;
    private boolean showDoctorNameWarning;
    private boolean showDoctorLevelIdWarning;
    private boolean showDoctorEleSignImgWarning;
    private boolean showWorkPhotoPathWarning;

    public boolean isShowDepartmentPhoneWarning() {
        return showDepartmentPhoneWarning;
    }

    /**
     * Every setter has this shape: it stores the flag and then recomputes, so a notification fires
     * even when the value did not change.
     */
    public void setShowDepartmentPhoneWarning(boolean showDepartmentPhoneWarning) {
        this.showDepartmentPhoneWarning = showDepartmentPhoneWarning;
        setHasWarning();
    }

    public boolean isShowDepartmentNameWarning() {
        return showDepartmentNameWarning;
    }

    public void setShowDepartmentNameWarning(boolean showDepartmentNameWarning) {
        this.showDepartmentNameWarning = showDepartmentNameWarning;
        setHasWarning();
    }

    public boolean isShowIdentityCardWarning() {
        return showIdentityCardWarning;
    }

    public void setShowIdentityCardWarning(boolean showIdentityCardWarning) {
        this.showIdentityCardWarning = showIdentityCardWarning;
        setHasWarning();
    }

    public boolean isShowCertificationNumberWarning() {
        return showCertificationNumberWarning;
    }

    public void setShowCertificationNumberWarning(boolean showCertificationNumberWarning) {
        this.showCertificationNumberWarning = showCertificationNumberWarning;
        setHasWarning();
    }

    public boolean isShowHospitalNameWarning() {
        return showHospitalNameWarning;
    }

    public void setShowHospitalNameWarning(boolean showHospitalNameWarning) {
        this.showHospitalNameWarning = showHospitalNameWarning;
        setHasWarning();
    }

    public boolean isShowAvatarPathWarning() {
        return showAvatarPathWarning;
    }

    public void setShowAvatarPathWarning(boolean showAvatarPathWarning) {
        this.showAvatarPathWarning = showAvatarPathWarning;
        setHasWarning();
    }

    public boolean isShowWorkTimeWarning() {
        return showWorkTimeWarning;
    }

    public void setShowWorkTimeWarning(boolean showWorkTimeWarning) {
        this.showWorkTimeWarning = showWorkTimeWarning;
        setHasWarning();
    }

    public boolean isShowDoctorNameWarning() {
        return showDoctorNameWarning;
    }

    public void setShowDoctorNameWarning(boolean showDoctorNameWarning) {
        this.showDoctorNameWarning = showDoctorNameWarning;
        setHasWarning();
    }

    public boolean isShowDoctorLevelIdWarning() {
        return showDoctorLevelIdWarning;
    }

    public void setShowDoctorLevelIdWarning(boolean showDoctorLevelIdWarning) {
        this.showDoctorLevelIdWarning = showDoctorLevelIdWarning;
        setHasWarning();
    }

    public boolean isShowDoctorEleSignImgWarning() {
        return showDoctorEleSignImgWarning;
    }

    public void setShowDoctorEleSignImgWarning(boolean showDoctorEleSignImgWarning) {
        this.showDoctorEleSignImgWarning = showDoctorEleSignImgWarning;
        setHasWarning();
    }

    public boolean isShowWorkPhotoPathWarning() {
        return showWorkPhotoPathWarning;
    }

    public void setShowWorkPhotoPathWarning(boolean showWorkPhotoPathWarning) {
        this.showWorkPhotoPathWarning = showWorkPhotoPathWarning;
        setHasWarning();
    }
}
