/*
 * Event object with no state; its type alone signals that a token refresh succeeded.
 */
package com.ixverel.bhc.base.event;

public class RefreshTokenSuccessEvent {

    public RefreshTokenSuccessEvent() {
    }

}
