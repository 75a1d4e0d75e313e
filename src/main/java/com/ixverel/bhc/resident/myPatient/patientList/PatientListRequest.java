/*
 * Describes one patient-list request: a page number and search text posted as JSON to a fixed
 * path, with the response typed as a page of PatientInfo.
 */
package com.ixverel.bhc.resident.myPatient.patientList;

import android.text.TextUtils;

import com.ixverel.bhc.base.bean.CommonPageDataBean;
import com.ixverel.bhc.base.net.feature.BHCNewPhpJSONRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class PatientListRequest extends BHCNewPhpJSONRequest<CommonPageDataBean<PatientInfo>> {

    private int page;
    private String content;

    public PatientListRequest(int page, String content) {
        this.page = page;
        this.content = content;
    }

    @Override
    protected String body() throws JSONException{
        JSONObject obj = new JSONObject();
        obj.put("page", page);
        // A null content is sent as "", so the key is always there. For example, page 2 with null
        // content gives {"page":2,"content":""}.
        obj.put("content", TextUtils.isEmpty(content) ? "" : content);
        return obj.toString();
    }

    @Override
    protected String url() {
        return "/api/patients/patients-list";
    }
}
