/*
 * Loading-indicator contract: create attaches to an Activity, and the other methods show, hide or
 * toast.
 */
package com.talvetor.talriro.common.server.module;

import android.app.Activity;

/**
 * 异步请求 loading处理组件
 */

public interface ILoadingHandler {
    void create(Activity activity);

    void showLoading();

    void dismissLoading();

    void showToast(String text);
}
