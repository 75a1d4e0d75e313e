/*
 * Holds the version-check reply. VersionUpdateRequest fills it from the response data by
 * JSON-to-bean parsing and then sets dataMsg from the response message.
 */
package com.ixverel.bhc.my.setting.request;

public class VersionUpdate {
    private String url;
    /**
     * Kept as the raw int from the reply. hasNewVersion() is true only when it equals exactly 1,
     * so 0, 2 or a missing field (default 0) all read as no update.
     */
    private int isHasNewVersion;
    private String isAlertUpgrade;
    private String dataMsg;
    private String upgradeContent;

    public String getDataMsg() {
        return dataMsg;
    }

    public void setDataMsg(String dataMsg) {
        this.dataMsg = dataMsg;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean hasNewVersion() {
        return isHasNewVersion == 1;
    }

    public void setIsHasNewVersion(int isHasNewVersion) {
        this.isHasNewVersion = isHasNewVersion;
    }

    public String getIsAlertUpgrade() {
        return isAlertUpgrade;
    }

    public void setIsAlertUpgrade(String isAlertUpgrade) {
        this.isAlertUpgrade = isAlertUpgrade;
    }

    public String getUpgradeContent() {
        return upgradeContent;
    }

    public void setUpgradeContent(String upgradeContent) {
        this.upgradeContent = upgradeContent;
    }
}
