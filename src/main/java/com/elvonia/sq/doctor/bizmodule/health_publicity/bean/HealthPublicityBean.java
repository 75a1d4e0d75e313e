/*
 * Carries one education article for display, with its text, cover, links, view count, post time
 * and message type. Every field is a String and only getters exist.
 */
package com.elvonia.sq.doctor.bizmodule.health_publicity.bean;

/**
 * 宣教文章（我的宣教、区域公告列表的一项）
 */
public class HealthPublicityBean {

    private String titleId;
    private String title;
    private String synopsis;
    private String coverPhoto;
    /**
     * url and shareUrl are held separately, and neither is derived from the other here.
     */
    private String url;
    private String shareUrl;
    /**
     * browseNumber and regularlyPostTime are Strings, so any arithmetic or date sorting needs
     * parsing first.
     */
    private String browseNumber;
    private String regularlyPostTime;
    private String messageType;
    private String messageName;

    public String getTitleId() {
        return titleId;
    }

    public String getTitle() {
        return title;
    }

    public String getSynopsis() {
        return synopsis;
    }

    public String getCoverPhoto() {
        return coverPhoto;
    }

    public String getUrl() {
        return url;
    }

    public String getShareUrl() {
        return shareUrl;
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
