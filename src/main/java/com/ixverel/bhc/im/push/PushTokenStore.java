/*
 * Keeps the Huawei push token both in memory and in the default key-value store, so it survives
 * restarts.
 */
package com.ixverel.bhc.im.push;

import android.text.TextUtils;

import com.ixverel.bhc.base.store.BHCStoreUtils;

public class PushTokenStore {

    private static volatile PushTokenStore mInstance;

    private String mHuaWeiPushToken;

    private static final String IM_HUAWEU_PUSH_TOKEN_STORE_KEY = "im_huaweu_push_token_store_key";


    /**
     * Double-checked locking on a volatile field creates one instance even when threads race on
     * the first call.
     */
    public static PushTokenStore getInstance() {
        if (mInstance == null) {
            synchronized (PushTokenStore.class) {
                if (mInstance == null) {
                    mInstance = new PushTokenStore();
                }
            }
        }
        return mInstance;
    }

    private PushTokenStore() {
    }

    public void saveHuaWeiPushToken(String pushToken) {
        mHuaWeiPushToken = pushToken;
        BHCStoreUtils.defaultStore().put(IM_HUAWEU_PUSH_TOKEN_STORE_KEY, pushToken);
    }

    public String getHuaWeiPushToken() {
        // An empty cached value triggers a store read, which returns "" when nothing was saved;
        // the value read is not cached back.
        if (TextUtils.isEmpty(mHuaWeiPushToken)) {
            return BHCStoreUtils.defaultStore().getString(IM_HUAWEU_PUSH_TOKEN_STORE_KEY, "");
        } else {
            return mHuaWeiPushToken;
        }
    }
}
