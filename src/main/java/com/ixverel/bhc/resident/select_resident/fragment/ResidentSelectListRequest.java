/*
 * Request for one page of the doctor's signed residents, optionally filtered by name, whose
 * response is reshaped before the inherited parsing turns it into a list of ResidentInfo.
 */
package com.ixverel.bhc.resident.select_resident.fragment;

import android.text.TextUtils;

import com.ixverel.bhc.base.net.feature.BHCJSONRequest;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ResidentSelectListRequest extends BHCJSONRequest<List<ResidentInfo>> {

    private int page;
    private int pageSize;
    private String keyWord;


    public ResidentSelectListRequest(int page, int pageSize, String keyWord) {
        this.page = page;
        this.pageSize = pageSize;
        this.keyWord = keyWord;
    }

    @Override
    protected String url() {
        return "/doctor/sign/list";
    }

    @Override
    protected String body() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("page", this.page);
        json.put("pageSize", this.pageSize);
        // The name field is sent only for a non-empty keyword: page 2, size 20 and a null keyword
        // give {"page":2,"pageSize":20}.
        if (!TextUtils.isEmpty(this.keyWord)) {
            json.put("name", this.keyWord);
        }
        return json.toString();
    }

    @Override
    protected List<ResidentInfo> result(JSONObject jsonObject) throws Exception {
        // Replaces the data object with its results array before the inherited parser runs; a
        // missing data object or results array throws here.
        JSONObject result = jsonObject.getJSONObject("data");
        jsonObject.put("data", result.getJSONArray("results"));

        return super.result(jsonObject);
    }


}
