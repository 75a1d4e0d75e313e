/*
 * Stand-in for Baidu Mobile Statistics (com.baidu.mobstat), a statistics service that is not
 * rebuilt: it only remembers whether the user authorised collection and which page is shown,
 * and sends nothing anywhere.
 */
package com.baidu.mobstat;

import android.content.Context;

public class StatService {
    private static boolean sAuthorized;
    private static String sCurrentPage;

    public static void setAuthorizedState(Context context, boolean authorized) {
        sAuthorized = authorized;
    }

    public static void onResume(Context context) {
        sCurrentPage = context.getClass().getName();
    }

    public static void onPause(Context context) {
        if (context.getClass().getName().equals(sCurrentPage)) {
            sCurrentPage = null;
        }
    }
}
