/*
 * Holds a single flag telling whether the IM service connection is up or has dropped.
 */
package com.ixverel.bhc.im.event;

/**
 * IM ServiceConnection连上/掉线 事件
 */
public class IMServiceConChangeEvent {

    private boolean connected;

    public IMServiceConChangeEvent(boolean connected) {
        this.connected = connected;
    }

    public boolean isConnected() {
        return connected;
    }
}
