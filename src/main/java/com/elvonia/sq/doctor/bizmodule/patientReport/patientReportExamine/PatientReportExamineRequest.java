/*
 * Fetches one report's detail by posting its id and pid as JSON to the detail endpoint. The
 * generic parameter types the parsed result as PatientReportExamine, which the view model forwards
 * to the examine screen.
 */
package com.elvonia.sq.doctor.bizmodule.patientReport.patientReportExamine;

import com.ixverel.bhc.base.net.feature.BHCNewPhpJSONRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class PatientReportExamineRequest extends BHCNewPhpJSONRequest<PatientReportExamine> {

    // variable ------------------------------------------------------------------------------
    private String pid, id;
    // constructor ------------------------------------------------------------------------------

    public PatientReportExamineRequest(String pid, String id) {
        this.pid = pid;
        this.id = id;
    }
    // override ------------------------------------------------------------------------------

    @Override
    protected String body() throws JSONException {
        // Example: id "12" and pid "5" produce {"id":"12","pid":"5"}. The activity always supplies
        // non-null strings, possibly empty.
        JSONObject rootJO = new JSONObject();
        rootJO.put("id", id);
        rootJO.put("pid", pid);
        return rootJO.toString();
    }

    @Override
    protected String url() {
        return "/api/patients/patients-report-detail";
    }

}
