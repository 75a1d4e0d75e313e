package com.ixverel.common.base.bean;

/**
 * What a LiveDataComponent carries: the data of a request that succeeded, or the message of one
 * that failed. BaseObserver hands the data to onSuccess and, when there is none, the message to
 * onFail.
 */
public class BaseResponse<Data> {

    private Data data;
    private String errorMsg;

    public BaseResponse(Data data) {
        this.data = data;
    }

    public BaseResponse(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public Data getData() {
        return data;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
