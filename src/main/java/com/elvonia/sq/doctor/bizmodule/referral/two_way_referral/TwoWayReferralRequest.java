/*
 * Network request for one page of two-way referral records. The caller picks the endpoint path,
 * the status filter and the page values. body() packs the filter and paging fields into JSON,
 * encrypts them as a single string, and sends them under the "param" key. result() checks the
 * server envelope and parses its data field with Gson. A failure reported by the server is raised
 * as BHCServiceException.
 */
package com.elvonia.sq.doctor.bizmodule.referral.two_way_referral;

import com.elvonia.sq.doctor.bean.TwoWayReferralBean;
import com.google.gson.reflect.TypeToken;
import com.ixverel.bhc.base.ahbase.mvvm.utils.JsonUtils;
import com.ixverel.bhc.base.net.exception.BHCServiceException;
import com.ixverel.bhc.base.net.feature.BHCJSONRequest;
import com.ixverel.bhc.base.net.parse.BHCBaseResponse;
import com.ixverel.bhc.encryption.Encryption;

import org.json.JSONException;
import org.json.JSONObject;

public class TwoWayReferralRequest extends BHCJSONRequest<TwoWayReferralBean> {
    private String url;
    private String referralStatus;
    private int pageSize;
    private int pageNumber;

    /**
     * Argument order is status, url, pageSize, pageNumber; pageSize comes before pageNumber, and
     * the ViewModel passes them in that order.
     */
    public TwoWayReferralRequest(String referralStatus, String url, int pageSize, int pageNumber) {
        this.referralStatus = referralStatus;
        this.url = url;
        this.pageNumber = pageNumber;
        this.pageSize = pageSize;
    }

    @Override
    protected String url() {
        return url;
    }

    @Override
    protected String body() throws JSONException {
        JSONObject root = new JSONObject();
        // The inner object holds the real parameters; it is encrypted whole and never sent as
        // plain JSON.
        JSONObject body = new JSONObject();
        body.put("referralStatus", referralStatus);
        body.put("pageNumber", pageNumber);
        body.put("pageSize", pageSize);
        // For example, status "1" with page 1 of 10 becomes
        // {"referralStatus":"1","pageNumber":1,"pageSize":10}; that text is 3DES-encrypted, and
        // the outer body carries only {"param":"<cipher>"}.
        root.put("param", Encryption.encrypt3DES(body.toString()));

        return root.toString();
    }

    @Override
    protected TwoWayReferralBean result(JSONObject json) throws Exception {
        BHCBaseResponse response = new BHCBaseResponse(json);
        // A success envelope is deserialised into TwoWayReferralBean; otherwise the server message
        // is thrown so the listener's failure path runs.
        if (response.isSuccess()) {
            return JsonUtils.getGson().fromJson(response.getData(), new TypeToken<TwoWayReferralBean>() {
            }.getType());
        } else {
            throw new BHCServiceException(response.getMessage());
        }
    }
}
