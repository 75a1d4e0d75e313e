/*
 * ViewModel with a single LiveDataComponent stream of BaseResponse values: a view subscribes with
 * a BaseObserver through observe, and subclasses publish success or failure responses with
 * postValue or setValue.
 */
package com.ixverel.bhc.base.ahbase.mvvm.base.jetpack;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

public class BaseDefaultViewModel<Data> extends BaseAndroidViewModel {

    private static final String TAG = "BaseDefaultViewModel";

    private LiveDataComponent<Data> mLiveData = new LiveDataComponent<Data>();

    public BaseDefaultViewModel(@NonNull Application application) {
        super(application);
    }

    /** 外通内，订阅LiveData
    */
    public void observe(@NonNull LifecycleOwner owner, @NonNull BaseObserver<Data> observer) {
        mLiveData.observe(owner, observer);
    }

    /**
     * 外通内，发送数据
     */
    protected void postValue(BaseResponse<Data> response) {

        // Can be called off the main thread; delivery happens later on the main thread, and a
        // newer post replaces one not yet delivered.
        mLiveData.postValue(response);
    }

    protected void setValue(BaseResponse<Data> response) {

        mLiveData.setValue(response);
    }

    protected BaseResponse<Data> getValue() {

        return mLiveData.getValue();
    }

}
