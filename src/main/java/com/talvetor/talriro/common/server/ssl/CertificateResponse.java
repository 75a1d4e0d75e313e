/*
 * Wraps the certificate endpoint's reply. It keeps the raw JSON and maps the nested certInfo
 * object onto a CertificateCollectionEntity with Gson.
 */
package com.talvetor.talriro.common.server.ssl;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talvetor.talriro.common.server.okhttp.JSONResponse;

import java.lang.reflect.Type;

import org.json.JSONException;
import org.json.JSONObject;

public class CertificateResponse extends JSONResponse {

    public JSONObject responseJson;
    public CertificateCollectionEntity certInfo;


    public CertificateResponse(JSONObject json) throws JSONException {
        super(json);
        this.responseJson = json;
        JSONObject jsonObject = json.optJSONObject("certInfo");
        // The TypeToken gives Gson the target type; for this non-generic class it is the same as
        // the class itself.
        Type type = new TypeToken<CertificateCollectionEntity>() {
        }.getType();
        certInfo = new Gson().fromJson(jsonObject.toString(),type);
    }
}
