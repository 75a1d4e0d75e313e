/*
 * Takes a snapshot of user, app, network and device details when constructed and renders it with
 * toString as a single-line JSON-style object. Every value is read once in the constructor from
 * the account, app, network, device and channel helpers. Nothing is refreshed later, so the text
 * reflects the moment the object was built, not the moment it is printed.
 */
package com.ixverel.bhc.base.exception.info;

import android.os.Build;
import android.text.TextUtils;

import com.ixverel.bhc.base.ahstore.account.AccountServiceManager;
import com.ixverel.bhc.base.utils.BHCAppHolder;
import com.ixverel.bhc.base.utils.BHCAppUtils;
import com.ixverel.bhc.base.utils.BHCChannelUtils;
import com.ixverel.bhc.base.utils.BHCDeviceUtils;
import com.ixverel.bhc.base.utils.BHCNetUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ExtraThrowableInfo {

    private String notes;

    /**
     * Stays empty unless a user is logged in at construction.
     */
    private String userId = "";

    private String mobile = "";

    /**
     * 运营商 + 网络类型
     */
    private String netType;

    private String happenTime;

    /**
     * App版本号
     */
    private String appVersion;

    private String brand;

    private String model;

    private String androidVersion;

    private String uuid;

    /**
     * @see com.ixverel.bhc.base.utils.BHCDeviceUtils#getAndroidID()
     */
    private String androidId;

    /**
     * 渠道信息
     */
    private String channel;

    public ExtraThrowableInfo(String notes) {
        // Null or empty notes become an empty string, so the output never shows null for this key.
        this.notes = TextUtils.isEmpty(notes) ? "" : notes;

        // The user id and mobile are read only for a logged-in account; otherwise both keep their
        // empty defaults.
        if(AccountServiceManager.getInstance().isLogin()) {
            userId = AccountServiceManager.getInstance().getAccountUidStr();
            mobile = AccountServiceManager.getInstance().getAccount().mobile;
        }

        appVersion = BHCAppUtils.getAppVersion();

        // A single space joins the operator name and the network type description.
        netType = BHCNetUtil.getOperatorName(BHCAppHolder.getApp()) + " " +BHCNetUtil.getNetTypeDesc(BHCAppHolder.getApp());

        // A new formatter is made for each object because SimpleDateFormat is not thread-safe. The
        // time uses the device's default time zone.
        happenTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());

        brand = Build.BRAND;

        model = Build.MODEL;

        androidVersion = Build.VERSION.RELEASE;

        uuid = BHCDeviceUtils.getUniquePsuedoID();

        androidId = BHCDeviceUtils.getAndroidID();

        channel = BHCChannelUtils.getChannelNameFromMETA(BHCAppHolder.getApp());

    }

    public ExtraThrowableInfo() {

        // Delegates with null, so notes ends up empty.
        this(null);
    }

    @Override
    public String toString() {

        // Keys appear in a fixed order and each value is wrapped in quotes exactly as stored. A
        // field that is null prints as the text null, for example "brand":"null".
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("{");
        stringBuilder.append("\"notes\":\"").append(notes).append("\"");
        stringBuilder.append(", \"userId\":\"").append(userId).append("\"");
        stringBuilder.append(", \"mobile\":\"").append(mobile).append("\"");
        stringBuilder.append(", \"netType\":\"").append(netType).append("\"");
        stringBuilder.append(", \"happenTime\":\"").append(happenTime).append("\"");
        stringBuilder.append(", \"appVersion\":\"").append(appVersion).append("\"");
        stringBuilder.append(", \"androidVersion\":\"").append(androidVersion).append("\"");
        stringBuilder.append(", \"brand\":\"").append(brand).append("\"");
        stringBuilder.append(", \"model\":\"").append(model).append("\"");
        stringBuilder.append(", \"uuid\":\"").append(uuid).append("\"");
        stringBuilder.append(", \"androidId\":\"").append(androidId).append("\"");
        stringBuilder.append(", \"channel\":\"").append(channel).append("\"");
        stringBuilder.append("}");
        return stringBuilder.toString();
    }
}
