package com.ixverel.bhc.base.ahbase.cm_request;

/**
 * php上传的结果: the uploaded picture's file id and URL. bizCode is set by the caller to tell
 * several uploads apart.
 */
public class UploadImagePHPResponse {
    public String fileId;
    public String photoUrl;
    public String kanoId;
    private int bizCode;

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
}
