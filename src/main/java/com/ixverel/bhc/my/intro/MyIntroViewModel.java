/*
 * ViewModel that runs MyIntroRequest and posts its outcome as a success or failure response.
 * MyIntroActivity observes those responses.
 */
package com.ixverel.bhc.my.intro;

import android.app.Application;

import androidx.annotation.NonNull;

import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseDefaultViewModel;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseFailResponse;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseSuccessResponse;
import com.ixverel.bhc.base.net.NetResponseInfo;
import com.ixverel.bhc.base.net.callback.BHCNetResponseListener;

public class MyIntroViewModel extends BaseDefaultViewModel<MyIntro> {


    public MyIntroViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Each call schedules a new request, so repeated calls such as reloads each post their own
     * result.
     */
    public void getMyIntro() {
        new MyIntroRequest().schedule(new BHCNetResponseListener<MyIntro>() {
            @Override
            public void onSuccess(MyIntro myIntro) {
                // The success wrapper is what BaseObserver sends to onSuccess, and the failure
                // wrapper goes to onFail.
                postValue(new BaseSuccessResponse<>(myIntro));
            }

            @Override
            public void onFailed(NetResponseInfo netResponseInfo) {
                postValue(new BaseFailResponse<>(netResponseInfo));
            }
        });
    }


}
