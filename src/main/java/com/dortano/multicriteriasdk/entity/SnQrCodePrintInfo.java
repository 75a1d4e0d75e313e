/*
 * Serializable pair of a QR-code title and a QR-code content string, reached through getters and
 * setters whose names keep the fields' m prefix.
 */
package com.dortano.multicriteriasdk.entity;

import java.io.Serializable;

/**
 * 二维码打印信息
 */
public class SnQrCodePrintInfo implements Serializable {

    private String mQrCodeTitle;
    private String mQrCodeInfo;

    public String getmQrCodeInfo() {
        return mQrCodeInfo;
    }

    public String getmQrCodeTitle() {
        return mQrCodeTitle;
    }

    public void setmQrCodeInfo(String mQrCodeInfo) {
        this.mQrCodeInfo = mQrCodeInfo;
    }

    public void setmQrCodeTitle(String mQrCodeTitle) {
        this.mQrCodeTitle = mQrCodeTitle;
    }
}
