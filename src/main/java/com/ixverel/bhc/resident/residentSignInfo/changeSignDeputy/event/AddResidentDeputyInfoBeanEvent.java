/*
 * Event carrying one ResidentDeputyInfoBean. The constructor stores the given reference as is,
 * without copying it or checking it for null.
 */
package com.ixverel.bhc.resident.residentSignInfo.changeSignDeputy.event;

import com.ixverel.bhc.resident.residentSignInfo.changeSignDeputy.bean.ResidentDeputyInfoBean;

public class AddResidentDeputyInfoBeanEvent {

    public ResidentDeputyInfoBean mResidentDeputyInfoBean;

    public AddResidentDeputyInfoBeanEvent(ResidentDeputyInfoBean residentDeputyInfoBean){
        mResidentDeputyInfoBean = residentDeputyInfoBean;
    }
}
