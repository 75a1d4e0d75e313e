/*
 * Fetches the withdraw page info, including the minimum amount, balance, bank card and tips, from
 * the withdraw-info endpoint, using only a URL override.
 */
package com.ixverel.bhc.my.wallet.my_wallet.verify_withdraw.request;

import com.ixverel.bhc.base.net.feature.BHCNewPhpJSONRequest;
import com.ixverel.bhc.my.wallet.my_wallet.verify_withdraw.response.GetVerifyWithdrawResponse;

/**
 * 获取验证提现页数据
 */
public class GetVerifyWithdrawRequest extends BHCNewPhpJSONRequest<GetVerifyWithdrawResponse>{

    @Override
    protected String url() {
        return "/api/doctor-wallet/get-withdraw-info";
    }
}
