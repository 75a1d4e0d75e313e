/*
 * Forwards loading and toast calls to one installed ILoadingHandler held in a replaceable
 * singleton. create records whether the activity asks for async loading, and later showLoading
 * uses that flag to pick the async variant.
 */
package com.talvetor.talriro.common.server.okhttp;

import android.app.Activity;

import com.talvetor.talriro.common.server.module.ILoadingHandler;
import com.talvetor.talriro.common.server.module.IShowAsyncLoading;
import com.talvetor.talriro.common.server.module.ISupportAsyncLoading;

public class LoadingDelegate implements ILoadingHandler {

    private ILoadingHandler handler;

    /**
     * Changed only by create and only for activities implementing ISupportAsyncLoading, so
     * otherwise the value from an earlier activity carries over.
     */
    private Boolean asyncLoading = false;

    private static LoadingDelegate instance;

    public static synchronized LoadingDelegate getInstance() {
        if (null == instance) {
            instance = new LoadingDelegate();
        }

        return instance;
    }

    @Deprecated
    static synchronized void init(ILoadingHandler handler) {
        instance = new LoadingDelegate();
        instance.handler = handler;
    }

    @Override
    public void create(Activity activity) {
        if (activity instanceof ISupportAsyncLoading) {
            asyncLoading = ((ISupportAsyncLoading) activity).supportsAsyncLoading();
        }
        handler.create(activity);
    }


    @Override
    public void showLoading() {
        if (handler != null) {
            // The async variant needs both the flag and a handler implementing IShowAsyncLoading;
            // otherwise the plain loader is shown.
            if (asyncLoading && handler instanceof IShowAsyncLoading) {
                ((IShowAsyncLoading) handler).showAsyncLoading();
            } else {
                handler.showLoading();
            }
        }
    }

    @Override
    public void dismissLoading() {
        if (handler != null) {
            handler.dismissLoading();
        }
    }

    @Override
    public void showToast(String message) {
        if (handler != null) {
            handler.showToast(message);
        }
    }
}
