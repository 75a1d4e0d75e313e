/*
 * Loads a resident's editable basic information. The body is plain JSON holding only pid, the
 * request uses the php domain, and the reply is parsed into ResidentBasicDetailEditBean, the same
 * bean type the save request reads.
 */
package com.ixverel.bhc.resident.residentDetailEdit.request;

import com.ixverel.bhc.base.net.feature.BHCJSONRequest;
import com.ixverel.bhc.resident.bean.ResidentBasicDetailEditBean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取居民信息
 * <p>
 */
public class ResidentBasicDetailEditGetRequest extends BHCJSONRequest<ResidentBasicDetailEditBean> {
    private String pid;

    public ResidentBasicDetailEditGetRequest(String pid) {
       this.pid = pid;
    }

    @Override
    protected boolean usePhpDomain() {
        return true;
    }

    @Override
    protected String url() {
        return "/api/population/get-edit-basic-population-info";
    }

    @Override
    protected String body() throws JSONException {
        JSONObject jsonObject  = new JSONObject();
        jsonObject.put("pid",pid);
        return jsonObject.toString();
    }
}
