/*
 * Calls the same area/id endpoint with the same encrypted {"areaId": id} body as
 * QueryNextAreaListRequest. It returns the whole reply JSONObject instead of parsed beans, so the
 * caller reads the fields itself.
 */
package com.elvonia.sq.doctor.bizmodule.health_publicity.request;

import com.ixverel.bhc.base.net.exception.BHCServiceException;
import com.ixverel.bhc.base.net.feature.BHCJSONRequest;
import com.ixverel.bhc.base.net.parse.BHCBaseResponse;
import com.ixverel.bhc.encryption.Encryption;

import org.json.JSONException;
import org.json.JSONObject;

public class QueryNextAreaObjRequest extends BHCJSONRequest<JSONObject> {

    private String  areaId;

    public QueryNextAreaObjRequest(String areaId) {
        this.areaId = areaId;
    }

    @Override
    protected String url() {
        return "/health/education/area/id";
    }

    @Override
    protected String body() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        JSONObject jsonData = new JSONObject();
        jsonData.put("areaId", areaId );
        jsonObject.put("param", Encryption.encrypt3DES(jsonData.toString()));
        return jsonObject.toString();
    }

    @Override
    protected JSONObject result(JSONObject jsonObject) throws Exception {
        BHCBaseResponse baseResponse = new BHCBaseResponse(jsonObject);
        if (baseResponse.isSuccess()) {
            // The full reply object is returned, not just its data part, after the success check.
            return jsonObject;
        }
        // A failed reply becomes a BHCServiceException with the server's message.
        throw new BHCServiceException(baseResponse.getMessage());
    }
}
