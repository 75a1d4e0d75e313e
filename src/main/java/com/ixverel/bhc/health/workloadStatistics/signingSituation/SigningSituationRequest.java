/*
 * Describes the signing statistics call. body() serializes type and globalId into a JSON object,
 * url() gives the path, and usePhpDomain picks the domain. result() unwraps the response envelope
 * and either parses its data into a SigningSituationBean or throws with the server's message.
 */
package com.ixverel.bhc.health.workloadStatistics.signingSituation;

import com.google.gson.reflect.TypeToken;
import com.ixverel.bhc.base.ahbase.mvvm.utils.JsonUtils;
import com.ixverel.bhc.base.net.exception.BHCServiceException;
import com.ixverel.bhc.base.net.feature.BHCJSONRequest;
import com.ixverel.bhc.base.net.parse.BHCBaseResponse;
import com.ixverel.bhc.health.bean.SigningSituationBean;

import org.json.JSONException;
import org.json.JSONObject;

public class SigningSituationRequest extends BHCJSONRequest<SigningSituationBean> {
    private String type;
    private String globalId;

    public SigningSituationRequest(String type, String globalId) {
        this.type = type;
        this.globalId = globalId;
    }

    @Override
    protected String body() throws JSONException {

        JSONObject jsonObject = new JSONObject();
        jsonObject.put("type", type);
        // org.json drops a key whose value is null, so a null type or globalId is left out of the
        // body rather than sent as null.
        jsonObject.put("globalId", globalId);
        return jsonObject.toString();
    }

    @Override
    protected SigningSituationBean result(JSONObject jsonObject) throws Exception {
        BHCBaseResponse response = new BHCBaseResponse(jsonObject);
        // A response that is not a success becomes a BHCServiceException carrying the server
        // message instead of returning a bean.
        if (response.isSuccess()) {
            return JsonUtils.getGson().fromJson(response.getData(), new TypeToken<SigningSituationBean>() {
            }.getType());
        } else {
            throw new BHCServiceException(response.getMessage());
        }
    }

    @Override
    protected String url() {
        return "/api/doctor/workload/sign";
    }

    @Override
    protected boolean usePhpDomain() {
        return true;
    }

}
