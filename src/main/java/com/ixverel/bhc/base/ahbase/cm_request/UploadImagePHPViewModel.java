/*
 * Runs an image upload through UploadImagePHPRequest and passes the outcome to postValue for
 * observers of this ViewModel. uploadImage always uses the constructor without a type. A success
 * is wrapped as BaseSuccessResponse, and a failure is wrapped as BaseFailResponse together with
 * its network info.
 */
package com.ixverel.bhc.base.ahbase.cm_request;

import android.app.Application;

import androidx.annotation.NonNull;

import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseDefaultViewModel;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseFailResponse;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseSuccessResponse;
import com.ixverel.bhc.base.net.NetResponseInfo;
import com.ixverel.bhc.base.net.callback.BHCNetResponseListener;

/**
 * 上传图片ViewModel
 */

public class UploadImagePHPViewModel extends BaseDefaultViewModel<UploadImagePHPResponse> {

    public UploadImagePHPViewModel(@NonNull Application application) {
        super(application);
    }

    public void uploadImage(final int bizCode, String path) {
        new UploadImagePHPRequest(bizCode,path).schedule(new BHCNetResponseListener<UploadImagePHPResponse>() {
            @Override
            public void onSuccess(UploadImagePHPResponse uploadImageResponse) {
                // The response is stamped with the bizCode of the call, so observers can tell
                // which kind of upload finished.
                uploadImageResponse.setBizCode(bizCode);
                postValue(new BaseSuccessResponse<UploadImagePHPResponse>(uploadImageResponse));
            }

            @Override
            public void onFailed(NetResponseInfo netResponseInfo) {
                postValue(new BaseFailResponse<UploadImagePHPResponse>(netResponseInfo));
            }
        });
    }
}
