/*
 * Builds the request that fetches the termination details for one pid and parses the reply into a
 * TerminationDetailBean. The body holds only the encrypted pid. The reply goes through
 * BHCBaseResponse, and its data is deserialized only when the response reports success.
 */
package com.ixverel.bhc.resident.residentSignInfo.terminationDetail;

import com.google.gson.reflect.TypeToken;
import com.ixverel.bhc.base.ahbase.mvvm.utils.JsonUtils;
import com.ixverel.bhc.base.net.exception.BHCServiceException;
import com.ixverel.bhc.base.net.feature.BHCJSONRequest;
import com.ixverel.bhc.base.net.parse.BHCBaseResponse;
import com.ixverel.bhc.encryption.Encryption;
import com.ixverel.bhc.resident.bean.TerminationDetailBean;

import org.json.JSONException;
import org.json.JSONObject;

public class ResidentTerminationDetailRequest extends BHCJSONRequest<TerminationDetailBean> {

    private String pid;

    public ResidentTerminationDetailRequest(String pid) {
        this.pid=pid;
    }

    @Override
    protected String body() throws JSONException {
        JSONObject object = new JSONObject();
        // Only the pid value is 3DES-encrypted, unlike the termination request, which encrypts its
        // whole parameter object.
        object.put("pid", Encryption.encrypt3DES(pid));
        return object.toString();
    }
    @Override
    protected String url() {
        return "/sign/terminate/info";
    }

    @Override
    protected TerminationDetailBean result(JSONObject object) throws Exception {
        BHCBaseResponse baseResponse = new BHCBaseResponse(object);
        // An unsuccessful response becomes a BHCServiceException carrying the server's message, so
        // no bean is parsed.
        if (!baseResponse.isSuccess()) {
            throw new BHCServiceException(baseResponse.getMessage());
        }
        return JsonUtils.getGson().fromJson(baseResponse.getData(), new TypeToken<TerminationDetailBean>() {
        }.getType());

    }



}
