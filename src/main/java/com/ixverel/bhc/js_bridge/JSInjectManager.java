/*
 * Process-wide holder for the single JSInjectInterceptor that is consulted when a page finishes
 * loading; a null interceptor means no page gets the bridge script.
 */
package com.ixverel.bhc.js_bridge;

/**
 * description：js注入管理类
 */
public class JSInjectManager {

    /**
     * volatile lets the double-checked lock in getInstance publish a fully built instance to other
     * threads.
     */
    private static volatile JSInjectManager mInstance;

    /**
     * 页面加载完成时决定是否注入js的拦截器
     */
    private JSInjectInterceptor mJSInjectInterceptor;

    private JSInjectManager() {
    }

    public static JSInjectManager getInstance() {
        if (mInstance == null) {
            synchronized (JSInjectManager.class) {
                if (mInstance == null) {
                    mInstance = new JSInjectManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * 设置js注入拦截器
     *
     * @param jsInjectInterceptor js注入拦截器
     */
    public void setJSInjectInterceptor(JSInjectInterceptor jsInjectInterceptor) {
        mJSInjectInterceptor = jsInjectInterceptor;
    }

    public JSInjectInterceptor getJSInjectInterceptor() {
        return mJSInjectInterceptor;
    }
}
