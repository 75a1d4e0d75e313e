/*
 * Fetches the doctor area id with DoctorAreaIdRequest and forwards the outcome. On success
 * response.doctorAreaId goes to onNewDoctorAreaId, and on failure the response message goes to
 * onDoctorAreaIdFail.
 */
package com.ixverel.bhc.resident;

import com.ixverel.bhc.base.net.NetResponseInfo;
import com.ixverel.bhc.base.net.callback.BHCNetResponseListener;
import com.ixverel.bhc.base.router.router_service.IDoctorAreaIdCallBack;
import com.ixverel.bhc.resident.bean.DoctorAreaIdBean;
import com.ixverel.bhc.resident.rebuild.DoctorAreaIdRequest;

public class DoctorAreaIdUtils {
    public static void getDoctorAreaID(IDoctorAreaIdCallBack iDoctorAreaIdCallBack) {
        new DoctorAreaIdRequest().schedule(new BHCNetResponseListener<DoctorAreaIdBean>() {
            @Override
            public void onSuccess(DoctorAreaIdBean response) {
                // The bean's doctorAreaId is forwarded as is, with no null or empty check.
                iDoctorAreaIdCallBack.onNewDoctorAreaId(response.doctorAreaId);
            }

            @Override
            public void onFailed(NetResponseInfo responseInfo) {
                iDoctorAreaIdCallBack.onDoctorAreaIdFail(responseInfo.getMessage());
            }
        });
    }
}
