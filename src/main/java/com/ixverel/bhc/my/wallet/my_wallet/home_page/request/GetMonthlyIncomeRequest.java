/*
 * Builds the monthly income request: it posts the given date as a one-field JSON body to the
 * month-income endpoint and expects a list of MonthCurveListResponse points back.
 */
package com.ixverel.bhc.my.wallet.my_wallet.home_page.request;

import com.ixverel.bhc.base.net.feature.BHCNewPhpJSONRequest;
import com.ixverel.bhc.my.wallet.my_wallet.home_page.response.MonthCurveListResponse;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class GetMonthlyIncomeRequest extends BHCNewPhpJSONRequest<List<MonthCurveListResponse>> {
    private String date;

    public GetMonthlyIncomeRequest(String date) {
        this.date = date;
    }

    @Override
    protected String url() {
        return "/api/doctor-wallet/month-income";
    }

    @Override
    protected String body() throws JSONException {
        // The date goes in as given, with no format check, so the caller must supply a date the
        // server accepts.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("date", date);
        return jsonObject.toString();
    }
}
