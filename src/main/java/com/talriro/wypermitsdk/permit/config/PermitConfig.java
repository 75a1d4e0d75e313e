/*
 * Holds SDK setup values (app key, secret, client id, version, debug flag, certificate list)
 * together with privacy dialog texts, UI colors and an ordered link list that parseJsonConfig
 * extracts from a JSON string. Parsing runs only in the six-argument constructor and in
 * setJsonConfig; the no-arg constructor leaves every parsed field null. Individual setters can
 * override parsed values afterwards, but a later setJsonConfig may overwrite them again, so set
 * the JSON first. All setters except setSslCerList return this for chaining.
 */
package com.talriro.wypermitsdk.permit.config;

import android.text.TextUtils;

import com.talriro.wypermitsdk.permit.bean.PrivacyItem;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PermitConfig {
    private static final String TAG = "PermitConfig";

    private String appKey;
    private String appSecret;
    private String clientId;
    /**
     * Defaults to true, so a config made with the no-arg constructor stays in debug mode until
     * setDebug(false) is called.
     */
    private boolean isDebug = true;
    private String clientVersion;
    /**
     * Public, so assigning it directly skips parsing; only the constructor and setJsonConfig run
     * parseJsonConfig.
     */
    public String jsonConfig;
    /**
     * Never filled from jsonConfig; it stays null unless setSslCerList is called.
     */
    private List<String> sslCerList;

    // 以下是从jsonConfig中解析的数据
    private String privacyTitle;
    private String privacyDesc;
    // 弹窗ui
    private String alertTitleColor;
    private String alertContentColor;
    private String alertProtocolColor;
    private String alertAgreeBtnColor;
    private String alertRefuseBtnColor;
    // 协议页
    private String navBarBgColor;
    private String navBarTitleColor;
    private String navBarTitleFont;
    private String navBarBackImageUrl;
    /**
     * Keeps the order of the orderLinkList array in the JSON.
     */
    private List<PrivacyItem> linkList;


    public PermitConfig() {
    }

    public PermitConfig(String appKey, String appSecret, String clientId, boolean isDebug, String clientVersion, String jsonConfig) {
        this.appKey = appKey;
        this.appSecret = appSecret;
        this.clientId = clientId;
        this.isDebug = isDebug;
        this.clientVersion = clientVersion;
        this.jsonConfig = jsonConfig;

        // Because parse errors are caught inside parseJsonConfig, an empty or malformed jsonConfig
        // never fails construction; the parsed fields are just left null.
        parseJsonConfig();
    }

    /**
     * All errors are printed and swallowed, so callers can only detect a bad config by finding
     * null or empty values through the getters.
     */
    private void parseJsonConfig() {
        try {
            // Turning an empty string into an exception sends it down the same print-and-ignore
            // path as malformed JSON, before any field is touched.
            if (jsonConfig == null || TextUtils.isEmpty(jsonConfig)) {
                throw new Exception("jsonConfig配置信息为空，初始化异常");
            }
            // Malformed JSON throws here, so in that case no parsed field, including linkList, is
            // changed.
            JSONObject jsonObject = new JSONObject(this.jsonConfig);
            privacyTitle = jsonObject.optString("privacyTitle");
            privacyDesc = jsonObject.optString("privacyDesc");
            // When uiConfig is absent, the nine color, font and image fields keep their previous
            // values instead of being cleared.
            JSONObject uiConfig = jsonObject.optJSONObject("uiConfig");
            if (uiConfig != null) {
                alertTitleColor = uiConfig.optString("alertTitleColor");
                alertContentColor = uiConfig.optString("alertContentColor");
                alertProtocolColor = uiConfig.optString("alertProtocolColor");
                alertAgreeBtnColor = uiConfig.optString("alertAgreeBtnColor");
                alertRefuseBtnColor = uiConfig.optString("alertRefuseBtnColor");

                navBarBgColor = uiConfig.optString("navBarBgColor");
                navBarTitleColor = uiConfig.optString("navBarTitleColor");
                navBarTitleFont = uiConfig.optString("navBarTitleFont");
                navBarBackImageUrl = uiConfig.optString("navBarBackImageUrl");
            }
            JSONArray jsonArrayLinkList = jsonObject.optJSONArray("orderLinkList");
            // Replaced by a fresh list before filling, so valid JSON without orderLinkList gives
            // an empty list rather than null.
            linkList = new ArrayList<>();
            if (jsonArrayLinkList != null) {
                // If an element is not a JSON object, getJSONObject throws and the loop stops,
                // keeping only earlier items; for example [object, 5, object] leaves one item.
                for (int i = 0; i < jsonArrayLinkList.length(); i++) {
                    PrivacyItem linkItem = PrivacyItem.parseByJsonObj(jsonArrayLinkList.getJSONObject(i));
                    linkList.add(linkItem);
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public String getAlertAgreeBtnColor() {
        return alertAgreeBtnColor;
    }

    public String getAlertContentColor() {
        return alertContentColor;
    }

    public String getAlertProtocolColor() {
        return alertProtocolColor;
    }

    public String getAlertRefuseBtnColor() {
        return alertRefuseBtnColor;
    }

    public String getAlertTitleColor() {
        return alertTitleColor;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getAppSecret() {
        return appSecret;
    }

    public String getClientId() {
        return clientId;
    }

    public String getClientVersion() {
        return clientVersion;
    }

    /**
     * Returns the stored list itself, so changes made by the caller alter this config.
     */
    public List<PrivacyItem> getLinkList() {
        return linkList;
    }

    public String getNavBarBackImageUrl() {
        return navBarBackImageUrl;
    }

    public String getNavBarBgColor() {
        return navBarBgColor;
    }

    public String getNavBarTitleColor() {
        return navBarTitleColor;
    }

    public String getNavBarTitleFont() {
        return navBarTitleFont;
    }

    public String getPrivacyDesc() {
        return privacyDesc;
    }

    public String getPrivacyTitle() {
        return privacyTitle;
    }

    public List<String> getSslCerList() {
        return sslCerList;
    }

    public boolean isDebug() {
        return isDebug;
    }

    public PermitConfig setAlertAgreeBtnColor(String alertAgreeBtnColor) {
        this.alertAgreeBtnColor = alertAgreeBtnColor;
        return this;
    }

    public PermitConfig setAlertContentColor(String alertContentColor) {
        this.alertContentColor = alertContentColor;
        return this;
    }

    public PermitConfig setAlertProtocolColor(String alertProtocolColor) {
        this.alertProtocolColor = alertProtocolColor;
        return this;
    }

    public PermitConfig setAlertRefuseBtnColor(String alertRefuseBtnColor) {
        this.alertRefuseBtnColor = alertRefuseBtnColor;
        return this;
    }

    public PermitConfig setAlertTitleColor(String alertTitleColor) {
        this.alertTitleColor = alertTitleColor;
        return this;
    }

    public PermitConfig setAppKey(String appKey) {
        this.appKey = appKey;
        return this;
    }

    public PermitConfig setAppSecret(String appSecret) {
        this.appSecret = appSecret;
        return this;
    }

    public PermitConfig setClientId(String clientId) {
        this.clientId = clientId;
        return this;
    }

    public PermitConfig setClientVersion(String clientVersion) {
        this.clientVersion = clientVersion;
        return this;
    }

    public PermitConfig setDebug(boolean debug) {
        isDebug = debug;
        return this;
    }

    /**
     * With valid JSON, re-parsing overwrites the title, description and link list, and the colors
     * too when uiConfig is present, discarding values set earlier through the setters.
     */
    public PermitConfig setJsonConfig(String jsonConfig) {
        this.jsonConfig = jsonConfig;
        parseJsonConfig();
        return this;
    }

    public PermitConfig setLinkList(List<PrivacyItem> linkList) {
        this.linkList = linkList;
        return this;
    }

    public PermitConfig setNavBarBackImageUrl(String navBarBackImageUrl) {
        this.navBarBackImageUrl = navBarBackImageUrl;
        return this;
    }

    public PermitConfig setNavBarBgColor(String navBarBgColor) {
        this.navBarBgColor = navBarBgColor;
        return this;
    }

    public PermitConfig setNavBarTitleColor(String navBarTitleColor) {
        this.navBarTitleColor = navBarTitleColor;
        return this;
    }

    public PermitConfig setNavBarTitleFont(String navBarTitleFont) {
        this.navBarTitleFont = navBarTitleFont;
        return this;
    }

    public PermitConfig setPrivacyDesc(String privacyDesc) {
        this.privacyDesc = privacyDesc;
        return this;
    }

    public PermitConfig setPrivacyTitle(String privacyTitle) {
        this.privacyTitle = privacyTitle;
        return this;
    }

    /**
     * Returns void, unlike the other setters, so it cannot be chained.
     */
    public void setSslCerList(List<String> sslCerList) {
        this.sslCerList = sslCerList;
    }

    /**
     * Covers only appKey, appSecret, clientId, clientVersion and isDebug; the parsed texts, colors
     * and links are not included.
     */
    @Override
    public String toString() {
        return "PermitConfig{" +
                "appKey='" + appKey + '\'' +
                ", appSecret='" + appSecret + '\'' +
                ", clientId='" + clientId + '\'' +
                ", clientVision='" + clientVersion + '\'' +
                ", isDebug=" + isDebug +
                '}';
    }

}
