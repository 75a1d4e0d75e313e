package com.talriro.jupiter.callback;

/**
 * Told when the IM service is bound and when the binding is lost.
 */
public interface OnAIDLBindStatusListener {
    void onServiceConnected();

    void onServiceDisconnected();
}
