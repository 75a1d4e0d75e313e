/*
 * Request for one page of referral messages of a given type. It goes to a fixed endpoint and uses
 * the BHCNewPhpJSONRequest base. Unlike TwoWayReferralRequest, the body is sent as plain JSON with
 * pageSize, pageNumber and type at the top level, with no encryption or "param" wrapper. result()
 * parses the data of a success envelope with Gson and throws the server message otherwise.
 */
package com.elvonia.sq.doctor.bizmodule.referral.two_way_referral_message;

import com.elvonia.sq.doctor.bean.TwoWayReferralMessageBean;
import com.google.gson.reflect.TypeToken;
import com.ixverel.bhc.base.ahbase.mvvm.utils.JsonUtils;
import com.ixverel.bhc.base.net.exception.BHCServiceException;
import com.ixverel.bhc.base.net.feature.BHCNewPhpJSONRequest;
import com.ixverel.bhc.base.net.parse.BHCBaseResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class TwoWayReferralMessageRequest extends BHCNewPhpJSONRequest<TwoWayReferralMessageBean> {
    private int pageSize;
    private int pageNumber;
    private int type;

    /**
     * The argument order here is pageNumber, pageSize, type, which differs from the order in
     * TwoWayReferralRequest.
     */
    public TwoWayReferralMessageRequest(int pageNumber, int pageSize, int type) {
        this.pageNumber = pageNumber;
        this.pageSize = pageSize;
        this.type = type;
    }

    @Override
    protected String url() {
        return "/api/im/query";
    }

    @Override
    protected String body() throws JSONException {
        JSONObject root = new JSONObject();
        root.put("pageSize", pageSize);
        root.put("pageNumber", pageNumber);
        root.put("type", type);

        return root.toString();
    }

    @Override
    protected TwoWayReferralMessageBean result(JSONObject json) throws Exception {
        BHCBaseResponse response = new BHCBaseResponse(json);
        // On failure the thrown BHCServiceException carries the server message to the listener's
        // onFailed path.
        if (response.isSuccess()) {
            return JsonUtils.getGson().fromJson(response.getData(), new TypeToken<TwoWayReferralMessageBean>() {
            }.getType());
        } else {
            throw new BHCServiceException(response.getMessage());
        }
    }
}
