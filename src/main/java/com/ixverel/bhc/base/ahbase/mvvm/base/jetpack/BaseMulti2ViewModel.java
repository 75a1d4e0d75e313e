/*
 * ViewModel with two independent LiveDataComponent streams, one per type parameter, so a screen
 * can observe two kinds of result separately; the number in each observe, post, set and get method
 * picks the stream. post methods may run on any thread and deliver later on the main thread, while
 * set must run on the main thread.
 */
package com.ixverel.bhc.base.ahbase.mvvm.base.jetpack;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

public class BaseMulti2ViewModel<Data1, Data2> extends BaseAndroidViewModel {

    private static final String TAG = "BaseMultiViewModel";

    /**
     * Protected, so subclasses can also reach the streams directly.
     */
    protected LiveDataComponent<Data1> mLiveData1 = new LiveDataComponent<Data1>();
    protected LiveDataComponent<Data2> mLiveData2 = new LiveDataComponent<Data2>();

    public BaseMulti2ViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * 外通内，订阅LiveData
     */
    public void observe1(@NonNull LifecycleOwner lifecycleOwner, @NonNull BaseObserver<Data1> baseObserver) {
        mLiveData1.observe(lifecycleOwner, baseObserver);
    }

    /**
     * 外通内，订阅LiveData
     */
    public void observe2(@NonNull LifecycleOwner lifecycleOwner, @NonNull BaseObserver<Data2> baseObserver) {
        mLiveData2.observe(lifecycleOwner, baseObserver);
    }

    /**
     * 外通内，发送数据
     */
    protected void postValue1(BaseResponse<Data1> response) {
        mLiveData1.postValue(response);
    }

    /**
     * 外通内，发送数据
     */
    protected void postValue2(BaseResponse<Data2> response) {
        mLiveData2.postValue(response);
    }

    /**
     * 外通内，发送数据
     */
    public void postValue3(BaseResponse<Data1> response) {
        // Public and writes to stream 1, the same as postValue1, so code outside the class can
        // push a Data1 response; there is no third stream.
        mLiveData1.postValue(response);
    }

    /**
     * 内通内，发送数据
     */
    protected void setValue1(BaseResponse<Data1> response) {
        mLiveData1.setValue(response);
    }

    /**
     * 内通内，获取数据
     */
    protected BaseResponse<Data1> getValue1() {
        return mLiveData1.getValue();
   }

    /**
     * 内通内，发送数据
     */
    protected void setValue2(BaseResponse<Data2> response) {
        mLiveData2.setValue(response);
    }

    /**
     * 内通内，获取数据
     */
    protected BaseResponse<Data2> getValue2() {
        return mLiveData2.getValue();
    }

}
