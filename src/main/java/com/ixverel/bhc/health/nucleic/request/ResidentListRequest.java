/*
 * Requests one page of the residents recorded under a sample number, typed as a
 * DetectionCollectListBean.
 */
package com.ixverel.bhc.health.nucleic.request;

import com.ixverel.bhc.base.net.feature.BHCJSONRequest;
import com.ixverel.bhc.health.bean.DetectionCollectListBean;

import org.json.JSONException;
import org.json.JSONObject;

public class ResidentListRequest extends BHCJSONRequest<DetectionCollectListBean> {

    private String sampleNumber;
    private int pageNumber;

    public ResidentListRequest(String sampleNumber, int pageNumber) {
        this.sampleNumber = sampleNumber;
        this.pageNumber = pageNumber;
    }

    @Override
    protected String url() {
        return "/apply-detail/page";
    }

    @Override
    protected String body() throws JSONException {
        JSONObject params = new JSONObject();
        params.put("sampleNumber", sampleNumber);
        // The page number is passed through unchanged, and no base offset is applied here.
        params.put("pageNumber", pageNumber);
        // The item code here is a fixed lowercase nat, unlike the uppercase NAT that
        // AddResidentApplyRequest sends.
        params.put("itemCode", "nat");
        return params.toString();
    }
}
