/*
 * Runs the wallet's SMS and bank-card network calls and publishes each outcome into one of the
 * three observable slots that BaseMulti3ViewModel provides. Each method builds a request,
 * schedules it with a listener, and wraps the reply in BaseSuccessResponse or the error in
 * BaseFailResponse before setting its slot. Slot 1 carries SMS info and slot 2 the send-SMS
 * result. Slot 3 is shared by password submission, bank-card deletion and bank-card update, so an
 * observer of slot 3 must know which of those calls it started, because the value itself does not
 * say.
 */
package com.ixverel.bhc.my.wallet.pay_sms;

import android.app.Application;

import androidx.annotation.NonNull;

import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseFailResponse;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseMulti3ViewModel;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseSuccessResponse;
import com.ixverel.bhc.base.net.NetResponseInfo;
import com.ixverel.bhc.base.net.callback.BHCNetResponseListener;
import com.ixverel.bhc.my.wallet.bank_card.request.DeleteBankCardRequest;
import com.ixverel.bhc.my.wallet.bank_card.request.UpdateBankCardRequest;
import com.ixverel.bhc.my.wallet.pay_sms.request.GetSmsUsableCountRequest;
import com.ixverel.bhc.my.wallet.pay_sms.request.SendSmsRequest;
import com.ixverel.bhc.my.wallet.pay_sms.request.SubmitPayPwdRequest;
import com.ixverel.bhc.my.wallet.pay_sms.response.GetSmsUsableCountResponse;

/**
 * The generic arguments type the three slots in order: slot 1 holds GetSmsUsableCountResponse, and
 * slots 2 and 3 hold untyped Object replies.
 */
public class PaySmsViewModel extends BaseMulti3ViewModel<GetSmsUsableCountResponse, Object, Object> {

    public PaySmsViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * 获取短信的相关信息
     */
    public void getSmsUsableCount() {
        new GetSmsUsableCountRequest().schedule(new BHCNetResponseListener<GetSmsUsableCountResponse>() {
            @Override
            public void onSuccess(GetSmsUsableCountResponse response) {
                // Only this call feeds slot 1, so every value there is SMS info (remaining count
                // and bound phone) or its failure.
                setValue1(new BaseSuccessResponse<>(response));
            }

            @Override
            public void onFailed(NetResponseInfo netResponseInfo) {
                setValue1(new BaseFailResponse<>(netResponseInfo));
            }
        });
    }

    /**
     * 发送短信
     */
    public void sendSms(String sendSmsType) {
        // sendSmsType is passed through unchanged and becomes the "type" field of the JSON body.
        new SendSmsRequest(sendSmsType).schedule(new BHCNetResponseListener<Object>() {
            @Override
            public void onSuccess(Object response) {
                setValue2(new BaseSuccessResponse<>(response));
            }

            @Override
            public void onFailed(NetResponseInfo netResponseInfo) {
                setValue2(new BaseFailResponse<>(netResponseInfo));
            }
        });
    }

    /**
     * 提交支付密码
     */
    public void submitPayPwd(String payPwd, String smsCode) {
        // payPwd and smsCode are sent together in a single request as "password" and "code", so
        // the SMS code must already be known when this is called.
        new SubmitPayPwdRequest(payPwd, smsCode).schedule(new BHCNetResponseListener<Object>() {
            @Override
            public void onSuccess(Object response) {
                setValue3(new BaseSuccessResponse<>(response));
            }

            @Override
            public void onFailed(NetResponseInfo netResponseInfo) {
                setValue3(new BaseFailResponse<>(netResponseInfo));
            }
        });
    }

    /**
     * 删除银行卡
     */
    public void deleteBankCard(String bankCardNumberId) {
        new DeleteBankCardRequest(bankCardNumberId).schedule(new BHCNetResponseListener<Object>() {
            @Override
            public void onSuccess(Object response) {
                // Writes to the same slot as submitPayPwd and updateBankCard, so an observer sees
                // this result through the same callbacks.
                setValue3(new BaseSuccessResponse<>(response));
            }

            @Override
            public void onFailed(NetResponseInfo netResponseInfo) {
                setValue3(new BaseFailResponse<>(netResponseInfo));
            }
        });
    }

    /**
     * 修改银行卡信息
     */
    public void updateBankCard(String bankCardNumberId, String userRealName, String bankCardNumber, String bankName) {
        // All four values go into one request. A success or failure lands in slot 3, the same slot
        // as the password submission.
        new UpdateBankCardRequest(bankCardNumberId, userRealName, bankCardNumber, bankName).schedule(new BHCNetResponseListener<Object>() {
            @Override
            public void onSuccess(Object response) {
                setValue3(new BaseSuccessResponse<>(response));
            }

            @Override
            public void onFailed(NetResponseInfo netResponseInfo) {
                setValue3(new BaseFailResponse<>(netResponseInfo));
            }
        });
    }

}
