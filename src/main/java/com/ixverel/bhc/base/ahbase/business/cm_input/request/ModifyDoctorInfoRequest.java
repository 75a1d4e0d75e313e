/*
 * Sends a partial profile update: callers set any of specialty, intro or achievement through the
 * setters before scheduling, and body() includes only the ones that are non-empty. A reply not
 * marked success becomes a BHCServiceException with the server's message.
 */
package com.ixverel.bhc.base.ahbase.business.cm_input.request;

import android.text.TextUtils;

import com.ixverel.bhc.base.net.exception.BHCServiceException;
import com.ixverel.bhc.base.net.feature.BHCJSONRequest;
import com.ixverel.bhc.base.net.parse.BHCBaseResponse;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *      修改医生详细资料，此处使用同一接口使用输入框式样编辑
 */
public class ModifyDoctorInfoRequest extends BHCJSONRequest<BHCBaseResponse> {

    /**
     * All three start as null; an unset or empty field is omitted, so the body never holds an
     * empty string for these keys.
     */
    private String specialty;
    private String intro;
    private String achievement;

    public void setSpecialty(String specialty) {
        this.specialty = specialty;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public void setAchievement(String achievement) {
        this.achievement = achievement;
    }

    @Override
    protected String body() throws JSONException {
        // If no setter was called, the body is the empty object {}.
        JSONObject object = new JSONObject();
        if (!TextUtils.isEmpty(specialty)) {
            object.put("specialty", specialty);
        }
        if (!TextUtils.isEmpty(intro)) {
            object.put("intro", intro);
        }
        if (!TextUtils.isEmpty(achievement)) {
            object.put("achievement", achievement);
        }
        return object.toString();
    }

    @Override
    protected BHCBaseResponse result(JSONObject rootData) throws Exception {
        BHCBaseResponse response = new BHCBaseResponse(rootData);
        // Only a reply marked success is returned; any other reply is thrown with its message.
        if(response.isSuccess()){
            return response;
        }else{
            throw new BHCServiceException(response.getMessage());
        }
    }

    @Override
    protected String url() {
        return "/doctor/set_profile";
    }
}
