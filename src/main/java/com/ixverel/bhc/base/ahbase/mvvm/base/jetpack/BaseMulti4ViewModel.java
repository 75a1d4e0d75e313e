/*
 * ViewModel with four independent LiveDataComponent streams, one per type parameter, so one screen
 * can observe four kinds of result separately while sharing the call and request cancellation of
 * BaseAndroidViewModel. The number in each observe, post, set and get method selects the stream.
 * post methods may be called from any thread and deliver later on the main thread; set must run on
 * the main thread and notifies active observers at once; get returns null until that stream has a
 * value.
 */
package com.ixverel.bhc.base.ahbase.mvvm.base.jetpack;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

public class BaseMulti4ViewModel<Data1, Data2, Data3, Data4> extends BaseAndroidViewModel {

    private static final String TAG = "BaseMultiViewModel";

    /**
     * Protected, so subclasses can use the streams directly as well as through the numbered
     * helpers.
     */
    protected LiveDataComponent<Data1> mLiveData1 = new LiveDataComponent<Data1>();
    protected LiveDataComponent<Data2> mLiveData2 = new LiveDataComponent<Data2>();
    protected LiveDataComponent<Data3> mLiveData3 = new LiveDataComponent<Data3>();
    protected LiveDataComponent<Data4> mLiveData4 = new LiveDataComponent<Data4>();

    public BaseMulti4ViewModel(@NonNull Application application) {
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
     * 外通内，订阅LiveData
     */
    public void observe3(@NonNull LifecycleOwner lifecycleOwner, @NonNull BaseObserver<Data3> baseObserver) {
        mLiveData3.observe(lifecycleOwner, baseObserver);
    }

    /**
     * 外通内，订阅LiveData
     */
    public void observe4(@NonNull LifecycleOwner lifecycleOwner, @NonNull BaseObserver<Data4> baseObserver) {
        // An observer added after a value exists receives the latest value once its owner becomes
        // active.
        mLiveData4.observe(lifecycleOwner, baseObserver);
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
    protected void postValue3(BaseResponse<Data3> response) {
        mLiveData3.postValue(response);
    }

    /**
     * 外通内，发送数据
     */
    protected void postValue4(BaseResponse<Data4> response) {
        // A newer post to stream 4 replaces one still waiting for delivery, so only the last
        // reaches observers.
        mLiveData4.postValue(response);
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

    /**
     * 内通内，发送数据
     */
    protected void setValue3(BaseResponse<Data3> response) {
        mLiveData3.setValue(response);
    }

    /**
     * 内通内，获取数据
     */
    protected BaseResponse<Data3> getValue3() {
        return mLiveData3.getValue();
    }

    /**
     * 内通内，发送数据
     */
    protected void setValue4(BaseResponse<Data4> response) {
        mLiveData4.setValue(response);
    }

    /**
     * 内通内，获取数据
     */
    protected BaseResponse<Data4> getValue4() {
        // A value still pending from postValue4 is not visible here until it has been delivered.
        return mLiveData4.getValue();
    }

}
