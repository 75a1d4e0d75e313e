/*
 * Holds one entry of the education template list, with the same display fields as an article but
 * exposed as public fields.
 */
package com.elvonia.sq.doctor.bizmodule.health_publicity.bean;

/**
 * 宣教模板列表的一项
 */
public class HealthPublicityTemplateListBean {

    /**
     * titleId and url have no getters, so they are read as public fields; titleId is a long here
     * but a String in HealthPublicityBean.
     */
    public long titleId;
    public String title;
    public String url;
    public String synopsis;
    public String coverPhoto;
    public String browseNumber;
    public String regularlyPostTime;
    public String messageType;
    public String messageName;

    public String getTitle() {
        return title;
    }

    public String getSynopsis() {
        return synopsis;
    }

    public String getCoverPhoto() {
        return coverPhoto;
    }

    public String getBrowseNumber() {
        return browseNumber;
    }

    public String getRegularlyPostTime() {
        return regularlyPostTime;
    }

    public String getMessageType() {
        return messageType;
    }

    public String getMessageName() {
        return messageName;
    }
}
