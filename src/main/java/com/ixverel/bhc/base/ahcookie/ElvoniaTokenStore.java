/*
 * Keeps a single user token under the key "user_token" in the store from
 * BHCStoreUtils.tokenStore(), with save, read and remove all going through one shared instance.
 */
package com.ixverel.bhc.base.ahcookie;

import android.text.TextUtils;

import com.ixverel.bhc.base.store.BHCStoreUtils;

/**
 * 储存Token
 */
public class ElvoniaTokenStore {

    private static volatile ElvoniaTokenStore mInstance;

    public static ElvoniaTokenStore getInstance() {
        if (mInstance == null) {
            synchronized (ElvoniaTokenStore.class) {
                if (mInstance == null) {
                    mInstance = new ElvoniaTokenStore();
                }
            }
        }
        return mInstance;
    }

    /**
     * 保存登录信息
     */
    public void saveToken(String token) {
        // A null or empty token is ignored, so it can never overwrite or blank a stored one;
        // clearToken is the way to remove it.
        if (TextUtils.isEmpty(token)) {
            return;
        }
        BHCStoreUtils.tokenStore().put("user_token", token);
    }

    /**
     * 获取Token
     */
    public String getToken() {
        // Returns "" when no token is stored.
        return BHCStoreUtils.tokenStore().getString("user_token", "");
    }

    /**
     * 清空Token
     */
    public void clearToken() {
        BHCStoreUtils.tokenStore().remove("user_token");
    }

}
