/*
 * Handles two steps of filing a complaint: uploading an image and submitting the appeal. Upload
 * results post to channel 1 with the caller's bizCode set on them, and the appeal result posts to
 * channel 2. Each result is wrapped as success or failure. The two calls share no state here, and
 * any image URL sent with the appeal is supplied by the caller.
 */
package com.ixverel.bhc.resident.residentManager.viewmodel;

import android.app.Application;

import com.ixverel.bhc.base.ahbase.cm_request.UploadImageRequest;
import com.ixverel.bhc.base.ahbase.cm_request.UploadImageResponse;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseFailResponse;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseMulti2ViewModel;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseSuccessResponse;
import com.ixverel.bhc.base.net.NetResponseInfo;
import com.ixverel.bhc.base.net.callback.BHCNetResponseListener;
import com.ixverel.bhc.resident.residentManager.bean.AppealDateBean;
import com.ixverel.bhc.resident.residentManager.request.ResidentInfoComplainRequest;

public class ResidentInfoComplainViewModel extends BaseMulti2ViewModel<UploadImageResponse, AppealDateBean> {

    public ResidentInfoComplainViewModel(Application application) {
        super(application);
    }

    //上传图片
    public void uploadImage(int bizCode, String imgFilePath) {
        // Each upload call schedules its own request, and every one posts to channel 1, so several
        // uploads in flight all report on the same channel.
        new UploadImageRequest(bizCode, imgFilePath).schedule(new BHCNetResponseListener<UploadImageResponse>() {
            @Override
            public void onSuccess(UploadImageResponse uploadImage) {
                //设置code
                uploadImage.setBizCode(bizCode);
                // The response has just been given this call's bizCode. Because every upload
                // shares channel 1, that code is what ties a posted result to the call that made
                // it. A failure posts only the failure info, with no bizCode.
                postValue1(new BaseSuccessResponse<>(uploadImage));
            }

            @Override
            public void onFailed(NetResponseInfo failInfo) {
                postValue1(new BaseFailResponse<>(failInfo));
            }
        });
    }


    //提交申诉
    public void addAppeal(String cardId, String name, String phone, int type, String imgUrl, String description) {
        // All six values go into the request unchanged, with no validation here; both outcomes
        // post to channel 2.
        new ResidentInfoComplainRequest(cardId, name, phone, type, imgUrl, description).schedule(new BHCNetResponseListener<AppealDateBean>() {
            @Override
            public void onSuccess(AppealDateBean appealDateBean) {
                postValue2(new BaseSuccessResponse<>(appealDateBean));
            }

            @Override
            public void onFailed(NetResponseInfo failInfo) {
                postValue2(new BaseFailResponse<>(failInfo));
            }
        });
    }


}
