/*
 * Wraps a signature image upload: builds an UploadImageRequest for the signature business code
 * with the caller's type and file path, schedules it, and publishes the outcome as this view
 * model's value for observers such as SignPhotoActivity.
 */
package com.ixverel.bhc.base.signature_photo.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;

import com.ixverel.bhc.base.ahbase.cm_request.UploadImageRequest;
import com.ixverel.bhc.base.ahbase.cm_request.UploadImageResponse;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseDefaultViewModel;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseFailResponse;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseSuccessResponse;
import com.ixverel.bhc.base.ahconstant.UploadPhotoConstant;
import com.ixverel.bhc.base.net.NetResponseInfo;
import com.ixverel.bhc.base.net.callback.BHCNetResponseListener;

public class SignPhotoViewModel extends BaseDefaultViewModel<UploadImageResponse> {


    public SignPhotoViewModel(@NonNull Application application) {
        super(application);
    }

    public void uploadSignImg(int type, String path) {
        UploadImageRequest uploadImageRequest = new UploadImageRequest(UploadPhotoConstant.BizCode.SIGN_PHOTO, type, path);
        uploadImageRequest.schedule(new BHCNetResponseListener<UploadImageResponse>() {
            @Override
            public void onSuccess(UploadImageResponse response) {
                // Success and failure are posted as different wrapper types, which the activity's
                // BaseObserver tells apart to call onSuccess or onFail.
                postValue(new BaseSuccessResponse<>(response));
            }

            @Override
            public void onFailed(NetResponseInfo netResponseInfo) {
                postValue(new BaseFailResponse<>(netResponseInfo));
            }
        });
    }
}
