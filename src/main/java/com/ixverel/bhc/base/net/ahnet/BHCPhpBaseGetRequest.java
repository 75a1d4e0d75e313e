/*
 * Sends a request as an HTTP GET to a domain plus the subclass path. Its headers are produced by
 * the client option from body() and url(), then overlaid with the extra headers from
 * getExtHeader(), so same-named values are replaced. The full URL comes from getDomain(), falling
 * back to RuntimeHelper.DOMAIN. The body text feeds those headers and info(); the built request
 * itself carries no body.
 */
package com.ixverel.bhc.base.net.ahnet;

import android.text.TextUtils;

import com.talvetor.talriro.common.server.okhttp.RuntimeHelper;
import com.talvetor.talriro.common.server.okhttp.WYHttpClientOption;
import com.ixverel.bhc.base.net.callback.BHCNetResponseListener;
import com.ixverel.bhc.base.net.feature.BHCBaseRequest;

import java.util.Set;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.json.JSONException;

public abstract class BHCPhpBaseGetRequest<R> extends BHCBaseRequest<R> {

    protected abstract Object body() throws JSONException;

    protected String defaultMethod() {
        return "POST";
    }

    protected boolean headerAppendCustomAccept() {
        return true;
    }

    protected String getApiVersion() {
        return "v1";
    }

    protected boolean isElvoniaProtocol() {
        return false;
    }

    protected RequestTemplateOption customRequestTemplateOption() {
        return null;
    }

    @Override
    protected RequestBody buildBody() throws Exception {
        // A null body, or one whose text is empty, is sent as the empty JSON object "{}".
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                body() != null && !TextUtils.isEmpty(body().toString()) ? body().toString() : "{}");
    }

    @Override
    protected Headers buildHeader(WYHttpClientOption option) throws Exception {
        return option.headers(body(), url());
    }

    @Override
    protected String info() throws Exception {
        // Uses the same "{}" fallback as buildBody, so the reported text matches what buildBody
        // would produce.
        return body() != null && !TextUtils.isEmpty(body().toString()) ? body().toString() : "{}";
    }

    /**
     * Example: a getApiVersion() of "v2" gives Doctor-Accept "application/vnd.myapp.v2+json", and
     * a null or empty version falls back to "v1". The charset header is added only when
     * isElvoniaProtocol() is true, which is false by default here.
     */
    @Override
    public Headers getExtHeader() {
        Headers.Builder header = new Headers.Builder();
        String version = getApiVersion();
        if (TextUtils.isEmpty(version)) {
            version = "v1";
        }
        if (headerAppendCustomAccept()) {
            header.add("Doctor-Accept", String.format("application/vnd.myapp.%1$s+json", version));
        }
        if (isElvoniaProtocol()) {
            header.add("charset", "UTF-8");
        }
        return header.build();
    }

    @Override
    public R execute() throws Exception {
        return super.execute();
    }

    @Override
    public void schedule(BHCNetResponseListener<R> listener) {
        super.schedule(listener);
    }

    @Override
    protected Request build(WYHttpClientOption option) throws Exception {
        //1 构建请求体
        buildBody();

        //2 构建请求头
        Headers headers = buildHeader(option);

        // getExtHeader() in this class always builds a Headers object, so the merge runs unless a
        // subclass overrides it to return null.
        if (getExtHeader() != null) {
            headers = joinHeader(headers);
        }

        //3 build request
        Request request = new Request.Builder()
                .headers(headers)
                .url(createUrl(url()))
                .get().build();

        return request;
    }

    /**
     * Headers.Builder.set drops all existing values under a name before adding, so an extra header
     * replaces a same-named one from the option instead of duplicating it. getExtHeader() is
     * rebuilt on each loop pass.
     */
    private Headers joinHeader(Headers headers) {
        Set<String> set = getExtHeader().names();
        Headers.Builder hearders = headers.newBuilder();
        for (String headName : set) {
            hearders.set(headName, getExtHeader().get(headName));
        }
        return hearders.build();
    }

    /**
     * A non-null, non-empty getDomain() is used as the prefix, otherwise RuntimeHelper.DOMAIN. The
     * path is appended as is with no separator inserted, so the domain and url() must agree on the
     * slash between them.
     */
    private String createUrl(String baseurl) {
        String url;
        if (getDomain() != null && getDomain().length() > 0) {
            url = new StringBuilder().append(getDomain()).append(baseurl).toString();
        } else {
            url = new StringBuilder().append(RuntimeHelper.DOMAIN).append(baseurl).toString();
        }
        return url;
    }
}
