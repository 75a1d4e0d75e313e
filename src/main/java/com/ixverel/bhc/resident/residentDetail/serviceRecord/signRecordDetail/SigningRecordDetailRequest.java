/*
 * Request for the detail of one signing record, sent to the Timeline userSignInfo path. The body
 * is a JSON object whose additional field holds the 3DES-encrypted additional string.
 * isDecryptResponse returns true, so the response is marked for decryption before it is parsed
 * into the bean list.
 */
package com.ixverel.bhc.resident.residentDetail.serviceRecord.signRecordDetail;

import com.ixverel.bhc.base.net.ahnet.BHCOldPhpJSONRequest;
import com.ixverel.bhc.encryption.Encryption;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @description :获取签约详情数据
 */
public class SigningRecordDetailRequest extends BHCOldPhpJSONRequest<List<SigningRecordDetailBean>> {
    private String additional;



    public SigningRecordDetailRequest(String additional) {
        this.additional = additional;
    }
    @Override
    protected String url() {
        return "/Timeline/userSignInfo";
    }

    @Override
    protected boolean isDecryptResponse() {
        return true;
    }

    @Override
    protected String body() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        // The raw additional taken from the service-record entry is encrypted here, not by the
        // caller.
        jsonObject.put("additional", Encryption.encrypt3DES(additional));
        return jsonObject.toString();
    }
}
