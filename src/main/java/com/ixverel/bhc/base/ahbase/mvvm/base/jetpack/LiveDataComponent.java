/*
 * Wraps a MutableLiveData of BaseResponse values and accepts only BaseObserver subscribers, so
 * each delivered value is routed to onSuccess or onFail; every method forwards straight to the
 * LiveData.
 */
package com.ixverel.bhc.base.ahbase.mvvm.base.jetpack;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

public class LiveDataComponent<Data> {

    /**
     * 封装这里 直接使用MutableLiveData
     */
    private MutableLiveData<BaseResponse<Data>> mutableLiveData = new MutableLiveData<>();

    /**
     * 订阅
     */
    public void observe(@NonNull LifecycleOwner owner, @NonNull BaseObserver<Data> observer) {

        mutableLiveData.observe(owner, observer);
    }

    /**
     * 发送数据
     */
    public void postValue(BaseResponse<Data> baseResponse) {

        mutableLiveData.postValue(baseResponse);
    }

    /**
     * 发送数据
     */
    public void setValue(BaseResponse<Data> baseResponse) {

        mutableLiveData.setValue(baseResponse);
    }

    /**
     * 获取数据
     */
    public BaseResponse<Data> getValue() {

        // Returns null before any value is set or posted; a pending post is not visible until it
        // has been delivered.
        return mutableLiveData.getValue();
    }

}
