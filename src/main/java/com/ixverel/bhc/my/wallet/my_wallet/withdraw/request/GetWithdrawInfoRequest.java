/*
 * Supplies the endpoint path for the withdraw-info request, whose result type is
 * GetWithdrawInfoResponse as the type parameter declares.
 */
package com.ixverel.bhc.my.wallet.my_wallet.withdraw.request;

import com.ixverel.bhc.base.net.feature.BHCNewPhpJSONRequest;
import com.ixverel.bhc.my.wallet.my_wallet.withdraw.response.GetWithdrawInfoResponse;

public class GetWithdrawInfoRequest extends BHCNewPhpJSONRequest<GetWithdrawInfoResponse> {
    @Override
    protected String url() {
        return "/api/doctor-wallet/get-cash-info";
    }
}
