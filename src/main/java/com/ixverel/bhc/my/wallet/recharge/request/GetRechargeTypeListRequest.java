/*
 * Fetches the recharge payment modes from the wallet endpoint. It overrides only url(), and its
 * reply is typed as a list of name/mode pairs.
 */
package com.ixverel.bhc.my.wallet.recharge.request;

import com.ixverel.bhc.base.net.feature.BHCNewPhpJSONRequest;
import com.ixverel.bhc.my.wallet.recharge.response.GetRechargeTypeListResponse;

import java.util.List;

public class GetRechargeTypeListRequest extends BHCNewPhpJSONRequest<List<GetRechargeTypeListResponse>> {

    @Override
    protected String url() {
        return "/api/doctor-wallet/get-payment-mode";
    }
}
