/*
 * Event carrying one HealthInformationVo, stored by its constructor in a public mutable field for
 * receivers to read.
 */
package com.ixverel.bhc.health.event;

import com.ixverel.bhc.health.signList.HealthInformationVo;

public class SaltListEvent {
    //随访管理/健康档案 签名统一用
    public HealthInformationVo healthInformationVo;

    public SaltListEvent(HealthInformationVo healthInformationVo) {
        this.healthInformationVo = healthInformationVo;
    }
}
