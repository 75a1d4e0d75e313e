package com.ixverel.bhc.base.ahnet.parse;

/**
 * The envelope of an app protocol response: status, msg and data, filled by fromJSONObject
 * through the field names.
 */
public class BaseResponse extends BaseParse<BaseResponse> {

    private int status;
    private String msg;
    private Object data;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public Object getData() {
        return data;
    }
}
