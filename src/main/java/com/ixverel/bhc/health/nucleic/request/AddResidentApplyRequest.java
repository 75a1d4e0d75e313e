/*
 * Builds the JSON body that submits an inspection application for one resident under a given
 * sample number. The body carries the resident's card, name and mobile fields, the sample number,
 * and the doctor name of the signed-in account, and the result is typed as a Long.
 */
package com.ixverel.bhc.health.nucleic.request;

import com.ixverel.bhc.base.ahstore.account.AccountServiceManager;
import com.ixverel.bhc.base.net.feature.BHCJSONRequest;
import com.ixverel.bhc.health.bean.DetectionResidentBean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AddResidentApplyRequest extends BHCJSONRequest<Long> {

    private DetectionResidentBean detectionResidentBean;

    private String sampleNumber;

    public AddResidentApplyRequest(DetectionResidentBean detectionResidentBean, String sampleNumber) {
        this.detectionResidentBean = detectionResidentBean;
        this.sampleNumber = sampleNumber;
    }

    @Override
    protected String url() {
        return "/inspection-apply/submit";
    }

    @Override
    protected String body() throws JSONException {
        JSONObject params = new JSONObject();
        params.put("residentCardNumber", detectionResidentBean.residentCardNumber);
        params.put("residentCardType", detectionResidentBean.residentCardType);
        params.put("residentName", detectionResidentBean.residentName);
        params.put("residentMobile", detectionResidentBean.residentMobile);
        // The doctor name is read from the current account when body() runs, not when the request
        // is constructed.
        params.put("doctorName", AccountServiceManager.getInstance().getAccount().doctorname);
        params.put("sampleNumber", sampleNumber);

        // The item list is always a one-element array holding the fixed code NAT, and callers
        // cannot pass other codes.
        JSONArray itemCodeList = new JSONArray();
        itemCodeList.put("NAT");
        params.put("itemCodeList", itemCodeList);
        return params.toString();
    }
}
