/*
 * Builds a JSON request to the boot-screen banner endpoint whose body carries one field, the sign
 * passed in by the caller.
 */
package com.elvonia.sq.doctor.banner;

import com.ixverel.bhc.base.net.feature.BHCJSONRequest;
import com.ixverel.bhc.base.net.parse.BHCBaseResponse;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 类描述 banner相关请求
 *
 */
public class BannerInfoRequest extends BHCJSONRequest<BHCBaseResponse> {
    private String sign;

    public BannerInfoRequest(String sign) {
        this.sign = sign;
    }

    @Override
    protected String url() {
        return "/banner/bootscreen/";
    }

    @Override
    protected boolean isElvoniaProtocol() {
        return true;
    }

    @Override
    protected String body() throws JSONException {
        // For sign "doctorbootinnerscreen" the body is {"sign":"doctorbootinnerscreen"}; a null
        // sign is dropped by JSONObject.put, which gives {}.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("sign", sign);
        return jsonObject.toString();
    }
}
