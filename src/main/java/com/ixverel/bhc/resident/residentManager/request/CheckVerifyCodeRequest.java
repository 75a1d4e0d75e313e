/*
 * Sends a mobile number, verification code, pid and takeUpPid to the check endpoint and returns a
 * VerifyCodeInfo. The four values are packed into one JSON object, encrypted, and wrapped as the
 * param field. The reply is unwrapped through BHCBaseResponse, and its data is parsed with Gson.
 */
package com.ixverel.bhc.resident.residentManager.request;

import com.google.gson.reflect.TypeToken;
import com.ixverel.bhc.base.ahbase.mvvm.utils.JsonUtils;
import com.ixverel.bhc.base.net.exception.BHCServiceException;
import com.ixverel.bhc.base.net.feature.BHCJSONRequest;
import com.ixverel.bhc.base.net.parse.BHCBaseResponse;
import com.ixverel.bhc.encryption.Encryption;
import com.ixverel.bhc.resident.residentManager.bean.VerifyCodeInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class CheckVerifyCodeRequest extends BHCJSONRequest<VerifyCodeInfo> {

    private String mobile;

    private String verCode;

    private String pid;

    private String takeUpPid;

    public CheckVerifyCodeRequest(String mobile, String verCode, String pid, String takeUpPid) {
        this.mobile = mobile;
        this.verCode = verCode;
        this.pid = pid;
        this.takeUpPid = takeUpPid;
    }

    /**
     * Builds inner JSON with four keys, encrypts its string form and sends {"param": ciphertext}.
     * Null fields are dropped, because JSONObject.put removes a key whose value is null.
     */
    @Override
    protected String body() throws JSONException {
        JSONObject data = new JSONObject();
        JSONObject json = new JSONObject();
        json.put("mobile", mobile);
        json.put("verCode", verCode);
        json.put("pid", pid);
        json.put("takeUpPid", takeUpPid);
        data.put("param", Encryption.encrypt3DES(json.toString()));
        return data.toString();
    }

    /**
     * If the response fails its success check, this throws BHCServiceException with the server
     * message; otherwise the data part becomes a VerifyCodeInfo.
     */
    @Override
    protected VerifyCodeInfo result(JSONObject json) throws Exception {
        BHCBaseResponse response = new BHCBaseResponse(json);
        if (!response.isSuccess()) {
            throw new BHCServiceException(response.getMessage());
        }
        return JsonUtils.getGson().fromJson(response.getData(), new TypeToken<VerifyCodeInfo>() {
        }.getType());
    }

    @Override
    protected String url() {
        return "/population/check";
    }
}
