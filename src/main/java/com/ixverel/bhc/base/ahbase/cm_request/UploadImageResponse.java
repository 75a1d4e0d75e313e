package com.ixverel.bhc.base.ahbase.cm_request;

import androidx.databinding.BaseObservable;

/**
 * 上传图片的结果: the uploaded picture's URL and file id. bizCode and requestCode are set by the
 * caller to tell several uploads apart.
 */
public class UploadImageResponse extends BaseObservable {
    private String photoUrl;
    private String kanoId;
    private int bizCode;
    private int requestCode;

    public String getPhotoUrl() {
        return photoUrl;
    }

    public String getKanoId() {
        return kanoId;
    }

    public int getBizCode() {
        return bizCode;
    }

    public void setBizCode(int bizCode) {
        this.bizCode = bizCode;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public void setRequestCode(int requestCode) {
        this.requestCode = requestCode;
    }
}
