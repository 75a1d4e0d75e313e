/*
 * Builds the signed request for the talriro.common.timestamp method, which asks the server for its
 * time. Only appkey and method are signed and sent as headers, with no timestamp, and the form
 * body is empty; parseResponse wraps the reply in a SeverTimeBean.
 */
package com.talriro.wypermitsdk.server.request;

import androidx.annotation.NonNull;

import com.talriro.wypermitsdk.core.PermitSdk;
import com.talriro.wypermitsdk.net.SimpleJsonRequest;
import com.talriro.wypermitsdk.server.Param;
import com.talriro.wypermitsdk.server.bean.SeverTimeBean;
import com.talriro.wypermitsdk.utils.SignUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.RequestBody;

import org.json.JSONObject;

/**
 * 请求服务端时间戳
 */
public class TimestampRequest extends SimpleJsonRequest {
    @Override
    protected Object parseResponse(JSONObject jsonObject) {
        return toResponse(jsonObject);
    }

    @NonNull
    @Override
    protected String getPath() {
        return "";
    }

    public String methodName = "";
    public String sign = "";
    public String appKey = "";

    // 签名
    private List<Param> signList = new ArrayList<>();

    public TimestampRequest()
    {
        initSignMap();
    }

    private void initSignMap()
    {
        appKey = PermitSdk.getInstance().getAppKey();
        methodName = "talriro.common.timestamp";
        signList.add(new Param("appkey", appKey));
        signList.add(new Param("method", methodName));
        // With only two names, the sort gives appkey then method, which is already the insertion
        // order.
        Collections.sort(signList);
        sign = SignUtil.sign(signList);
    }

    @NonNull
    @Override
    protected RequestBody buildBody() {
        FormBody.Builder builder = new FormBody.Builder();
        // The form body is empty; all request data travels in the headers.
        return builder.build();
    }


    protected SeverTimeBean toResponse(@NonNull JSONObject jsonObject) {
        return new SeverTimeBean(jsonObject);
    }

    @NonNull
    @Override
    public Headers getHeaders() {
        Headers.Builder headersBuilder = new Headers.Builder();
        headersBuilder.set("appkey", this.appKey);
        headersBuilder.set("method", this.methodName);
        // There is no timestamp header here, unlike the other signed requests in this package.
        headersBuilder.set("sign", this.sign);
        return headersBuilder.build();
    }

    @NonNull
    @Override
    protected String getJsonBody() {
        return new JSONObject().toString();
    }

    /**
     * Listener shape for receiving a time as a long.
     */
    public interface Callback2 {
        void onTimestamp(long timestamp);
    }
}
