/*
 * Saves a signature against a physique test result. body() builds JSON holding signPicId and
 * resultId, and url() names the save-sign path. The view model fills signPicId with the picker's
 * local signature reference.
 */
package com.ixverel.bhc.base.signature_photo.signatureOfSigningRepresentative;

import com.ixverel.bhc.base.net.feature.BHCNewPhpJSONRequest;

import org.json.JSONException;
import org.json.JSONObject;

class ZyPhysiqueSignatureRequest extends BHCNewPhpJSONRequest<String> {
    //签名id
    private String signPicId;
    //结果id
    private String resultId;

    public ZyPhysiqueSignatureRequest(String signPicId, String resultId) {
        this.signPicId = signPicId;
        this.resultId = resultId;
    }

    @Override
    protected String body() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        // A null field is dropped from the JSON, because JSONObject.put with null removes the key.
        jsonObject.put("signPicId", this.signPicId);
        jsonObject.put("resultId", this.resultId);
        return jsonObject.toString();
    }

    @Override
    protected String url() {

        return "/api/zyPhysique/save-sign";
    }
}
