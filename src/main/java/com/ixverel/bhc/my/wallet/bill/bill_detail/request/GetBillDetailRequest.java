/*
 * Builds the request for one bill's items. It sends the bill id under the key "id" to the
 * withdraw-cash-detail endpoint, and the reply is typed as a list of name/value items.
 */
package com.ixverel.bhc.my.wallet.bill.bill_detail.request;

import com.ixverel.bhc.base.net.feature.BHCNewPhpJSONRequest;
import com.ixverel.bhc.my.wallet.bill.bill_detail.response.GetBillDetailResponse;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class GetBillDetailRequest extends BHCNewPhpJSONRequest<List<GetBillDetailResponse>> {

    private String billId;

    public GetBillDetailRequest(String billId) {
        this.billId = billId;
    }

    @Override
    protected String body() throws JSONException {
        return new JSONObject()
                .put("id", billId)
                .toString();
    }

    @Override
    protected String url() {
        return "/api/doctor-wallet/withdraw-cash-detail";
    }

}
