/*
 * Builds the request that terminates a resident's contract and parses the reply into a
 * CancelSignBean. The pid, the reason and the isRemoveManage flag are gathered into one JSON
 * object, encrypted as a single string and sent under "param". A reply that does not report
 * success raises a BHCServiceException with the server's message instead of returning a bean.
 */
package com.ixverel.bhc.resident.residentSignInfo.terminationDetail;

import com.google.gson.reflect.TypeToken;
import com.ixverel.bhc.base.ahbase.mvvm.utils.JsonUtils;
import com.ixverel.bhc.base.net.exception.BHCServiceException;
import com.ixverel.bhc.base.net.feature.BHCJSONRequest;
import com.ixverel.bhc.base.net.parse.BHCBaseResponse;
import com.ixverel.bhc.encryption.Encryption;
import com.ixverel.bhc.resident.bean.CancelSignBean;

import org.json.JSONException;
import org.json.JSONObject;

public class ResidentTerminationRequest extends BHCJSONRequest<CancelSignBean> {
    private String cancelSignReason;
    private int isRemoveManage;
    private String pid;

    public ResidentTerminationRequest(String pid, String cancelSignReason, int isRemoveManage) {
        this.pid = pid;
        this.cancelSignReason = cancelSignReason;
        this.isRemoveManage = isRemoveManage;
    }

    @Override
    protected String body() throws JSONException {
        JSONObject object = new JSONObject();
        JSONObject value = new JSONObject();
        object.put("pid",pid);
        object.put("cancelSignReason",cancelSignReason);
        object.put("isRemoveManage",isRemoveManage);
        // The whole inner object, with its plain pid, reason and flag, is 3DES-encrypted as one
        // string. The outer body is then just {"param": <ciphertext>}.
        value.put("param", Encryption.encrypt3DES(object.toString()));
        return value.toString();
    }

    @Override
    protected String url() {
        return "/sign/terminate";
    }

    @Override
    protected CancelSignBean result(JSONObject object) throws Exception {
        BHCBaseResponse baseResponse = new BHCBaseResponse(object);
        // Failure is signalled by throwing, so this method returns only a parsed bean from the
        // data of a successful response.
        if (!baseResponse.isSuccess()) {
            throw new BHCServiceException(baseResponse.getMessage());
        }
        return JsonUtils.getGson().fromJson(
                baseResponse.getData(), new TypeToken<CancelSignBean>() {
                }.getType());

    }
}
