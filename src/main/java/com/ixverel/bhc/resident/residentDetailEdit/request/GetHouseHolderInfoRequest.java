/*
 * Requests the house-holder contact for a resident. The body is a plain JSON object of pid and
 * mobile, usePhpDomain is true, and the reply is parsed into HouseHolderInfoBean. The view model's
 * getHouseHolderInfo schedules it and stores the result in slot 1.
 */
package com.ixverel.bhc.resident.residentDetailEdit.request;

import com.ixverel.bhc.base.net.feature.BHCJSONRequest;
import com.ixverel.bhc.resident.bean.HouseHolderInfoBean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取家庭联系人
 * <p>
 */
public class GetHouseHolderInfoRequest extends BHCJSONRequest<HouseHolderInfoBean> {
    private final String mPid;
    private final String mMobile;

    public GetHouseHolderInfoRequest(String pid, String mobile) {
        this.mPid = pid;
        this.mMobile = mobile;
    }

    @Override
    protected boolean usePhpDomain() {
        return true;
    }

    @Override
    protected String url() {
        return "/api/population/get-houseHolder-mobile";
    }

    @Override
    protected String body() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("pid", mPid);
        jsonObject.put("mobile", mMobile);
        return jsonObject.toString();
    }
}
