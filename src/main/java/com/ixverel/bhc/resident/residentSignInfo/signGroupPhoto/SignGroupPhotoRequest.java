package com.ixverel.bhc.resident.residentSignInfo.signGroupPhoto;

import com.ixverel.bhc.base.net.feature.BHCNewPhpJSONRequest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds the save request for a signing's group photo. The three constructor values become a JSON
 * body posted to a relative API path. The response type is String, and the view model ignores its
 * contents.
 */
public class SignGroupPhotoRequest extends BHCNewPhpJSONRequest<String> {

    private String pid;
    private String doctorId;
    private String signPicture;

    public SignGroupPhotoRequest(String pid, String doctorId, String signPicture) {
        this.pid = pid;
        this.doctorId = doctorId;
        this.signPicture = signPicture;
    }

    @Override
    protected String body() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("pid", pid);
        jsonObject.put("doctorId", doctorId);
        jsonObject.put("signPicture", signPicture);
        return jsonObject.toString();
    }

    @Override
    protected String url() {
        return "/api/sign/update-sign-picture";
    }
}
