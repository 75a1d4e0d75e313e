/*
 * Network request that removes a resident, identified by pid, from management at
 * /populationsign/removeInTheTube. The pid goes into the body in encrypted form. On success the
 * caller receives the server's message text.
 */
package com.ixverel.bhc.resident.residentDetail;

import com.ixverel.bhc.base.net.exception.BHCServiceException;
import com.ixverel.bhc.base.net.feature.BHCJSONRequest;
import com.ixverel.bhc.base.net.parse.BHCBaseResponse;
import com.ixverel.bhc.encryption.Encryption;

import org.json.JSONException;
import org.json.JSONObject;

public class ResidentDetailRemoveManagerRequest extends BHCJSONRequest<String> {

    private String mPid;

    public ResidentDetailRemoveManagerRequest(String pid) {
        mPid = pid;
    }

    @Override
    protected String url() {
        return "/populationsign/removeInTheTube";
    }

    @Override
    protected String body() throws JSONException {
        JSONObject objectData = new JSONObject();
        objectData.put("pid", mPid);

        JSONObject object = new JSONObject();
        // The pid is first wrapped in its own JSON object, and that object's string form is passed
        // through Encryption.encrypt3DES. The body sent is then {"param": <encrypted text>}, so
        // the server never sees the pid as a plain field.
        object.put("param", Encryption.encrypt3DES(objectData.toString()));

        return object.toString();
    }

    @Override
    protected String result(JSONObject jo) throws Exception {
        BHCBaseResponse baseResponse = new BHCBaseResponse(jo);
        // When the response is not a success, its message is thrown as a BHCServiceException. On
        // success the same message field is the result.
        if (!baseResponse.isSuccess()) {
            throw new BHCServiceException(baseResponse.getMessage());
        }

        return baseResponse.getMessage();
    }
}
