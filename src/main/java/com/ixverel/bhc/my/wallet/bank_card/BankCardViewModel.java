/*
 * Runs the two bank card network requests and publishes each result on its own channel of
 * BaseMulti2ViewModel: card info on channel 1 and the add-card outcome on channel 2. Success and
 * failure are wrapped in BaseSuccessResponse or BaseFailResponse, so a single observer per channel
 * can tell them apart.
 */
package com.ixverel.bhc.my.wallet.bank_card;

import android.app.Application;

import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseFailResponse;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseMulti2ViewModel;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseSuccessResponse;
import com.ixverel.bhc.base.net.NetResponseInfo;
import com.ixverel.bhc.base.net.callback.BHCNetResponseListener;
import com.ixverel.bhc.my.wallet.bank_card.request.AddBankCardRequest;
import com.ixverel.bhc.my.wallet.bank_card.request.GetBankCardInfoRequest;
import com.ixverel.bhc.my.wallet.bank_card.response.GetBankCardInfoResponse;

public class BankCardViewModel extends BaseMulti2ViewModel<GetBankCardInfoResponse, Object> {

    public BankCardViewModel(Application application) {
        super(application);
    }

    /**
     * 功能:获取银行卡信息
     */
    public void getBankCardInfo() {
        // Both callbacks post to channel 1, so the observer receives exactly one value per call,
        // success or failure.
        new GetBankCardInfoRequest().schedule(new BHCNetResponseListener<GetBankCardInfoResponse>() {
            @Override
            public void onSuccess(GetBankCardInfoResponse response) {
                setValue1(new BaseSuccessResponse<>(response));
            }

            @Override
            public void onFailed(NetResponseInfo fail) {
                setValue1(new BaseFailResponse<>(fail));
            }
        });
    }

    /**
     * 功能:添加银行卡
     *
     * @param identityCard 身份证
     * @param bankCard     银行卡号
     * @param bankName     银行名称
     */
    public void addBankCard(String identityCard,
                            String bankCard,
                            String bankName) {
        // Parameters pass to the request unchanged; any non-empty checks are made by the caller,
        // and both outcomes post to channel 2.
        new AddBankCardRequest(identityCard, bankCard, bankName).schedule(
                new BHCNetResponseListener<Object>() {
                    @Override
                    public void onSuccess(Object response) {
                        setValue2(new BaseSuccessResponse<>(response));
                    }

                    @Override
                    public void onFailed(NetResponseInfo fail) {
                        setValue2(new BaseFailResponse<>(fail));
                    }
                });
    }
}
