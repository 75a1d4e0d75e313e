/*
 * Drives a phone-number appeal through three independent network calls: looking up the record that
 * occupies a mobile number for an ID card, sending a verification code to that number, and
 * checking the code together with an appeal id and status text. Each call schedules its request
 * with an anonymous listener and posts either a success wrapper holding the result or a failure
 * wrapper holding the network error info. Lookup, send and check post to channels 1, 2 and 3.
 * Nothing here enforces an order, so the caller decides when a code is sent and when it is
 * checked.
 */
package com.ixverel.bhc.resident.residentManager.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;

import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseFailResponse;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseMulti3ViewModel;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseSuccessResponse;
import com.ixverel.bhc.base.net.NetResponseInfo;
import com.ixverel.bhc.base.net.callback.BHCNetResponseListener;
import com.ixverel.bhc.resident.residentManager.bean.MobileOccupyInfoVo;
import com.ixverel.bhc.resident.residentManager.bean.VerifyCodeInfo;
import com.ixverel.bhc.resident.residentManager.request.CheckVerifyCodeRequest;
import com.ixverel.bhc.resident.residentManager.request.MobileAppealInfoRequest;
import com.ixverel.bhc.resident.residentManager.request.SendVerifyCodeRequest;

/**
 * Channel 1 carries MobileOccupyInfoVo; channels 2 and 3 both carry VerifyCodeInfo, so a send
 * result and a check result can only be told apart by the channel they arrive on.
 */
public class MobileAppealViewModel extends BaseMulti3ViewModel<MobileOccupyInfoVo, VerifyCodeInfo, VerifyCodeInfo> {
    public MobileAppealViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * 获取身份证号码 获取占用的手机号
     *
     * @param cardId
     * @param takeUpMobile
     */
    public void getTakeUpInfo(String cardId, String takeUpMobile) {
        // Success and failure both land on channel 1, so an observer must check whether it
        // received a BaseSuccessResponse or a BaseFailResponse.
        new MobileAppealInfoRequest(cardId, takeUpMobile).schedule(new BHCNetResponseListener<MobileOccupyInfoVo>() {
            @Override
            public void onSuccess(MobileOccupyInfoVo mobileOccupyInfoVo) {
                postValue1(new BaseSuccessResponse<>(mobileOccupyInfoVo));
            }

            @Override
            public void onFailed(NetResponseInfo failInfo) {
                postValue1(new BaseFailResponse<>(failInfo));
            }
        });
    }


    public void sendVerifyCode(String takeUpMobile) {
        // The send result goes to channel 2, kept apart from the check result on channel 3 even
        // though both carry the same type.
        new SendVerifyCodeRequest(takeUpMobile).schedule(new BHCNetResponseListener<VerifyCodeInfo>() {
            @Override
            public void onSuccess(VerifyCodeInfo verifyCodeInfo) {
                postValue2(new BaseSuccessResponse<>(verifyCodeInfo));
            }

            @Override
            public void onFailed(NetResponseInfo failInfo) {
                postValue2(new BaseFailResponse<>(failInfo));
            }
        });
    }

    public void checkVerifyCode(String takeUpMobile, String code, String takeUpAppealId, String takeUpStatusInfo) {
        // All four arguments go into the request unchanged, with no checks here; both outcomes
        // post to channel 3.
        new CheckVerifyCodeRequest(takeUpMobile, code, takeUpAppealId, takeUpStatusInfo).schedule(new BHCNetResponseListener<VerifyCodeInfo>() {
            @Override
            public void onSuccess(VerifyCodeInfo verifyCodeInfo) {
                postValue3(new BaseSuccessResponse<>(verifyCodeInfo));
            }

            @Override
            public void onFailed(NetResponseInfo failInfo) {
                postValue3(new BaseFailResponse<>(failInfo));
            }
        });
    }
}
