/*
 * Requests the signing details for one pid from /api/sign/sign-detail with usePhpDomain returning
 * true, sending a JSON body holding only the pid. The response is checked for success and its data
 * is parsed into a ResidentSignInfoBean.
 */
package com.ixverel.bhc.resident.residentSignInfo;

import com.google.gson.reflect.TypeToken;
import com.ixverel.bhc.base.ahbase.mvvm.utils.JsonUtils;
import com.ixverel.bhc.base.net.exception.BHCServiceException;
import com.ixverel.bhc.base.net.feature.BHCJSONRequest;
import com.ixverel.bhc.base.net.parse.BHCBaseResponse;
import com.ixverel.bhc.resident.bean.ResidentSignInfoBean;

import org.json.JSONException;
import org.json.JSONObject;

public class ResidentSignInfoRequest extends BHCJSONRequest<ResidentSignInfoBean> {

    private String pid;

    public ResidentSignInfoRequest(String pid) {
        this.pid = pid;
    }

    @Override
    protected String url() {
        return "/api/sign/sign-detail";
    }

    @Override
    protected boolean usePhpDomain() {
        return true;
    }

    @Override
    protected String body() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("pid", pid);
        return jsonObject.toString();
    }

    @Override
    protected ResidentSignInfoBean result(JSONObject normalJSON) throws Exception {
        // A response that is not successful becomes a BHCServiceException carrying the server
        // message; otherwise the data part is parsed with the shared Gson instance.
        BHCBaseResponse response = new BHCBaseResponse(normalJSON);
        if (!response.isSuccess()) {
            throw new BHCServiceException(response.getMessage());
        }
        return JsonUtils.getGson().fromJson(response.getData(), new TypeToken<ResidentSignInfoBean>() {
        }.getType());
    }
}
