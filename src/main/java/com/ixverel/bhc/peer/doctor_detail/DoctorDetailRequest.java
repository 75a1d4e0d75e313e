/*
 * Builds the request for the "/friend/doctor/detail" endpoint. The doctor is identified by global
 * id or, failing that, by doctor id.
 */
package com.ixverel.bhc.peer.doctor_detail;

import com.ixverel.bhc.base.net.feature.BHCJSONRequest;
import com.ixverel.bhc.base.utils.BHCStringUtils;
import com.ixverel.bhc.encryption.Encryption;

import org.json.JSONException;
import org.json.JSONObject;

public class DoctorDetailRequest extends BHCJSONRequest<DoctorDetail> {
    private String mGlobalId;
    private String mDoctorId;

    public DoctorDetailRequest(String globalId, String doctorId) {
        this.mGlobalId = globalId;
        this.mDoctorId = doctorId;
    }

    @Override
    protected String body() throws JSONException {
        JSONObject jsonParameter = new JSONObject();

        // If both ids are given, the global id wins. The doctor id is used only when the global id
        // is blank, and it is 3DES-encrypted and sent under "miscKey".
        if (BHCStringUtils.isNotBlank(this.mGlobalId)) {
            jsonParameter.put("globalId", this.mGlobalId);
        } else if (BHCStringUtils.isNotBlank(this.mDoctorId)) {
            jsonParameter.put("miscKey", Encryption.encrypt3DES(this.mDoctorId));
        }

        // The whole parameter object is encrypted again and wrapped under "param". For example,
        // globalId "g1" sends {"param": encrypt3DES("{\"globalId\":\"g1\"}")}. If both ids are
        // blank, nothing is wrapped and the body is "{}".
        if (jsonParameter.length() > 0) {
            JSONObject params = new JSONObject();
            params.put("param", Encryption.encrypt3DES(jsonParameter.toString()));
            return params.toString();
        }

        return jsonParameter.toString();
    }

    @Override
    protected String url() {
        return "/friend/doctor/detail";
    }
}
