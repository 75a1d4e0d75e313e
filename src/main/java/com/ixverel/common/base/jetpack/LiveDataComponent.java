/*
 * Wraps a MutableLiveData of responses, so callers publish with postValue or setValue and receive
 * updates through a BaseObserver bound to a lifecycle owner.
 */
package com.ixverel.common.base.jetpack;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.annotation.NonNull;

import com.ixverel.common.base.bean.BaseResponse;

/**
 * 封装LiveData
 * @param <Data>
 */
public class LiveDataComponent<Data> {

    private MutableLiveData<BaseResponse<Data>> mutableLiveData;

    public LiveDataComponent() {
        mutableLiveData = new MutableLiveData<>();
    }

    /**
     * 注册监听
     * @param lifecycleOwner 生命周期管理者，如Fragment、Activity
     * @param observer 监听
     */
    public void observe(@NonNull LifecycleOwner lifecycleOwner, @NonNull BaseObserver<Data> observer) {
        mutableLiveData.observe(lifecycleOwner, observer);
    }

    /**
     * 发送数据
     *
     * @param dataBaseResponse 包含数据Data
     */
    public void postValue(BaseResponse<Data> dataBaseResponse) {
        // Can be called from a background thread. Delivery happens later on the main thread, and
        // if several posts arrive before then, only the last is delivered.
        mutableLiveData.postValue(dataBaseResponse);
    }

    public void setValue(BaseResponse<Data> value) {
        mutableLiveData.setValue(value);
    }

}
