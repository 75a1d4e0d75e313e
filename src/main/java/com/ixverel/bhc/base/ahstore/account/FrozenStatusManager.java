/*
 * Holds one process-wide frozen status and turns it into navigation. Callers store a status with
 * setFrozenStatus. Later, disposeFrozenStatus opens the account-freeze screen in a new, cleared
 * task when that status is 0, unless MyAuthStatusActivity is already on top. -1 means nothing is
 * pending.
 */
package com.ixverel.bhc.base.ahstore.account;

import android.content.Intent;
import android.os.Bundle;

import com.ixverel.bhc.base.router.RouterUtils;
import com.ixverel.bhc.base.utils.ElvoNiaLog;
import com.ixverel.bhc.base.utils.BHCAppUtils;

public class FrozenStatusManager {

    private static final String TAG = "FrozenStatusManager";
    /**
     * volatile together with the double-checked lock in getInstance, so one instance is created
     * and is seen across threads.
     */
    private static volatile FrozenStatusManager instance;
    private int frozenStatus = -1;

    private FrozenStatusManager() {
    }

    public static FrozenStatusManager getInstance() {
        if (instance == null) {
            synchronized (FrozenStatusManager.class) {
                if (instance == null) {
                    instance = new FrozenStatusManager();
                }
            }
        }
        return instance;
    }

    public int getFrozenStatus() {
        return frozenStatus;
    }

    public void setFrozenStatus(int frozenStatus) {
        this.frozenStatus = frozenStatus;
    }

    /**
     * 跳转到冻结页面
     */
    public void disposeFrozenStatus() {
        if (FrozenStatusManager.getInstance().getFrozenStatus() == 0) {
            ElvoNiaLog.i(TAG, "准备跳转到冻结页面");
            // 判断MyAuthStatusActivity是否已经在栈顶
            if (!BHCAppUtils.isTopActivity("MyAuthStatusActivity")) {
                ElvoNiaLog.i(TAG, "MyAuthStatusActivity不在栈顶,需要跳转到冻结页面");
                Bundle bundle = new Bundle();
                bundle.putString("AUTH_STATUS", "account_freeze");
                RouterUtils.getInstance().navigationWithFlags("/my/MyAuthStatusActivity",
                        bundle,
                        Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            } else {
                ElvoNiaLog.i(TAG, "MyAuthStatusActivity已在栈顶,因此不需要跳转到冻结页面");
            }
        }
        // The reset runs whether or not navigation happened, so each stored status is acted on at
        // most once, and a status other than 0 is simply discarded.
        FrozenStatusManager.getInstance().setFrozenStatus(-1);
    }
}
