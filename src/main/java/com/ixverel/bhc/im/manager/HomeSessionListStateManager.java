package com.ixverel.bhc.im.manager;

/**
 * Whether the home screen's session list is on screen; a message is then not shown as a
 * notification.
 */
public class HomeSessionListStateManager {

    private static final HomeSessionListStateManager INSTANCE = new HomeSessionListStateManager();

    private volatile boolean mSessionVisible;

    public static HomeSessionListStateManager getInstance() {
        return INSTANCE;
    }

    private HomeSessionListStateManager() {
    }

    public boolean isSessionVisible() {
        return mSessionVisible;
    }

    public void setSessionVisible(boolean sessionVisible) {
        mSessionVisible = sessionVisible;
    }
}
