/*
 * Sends a service type and an on/off status as a JSON body to the set-service endpoint. On success
 * it returns the parsed response; otherwise it throws BHCServiceException with the server message.
 */
package com.ixverel.bhc.my.service.request;

import com.ixverel.bhc.base.net.exception.BHCServiceException;
import com.ixverel.bhc.base.net.feature.BHCJSONRequest;
import com.ixverel.bhc.base.net.parse.BHCBaseResponse;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 开启/关闭服务
 */
public class ToggleDoctorServiceRequest extends BHCJSONRequest<BHCBaseResponse> {

    private int type;

    private int status;

    public ToggleDoctorServiceRequest(int type,int status) {
        this.type = type;
        this.status=status;
    }

    @Override
    protected String body() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("type", type);
        jsonObject.put("status", status);
        return jsonObject.toString();
    }

    @Override
    protected BHCBaseResponse result(JSONObject json) throws Exception {
        BHCBaseResponse rsp = new BHCBaseResponse(json);
        if (rsp.isSuccess()) {
            return rsp;
        } else {
            throw new BHCServiceException(rsp.getMessage());
        }
    }

    @Override
    protected String url() {
        return "/doctor/set_service";
    }
}
