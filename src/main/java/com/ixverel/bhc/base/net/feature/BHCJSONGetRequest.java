/*
 * Sends "{}" as the body by default and overrides each fluent option method to return
 * BHCJSONGetRequest, so a chain such as hideToast().loading(activity) keeps this type.
 */
package com.ixverel.bhc.base.net.feature;

import android.app.Activity;

import com.ixverel.bhc.base.net.ahnet.BHCPhpBaseGetRequest;

import org.json.JSONException;

public abstract class BHCJSONGetRequest<R> extends BHCPhpBaseGetRequest<R> {

    @Override
    protected String body() throws JSONException {
        return "{}";
    }

    @Override
    public BHCJSONGetRequest<R> eatException() {
        super.eatException();
        return this;
    }

    @Override
    public BHCJSONGetRequest<R> hideToast() {
        super.hideToast();
        return this;
    }

    @Override
    public BHCJSONGetRequest<R> loading(Activity activity) {
        super.loading(activity);
        return this;
    }

    @Override
    public BHCJSONGetRequest<R> bindLifecycle(Activity activity) {
        super.bindLifecycle(activity);
        return this;
    }

    @Override
    protected String defaultMethod() {
        return "POST";
    }
}
