/*
 * Read-only status and message of a response; with no setters, the values can only come from
 * parsing.
 */
package com.elvonia.sq.doctor.okhttputils.parse;

/**
 * 接口返回的外层：status 与 msg，由 {@link BaseParse#fromJSONObject} 按字段名填入
 */
public class BaseResponse extends BaseParse<BaseResponse> {

    private int status;
    private String msg;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }
}
