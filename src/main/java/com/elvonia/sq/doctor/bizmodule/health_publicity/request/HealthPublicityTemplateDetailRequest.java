/*
 * Asks the detail endpoint for one template by its numeric id. The id goes into an inner object,
 * and that object's JSON is encrypted under "param". With no result() override here, turning the
 * reply into a HealthPublicityTemplateBean is left to BHCJSONRequest.
 */
package com.elvonia.sq.doctor.bizmodule.health_publicity.request;

import com.elvonia.sq.doctor.bizmodule.health_publicity.bean.HealthPublicityTemplateBean;
import com.ixverel.bhc.base.net.feature.BHCJSONRequest;
import com.ixverel.bhc.encryption.Encryption;

import org.json.JSONException;
import org.json.JSONObject;

public class HealthPublicityTemplateDetailRequest extends BHCJSONRequest<HealthPublicityTemplateBean> {
    private long titleId;

    public HealthPublicityTemplateDetailRequest(long titleId) {
        this.titleId = titleId;
    }

    @Override
    protected String url() {
        return "/health/education/new/detail";
    }

    @Override
    protected String body() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        JSONObject jsonData = new JSONObject();
        // The id is put as a JSON number, for example {"titleId":42}, not as a URL-encoded string
        // as in the delete request.
        jsonData.put("titleId", titleId);
        jsonObject.put("param", Encryption.encrypt3DES(jsonData.toString()));
        return jsonObject.toString();
    }
}
