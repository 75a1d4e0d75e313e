/*
 * Builds the request for the current bank card details. It has no fields and no body() override,
 * and only names the get-info endpoint, with replies typed as GetBankCardInfoResponse.
 */
package com.ixverel.bhc.my.wallet.bank_card.request;

import com.ixverel.bhc.base.net.feature.BHCNewPhpJSONRequest;
import com.ixverel.bhc.my.wallet.bank_card.response.GetBankCardInfoResponse;

/**
 * 获取银行卡信息
 */
public class GetBankCardInfoRequest extends BHCNewPhpJSONRequest<GetBankCardInfoResponse> {

    public GetBankCardInfoRequest() {

    }

    @Override
    protected String url() {
        return "/api/doctor-bank/get-info";
    }
}
