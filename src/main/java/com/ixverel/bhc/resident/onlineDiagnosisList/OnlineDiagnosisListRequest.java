/*
 * Builds the JSON body for one page of a patient's follow-up list, sent to a relative path by the
 * base request class, with the response parsed into OnlineDiagnosis.
 */
package com.ixverel.bhc.resident.onlineDiagnosisList;

import android.text.TextUtils;

import com.ixverel.bhc.base.net.feature.BHCNewPhpJSONRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class OnlineDiagnosisListRequest extends BHCNewPhpJSONRequest<OnlineDiagnosis> {

    private String pid;
    private String beginTime;
    private String endTime;
    private int page;

    public OnlineDiagnosisListRequest(String pid, int page, String beginTime, String endTime) {
        this.pid = pid;
        this.page = page;
        this.beginTime = beginTime;
        this.endTime = endTime;
    }

    @Override
    protected String url() {
        return "/api/patients/online-patients-list";
    }

    @Override
    protected String body() throws JSONException {
        JSONObject bodyObject = new JSONObject();
        bodyObject.put("pid", pid);
        bodyObject.put("page", page);
        // The range is all-or-nothing: if either time is null or empty, neither key is sent.
        if (!TextUtils.isEmpty(beginTime) && !TextUtils.isEmpty(endTime)) {
            bodyObject.put("beginTime", beginTime);
            bodyObject.put("endTime", endTime);
        }
        return bodyObject.toString();
    }
}
