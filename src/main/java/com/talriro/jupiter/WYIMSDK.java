/*
 * Static shortcuts that return WDManager.getInstance() and WDGroupManager.getInstance(), so
 * callers reach both managers through this one class.
 */
package com.talriro.jupiter;

import com.talriro.jupiter.client.WDGroupManager;
import com.talriro.jupiter.client.WDManager;

/**
 * Entry to the SDK's managers.
 */
public class WYIMSDK {

    public static WDManager getWDManager() {
        return WDManager.getInstance();
    }

    public static WDGroupManager getWDGroupManager() {
        return WDGroupManager.getInstance();
    }
}
