/*
 * Requests one page of bill records from the withdraw-cash list endpoint, sending the page in a
 * JSON body and expecting a list of BillListResponse in return.
 */
package com.ixverel.bhc.my.wallet.bill.bill_list.request;

import com.ixverel.bhc.base.net.feature.BHCNewPhpJSONRequest;
import com.ixverel.bhc.my.wallet.bill.bill_list.response.BillListResponse;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class GetBillListRequest extends BHCNewPhpJSONRequest<List<BillListResponse>> {
    private String page;

    public GetBillListRequest(String page) {
        this.page = page;
    }

    @Override
    protected String url() {
        return "/api/doctor-wallet/withdraw-cash-list";
    }

    @Override
    protected String body() throws JSONException {
        // The page is kept as a string, so the body reads {"page":"2"} rather than a number.
        return new JSONObject().put("page", page).toString();
    }
}
