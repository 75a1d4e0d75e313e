/*
 * Drives the prescription detail screen through three result channels. Channel 1 carries the
 * fetched RecipeDetail, channel 2 the image uploads and channel 3 the submit outcome. Each public
 * method starts one request and posts a success or failure wrapper only to its own channel.
 * Observers of one channel therefore never see another method's results.
 */
package com.ixverel.bhc.my.recipe.fragment.viewmodel;

import android.app.Activity;
import android.app.Application;

import androidx.annotation.NonNull;

import com.ixverel.bhc.base.ahbase.cm_request.UploadImageRequest;
import com.ixverel.bhc.base.ahbase.cm_request.UploadImageResponse;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseFailResponse;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseMulti3ViewModel;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseSuccessResponse;
import com.ixverel.bhc.base.ahconstant.UploadPhotoConstant;
import com.ixverel.bhc.base.net.NetResponseInfo;
import com.ixverel.bhc.base.net.callback.BHCNetResponseListener;
import com.ixverel.bhc.base.net.parse.BHCBaseResponse;
import com.ixverel.bhc.my.recipe.fragment.bean.RecipeDetail;
import com.ixverel.bhc.my.recipe.fragment.request.RecipeApplyCommitRequest;
import com.ixverel.bhc.my.recipe.fragment.request.RecipeDetailRequest;

public class RecipeDetailViewModel extends BaseMulti3ViewModel<RecipeDetail, UploadImageResponse, BHCBaseResponse> {
    public RecipeDetailViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Unlike the upload and submit methods, this fetch attaches no loading indicator, and it takes
     * no activity.
     */
    public void getRecipeDetail() {
        new RecipeDetailRequest().schedule(new BHCNetResponseListener<RecipeDetail>() {
            @Override
            public void onSuccess(RecipeDetail result) {
                postValue1(new BaseSuccessResponse<>(result));
            }

            @Override
            public void onFailed(NetResponseInfo errInfo) {
                postValue1(new BaseFailResponse<>(errInfo));
            }
        });
    }

    public void uploadRecipeImage(Activity activity, final int requestCode, String path) {
        UploadImageRequest request = new UploadImageRequest(UploadPhotoConstant.BizCode.COMMON_PHOTO, 3, path);
        if (activity != null) {
            request.loading(activity);
        }
        request.schedule(new BHCNetResponseListener<UploadImageResponse>() {
            @Override
            public void onSuccess(UploadImageResponse result) {
                // The caller's requestCode is copied onto the response so the observer can tell
                // which of several uploads a result belongs to. The failure branch carries no such
                // code.
                result.setRequestCode(requestCode);
                postValue2(new BaseSuccessResponse<>(result));
            }

            @Override
            public void onFailed(NetResponseInfo errInfo) {
                postValue2(new BaseFailResponse<>(errInfo));
            }
        });
    }

    public void commitRecipeApply(Activity activity, RecipeDetail recipeDetail) {
        // Submits the given detail; RecipeApplyCommitRequest decides which of its fields go into
        // the body, and the outcome goes to channel 3.
        RecipeApplyCommitRequest request = new RecipeApplyCommitRequest(recipeDetail);
        if (activity != null) {
            request.loading(activity);
        }
        request.schedule(new BHCNetResponseListener<BHCBaseResponse>() {
            @Override
            public void onSuccess(BHCBaseResponse result) {
                postValue3(new BaseSuccessResponse<>(result));
            }

            @Override
            public void onFailed(NetResponseInfo errInfo) {
                postValue3(new BaseFailResponse<>(errInfo));
            }
        });
    }
}
