package com.talriro.jupiter.bean;

/**
 * The file of an image or voice message, kept as JSON in the message's local text: the local path
 * before the upload, the server's id and URL after it.
 */
public class FileContentBean {
    public String filePath;

    public int fileType;

    public String fileUrl;

    public String kanoFileId;
}
