/*
 * Holds one service entry with names, a description, picture and share links, a commission
 * percentage, status and open flags, a type and a category, all as accessor-backed fields. It also
 * has one public field, isSelected. Being Serializable, every field including isSelected is
 * written when an instance is serialized.
 */
package com.elvonia.sq.doctor.bean;

import java.io.Serializable;

public class VipServiceListInfo implements Serializable {
    /**
     * commissionPercentage is a string and must be parsed before it is used in any calculation.
     */
    private String commissionPercentage;
    private String description;
    private String imgUrl;
    private String serviceId;
    private String serviceLitpic;
    private String serviceName;
    private String serviceSubname;
    private String shareUrl;
    /**
     * status and is_open are strings while type and url_status are ints, so checks on the first
     * two need equals and checks on the last two use ==.
     */
    private String status;
    private int type;
    /**
     * url_status reads 0 when never set, which looks the same as an explicit 0.
     */
    private int url_status;
    private String is_open;
    private String serviceCategory;
    /**
     * Public and without accessors, so callers read and write it directly. It starts false and no
     * setter here changes it.
     */
    public boolean isSelected;

    public String getCommissionPercentage() {
        return commissionPercentage;
    }

    public void setCommissionPercentage(String commissionPercentage) {
        this.commissionPercentage = commissionPercentage;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getServiceId() {
        return serviceId;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public String getServiceLitpic() {
        return serviceLitpic;
    }

    public void setServiceLitpic(String serviceLitpic) {
        this.serviceLitpic = serviceLitpic;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public String getServiceSubname() {
        return serviceSubname;
    }

    public void setServiceSubname(String serviceSubname) {
        this.serviceSubname = serviceSubname;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getUrl_status() {
        return url_status;
    }

    public void setUrl_status(int url_status) {
        this.url_status = url_status;
    }

    public String getIs_open() {
        return is_open;
    }

    public void setIs_open(String is_open) {
        this.is_open = is_open;
    }

    public String getServiceCategory() {
        return serviceCategory;
    }

    public void setServiceCategory(String serviceCategory) {
        this.serviceCategory = serviceCategory;
    }
}
