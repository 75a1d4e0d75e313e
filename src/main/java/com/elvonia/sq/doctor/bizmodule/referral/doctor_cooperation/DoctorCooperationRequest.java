/*
 * Network request for the doctor-cooperation menu list. It checks the server's success flag in the
 * response envelope, then turns the envelope's data section into a typed list of beans with Gson.
 */
package com.elvonia.sq.doctor.bizmodule.referral.doctor_cooperation;

import com.elvonia.sq.doctor.bean.DoctorCooperationBean;
import com.google.gson.reflect.TypeToken;
import com.ixverel.bhc.base.ahbase.mvvm.utils.JsonUtils;
import com.ixverel.bhc.base.net.exception.BHCServiceException;
import com.ixverel.bhc.base.net.feature.BHCJSONRequest;
import com.ixverel.bhc.base.net.parse.BHCBaseResponse;

import java.util.List;

import org.json.JSONObject;

public class DoctorCooperationRequest extends BHCJSONRequest<List<DoctorCooperationBean>> {

    @Override
    protected String url() {
        return "/clinic/order/menu/list";
    }

    @Override
    protected List<DoctorCooperationBean> result(JSONObject json) throws Exception {

        // Wraps the raw JSON so the success flag, message and data can be read from the common
        // envelope.
        BHCBaseResponse baseResponse = new BHCBaseResponse(json);
        if (!baseResponse.isSuccess()){
            // A failed envelope becomes an exception that carries the server's message, instead of
            // returning an empty list.
            throw new BHCServiceException(baseResponse.getMessage());
        }

        // A TypeToken is needed because the generic element type would otherwise be lost, and Gson
        // could not build DoctorCooperationBean items.
        return JsonUtils.getGson().fromJson(baseResponse.getData(),
                new TypeToken<List<DoctorCooperationBean>>(){}.getType());

    }
}
