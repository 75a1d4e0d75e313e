/*
 * JSON request that sends "{}" as the body unless body() is overridden, and narrows each fluent
 * option method's return type to BHCJSONRequest so chained calls keep this type.
 */
package com.ixverel.bhc.base.net.feature;

import android.app.Activity;

import com.ixverel.bhc.base.net.ahnet.BHCPhpBaseRequest;

import org.json.JSONException;

public abstract class BHCJSONRequest<R> extends BHCPhpBaseRequest<R> {

    @Override
    protected String body() throws JSONException {
        return "{}";
    }

    @Override
    public BHCJSONRequest<R> eatException() {
        super.eatException();
        return this;
    }

    @Override
    public BHCJSONRequest<R> hideToast() {
        super.hideToast();
        return this;
    }

    @Override
    public BHCJSONRequest<R> loading(Activity activity) {
        super.loading(activity);
        return this;
    }

    @Override
    public BHCJSONRequest<R> bindLifecycle(Activity activity) {
        super.bindLifecycle(activity);
        return this;
    }

    @Override
    protected String defaultMethod() {
        return "POST";
    }
}
