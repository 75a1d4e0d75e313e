/*
 * Request for the current auto-examine status. It supplies only the endpoint path and leaves
 * method, body and parsing to its base request.
 */
package com.elvonia.sq.doctor.bizmodule.patientReport.patientReportSetting;

import com.ixverel.bhc.base.net.feature.BHCNewPhpJSONRequest;

public class PatientReportStatusGetRequest extends BHCNewPhpJSONRequest<PatientReportStatus> {

    @Override
    protected String url() {
        return "/api/patients/get-auto-examine-status";
    }

}
