/*
 * Result wrapper for the LiveData streams: a success flag with either a payload or network error
 * info. The first constructor leaves netResponseInfo null; the second leaves data null and sets
 * isSuccess false.
 */
package com.ixverel.bhc.base.ahbase.mvvm.base.jetpack;

import android.annotation.SuppressLint;

import com.ixverel.bhc.base.net.NetResponseInfo;

@SuppressLint("globalVariable")
public class BaseResponse<Data> {

    public Data data;
    public boolean isSuccess;
    public NetResponseInfo netResponseInfo;

    public BaseResponse(Data data, boolean isSuccess) {
        this.data = data;
        this.isSuccess = isSuccess;
    }

    public BaseResponse(NetResponseInfo netResponseInfo) {
        this.netResponseInfo = netResponseInfo;
        isSuccess = false;
    }

}
