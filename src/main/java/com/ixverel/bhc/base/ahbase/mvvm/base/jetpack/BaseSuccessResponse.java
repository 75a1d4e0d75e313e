/*
 * Success response wrapping a payload; isSuccess is true and netResponseInfo is null.
 */
package com.ixverel.bhc.base.ahbase.mvvm.base.jetpack;

public class BaseSuccessResponse<Data> extends BaseResponse<Data> {
    public BaseSuccessResponse(Data data) {
        super(data, true);
    }
}
