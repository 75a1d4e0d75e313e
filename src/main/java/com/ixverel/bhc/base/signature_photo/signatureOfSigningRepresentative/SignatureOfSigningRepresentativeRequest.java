/*
 * Uploads the deputy signature. body() puts the image reference and record id into a JSON string,
 * url() gives the relative endpoint path, and the BHCNewPhpJSONRequest base sends it when schedule
 * is called.
 */
package com.ixverel.bhc.base.signature_photo.signatureOfSigningRepresentative;

import com.ixverel.bhc.base.net.feature.BHCNewPhpJSONRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class SignatureOfSigningRepresentativeRequest extends BHCNewPhpJSONRequest<String> {
    private String userSignatureImg;
    private String id;

    public SignatureOfSigningRepresentativeRequest(String userSignatureImg, String id) {
        this.userSignatureImg = userSignatureImg;
        this.id = id;
    }

    @Override
    protected String body() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        // JSONObject.put with a null value removes the key, so a null image or id is left out of
        // the body rather than sent as null.
        jsonObject.put("userSignatureImg", userSignatureImg);
        jsonObject.put("id", id);
        return jsonObject.toString();
    }

    @Override
    protected String url() {

        return "/api/sign/upload-deputy-img";
    }
}
