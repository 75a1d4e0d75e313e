/*
 * Checks a resident ID card number against the "/population/name" endpoint and returns a
 * ResidentCardCheckBean. body wraps the number as {"idCard": ...}, encrypts that JSON text with
 * Encryption.encrypt3DES and sends it under the key "param". result throws BHCServiceException
 * with the server message when the response is not a success; otherwise it maps the data part with
 * the shared Gson instance.
 */
package com.ixverel.bhc.resident.widget.sign_resident_detail;

import com.google.gson.reflect.TypeToken;
import com.ixverel.bhc.base.ahbase.mvvm.utils.JsonUtils;
import com.ixverel.bhc.base.net.exception.BHCServiceException;
import com.ixverel.bhc.base.net.feature.BHCJSONRequest;
import com.ixverel.bhc.base.net.parse.BHCBaseResponse;
import com.ixverel.bhc.encryption.Encryption;

import org.json.JSONException;
import org.json.JSONObject;

public class ResidentIdCardCheckRequest extends BHCJSONRequest<ResidentCardCheckBean> {

    private String idCard;

    public ResidentIdCardCheckRequest(String idCard) {
        this.idCard = idCard;
    }

    @Override
    protected String url() {
        return "/population/name";
    }

    @Override
    protected String body() throws JSONException {
        JSONObject body = new JSONObject();
        JSONObject params = new JSONObject();
        params.put("idCard", idCard);
        body.put("param", Encryption.encrypt3DES(params.toString()));
        return body.toString();
    }

    @Override
    protected ResidentCardCheckBean result(JSONObject json) throws Exception {
        BHCBaseResponse response = new BHCBaseResponse(json);
        if (!response.isSuccess()) {
            throw new BHCServiceException(response.getMessage());
        }
        // The anonymous TypeToken subclass supplies the target type to Gson.
        return JsonUtils.getGson().fromJson(response.getData(), new TypeToken<ResidentCardCheckBean>() {
        }.getType());
    }
}
