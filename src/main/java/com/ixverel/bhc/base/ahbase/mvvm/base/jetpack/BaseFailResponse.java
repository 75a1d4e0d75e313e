/*
 * Failure response holding only network error info; isSuccess is false and data is null.
 */
package com.ixverel.bhc.base.ahbase.mvvm.base.jetpack;

import com.ixverel.bhc.base.net.NetResponseInfo;

public class BaseFailResponse<Data> extends BaseResponse<Data> {

    public BaseFailResponse(NetResponseInfo netResponseInfo) {
        super(netResponseInfo);
    }

}
