/*
 * Event carrying the mobile number whose phone appeal succeeded.
 */
package com.ixverel.bhc.resident.event;

/**
 * 申诉手机号成功
 */
public class AppealPhoneSuccessEvent {

    public String mMobile;

    public AppealPhoneSuccessEvent(String mobile) {
        this.mMobile = mobile;
    }
}
