package com.ixverel.bhc.health.signList;

import java.io.Serializable;

/**
 * What the signature list works on: its title, the record (id, resident pid), the endpoints that
 * list and save the signatures, whether a save is synced on (needSync 1) and
 * whether it is to be signed first (needSign 1).
 */
public class HealthInformationVo implements Serializable {
    private String title;
    private String id;
    private String pid;
    private String getInterfaceUrl;
    private String saveInterfaceUrl;
    private String webUrl;
    private int needSync;
    private int needSign;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPid() {
        return pid;
    }

    public String getGetInterfaceUrl() {
        return getInterfaceUrl;
    }

    public void setGetInterfaceUrl(String getInterfaceUrl) {
        this.getInterfaceUrl = getInterfaceUrl;
    }

    public String getSaveInterfaceUrl() {
        return saveInterfaceUrl;
    }

    public void setSaveInterfaceUrl(String saveInterfaceUrl) {
        this.saveInterfaceUrl = saveInterfaceUrl;
    }

    public String getWebUrl() {
        return webUrl;
    }

    public int isNeedSync() {
        return needSync;
    }

    public int isNeedSign() {
        return needSign;
    }
}
