/*
 * Event object whose only state is whether the logout was caused by an invalid token.
 */
package com.ixverel.bhc.base.event;

/**
 * 账号模块, 登出事件
 */
public class LogoutEvent {

    /**
     * 是否是token失效
     */
    private boolean isBecauseTokenInvalid;

    /**
     * Leaves the flag at its default of false, so this logout does not count as token-caused.
     */
    public LogoutEvent() {
    }

    public LogoutEvent(boolean isBecauseTokenInvalid) {
        this.isBecauseTokenInvalid = isBecauseTokenInvalid;
    }

    public boolean isBecauseTokenInvalid() {
        return isBecauseTokenInvalid;
    }

}
