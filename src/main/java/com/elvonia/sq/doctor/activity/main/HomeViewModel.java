/*
 * Gives the main screen two result channels: channel one carries the result of a version-update
 * request, and channel two carries the result of the privacy-agreement dialog. checkNewVersion
 * posts either a success or a failure to channel one. requestWYPermit posts to channel two only
 * when the user disagrees or the dialog fails to show.
 */
package com.elvonia.sq.doctor.activity.main;

import android.app.Application;

import androidx.appcompat.app.AppCompatActivity;

import com.talriro.wypermitsdk.permit.callback.WYPrivacyDialogListener;
import com.talriro.wypermitsdk.sdk.WYPermitSDK;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseFailResponse;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseMulti2ViewModel;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseSuccessResponse;
import com.ixverel.bhc.base.net.NetResponseInfo;
import com.ixverel.bhc.base.net.callback.BHCNetResponseListener;
import com.ixverel.bhc.my.setting.request.VersionUpdate;
import com.ixverel.bhc.my.setting.request.VersionUpdateRequest;

public class HomeViewModel extends BaseMulti2ViewModel<VersionUpdate,Boolean> {

    public HomeViewModel(Application application) {
        super(application);
    }

    /**
     * 检查新版本
     */
    public void checkNewVersion() {
        // The request runs asynchronously, and its callback posts through postValue1, so observers
        // of channel one get either the VersionUpdate or the NetResponseInfo error.
        new VersionUpdateRequest()
                .schedule(new BHCNetResponseListener<VersionUpdate>() {
                    @Override
                    public void onSuccess(VersionUpdate data) {
                        postValue1(new BaseSuccessResponse<>(data));
                    }

                    @Override
                    public void onFailed(NetResponseInfo error) {
                        postValue1(new BaseFailResponse<>(error));
                    }
                });
    }

    /**
     * 唤起隐私权限协议
     */
    public void requestWYPermit(AppCompatActivity activity) {
        WYPermitSDK.getInstance().showPrivacyDialogWithAuto(activity
                , false, new WYPrivacyDialogListener() {
                    @Override
                    public void onLoadingStart() {
                    }

                    @Override
                    public void onLoadingFinish() {
                    }

                    // Agreement posts nothing, so observers of channel two get no value on this
                    // path.
                    @Override
                    public void onAgree() {
                        //同意隐私权限协议 继续你的应用获启动流程
                    }

                    @Override
                    public void onDisAgree() {
                        //不同意隐私权限协议 继续你的应用获启动流程
                        postValue2(new BaseSuccessResponse<>(true));
                    }

                    @Override
                    public void onShowFailed(String code, String msg) {
                        //返回协议失败，继续你的应用获启动流程
                        postValue2(new BaseFailResponse<>(new NetResponseInfo(code,msg)));
                    }
                });
    }
}
