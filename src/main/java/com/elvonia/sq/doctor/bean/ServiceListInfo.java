/*
 * Serializable holder pairing a description URL with a list of VipServiceListInfo entries, both
 * reached through getters and setters.
 */
package com.elvonia.sq.doctor.bean;

import java.io.Serializable;
import java.util.List;

public class ServiceListInfo implements Serializable {
    private String desc_url;
    private List<VipServiceListInfo> service_info;


    public String getDesc_url() {
        return desc_url;
    }

    public void setDesc_url(String desc_url) {
        this.desc_url = desc_url;
    }

    /**
     * Returns the stored list itself rather than a copy, so caller edits change this object.
     */
    public List<VipServiceListInfo> getService_info() {
        return service_info;
    }

    public void setService_info(List<VipServiceListInfo> service_info) {
        this.service_info = service_info;
    }
}
