/*
 * Fetches the doctor identity (authority, range type and code, register date) from a fixed path on
 * the PHP domain and maps the response data to a DoctorIdentityBean.
 */
package com.ixverel.bhc.health.workloadStatistics.managerSurvey;

import com.ixverel.bhc.base.ahbase.mvvm.utils.JsonUtils;
import com.ixverel.bhc.base.net.exception.BHCServiceException;
import com.ixverel.bhc.base.net.feature.BHCJSONRequest;
import com.ixverel.bhc.base.net.parse.BHCBaseResponse;
import com.ixverel.bhc.health.bean.DoctorIdentityBean;

import org.json.JSONObject;

public class DoctorIdentityRequest extends BHCJSONRequest<DoctorIdentityBean> {

    @Override
    protected boolean usePhpDomain() {
        return true;
    }

    @Override
    protected String url() {
        return "/api/doctor/identity";
    }

    @Override
    protected DoctorIdentityBean result(JSONObject json) throws Exception {
        BHCBaseResponse baseResponse = new BHCBaseResponse(json);
        // A response not marked successful throws a BHCServiceException carrying the server's
        // message instead of returning a bean.
        if (baseResponse.isSuccess()) {
            return JsonUtils.getGson().fromJson(baseResponse.getData(), DoctorIdentityBean.class);
        } else {
            throw new BHCServiceException(baseResponse.getMessage());
        }
    }

}
