/*
 * Observer that splits each BaseResponse into onSuccess with the payload or onFail with the error
 * info, so subclasses handle the two outcomes separately.
 */
package com.ixverel.bhc.base.ahbase.mvvm.base.jetpack;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.ixverel.bhc.base.net.NetResponseInfo;

public abstract class BaseObserver<Data> implements Observer<BaseResponse<Data>> {
    @Override
    public void onChanged(@Nullable BaseResponse<Data> baseResponse) {

        if (baseResponse != null) {
            if (baseResponse.isSuccess) {
                onSuccess(baseResponse.data);
            } else {
                onFail(baseResponse.netResponseInfo);
            }
        } else {
            // A null value is treated as a failure and passes a NetResponseInfo built from "4000".
            onFail(new NetResponseInfo("4000"));
        }
    }

    public abstract void onSuccess(Data data);

    public abstract void onFail(NetResponseInfo netResponseInfo);
}
