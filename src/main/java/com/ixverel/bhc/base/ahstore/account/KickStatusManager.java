/*
 * Process-wide flag that a kicked-off state is pending. disposeKickStatus opens the offline dialog
 * route when the flag is set, passing content type 1 and the current time in milliseconds.
 */
package com.ixverel.bhc.base.ahstore.account;

import android.os.Bundle;

import com.ixverel.bhc.base.router.RouterUtils;
import com.ixverel.bhc.base.utils.ElvoNiaLog;

public class KickStatusManager {

    private static final String TAG = "KickStatusManager";
    /**
     * Double-checked locking. volatile makes the new instance visible to other threads.
     */
    private static volatile KickStatusManager instance;
    private boolean kickStatus = false;

    private KickStatusManager() {
    }

    public static KickStatusManager getInstance() {
        if (instance == null) {
            synchronized (KickStatusManager.class) {
                if (instance == null) {
                    instance = new KickStatusManager();
                }
            }
        }
        return instance;
    }

    public boolean isKickStatus() {
        return kickStatus;
    }

    public void setKickStatus(boolean kickStatus) {
        this.kickStatus = kickStatus;
    }

    /**
     * 处理被踢状态
     */
    public void disposeKickStatus() {
        if (KickStatusManager.getInstance().isKickStatus()) {
            ElvoNiaLog.i(TAG, "回到app前台,准备跳转到账户离线页面");
            Bundle bundle = new Bundle();
            bundle.putInt("dialogContentType", 1);
            bundle.putLong("dateline", System.currentTimeMillis());
            RouterUtils.getInstance().navigationWithBundle("/app/OffLineDialogActivity", bundle);
        }
        // Cleared on every call, so a flag set once produces at most one dialog per
        // disposeKickStatus.
        KickStatusManager.getInstance().setKickStatus(false);
    }
}
