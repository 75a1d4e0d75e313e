/*
 * Request to the certificate-info endpoint. Its JSON body carries certContent only when a
 * non-empty value was given. Its result hook turns the parsed reply into a CertificateResponse,
 * which is what listeners of schedule receive.
 */
package com.talvetor.talriro.common.server.ssl;

import com.talvetor.talriro.common.server.okhttp.SimplifyJSONRequest;
import com.talriro.android.utils.WYStringUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class CertificateRequest extends SimplifyJSONRequest {


    private String certContent;


    /**
     * This form leaves certContent null, so getJsonBody sends an empty JSON object.
     */
    public CertificateRequest() {
    }

    public CertificateRequest(String certContent) {
        this.certContent = certContent;
    }

    @Override
    protected String getJsonBody() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        if (WYStringUtils.isNotEmpty(certContent)) {
            jsonObject.put("certContent", certContent);
        }
        return jsonObject.toString();
    }
    @Override
    protected String url() {
        return "/common/appdevice/getcertinfo.json";
    }

    protected CertificateResponse parseResponse(JSONObject json) throws Exception {
        return new CertificateResponse(json);
    }

    @Override
    protected Object result(JSONObject json) throws Exception {
        return parseResponse(json);
    }
}
