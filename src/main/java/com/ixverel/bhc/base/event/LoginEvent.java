/*
 * Event object carrying a single flag, set once in the constructor and read through
 * isAccountLogin.
 */
package com.ixverel.bhc.base.event;

/**
 * 用户登录事件
 */
public class LoginEvent {

    private boolean accountLogin;

    public LoginEvent(boolean accountLogin) {
        this.accountLogin = accountLogin;
    }

    public boolean isAccountLogin() {
        return accountLogin;
    }
}
