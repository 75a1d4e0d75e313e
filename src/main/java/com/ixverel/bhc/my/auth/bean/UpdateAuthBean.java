/*
 * Observable form model for editing auth details. Each field that has a @Bindable getter notifies
 * its generated BR id when set, so bound views refresh as values change. type, certifyType and
 * deviceId have neither annotation nor notification, so bound views never hear about changes to
 * them.
 */
package com.ixverel.bhc.my.auth.bean;

import android.annotation.SuppressLint;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.ixverel.bhc.my.BR;

@SuppressLint("globalVariable")
public class UpdateAuthBean extends BaseObservable {
    private String departmentPhone;//联系电话

    @Bindable
    public String getDepartmentPhone() {
        return this.departmentPhone;
    }

    public void setDepartmentPhone(String val) {
        departmentPhone = val;
        // Every notifying setter follows this pattern and fires even when the new value equals the
        // old one.
        notifyPropertyChanged(BR.departmentPhone);
    }

    private String departmentName;

    @Bindable
    public String getDepartmentName() {
        return this.departmentName;
    }

    public void setDepartmentName(String val) {
        departmentName = val;
        notifyPropertyChanged(BR.departmentName);
    }

    private String idcard;//身份证号码

    @Bindable
    public String getIdcard() {
        return this.idcard;
    }

    public void setIdcard(String val) {
        idcard = val;
        notifyPropertyChanged(BR.idcard);
    }

    private String certificationNumber;//认证号码

    @Bindable
    public String getCertificationNumber() {
        return this.certificationNumber;
    }

    public void setCertificationNumber(String val) {
        certificationNumber = val;
        notifyPropertyChanged(BR.certificationNumber);
    }

    private String hospitalName;//医院名称

    @Bindable
    public String getHospitalName() {
        return this.hospitalName;
    }

    public void setHospitalName(String val) {
        hospitalName = val;
        notifyPropertyChanged(BR.hospitalName);
    }

    private String avatarPath;//头像路径

    @Bindable
    public String getAvatarPath() {
        return this.avatarPath;
    }

    public void setAvatarPath(String val) {
        avatarPath = val;
        notifyPropertyChanged(BR.avatarPath);
    }

    private String workTime;//工作时间

    @Bindable
    public String getWorkTime() {
        return this.workTime;
    }

    public void setWorkTime(String val) {
        workTime = val;
        notifyPropertyChanged(BR.workTime);
    }

    /**
     * Plain field, not bindable: layouts reading it are not refreshed when it is set.
     */
    private int type;

    public int getType() {
        return type;
    }

    public void setType(int val) {
        type = val;
    }


    private String doctorName;//姓名

    @Bindable
    public String getDoctorName() {
        return this.doctorName;
    }

    public void setDoctorName(String val) {
        doctorName = val;
        notifyPropertyChanged(BR.doctorName);
    }

    /**
     * An int, so it reads 0 until assigned rather than null like the string fields.
     */
    private int doctorLevelId;

    @Bindable
    public int getDoctorLevelId() {
        return this.doctorLevelId;
    }

    public void setDoctorLevelId(int val) {
        doctorLevelId = val;
        notifyPropertyChanged(BR.doctorLevelId);
    }

    //签名
    private String doctorEleSignImg;//签名路径

    @Bindable
    public String getDoctorEleSignImg() {
        return this.doctorEleSignImg;
    }

    public void setDoctorEleSignImg(String val) {
        doctorEleSignImg = val;
        notifyPropertyChanged(BR.doctorEleSignImg);
    }

    private String workPhotoPath;//工作照路径

    @Bindable
    public String getWorkPhotoPath() {
        return this.workPhotoPath;
    }

    public void setWorkPhotoPath(String val) {
        workPhotoPath = val;
        notifyPropertyChanged(BR.workPhotoPath);
    }

    /**
     * Not bindable, like type and deviceId; it is set and read only through code.
     */
    private int certifyType;//证件类型

    public int getCertifyType() {
        return this.certifyType;
    }

    public void setCertifyType(int val) {
        certifyType = val;
    }

    /**
     * Held with the form values but never notified, so bound views won't show changes to it.
     */
    private String deviceId;

    public String getDeviceId() {
        return this.deviceId;
    }

    public void setDeviceId(String val) {
        deviceId = val;
    }
}
