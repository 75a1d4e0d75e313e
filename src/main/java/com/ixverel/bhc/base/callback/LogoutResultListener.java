package com.ixverel.bhc.base.callback;

/**
 * Reports how a logout ended: onLogoutFinish on success, or onLogoutException with the thrown
 * error on failure.
 */
public interface LogoutResultListener {
    void onLogoutFinish();

    void onLogoutException(Exception e);
}
