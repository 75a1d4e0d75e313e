package com.ixverel.bhc.im.upload;

/**
 * The server's answer to a file upload: the file's id and URL, and for an image its size.
 */
public class UploadResponseBean {
    public String kanoId;
    public String kanoUrl;
    public int width;
    public int height;

    @Override
    public String toString() {
        return "UploadResponseBean{kanoId='" + kanoId + "', kanoUrl='" + kanoUrl + "', width=" + width + ", height=" + height + "}";
    }
}
