/*
 * Calls the SMS-info endpoint without overriding the body. The request's type parameter makes
 * GetSmsUsableCountResponse the reply type delivered to listeners.
 */
package com.ixverel.bhc.my.wallet.pay_sms.request;

import com.ixverel.bhc.base.net.feature.BHCNewPhpJSONRequest;
import com.ixverel.bhc.my.wallet.pay_sms.response.GetSmsUsableCountResponse;

/**
 * Description: 获取短信相关信息
 */
public class GetSmsUsableCountRequest extends BHCNewPhpJSONRequest<GetSmsUsableCountResponse> {

    @Override
    protected String url() {
        return "/api/doctor-wallet/get-sms-info";
    }
}
