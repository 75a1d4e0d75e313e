/*
 * Describes the family search request for one resident: body() writes pid, type and content into a
 * JSON object, and url() gives the relative endpoint. The reply is typed as a list of
 * ResidentGuardianInfoBean.
 */
package com.ixverel.bhc.resident.residentGuardianInfo;

import com.ixverel.bhc.base.net.feature.BHCNewPhpJSONRequest;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ResidentGuardianInfoRequest extends BHCNewPhpJSONRequest<List<ResidentGuardianInfoBean>> {

    private String mType;
    private String mPid;
    private String mContent;

    public ResidentGuardianInfoRequest(String pid, String type, String content) {
        this.mPid = pid;
        this.mType = type;
        this.mContent = content;
    }

    @Override
    protected String body() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        // org.json drops a key whose value is null, so a null pid is sent without a "pid" field.
        jsonObject.put("pid",mPid);
        jsonObject.put("type", mType);
        jsonObject.put("content", mContent);

        return jsonObject.toString();
    }

    @Override
    protected String url() {
        return "/api/population/search-family";
    }
}
