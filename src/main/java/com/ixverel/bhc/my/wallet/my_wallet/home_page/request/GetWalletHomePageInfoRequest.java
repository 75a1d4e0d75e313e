/*
 * Builds the wallet home page request, which posts an optional date to the doctor-wallet endpoint
 * and expects a WalletHomePageInfoResponse.
 */
package com.ixverel.bhc.my.wallet.my_wallet.home_page.request;

import android.text.TextUtils;

import com.ixverel.bhc.base.net.feature.BHCNewPhpJSONRequest;
import com.ixverel.bhc.my.wallet.my_wallet.home_page.response.WalletHomePageInfoResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class GetWalletHomePageInfoRequest extends
        BHCNewPhpJSONRequest<WalletHomePageInfoResponse> {

    private String date;

    public GetWalletHomePageInfoRequest(String date) {
        this.date = date;
    }

    @Override
    protected String url() {
        return "/api/doctor-wallet";
    }

    @Override
    protected String body() throws JSONException {
        // A null or empty date falls back to the parent class's body, so no date key is sent; any
        // other date is sent in a one-field JSON object.
        if(TextUtils.isEmpty(date)){
            return super.body();
        }
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("date", date);
        return jsonObject.toString();
    }
}
