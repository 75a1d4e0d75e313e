/*
 * Supplies the HTTP client layer with per-request headers and with the client builder's
 * interceptor and cookie settings. headers sets appId, User-Agent, a random-plus-timestamp rts and
 * the current access token. It then signs three of those values, together with the body and path,
 * as a SHA-256 hash, and may add a domain-switch header. The User-Agent string is built once in
 * the constructor, while the token and time are read fresh for each request.
 */
package com.elvonia.sq.doctor.module;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.talvetor.talriro.common.server.okhttp.OkHttpClientBuilderOption;
import com.talvetor.talriro.common.server.okhttp.WYHttpClientOption;
import com.ixverel.bhc.base.ahconfig.ConfigServiceManager;
import com.ixverel.bhc.base.ahstore.account.AccountServiceManager;
import com.ixverel.bhc.base.net.interceptor.ElvoniaCookieJar;
import com.ixverel.bhc.base.net.interceptor.BHCLoggerInterceptor;
import com.ixverel.bhc.base.net.time.TimeCalibrationInterceptor;
import com.ixverel.bhc.base.router.RouterUtils;
import com.ixverel.bhc.base.router.router_service.ITimeService;
import com.ixverel.bhc.base.utils.BHCAppUtils;
import com.ixverel.bhc.base.utils.BHCSha256Utils;
import com.ixverel.bhc.base.utils.BHCStringUtils;
import com.ixverel.bhc.my.switch_domain.DoMainStore;
import com.ixverel.bhc.my.switch_domain.SwitchDoMain;

import java.util.ArrayList;
import java.util.Random;
import java.util.TreeSet;

import okhttp3.Headers;
import okhttp3.Interceptor;

import org.json.JSONObject;

/**
 * @title 网络配置项
 */
public class BHCWYHttpClientOption extends WYHttpClientOption {

    private final String TAG = "BHCWYHttpClientOption";
    private String mUserAgent; //User Agent标识
    private Random mRandom; //随机种子

    public BHCWYHttpClientOption(Context context) {
        if (context == null) {
            // A null context is rejected up front, before the User-Agent is built.
            throw new NullPointerException("mContext is null!");
        }
        //初始化配置项
        generalUserAgent(context);
    }

    @Override
    public Headers headers(Object body, String url) {
        Headers.Builder builder = new Headers.Builder();
        // 1.appId
        builder.set("appId", ConfigServiceManager.getInstance().getHttpAppId());
        builder.set("User-Agent", mUserAgent);
        // 2.rts
        builder.set("rts", getRts());
        // 3.auth
        builder.set("accessToken", getAuth());
        // get-list must be tested first, since any URL containing performance-record/get-list also
        // contains performance-record/get. In both cases only the path used for signing is
        // replaced by a fixed one; the request URL itself is not changed.
        if (url.contains("performance-record/get-list")) { //绩效明细 特殊处理
            url = "/api/family-doctor/performance-record/get-list";
            builder.add("sign", getSign(body, builder, url));
        } else if (url.contains("performance-record/get")) { //绩效详情 特殊处理
            url = "/api/family-doctor/performance-record/get";
            builder.add("sign", getSign(body, builder, url));
        } else {
            builder.add("sign", getSign(body, builder, url));
        }
        //控制台
        if (ConfigServiceManager.getInstance().isSwitchDomainOpen()) {
            SwitchDoMain currentConfig = DoMainStore.getInstance().getCurrentConfig();
            // The pdp header is added only when the domain switch console is on, the current
            // config's isProduct() returns 2 and its itemContent is non-empty.
            if (currentConfig.isProduct() == 2 && !TextUtils.isEmpty(currentConfig.itemContent)) {
                builder.add("pdp", currentConfig.itemContent);
            }
        }
        return builder.build();
    }

    @Override
    public void setAuth(String auth) {

    }

    /**
     * The token is read from the account store on every call, so a new token reaches the next
     * request's headers.
     */
    @Override
    public String getAuth() {
        //获取 auth
        return AccountServiceManager.getInstance().getToken();
    }

    @Override
    public OkHttpClientBuilderOption option() {
        OkHttpClientBuilderOption builderOption = new OkHttpClientBuilderOption();
        //拦截器集合
        ArrayList<Interceptor> interceptors = new ArrayList<>();

        if (ConfigServiceManager.getInstance().isLogOpen()) {
            // The logger interceptor is added only when logging is on; the time calibration
            // interceptor is always added.
            interceptors.add(new BHCLoggerInterceptor(null));
        }
        //时间校验网关
        interceptors.add(new TimeCalibrationInterceptor());
        builderOption.interceptors = interceptors;
        // 设置 cookie jar
        builderOption.cookieJar = ElvoniaCookieJar.getInstance();
        return builderOption;
    }

    /**
     * 生成User Agent标识
     */
    private void generalUserAgent(Context context) {

        StringBuffer stringBuffer = new StringBuffer();
        //1.机器平台,操作系统版本号,app版本
        stringBuffer.append("Android")
                .append("|")
                .append(Build.VERSION.RELEASE)
                .append("|")
                .append(BHCAppUtils.getAppVersion());

        // The result has the form Android|<OS release>|<app version>.
        mUserAgent = stringBuffer.toString();
        if (mUserAgent == null) {
            mUserAgent = "";
        }
    }

    /**
     * 生成rts标识
     */
    private String getRts() {

        // The Random is created on first use and reused for later requests.
        if (mRandom == null) {
            mRandom = new Random();
        }

        //总共6位的随机数
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < 6; i++) {
            buffer.append(mRandom.nextInt(10));
        }

        // The timestamp comes from the time service found by router path, and its digits follow
        // the six random digits, e.g. digits 0,4,8,2,1,3 and time T give "048213" followed by T.
        long timestamp = ((ITimeService) RouterUtils.getInstance().navigationService("/base/TimeService")).getEnsureMilliseconds();
        buffer.append(timestamp);

        return buffer.toString();
    }

    /**
     * 生成sign
     */
    private String getSign(final Object body, Headers.Builder header, String url) {
        // A TreeSet sorts the values as strings and drops duplicates, so the signed string does
        // not depend on header order, and two equal values count once.
        TreeSet<String> tss = new TreeSet<>();

        Headers temp = header.build();
        String[] names = temp.names().toArray(new String[temp.size()]);
        for (String name : names) {
            // Only the appId, rts and accessToken values are signed; User-Agent is skipped.
            if (!("appId".equals(name) || "rts".equals(name) || "accessToken".equals(name))) {
                continue;
            }
            tss.add(header.get(name));
        }
        String jsonBodyStr = null;
        // A null body, or one whose toString is empty, is signed as "{}", the text of an empty
        // JSONObject.
        if (body == null) {
            jsonBodyStr = new JSONObject().toString();
            tss.add(jsonBodyStr);
        } else {
            jsonBodyStr = body.toString();
            if (TextUtils.isEmpty(jsonBodyStr)) {
                jsonBodyStr = new JSONObject().toString();
            }
            tss.add(jsonBodyStr);
        }
        url = TextUtils.isEmpty(url) ? "" : url;
        tss.add(url);
        // Worked example: appId "x1", rts "123", token "t", body "{}" and url "/a" sort to /a,
        // 123, t, x1, {} and join to "/a_123_t_x1_{}", which is then hashed.
        String signStr = BHCStringUtils.join(tss.iterator(), "_");
        String sign = BHCSha256Utils.getSha256(signStr);
        return sign;
    }


}
