/*
 * Package-private JSON request for the service menu: it calls a fixed relative path and parses the
 * reply as a FamilyMedicineServiceBean list.
 */
package com.ixverel.bhc.health.familyMedicineServce;

import com.ixverel.bhc.base.net.feature.BHCNewPhpJSONRequest;
import com.ixverel.bhc.health.bean.FamilyMedicineServiceBean;

import java.util.List;

/**
 * 首页家庭服务接口
 */
class FamilyMedicineServiceRequest extends BHCNewPhpJSONRequest<List<FamilyMedicineServiceBean>> {

    @Override
    protected String url() {
        return "/api/im/doctor-service-nav";
    }
}
