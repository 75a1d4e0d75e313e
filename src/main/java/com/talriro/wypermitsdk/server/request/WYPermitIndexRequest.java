/*
 * Builds the signed request for the talriro.perm.sdk.index method. The constructor collects keys
 * and client details from PermitSdk, the app's local release time, the SDK and app versions, the
 * package name and a fresh timestamp, then sorts all ten parameters by name and signs them once.
 * getHeaders carries appkey, method, timestamp and sign, buildBody carries the seven descriptive
 * fields, and parseResponse wraps the reply in a WYPermitServiceBean.
 */
package com.talriro.wypermitsdk.server.request;

import androidx.annotation.NonNull;

import com.talriro.wypermitsdk.core.PermitSdk;
import com.talriro.wypermitsdk.net.SimpleJsonRequest;
import com.talriro.wypermitsdk.server.Param;
import com.talriro.wypermitsdk.server.bean.WYPermitServiceBean;
import com.talriro.wypermitsdk.utils.DateUtils;
import com.talriro.wypermitsdk.utils.LogUtils2;
import com.talriro.wypermitsdk.utils.SignUtil;
import com.talriro.wypermitsdk.utils.TimeUtil2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.RequestBody;

import org.json.JSONObject;

/**
 *
 * 请求 talriro.perm.sdk.index 接口
 */
public class WYPermitIndexRequest extends SimpleJsonRequest {
    @Override
    protected Object parseResponse(JSONObject jsonObject) {
        return toResponse(jsonObject);
    }

    @NonNull
    @Override
    protected String getPath() {
        return "";
    }

    public String appKey = "";
    public String methodName = "";
    public String timestamp = "";     // 时间戳
    public String sign = "";
    public String clientId = "";
    public String clientType = "";
    private String sdkVer = "";
    private String appVer = "";
    private String appPackageName = "";
    private String localReleaseTime = "";

    private List<Param> signList = new ArrayList<>();

    public WYPermitIndexRequest() {
        initSignMap();
    }

    private void initSignMap() {
        appKey = PermitSdk.getInstance().getAppKey();
        methodName = "talriro.perm.sdk.index";
        clientId = PermitSdk.getInstance().getClientId();
        clientType = PermitSdk.getInstance().getPlatform();
        timestamp = TimeUtil2.getTimestamp();
        // Whatever DateUtils returns is turned into text with String.valueOf, so the signed value
        // and the body value are the same string.
        localReleaseTime = String.valueOf(DateUtils.getLocalReleaseTime(PermitSdk.getInstance().getApplication()));
        sdkVer = PermitSdk.getInstance().getSdkVersion();
        appVer = PermitSdk.getInstance().getClientVersion();
        appPackageName = PermitSdk.getInstance().getPackageName();
        signList.add(new Param("appkey", appKey));
        signList.add(new Param("method", methodName));
        signList.add(new Param("timestamp", timestamp));
        signList.add(new Param("clientId", clientId));
        signList.add(new Param("clientType", clientType));
        // The same appKey is signed twice, as "appkey" and "appKey"; the names differ only in
        // case, so both stay in the list as separate entries.
        signList.add(new Param("appKey", appKey));
        signList.add(new Param("sdkVer", sdkVer));
        signList.add(new Param("appVer", appVer));
        signList.add(new Param("appPackageName", appPackageName));
        signList.add(new Param("localReleaseTime", localReleaseTime));
        // Logged before sorting, so this shows insertion order.
        LogUtils2.log("WYPermitIndexRequest", "[-initSignMap] signList = " + signList.toString());
        // The case-sensitive sort gives appKey, appPackageName, appVer, appkey, clientId,
        // clientType, localReleaseTime, method, sdkVer, timestamp, because 'K' (75) < 'P' (80) <
        // 'V' (86) < 'k' (107) puts the capitalised names ahead of appkey.
        Collections.sort(signList);
        sign = SignUtil.sign(signList);
    }

    @NonNull
    @Override
    protected RequestBody buildBody() {
        FormBody.Builder builder = new FormBody.Builder();
        // The body repeats seven of the signed fields, so the appKey value travels both here and
        // in the appkey header, while method and timestamp go only in the headers.
        builder.add("clientId", clientId);
        builder.add("clientType", clientType);
        builder.add("appKey", appKey);
        builder.add("sdkVer", sdkVer);
        builder.add("appVer", appVer);
        builder.add("appPackageName", appPackageName);
        builder.add("localReleaseTime", localReleaseTime);
        return builder.build();
    }


    protected WYPermitServiceBean toResponse(@NonNull JSONObject jsonObject) {
        return new WYPermitServiceBean(jsonObject);
    }


    @NonNull
    @Override
    public Headers getHeaders() {
        Headers.Builder headersBuilder = new Headers.Builder();
        headersBuilder.set("appkey", this.appKey);
        headersBuilder.set("method", this.methodName);
        headersBuilder.set("timestamp", this.timestamp);
        headersBuilder.set("sign", this.sign);
        return headersBuilder.build();
    }

    @NonNull
    @Override
    protected String getJsonBody() {
        return new JSONObject().toString();
    }
}
