/*
 * Request for one page of the epidemic list. url() returns the endpoint path, and body()
 * serializes the tab flag, search text and page number as JSON; the view model schedules it.
 */
package com.ixverel.bhc.health.epidemicControl;

import com.ixverel.bhc.base.net.feature.BHCNewPhpJSONRequest;
import com.ixverel.bhc.health.bean.EpidemicControlListBean;

import org.json.JSONException;
import org.json.JSONObject;

public class EpidemicControlListRequest extends BHCNewPhpJSONRequest<EpidemicControlListBean> {

    private int isRelieve;
    private String content;
    private int page;

    EpidemicControlListRequest(int isRelieve, String content, int page) {
        this.isRelieve = isRelieve;
        this.content = content;
        this.page = page;
    }

    @Override
    protected String url() {
        return "/api/epidemic/epidemic-list";
    }


    @Override
    protected String body() throws JSONException {
        // For example, isRelieve 1, content "ab" and page 2 produce a JSON object with those three
        // keys and values.
        JSONObject object = new JSONObject();
        object.put("isRelieve", isRelieve);
        object.put("content", content);
        object.put("page", page);
        return object.toString();
    }


}
