package com.dortano.multicriteriasdk.bean;

import java.io.Serializable;

/** What the SDK hands the app for each message: a DataStatus code, its message and the data as JSON. */
public class BaseDetectionData implements Serializable {
    private String code;
    private String msg;
    private String data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "BaseDetectionData{code=" + code + ", msg=" + msg + ", data=" + data + "}";
    }
}
