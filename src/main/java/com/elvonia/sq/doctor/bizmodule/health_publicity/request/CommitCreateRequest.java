/*
 * Posts a new health publicity item to the add endpoint. body() turns the held CreatePublicityBean
 * into JSON, encrypts that text with encrypt3DES and wraps the ciphertext under a single "param"
 * key. result() checks the response's success flag and returns the raw JSON unchanged.
 */
package com.elvonia.sq.doctor.bizmodule.health_publicity.request;

import com.elvonia.sq.doctor.bizmodule.health_publicity.bean.CreatePublicityBean;
import com.ixverel.bhc.base.ahbase.mvvm.utils.JsonUtils;
import com.ixverel.bhc.base.net.exception.BHCServiceException;
import com.ixverel.bhc.base.net.feature.BHCJSONRequest;
import com.ixverel.bhc.base.net.parse.BHCBaseResponse;
import com.ixverel.bhc.encryption.Encryption;

import org.json.JSONException;
import org.json.JSONObject;

public class CommitCreateRequest extends BHCJSONRequest<JSONObject> {

    /**
     * Every field of this bean is serialized, so the caller must fill it before the request builds
     * its body.
     */
    public CreatePublicityBean bean;

    public CommitCreateRequest(CreatePublicityBean bean) {
        this.bean = bean;
    }

    @Override
    protected String url() {
        return "/health/education/add";
    }

    @Override
    protected String body() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("param", Encryption.encrypt3DES(JsonUtils.parseBean2json(bean)));
        return jsonObject.toString();
    }

    @Override
    protected JSONObject result(JSONObject jsonObject) throws Exception {
        BHCBaseResponse baseResponse = new BHCBaseResponse(jsonObject);

        if (baseResponse.isSuccess()) {
            return jsonObject;
        }

        // A failure reply becomes a BHCServiceException carrying the server's message, so callers
        // meet errors as exceptions rather than a null result.
        throw new BHCServiceException(baseResponse.getMessage());
    }
}
