/*
 * Deletes one inspection application record by its pkId and expects the generic base response.
 */
package com.ixverel.bhc.health.nucleic.request;

import com.ixverel.bhc.base.net.feature.BHCJSONRequest;
import com.ixverel.bhc.base.net.parse.BHCBaseResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class RemoveDetectionResidentRequest extends BHCJSONRequest<BHCBaseResponse> {

    private Long pkId;

    public RemoveDetectionResidentRequest(Long pkId) {
        this.pkId = pkId;
    }

    @Override
    protected String url() {
        return "/inspection-apply/deleteByPkId";
    }

    @Override
    protected String body() throws JSONException {
        JSONObject params = new JSONObject();
        // With org.json, putting a null value removes the key, so a null pkId sends an empty
        // object.
        params.put("pkId", pkId);
        return params.toString();
    }
}
