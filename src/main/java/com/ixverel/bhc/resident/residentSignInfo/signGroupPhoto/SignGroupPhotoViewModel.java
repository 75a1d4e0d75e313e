package com.ixverel.bhc.resident.residentSignInfo.signGroupPhoto;

import android.app.Application;

import androidx.annotation.NonNull;

import com.ixverel.bhc.base.ahbase.cm_request.UploadImagePHPRequest;
import com.ixverel.bhc.base.ahbase.cm_request.UploadImagePHPResponse;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseFailResponse;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseMulti2ViewModel;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseSuccessResponse;
import com.ixverel.bhc.base.net.NetResponseInfo;
import com.ixverel.bhc.base.net.callback.BHCNetResponseListener;

/**
 * Holds the group photo screen's state and runs its two requests. Channel 1 carries image upload
 * results and channel 2 carries save results. The activity writes the package-private fields
 * directly from its extras and from gallery results.
 */
public class SignGroupPhotoViewModel extends BaseMulti2ViewModel<UploadImagePHPResponse, String> {

    String uploadTime = "";
    String uploadPic = "";
    /**
     * Empty until an upload succeeds. It then holds the server fileId sent by saveSignGroupPhoto.
     */
    String signPicture = "";
    String doctorId = "";
    String pid = "";

    public SignGroupPhotoViewModel(@NonNull Application application) {
        super(application);
    }

    public void uploadImage(int bizCode, String path) {
        new UploadImagePHPRequest(bizCode, path).schedule(new BHCNetResponseListener<UploadImagePHPResponse>() {
            @Override
            public void onSuccess(UploadImagePHPResponse uploadImagePHPResponse) {
                // Stamps the caller's business code onto the response so the observer can tell
                // which upload this result belongs to.
                uploadImagePHPResponse.setBizCode(bizCode);
                postValue1(new BaseSuccessResponse<>(uploadImagePHPResponse));
            }

            @Override
            public void onFailed(NetResponseInfo netResponseInfo) {
                postValue1(new BaseFailResponse<>(netResponseInfo));
            }
        });
    }

    public void saveSignGroupPhoto() {
        // Reads pid, doctorId and signPicture when called, so they must be set before saving.
        new SignGroupPhotoRequest(pid, doctorId, signPicture).schedule(new BHCNetResponseListener<String>() {
            @Override
            public void onFailed(NetResponseInfo netResponseInfo) {
                postValue2(new BaseFailResponse<>(netResponseInfo));
            }

            @Override
            public void onSuccess(String response) {
                // The server reply is dropped. An empty string only signals success to the
                // activity.
                postValue2(new BaseSuccessResponse<>(""));
            }
        });

    }
}
