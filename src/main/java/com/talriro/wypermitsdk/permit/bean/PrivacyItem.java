/*
 * Holds one protocol link entry with a name, an address and an inline HTML text; parseByJsonObj
 * fills all three from a JSON object.
 */
package com.talriro.wypermitsdk.permit.bean;

import org.json.JSONObject;

public class PrivacyItem {
    private String linkName;
    private String linkAddr;
    private String localInnerHtml;

    public String getLinkAddr() {
        return linkAddr;
    }

    public String getLinkName() {
        return linkName;
    }

    public String getLocalInnerHtml() {
        return localInnerHtml;
    }

    public void setLinkAddr(String linkAddr) {
        this.linkAddr = linkAddr;
    }

    public void setLinkName(String linkName) {
        this.linkName = linkName;
    }

    public void setLocalInnerHtml(String localInnerHtml) {
        this.localInnerHtml = localInnerHtml;
    }

    /**
     * optString returns an empty string for a missing key, so none of the three fields is null
     * after parsing.
     */
    public static PrivacyItem parseByJsonObj(JSONObject jsonObject) {
        PrivacyItem item = new PrivacyItem();
        item.linkName = jsonObject.optString("linkName");
        item.linkAddr = jsonObject.optString("linkAddr");
        item.localInnerHtml = jsonObject.optString("localInnerHtml");
        return item;
    }

}
