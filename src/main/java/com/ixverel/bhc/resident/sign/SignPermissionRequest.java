/*
 * POST request to the sign permission endpoint for the logged-in doctor; it sends the doctor uid
 * in encrypted form and asks for the response to be decrypted before it is parsed as
 * BaseParseResponse.
 */
package com.ixverel.bhc.resident.sign;

import com.ixverel.bhc.base.ahnet.parse.BaseParseResponse;
import com.ixverel.bhc.base.ahstore.account.AccountServiceManager;
import com.ixverel.bhc.base.net.ahnet.RequestTemplateOption;
import com.ixverel.bhc.base.net.feature.BHCJSONRequest;
import com.ixverel.bhc.encryption.Encryption;

import org.json.JSONException;
import org.json.JSONObject;

public class SignPermissionRequest extends BHCJSONRequest<BaseParseResponse> {
    @Override
    protected String url() {
        return "/sign/permission/";
    }

    /**
     * 是否是安号体系
     *
     * @return true 是    false  否
     */
    @Override
    protected boolean isElvoniaProtocol() {
        return true;
    }

    @Override
    protected RequestTemplateOption customRequestTemplateOption() {
        // POST with decryptResponse, so the reply body is decrypted before parsing.
        return new RequestTemplateOption.Builder()
                .post()
                .decryptResponse()
                .build();
    }

    @Override
    protected String body() throws JSONException {

        JSONObject mJsonObject = new JSONObject();
        // Reads the current account when the body is built; the uid is turned into a string and
        // passed through Encryption.encrypt3DES before it is sent.
        mJsonObject.put("doctor_id", Encryption.encrypt3DES(String.valueOf(AccountServiceManager.getInstance().getAccount().doctoruid)));
        return mJsonObject.toString();
    }
}
