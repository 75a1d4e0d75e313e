/*
 * Records what register found for one annotated method: the Method, its thread mode, the type to
 * parse messages into and the module it listens to.
 */
package com.ixverel.bhc.base.im;

import java.lang.reflect.Method;

/**
 * 消息Subscribe方法
 */
public class SubscribeMethod {
    Method method;
    ThreadMode threadMode;
    Class<?> acceptType;
    String module;


    public SubscribeMethod(Method method, ThreadMode threadMode, Class<?> acceptType, String module) {
        this.method = method;
        this.threadMode = threadMode;
        this.acceptType = acceptType;
        this.module = module;
    }
}
