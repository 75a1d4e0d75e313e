/*
 * Event carrying one ResidentDeputyBasicBean. The constructor keeps the given reference, so
 * receivers see any later changes made to that same bean.
 */
package com.ixverel.bhc.resident.residentSignInfo.changeSignDeputy.event;

import com.ixverel.bhc.resident.residentSignInfo.changeSignDeputy.bean.ResidentDeputyBasicBean;

public class ChangeResidentDeputyInfoEvent {

    public ResidentDeputyBasicBean residentDeputyBasicBean;

    public ChangeResidentDeputyInfoEvent(ResidentDeputyBasicBean mResidentDeputyBasicBean){
        residentDeputyBasicBean = mResidentDeputyBasicBean;
    }
}
