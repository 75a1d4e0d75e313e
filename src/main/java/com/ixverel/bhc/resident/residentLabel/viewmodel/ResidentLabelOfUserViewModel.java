/*
 * Loads one page of resident labels for a user and hands the outcome to observers by posting a
 * success wrapper holding the data or a fail wrapper holding the network error. The constructor
 * fixes code, type, value and pageSize for the model's lifetime. Each call to
 * getResidentLabelOfUser supplies only the page index and search keyword, and it schedules a new
 * request. The nested factory holds the same five arguments, because a provider's default factory
 * cannot pass extra constructor arguments.
 */
package com.ixverel.bhc.resident.residentLabel.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseDefaultViewModel;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseFailResponse;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseSuccessResponse;
import com.ixverel.bhc.base.net.NetResponseInfo;
import com.ixverel.bhc.base.net.callback.BHCNetResponseListener;
import com.ixverel.bhc.resident.residentLabel.bean.ResidentLabelOfUser;
import com.ixverel.bhc.resident.residentLabel.request.ResidentLabelOfUserRequest;

public class ResidentLabelOfUserViewModel extends BaseDefaultViewModel<ResidentLabelOfUser> {

    private int code;
    private int type;
    private String value;
    private int pageSize;

    public ResidentLabelOfUserViewModel(@NonNull Application application,int code,int type,String value,int pageSize) {
        super(application);
        this.code = code;
        this.type = type;
        this.value = value;
        this.pageSize = pageSize;
    }

    public void getResidentLabelOfUser(int pageIndex,String keyword){
        // A fresh request is built on every call, so paging or a new keyword means calling again
        // with new arguments; both outcomes go through postValue, so the listener may run off the
        // main thread.
        new ResidentLabelOfUserRequest(code, type, value, pageIndex, pageSize, keyword).schedule(new BHCNetResponseListener<ResidentLabelOfUser>() {
            @Override
            public void onSuccess(ResidentLabelOfUser residentLabelOfUser) {
                postValue(new BaseSuccessResponse<>(residentLabelOfUser));
            }

            @Override
            public void onFailed(NetResponseInfo netResponseInfo) {
                postValue(new BaseFailResponse<>(netResponseInfo));
            }
        });
    }

    /**
     * A NewInstanceFactory subclass whose only job is to pass the stored application and request
     * parameters into the view model's constructor.
     */
    public static class ResidentLabelOfUserViewModelFactory extends ViewModelProvider.NewInstanceFactory {

        private Application mApplication;
        private int code;
        private int type;
        private String value;
        private int pageSize;

        public ResidentLabelOfUserViewModelFactory(Application application, int code, int type, String value, int pageSize) {
            mApplication = application;
            this.code = code;
            this.type = type;
            this.value = value;
            this.pageSize = pageSize;
        }

        @NonNull
        @Override
        public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
            // modelClass is not inspected: this factory always builds a
            // ResidentLabelOfUserViewModel and casts it to T.
            return (T) new ResidentLabelOfUserViewModel(mApplication, code, type, value, pageSize);
        }
    }
}
