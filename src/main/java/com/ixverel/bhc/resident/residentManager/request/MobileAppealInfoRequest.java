/*
 * Asks the occupy endpoint who holds a given mobile number for a pid and returns a
 * MobileOccupyInfoVo. It has the same shape as CheckVerifyCodeRequest: an encrypted param body
 * goes out, and the reply comes back through a BHCBaseResponse check and a Gson parse. It has no
 * usePhpDomain override.
 */
package com.ixverel.bhc.resident.residentManager.request;

import com.google.gson.reflect.TypeToken;
import com.ixverel.bhc.base.ahbase.mvvm.utils.JsonUtils;
import com.ixverel.bhc.base.net.exception.BHCServiceException;
import com.ixverel.bhc.base.net.feature.BHCJSONRequest;
import com.ixverel.bhc.base.net.parse.BHCBaseResponse;
import com.ixverel.bhc.encryption.Encryption;
import com.ixverel.bhc.resident.residentManager.bean.MobileOccupyInfoVo;

import org.json.JSONException;
import org.json.JSONObject;

public class MobileAppealInfoRequest extends BHCJSONRequest<MobileOccupyInfoVo> {

    //pid
    private String pid;

    //手机号
    private String mobile;


    public MobileAppealInfoRequest(String pid, String mobile) {
        this.pid = pid;
        this.mobile = mobile;
    }

    /**
     * The pid and mobile go into an inner object whose JSON text is encrypted, so the server
     * receives only {"param": ciphertext}.
     */
    @Override
    protected String body() throws JSONException {
        JSONObject data = new JSONObject();
        JSONObject json = new JSONObject();
        json.put("pid", pid);
        json.put("mobile", mobile);
        data.put("param", Encryption.encrypt3DES(json.toString()));
        return data.toString();
    }

    /**
     * Throws BHCServiceException with the server message when the response fails, so callers get
     * no parsed result in that case.
     */
    @Override
    protected MobileOccupyInfoVo result(JSONObject json) throws Exception {
        BHCBaseResponse response = new BHCBaseResponse(json);
        if (!response.isSuccess()) {
            throw new BHCServiceException(response.getMessage());
        }
        return JsonUtils.getGson().fromJson(response.getData(), new TypeToken<MobileOccupyInfoVo>() {
        }.getType());
    }

    @Override
    protected String url() {
        return "/population/occupy";
    }
}
