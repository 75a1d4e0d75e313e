/*
 * Requests the managing doctor's details for a pid and manageDoctorId and returns
 * ManageOtherDoctorInfo. The usePhpDomain option is on, and parsing the response is left to the
 * base class.
 */
package com.ixverel.bhc.resident.residentManager.request;

import com.ixverel.bhc.base.net.feature.BHCJSONRequest;
import com.ixverel.bhc.resident.residentManager.bean.ManageOtherDoctorInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class ManageOtherDoctorRequest extends BHCJSONRequest<ManageOtherDoctorInfo> {

    //pid
    private String pid;

    //管理家庭签约医生id
    private String manageDoctorId;


    public ManageOtherDoctorRequest(String pid, String manageDoctorId) {
        this.pid = pid;
        this.manageDoctorId = manageDoctorId;
    }

    @Override
    protected String body() throws JSONException {
        JSONObject data = new JSONObject();
        data.put("pid", pid);
        data.put("manageDoctorId", manageDoctorId);
        return data.toString();
    }


    @Override
    protected String url() {
        return "/api/population/get-manage-doctor-info";
    }

    @Override
    protected boolean usePhpDomain() {
        return true;
    }
}
