package com.huawei.android.hms.agent;

import android.app.Application;

import com.huawei.android.hms.agent.push.handler.EnableReceiveNormalMsgHandler;
import com.huawei.android.hms.agent.push.handler.EnableReceiveNotifyMsgHandler;

import java.util.UUID;

/**
 * Stand-in for Huawei's HMS Agent (HMS Core push on a Huawei device, which is not here). It answers
 * the app's switches with success and hands out this installation's push token.
 */
public class HMSAgent {

    private static Application sApplication;

    public static void init(Application application) {
        sApplication = application;
    }

    public static class Push {

        private static final String PREFERENCES_NAME = "hms_agent";
        private static final String KEY_TOKEN = "push_token";

        /**
         * rtnCode 0 is success.
         */
        public static void enableReceiveNotifyMsg(boolean enable, EnableReceiveNotifyMsgHandler handler) {
            if (handler != null) {
                handler.onResult(0);
            }
        }

        public static void enableReceiveNormalMsg(boolean enable, EnableReceiveNormalMsgHandler handler) {
            if (handler != null) {
                handler.onResult(0);
            }
        }

        /**
         * The push token of this installation: made on the first request and kept, as HMS Core
         * keeps it. Null before init.
         */
        static String getToken() {
            if (sApplication == null) {
                return null;
            }
            android.content.SharedPreferences preferences = sApplication.getSharedPreferences(PREFERENCES_NAME, 0);
            String token = preferences.getString(KEY_TOKEN, null);
            if (token == null) {
                token = UUID.randomUUID().toString().replace("-", "");
                preferences.edit().putString(KEY_TOKEN, token).apply();
            }
            return token;
        }
    }
}
