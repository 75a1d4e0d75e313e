package com.talriro.jupiter.response;

public class GroupQRCodeInfo {
    public long gid;
    public String qrCode;
}
