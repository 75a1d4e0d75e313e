/*
 * Fetches the current doctor's area from the doctor/area endpoint. It sends no body of its own,
 * since body() is not overridden. On success the reply's data object is parsed into a single
 * DoctorAreaBean.
 */
package com.elvonia.sq.doctor.bizmodule.health_publicity.request;

import com.elvonia.sq.doctor.bizmodule.health_publicity.bean.DoctorAreaBean;
import com.google.gson.reflect.TypeToken;
import com.ixverel.bhc.base.ahbase.mvvm.utils.JsonUtils;
import com.ixverel.bhc.base.net.exception.BHCServiceException;
import com.ixverel.bhc.base.net.feature.BHCJSONRequest;
import com.ixverel.bhc.base.net.parse.BHCBaseResponse;

import org.json.JSONObject;

public class QueryDoctorareaRequest extends BHCJSONRequest<DoctorAreaBean> {

    @Override
    protected String url() {
        return "/health/education/doctor/area";
    }

    @Override
    protected DoctorAreaBean result(JSONObject jsonObject) throws Exception {
        BHCBaseResponse baseResponse = new BHCBaseResponse(jsonObject);
        if (baseResponse.isSuccess()) {
            // A TypeToken is used here even for a plain class. Gson gives the same result as
            // passing DoctorAreaBean.class.
            return JsonUtils.getGson().fromJson(baseResponse.getData(), new TypeToken<DoctorAreaBean>() {
            }.getType());
        }
        // A failure reply is raised with the server's message instead of returning null.
        throw new BHCServiceException(baseResponse.getMessage());
    }
}
