package com.xiaomi.mipush.sdk;

import android.content.Context;

/**
 * Stand-in for Xiaomi's MiPush client (com.xiaomi.mipush.sdk, not served). The real client keeps a
 * connection to Xiaomi's push servers, which can't be had here: registering, binding an account or
 * an alias and unregistering reach no server, and no push arrives through it. Messages are handed
 * to the app's {@link PushMessageReceiver} as the push service would broadcast them.
 */
public class MiPushClient {

    public static void registerPush(Context context, String appId, String appKey) {
    }

    public static void unregisterPush(Context context) {
    }

    public static void setUserAccount(Context context, String userAccount, String category) {
    }

    public static void unsetUserAccount(Context context, String userAccount, String category) {
    }

    public static void setAlias(Context context, String alias, String category) {
    }
}
