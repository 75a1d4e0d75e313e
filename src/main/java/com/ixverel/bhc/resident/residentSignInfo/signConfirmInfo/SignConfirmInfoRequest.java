/*
 * Builds the POST to /signservice/signconfirm that loads the confirmation data. The pid list and
 * deputy pid go into one JSON object, encrypted with Encryption.encrypt3DES and sent under param,
 * and the decrypted reply is parsed into SignConfirmInfoBean.
 */
package com.ixverel.bhc.resident.residentSignInfo.signConfirmInfo;

import com.ixverel.bhc.base.net.ahnet.RequestTemplateOption;
import com.ixverel.bhc.base.net.feature.BHCJSONRequest;
import com.ixverel.bhc.encryption.Encryption;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SignConfirmInfoRequest extends BHCJSONRequest<SignConfirmInfoBean> {
    private ArrayList<String> pidS;
    private String deputyPid;

    public SignConfirmInfoRequest(ArrayList<String> pidS, String deputyPid) {
        this.pidS = pidS;
        this.deputyPid = deputyPid;
    }

    @Override
    protected String url() {
        return "/signservice/signconfirm";
    }

    @Override
    protected String body() throws JSONException {

        // The list becomes a JSON array in its own order, e.g. ["a","b"].
        JSONArray pidsJsonArray = new JSONArray(pidS);

        JSONObject paramJsonObject = new JSONObject();
        paramJsonObject.put("pid", pidsJsonArray);
        paramJsonObject.put("deputyPid", deputyPid);

        JSONObject jsonObject = new JSONObject();
        jsonObject.put("param", Encryption.encrypt3DES(paramJsonObject.toString()));
        return jsonObject.toString();
    }

    @Override
    protected boolean isElvoniaProtocol() {
        return true;
    }

    @Override
    protected RequestTemplateOption customRequestTemplateOption() {
        // Same template as the commit request: a POST whose response is decrypted before parsing.
        return new RequestTemplateOption.Builder().post().decryptResponse().build();
    }
}
