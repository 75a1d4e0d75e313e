/*
 * Observer that turns each response update into a success or failure callback for subclasses.
 */
package com.ixverel.common.base.jetpack;

import androidx.lifecycle.Observer;
import androidx.annotation.Nullable;

import com.ixverel.common.base.bean.BaseResponse;

/**
 * 观察者
 * @param <Data>
 */
public abstract class BaseObserver<Data> implements Observer<BaseResponse<Data>> {

    @Override
    public void onChanged(@Nullable BaseResponse<Data> dataBaseResponse) {
        // A non-null response with non-null data is a success. A response with null data fails
        // with its own error message, and a null response fails with a fixed generic message.
        if (dataBaseResponse != null) {
            Data data = dataBaseResponse.getData();
            if (data != null) {
                onSuccess(data);
            } else {
                onFail(dataBaseResponse.getErrorMsg());
            }
        } else {
            onFail("未知错误");
        }
    }

    /**
     * 成功
     *
     * @param data
     */
    public abstract void onSuccess(Data data);

    /**
     * 失败
     *
     * @param errorMessage
     */
    public abstract void onFail(@Nullable String errorMessage);
}
