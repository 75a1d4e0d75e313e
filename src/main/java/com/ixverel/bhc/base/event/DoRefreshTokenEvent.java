/*
 * Event object holding the refresh token that was current before a refresh was requested.
 */
package com.ixverel.bhc.base.event;

public class DoRefreshTokenEvent {

    String refreshTokenOld;
    public DoRefreshTokenEvent(String refreshTokenOld) {
        this.refreshTokenOld = refreshTokenOld;
    }

    public String getRefreshTokenOld() {
        return refreshTokenOld;
    }
}
