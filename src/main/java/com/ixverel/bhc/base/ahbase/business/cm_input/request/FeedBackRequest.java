/*
 * Builds the JSON body for the feedback endpoint from three strings, sending only the non-empty
 * ones plus a fixed people value. It turns the reply into a BHCBaseResponse, or into a service
 * exception when the reply is not marked success.
 */
package com.ixverel.bhc.base.ahbase.business.cm_input.request;

import android.text.TextUtils;

import com.ixverel.bhc.base.net.exception.BHCServiceException;
import com.ixverel.bhc.base.net.feature.BHCJSONRequest;
import com.ixverel.bhc.base.net.parse.BHCBaseResponse;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *        意见反馈
 */
public class FeedBackRequest extends BHCJSONRequest<BHCBaseResponse> {

    /**
     * Each of the three values is optional; a null or empty value leaves its key out of the body.
     */
    private String additional;
    private String type;
    private String description;

    public FeedBackRequest(String additional,String type,String description) {
        this.additional = additional;
        this.type = type;
        this.description = description;
    }

    @Override
    protected String body() throws JSONException {
        JSONObject object = new JSONObject();
        // Always sent as the fixed value 3, whatever the constructor arguments are.
        object.put("people", 3);
        if (!TextUtils.isEmpty(additional)) {
            object.put("additional", additional);
        }
        if (!TextUtils.isEmpty(type)) {
            object.put("type", type);
        }
        if (!TextUtils.isEmpty(description)) {
            object.put("description", description);
        }
        return object.toString();
    }

    @Override
    protected BHCBaseResponse result(JSONObject rootData) throws Exception {
        BHCBaseResponse response = new BHCBaseResponse(rootData);
        // A reply not marked success is thrown as a BHCServiceException carrying the server's
        // message, so no response object is returned.
        if(response.isSuccess()){
            return response;
        }else{
            throw new BHCServiceException(response.getMessage());
        }
    }

    @Override
    protected String url() {
        return "/feedback/index";
    }
}
