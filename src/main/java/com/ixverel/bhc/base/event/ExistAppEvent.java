/*
 * Event object carrying whether the user was logged in, fixed at construction.
 */
package com.ixverel.bhc.base.event;

/**
 * 退出app事件
 */
public class ExistAppEvent {

    private boolean mIsLogin;

    public ExistAppEvent(boolean isLogin) {
        mIsLogin = isLogin;
    }

    public boolean isLogin() {
        return mIsLogin;
    }
}
