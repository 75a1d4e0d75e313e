/*
 * Submits a doctor's approve or reject decision for one report. When the response reports success,
 * the request yields the submitted pass flag itself instead of parsing a payload, so the caller
 * learns which decision took effect.
 */
package com.elvonia.sq.doctor.bizmodule.patientReport.patientReportExamine;

import com.ixverel.bhc.base.net.feature.BHCNewPhpJSONRequest;
import com.ixverel.bhc.base.net.parse.BHCBaseResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class PatientReportExamineStatusRequest extends BHCNewPhpJSONRequest<Boolean> {

    // variable ------------------------------------------------------------------------------
    private boolean pass;
    private String id;
    // constructor ------------------------------------------------------------------------------

    public PatientReportExamineStatusRequest(String id, boolean pass) {
        this.id = id;
        this.pass = pass;
    }
    // function ------------------------------------------------------------------------------

    @Override
    protected String url() {
        return "/api/patients/patients-report-examine";
    }

    @Override
    protected String body() throws JSONException {
        JSONObject rootJO = new JSONObject();
        rootJO.put("id", id);
        // The codes are sent as strings, "1" or "2", while PatientReportExamine.status holds them
        // as ints.
        rootJO.put("status", pass ? "1" : "2");// 1-同意,2-拒绝
        return rootJO.toString();
    }

    @Override
    protected Boolean result(JSONObject rootJO) throws Exception {
        BHCBaseResponse baseResponse = new BHCBaseResponse(rootJO);
        if (baseResponse.isSuccess()) {
            // Example: pass=false with a success response yields FALSE, which the examine screen
            // maps to status 2.
            return pass;
        }
        return super.result(rootJO);
    }
}
