/*
 * Fetches the signature already saved for a physique test result. body() sends resultId as JSON to
 * the get-sign path, and the reply is typed as ZyPhysiqueBean, whose url the view model passes on.
 */
package com.ixverel.bhc.base.signature_photo.signatureOfSigningRepresentative;

import com.ixverel.bhc.base.ahbean.ZyPhysiqueBean;
import com.ixverel.bhc.base.net.feature.BHCNewPhpJSONRequest;

import org.json.JSONException;
import org.json.JSONObject;

class ZyPhysiqueGetSignatureRequest extends BHCNewPhpJSONRequest<ZyPhysiqueBean> {
    private String resultId;

    public ZyPhysiqueGetSignatureRequest(String resultId) {

        this.resultId = resultId;
    }

    @Override
    protected String body() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("resultId", resultId);
        return jsonObject.toString();
    }

    @Override
    protected String url() {

        return "/api/zyPhysique/get-sign";
    }
}
