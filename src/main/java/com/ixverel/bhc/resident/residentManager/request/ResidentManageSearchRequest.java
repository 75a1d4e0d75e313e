/*
 * Searches resident records by the name and certificate type and number in a ResidentBaseInfoBean,
 * together with a deputy pid and an inlet value, and returns a ResidentBaseInfoSearchBean.
 */
package com.ixverel.bhc.resident.residentManager.request;

import com.ixverel.bhc.base.net.feature.BHCJSONRequest;
import com.ixverel.bhc.resident.residentManager.bean.ResidentBaseInfoBean;
import com.ixverel.bhc.resident.residentManager.bean.ResidentBaseInfoSearchBean;

import org.json.JSONException;
import org.json.JSONObject;

public class ResidentManageSearchRequest extends BHCJSONRequest<ResidentBaseInfoSearchBean> {

    private ResidentBaseInfoBean residentBaseInfoBean;

    private String deputyPid;

    private String inlet;

    public ResidentManageSearchRequest(ResidentBaseInfoBean residentBaseInfoBean, String deputyPid, String inlet) {
        this.residentBaseInfoBean = residentBaseInfoBean;
        this.deputyPid = deputyPid;
        this.inlet = inlet;

    }

    @Override
    protected String body() throws JSONException {
        JSONObject data = new JSONObject();
        data.put("name", residentBaseInfoBean.name);
        data.put("identityType", residentBaseInfoBean.identityType);
        data.put("identityCard", residentBaseInfoBean.identityCard);
        data.put("inlet", inlet);
        data.put("deputyPid", deputyPid);
        return data.toString();
    }

    @Override
    protected String url() {
        return "/api/population/manage-search";
    }

    @Override
    protected boolean usePhpDomain() {
        return true;
    }
}
