/*
 * Bundles a user id, an fpId, a timestamp and app and SDK identity fields, and converts them to
 * and from a JSONObject using the same nine keys on both sides. A constructor taking all nine
 * values, parseJson and toJson are the ways to fill or export a record.
 */
package com.talriro.wypermitsdk.permit.bean;

import org.json.JSONException;
import org.json.JSONObject;

public class UserFpInfo {
    public String userId;
    public String fpId;
    public long curTime;
    public int fpSource; // 用户当前指纹来源
    public String appKey;
    public int busiType; // 业务码
    public String appVer;
    public String appPackageName; // 应用全包名
    public String sdkVer;

    public UserFpInfo() {

    }

    /**
     * Parameter order differs from field order: busiType comes last, after sdkVer.
     */
    public UserFpInfo(String userId, String fpId, long curTime, int fpSource, String appKey, String appVer, String appPackageName, String sdkVer, int busiType) {
        this.userId = userId;
        this.fpId = fpId;
        this.curTime = curTime;
        this.fpSource = fpSource;
        this.appKey = appKey;
        this.appVer = appVer;
        this.appPackageName = appPackageName;
        this.sdkVer = sdkVer;
        this.busiType = busiType;
    }

    /**
     * A null argument yields an empty instance rather than null; missing keys give an empty string
     * for the string fields and 0 for the numeric ones.
     */
    public static UserFpInfo parseJson(JSONObject jsonObject) {
        UserFpInfo userFpInfo = new UserFpInfo();
        if (jsonObject == null) {
            return userFpInfo;
        }
        userFpInfo.userId = jsonObject.optString("userId");
        userFpInfo.fpId = jsonObject.optString("fpId");
        userFpInfo.fpSource = jsonObject.optInt("fpSource");
        userFpInfo.curTime = jsonObject.optLong("curTime");
        userFpInfo.busiType = jsonObject.optInt("busiType");
        userFpInfo.appKey = jsonObject.optString("appKey");
        userFpInfo.appVer = jsonObject.optString("appVer");
        userFpInfo.appPackageName = jsonObject.optString("appPackageName");
        userFpInfo.sdkVer = jsonObject.optString("sdkVer");
        return userFpInfo;
    }

    /**
     * JSONObject.put removes the key when the value is null, so any null string field is absent
     * from the result; a JSONException is only printed and the object built so far is still
     * returned.
     */
    public JSONObject toJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userId", userId);
            jsonObject.put("fpId", fpId);
            jsonObject.put("curTime", curTime);
            jsonObject.put("fpSource", fpSource);
            jsonObject.put("appKey", appKey);
            jsonObject.put("busiType", busiType);
            jsonObject.put("appVer", appVer);
            jsonObject.put("appPackageName", appPackageName);
            jsonObject.put("sdkVer", sdkVer);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

}
