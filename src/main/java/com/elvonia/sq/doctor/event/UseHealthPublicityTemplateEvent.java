/*
 * Event wrapping one health publicity template bean, which the constructor sets in a public field
 * that callers may read or replace.
 */
package com.elvonia.sq.doctor.event;

import com.elvonia.sq.doctor.bizmodule.health_publicity.bean.HealthPublicityTemplateBean;

public class UseHealthPublicityTemplateEvent {
    public HealthPublicityTemplateBean healthPublicityTemplateBean;
    public UseHealthPublicityTemplateEvent(HealthPublicityTemplateBean healthPublicityTemplateBean){
        this.healthPublicityTemplateBean =healthPublicityTemplateBean;
    }
   }
