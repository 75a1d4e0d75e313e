package com.ixverel.bhc.resident.response;

public class SaveResidentLabelResponse {
    public String pid;
    public int isSync; //是否游客转正式 1为是 0为否
    public String webUrl; //会员码调用医院H5页面
}
