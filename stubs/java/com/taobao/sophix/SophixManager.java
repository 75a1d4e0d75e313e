/*
 * Stand-in for the Sophix hot-fix SDK (com.taobao.sophix): there is no patch server here, so a
 * query finds no patch and says so to the status listener; nothing is ever loaded.
 */
package com.taobao.sophix;

import android.content.Context;

import com.taobao.sophix.listener.PatchLoadStatusListener;

public final class SophixManager {

    /** The status code of a query that found no patch (neither 1, loaded, nor 12, needs restart). */
    public static final int CODE_NO_PATCH = 6;

    private static final SophixManager INSTANCE = new SophixManager();

    private String appVersion;
    private String appId;
    private PatchLoadStatusListener listener;
    private boolean initialized;

    private SophixManager() {
    }

    public static SophixManager getInstance() {
        return INSTANCE;
    }

    public SophixManager setContext(Context context) {
        return this;
    }

    public SophixManager setAppVersion(String appVersion) {
        this.appVersion = appVersion;
        return this;
    }

    public SophixManager setSecretMetaData(String appId, String appSecret, String rsaSecret) {
        this.appId = appId;
        return this;
    }

    public SophixManager setEnableDebug(boolean enableDebug) {
        return this;
    }

    public SophixManager setEnableFullLog() {
        return this;
    }

    public SophixManager setPatchLoadStatusStub(PatchLoadStatusListener listener) {
        this.listener = listener;
        return this;
    }

    public void initialize() {
        initialized = true;
    }

    /** Asks for a new patch of this app version: the answer is always that there is none. */
    public void queryAndLoadNewPatch() {
        if (initialized && listener != null) {
            listener.onLoad(0, CODE_NO_PATCH, "no patch for " + appId + " " + appVersion, 0);
        }
    }
}
