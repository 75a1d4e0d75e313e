/*
 * Sends a request whose body is the JSON text from getJsonBody, posted as UTF-8 application/json,
 * with headers built by the option from that text and the URL. The base chaining methods are
 * overridden to return this same object typed as JSONRequest<R>, so configuration calls chain
 * without casts.
 */
package com.talvetor.talriro.common.server.okhttp;

import android.app.Activity;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;

public abstract class JSONRequest<R> extends BaseRequest<R> {

    /**
     * buildBody, info and buildHeader each call getJsonBody anew, so it should return the same
     * text every time for body and headers to match.
     */
    @Override
    protected RequestBody buildBody() throws Exception {
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), getJsonBody());
    }

    @Override
    protected String info() throws Exception {
        return getJsonBody();
    }

    // JSON text sent as the request body
    protected abstract String getJsonBody() throws JSONException;

    @Override
    protected Headers buildHeader(WYHttpClientOption option) throws Exception {
        return option.headers(getJsonBody(), url());
    }

    @Override
    public BaseRequest eatException() {
        return ignoreException();
    }

    @Override
    public BaseRequest hideToast() {
        return suppressToast();
    }

    @Override
    public BaseRequest loading(Activity activity) {
        return withLoading(activity);
    }

    @Override
    public BaseRequest bindLifecycle(Activity activity) {
        return bindActivity(activity);
    }

    /**
     * Calls the base eatException through super, which bypasses the override above and so avoids
     * endless recursion.
     */
    public JSONRequest<R> ignoreException() {
        super.eatException();
        return this;
    }

    public JSONRequest<R> suppressToast() {
        super.hideToast();
        return this;
    }

    public JSONRequest<R> withLoading(Activity activity) {
        super.loading(activity);
        return this;
    }

    public JSONRequest<R> bindActivity(Activity activity) {
        super.bindLifecycle(activity);
        return this;
    }
}
