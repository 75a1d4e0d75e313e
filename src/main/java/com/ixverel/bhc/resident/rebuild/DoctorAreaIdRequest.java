/*
 * Names the doctor area-id endpoint for a request whose reply is parsed into DoctorAreaIdBean.
 */
package com.ixverel.bhc.resident.rebuild;

import com.ixverel.bhc.base.net.feature.BHCNewPhpJSONRequest;
import com.ixverel.bhc.resident.bean.DoctorAreaIdBean;

public class DoctorAreaIdRequest extends BHCNewPhpJSONRequest<DoctorAreaIdBean> {

    @Override
    protected String url() {
        return "/api/doctor/doctorAreaId";
    }

}
