/*
 * Requests one page of the report list, filtered by a search text, by posting both values as JSON
 * to the list endpoint. The result is typed as a CommonPageDataBean of PatientReport.
 */
package com.elvonia.sq.doctor.bizmodule.patientReport.patientReportList;

import com.ixverel.bhc.base.bean.CommonPageDataBean;
import com.ixverel.bhc.base.net.feature.BHCNewPhpJSONRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class PatientReportListRequest extends BHCNewPhpJSONRequest<CommonPageDataBean<PatientReport>> {

    // variable ------------------------------------------------------------------------------
    private String content;
    private int page;
    // constructor ------------------------------------------------------------------------------

    public PatientReportListRequest(int page, String content) {
        this.page = page;
        this.content = content;
    }
    // function ------------------------------------------------------------------------------

    @Override
    protected String url() {
        return "/api/patients/patients-report-list";
    }

    @Override
    protected String body() throws JSONException {
        // Example: page 2 with no search produces {"page":2,"content":""}. The activity sends ""
        // whenever no search key is set.
        JSONObject rootJO = new JSONObject();
        rootJO.put("page", page);
        rootJO.put("content", content);
        return rootJO.toString();
    }

}
