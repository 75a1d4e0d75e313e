/*
 * Requests a verification code for a mobile number and returns a VerifyCodeInfo. The number is
 * wrapped in an inner JSON object, encrypted and sent as param. The reply goes through
 * BHCBaseResponse and Gson, as in the other encrypted requests.
 */
package com.ixverel.bhc.resident.residentManager.request;

import com.google.gson.reflect.TypeToken;
import com.ixverel.bhc.base.ahbase.mvvm.utils.JsonUtils;
import com.ixverel.bhc.base.net.exception.BHCServiceException;
import com.ixverel.bhc.base.net.feature.BHCJSONRequest;
import com.ixverel.bhc.base.net.parse.BHCBaseResponse;
import com.ixverel.bhc.base.utils.ElvoNiaLog;
import com.ixverel.bhc.encryption.Encryption;
import com.ixverel.bhc.resident.residentManager.bean.VerifyCodeInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 手机号是当前机构，获取验证码
 */
public class SendVerifyCodeRequest extends BHCJSONRequest<VerifyCodeInfo> {

    private String mobile;

    public SendVerifyCodeRequest(String mobile) {
        this.mobile = mobile;
    }

    @Override
    protected String body() throws JSONException {
        JSONObject data = new JSONObject();
        JSONObject param = new JSONObject();
        param.put("mobile", mobile);
        ElvoNiaLog.e("mobile",mobile);
        data.put("param", Encryption.encrypt3DES(param.toString()));
        return data.toString();
    }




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
        return "/population/send/code";
    }
}
