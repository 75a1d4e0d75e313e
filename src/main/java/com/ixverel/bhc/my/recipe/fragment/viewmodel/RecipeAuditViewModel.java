/*
 * Runs the cancel-audit request and publishes its outcome on the view model's single result
 * channel. The outcome is wrapped as a success or a failure for an observer to react to.
 */
package com.ixverel.bhc.my.recipe.fragment.viewmodel;

import android.app.Activity;
import android.app.Application;

import androidx.annotation.NonNull;

import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseDefaultViewModel;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseFailResponse;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseSuccessResponse;
import com.ixverel.bhc.base.net.NetResponseInfo;
import com.ixverel.bhc.base.net.callback.BHCNetResponseListener;
import com.ixverel.bhc.base.net.parse.BHCBaseResponse;
import com.ixverel.bhc.my.recipe.fragment.request.CancelRecipeApplyRequest;

public class RecipeAuditViewModel extends BaseDefaultViewModel<BHCBaseResponse> {
    public RecipeAuditViewModel(@NonNull Application application) {
        super(application);
    }

    public void cancelRecipeApply(Activity activity) {
        CancelRecipeApplyRequest request = new CancelRecipeApplyRequest();
        // A loading indicator is tied to the activity only when one is given; a null activity
        // still sends the request.
        if (activity != null) {
            request.loading(activity);
        }
        request.schedule(new BHCNetResponseListener<BHCBaseResponse>() {
            @Override
            public void onSuccess(BHCBaseResponse result) {
                // Both branches post to the same channel, so an observer tells them apart by the
                // wrapper type, not by which callback ran.
                postValue(new BaseSuccessResponse<>(result));
            }

            @Override
            public void onFailed(NetResponseInfo errInfo) {
                postValue(new BaseFailResponse<>(errInfo));
            }
        });
    }
}
