/*
 * Network request for the consultation records of one globalId at /clinic/order/record. body()
 * builds the payload the server receives, with the id wrapped inside an encrypted field. result()
 * turns the reply into a bean list or throws.
 */
package com.elvonia.sq.doctor.bizmodule.referral.remote_consultation.consultation_record;

import com.elvonia.sq.doctor.bizmodule.referral.remote_consultation.ConsultationRecordAndMemberBean;
import com.google.gson.reflect.TypeToken;
import com.ixverel.bhc.base.ahbase.mvvm.utils.JsonUtils;
import com.ixverel.bhc.base.net.exception.BHCServiceException;
import com.ixverel.bhc.base.net.feature.BHCJSONRequest;
import com.ixverel.bhc.base.net.parse.BHCBaseResponse;
import com.ixverel.bhc.encryption.Encryption;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ConsultationRecordRequest extends BHCJSONRequest<List<ConsultationRecordAndMemberBean>> {
    private String globalId;

    public ConsultationRecordRequest(String globalId) {
        this.globalId = globalId;
    }

    @Override
    protected String url() {
        return "/clinic/order/record";
    }

    @Override
    protected String body() throws JSONException {
        JSONObject body = new JSONObject();
        JSONObject param = new JSONObject();
        // For globalId "A1", param becomes {"globalId":"A1"}. A null globalId would remove the key
        // and leave {}.
        param.put("globalId", globalId);

        // Only the serialized param string is passed through Encryption.encrypt3DES; the outer
        // body stays plain JSON with a single "param" field.
        body.put("param", Encryption.encrypt3DES(param.toString()));

        return body.toString();
    }

    @Override
    protected List<ConsultationRecordAndMemberBean> result(JSONObject jsonObject) throws Exception {
        BHCBaseResponse baseResponse = new BHCBaseResponse(jsonObject);
        if (baseResponse.isSuccess()) {
            // The anonymous TypeToken subclass keeps the List element type at runtime, so Gson
            // builds ConsultationRecordAndMemberBean items rather than untyped maps.
            return JsonUtils.getGson().fromJson(baseResponse.getData(), new TypeToken<List<ConsultationRecordAndMemberBean>>() {
            }.getType());
        }

        // A reply that is not a success becomes an exception carrying the server's message instead
        // of a value.
        throw new BHCServiceException(baseResponse.getMessage());
    }
}
