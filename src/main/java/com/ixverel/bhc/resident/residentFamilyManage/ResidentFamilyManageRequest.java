/*
 * Requests a resident's family member list by posting {"pid": pid} to the family list endpoint,
 * typed to ResidentFamilyManageBean.
 */
package com.ixverel.bhc.resident.residentFamilyManage;

import com.ixverel.bhc.base.net.feature.BHCJSONRequest;
import com.ixverel.bhc.resident.bean.ResidentFamilyManageBean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 家庭成员列表获取
 */
public class ResidentFamilyManageRequest extends BHCJSONRequest<ResidentFamilyManageBean> {

    private String mPid;

    /**
     * The constructor is package-private, so the request can only be built from this package.
     */
    ResidentFamilyManageRequest(String pid) {
        this.mPid = pid;
    }

    @Override
    protected boolean usePhpDomain() {
        return true;
    }

    @Override
    protected String body() throws JSONException {
        JSONObject object = new JSONObject();
        object.put("pid", this.mPid);
        return object.toString();
    }

    @Override
    protected String url() {
        return "/api/population/get-family-list";
    }
}
