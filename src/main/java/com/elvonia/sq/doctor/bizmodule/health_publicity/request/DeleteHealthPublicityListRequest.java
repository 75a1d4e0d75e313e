/*
 * Deletes one health publicity item by its id. body() URL-encodes the id into an inner object,
 * encrypts that object's JSON text and places it under "param". result() returns the raw reply on
 * success and otherwise throws the server's message.
 */
package com.elvonia.sq.doctor.bizmodule.health_publicity.request;

import com.ixverel.bhc.base.net.exception.BHCServiceException;
import com.ixverel.bhc.base.net.feature.BHCJSONRequest;
import com.ixverel.bhc.base.net.parse.BHCBaseResponse;
import com.ixverel.bhc.base.utils.ElvoNiaLog;
import com.ixverel.bhc.encryption.Encryption;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

public class DeleteHealthPublicityListRequest extends BHCJSONRequest<JSONObject> {
    private static final String TAG = "DeleteHealthPublicityListRequest";
    public String titleId;

    public DeleteHealthPublicityListRequest(String healthPublicityId) {
        this.titleId = healthPublicityId;
    }

    @Override
    protected String url() {
        return "/health/education/delete";
    }

    @Override
    protected String body() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        JSONObject jsonData = new JSONObject();
        try {
            // The id is URL-encoded before encryption. If encoding throws, the exception is only
            // logged and titleId is left out, so the encrypted param holds an empty object.
            jsonData.put("titleId", URLEncoder.encode(titleId, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            ElvoNiaLog.logException(e);
        }
        // The log line records the id as given, before URL-encoding.
        ElvoNiaLog.i(TAG, "删除的titleId:" + titleId);
        jsonObject.put("param", Encryption.encrypt3DES(jsonData.toString()));
        return jsonObject.toString();
    }

    @Override
    protected JSONObject result(JSONObject jsonObject) throws Exception {
        BHCBaseResponse baseResponse = new BHCBaseResponse(jsonObject);

        if (baseResponse.isSuccess()) {
            return jsonObject;
        }

        // A failed reply is raised as a BHCServiceException with the server's message.
        throw new BHCServiceException(baseResponse.getMessage());
    }
}
