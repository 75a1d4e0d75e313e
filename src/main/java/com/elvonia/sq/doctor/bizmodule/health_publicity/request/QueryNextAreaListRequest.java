/*
 * Loads the areas one level below a given area id. The id is put in an inner object, encrypted and
 * sent under "param". On success the reply's data array is parsed into NextAreaBean objects.
 * QueryNextAreaObjRequest calls the same endpoint but keeps the raw reply.
 */
package com.elvonia.sq.doctor.bizmodule.health_publicity.request;

import com.elvonia.sq.doctor.bizmodule.health_publicity.bean.NextAreaBean;
import com.google.gson.reflect.TypeToken;
import com.ixverel.bhc.base.ahbase.mvvm.utils.JsonUtils;
import com.ixverel.bhc.base.net.exception.BHCServiceException;
import com.ixverel.bhc.base.net.feature.BHCJSONRequest;
import com.ixverel.bhc.base.net.parse.BHCBaseResponse;
import com.ixverel.bhc.encryption.Encryption;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class QueryNextAreaListRequest extends BHCJSONRequest<List<NextAreaBean>> {

    private String areaId;

    public QueryNextAreaListRequest(String areaId) {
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
        // The id goes in as a string, unchanged and without URL-encoding, before the inner object
        // is encrypted.
        jsonData.put("areaId", areaId);
        jsonObject.put("param", Encryption.encrypt3DES(jsonData.toString()));
        return jsonObject.toString();
    }

    @Override
    protected List<NextAreaBean> result(JSONObject jsonObject) throws Exception {
        BHCBaseResponse baseResponse = new BHCBaseResponse(jsonObject);
        if (baseResponse.isSuccess()) {
            // Gson builds the list from the data part through a TypeToken that keeps the
            // NextAreaBean element type.
            return JsonUtils.getGson().fromJson(baseResponse.getData(), new TypeToken<List<NextAreaBean>>() {
            }.getType());
        }
        // Failure replies are thrown with the server's message.
        throw new BHCServiceException(baseResponse.getMessage());
    }


}
