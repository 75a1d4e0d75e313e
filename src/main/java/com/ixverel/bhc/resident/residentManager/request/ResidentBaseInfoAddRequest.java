/*
 * Creates a resident record from a ResidentBaseInfoBean and an optional team, and returns the new
 * pid in a ResidentBaseInfoAddBean. The bean is kept by reference and read only when body() builds
 * the request, so changes made to it after construction still reach the server.
 */
package com.ixverel.bhc.resident.residentManager.request;

import com.ixverel.bhc.base.net.feature.BHCJSONRequest;
import com.ixverel.bhc.resident.residentManager.bean.ResidentBaseInfoAddBean;
import com.ixverel.bhc.resident.residentManager.bean.ResidentBaseInfoBean;
import com.ixverel.bhc.resident.residentManager.bean.TeamInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class ResidentBaseInfoAddRequest extends BHCJSONRequest<ResidentBaseInfoAddBean> {

    private ResidentBaseInfoBean residentBaseInfoBean;

    private TeamInfo mSelectTeamInfo;

    public ResidentBaseInfoAddRequest(ResidentBaseInfoBean residentBaseInfoBean, TeamInfo selectTeamInfo) {
        this.residentBaseInfoBean = residentBaseInfoBean;
        mSelectTeamInfo = selectTeamInfo;
    }

    @Override
    protected String body() throws JSONException {
        JSONObject data = new JSONObject();
        data.put("name", residentBaseInfoBean.name);
        data.put("identityType", residentBaseInfoBean.identityType);
        data.put("identityCard", residentBaseInfoBean.identityCard);
        data.put("gender", residentBaseInfoBean.gender);
        data.put("birthday", residentBaseInfoBean.birthday);
        // teamId is added only when a team was chosen; with a null team the key is absent rather
        // than zero.
        if(mSelectTeamInfo != null) {
            data.put("teamId", mSelectTeamInfo.teamId);
        }
        return data.toString();
    }

    @Override
    protected String url() {
        return "/api/population/add-population-simple";
    }

    @Override
    protected boolean usePhpDomain() {
        return true;
    }

}
