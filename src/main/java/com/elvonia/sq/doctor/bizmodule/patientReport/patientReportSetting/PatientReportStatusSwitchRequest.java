/*
 * Request that turns auto-examine on or off and reports whether the server accepted the change.
 * The flag from the constructor is sent as 1 or 0 in a JSON body, and the reply is reduced to a
 * Boolean.
 */
package com.elvonia.sq.doctor.bizmodule.patientReport.patientReportSetting;

import com.ixverel.bhc.base.net.exception.BHCServiceException;
import com.ixverel.bhc.base.net.feature.BHCNewPhpJSONRequest;
import com.ixverel.bhc.base.net.parse.BHCBaseResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class PatientReportStatusSwitchRequest extends BHCNewPhpJSONRequest<Boolean> {

    private boolean isOpen;

    //true 开启自动检测(1)，false 关闭自动检测(0)
    public PatientReportStatusSwitchRequest(boolean open) {
        isOpen = open;
    }

    @Override
    protected String url() {
        return "/api/patients/patients-auto-examine";
    }

    @Override
    protected String body() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("isOpen", isOpen ? 1 : 0);
        return jsonObject.toString();
    }

    @Override
    protected Boolean result(JSONObject result) throws Exception {
        BHCBaseResponse bhcBaseResponse = new BHCBaseResponse(result);
        if (bhcBaseResponse.isSuccess()) {
            // A successful reply yields true only when its data is the text true in any letter
            // case. Any other data, including null, yields false.
            return "true".equalsIgnoreCase(bhcBaseResponse.getData());
        } else {
            // A reply not marked as success becomes an exception carrying the server's message.
            throw new BHCServiceException(bhcBaseResponse.getMessage());
        }
    }
}
