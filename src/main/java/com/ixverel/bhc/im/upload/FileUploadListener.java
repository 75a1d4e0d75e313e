package com.ixverel.bhc.im.upload;

import com.talriro.jupiter.bean.FileContentBean;

/**
 * Hears how the upload of one message file ends. It carries the file, and the image size the
 * server reports (0 when it reports none).
 */
public abstract class FileUploadListener {

    private final FileContentBean bean;
    private int width;
    private int height;

    public FileUploadListener(FileContentBean bean) {
        this.bean = bean;
    }

    public FileContentBean getBean() {
        return bean;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public abstract void onUploadFileSuccess(FileContentBean fileContentBean);

    public abstract void onUploadFileFailed(FileContentBean fileContentBean, String errMsg);
}
