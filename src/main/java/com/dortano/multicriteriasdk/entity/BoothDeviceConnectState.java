/*
 * Wraps one int connection state, fixed at construction, and turns it into a fixed Chinese label
 * for display.
 */
package com.dortano.multicriteriasdk.entity;

import java.io.Serializable;

/**
 * A device's connection state: 0 disconnected, 1 connecting, 2 connected.
 */
public class BoothDeviceConnectState implements Serializable {
    private final int state;

    public BoothDeviceConnectState(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }

    public String getStateDes() {
        // Only 2 and 1 have their own labels, and every other value, including 0 and negatives,
        // gets the disconnected label.
        switch (state) {
            case 2:
                return "连接状态：已连接";
            case 1:
                return "连接状态：连接中...";
            default:
                return "连接状态：已断开";
        }
    }
}
