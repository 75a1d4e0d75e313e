/*
 * ViewModel with three independent LiveDataComponent streams, one per type parameter, letting a
 * screen observe three kinds of result separately. The number in each observe, post, set and get
 * method selects the stream, and each stream holds its own value. post methods may be called from
 * any thread and deliver later on the main thread, set must run on the main thread, and get
 * returns null until a value is set or posted.
 */
package com.ixverel.bhc.base.ahbase.mvvm.base.jetpack;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

public class BaseMulti3ViewModel<Data1, Data2, Data3> extends BaseAndroidViewModel {

    private static final String TAG = "BaseMultiViewModel";

    /**
     * Created with the ViewModel; protected, so subclasses can use the streams directly as well as
     * through the numbered helpers.
     */
    protected LiveDataComponent<Data1> mLiveData1 = new LiveDataComponent<Data1>();
    protected LiveDataComponent<Data2> mLiveData2 = new LiveDataComponent<Data2>();
    protected LiveDataComponent<Data3> mLiveData3 = new LiveDataComponent<Data3>();

    public BaseMulti3ViewModel(@NonNull Application application) {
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
        // A newer post to stream 3 replaces one still waiting for delivery.
        mLiveData3.postValue(response);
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
        // Observers of stream 3 in an active lifecycle are notified synchronously inside this
        // call.
        mLiveData3.setValue(response);
    }

    /**
     * 内通内，获取数据
     */
    protected BaseResponse<Data3> getValue3() {
        return mLiveData3.getValue();
    }

}
