/*
 * Holds process-wide mutable settings as public static fields; logDebug writes to standard output
 * only while DEBUG is true.
 */
package com.talvetor.talriro.common.server.okhttp;

import com.talvetor.talriro.common.server.exception.IExceptionToast;

public class RuntimeHelper {

    public static boolean NEW_THREAD_POOL = false;
    public static String DOMAIN = "";
    public static String CACHE_PATH = "";
    public static IExceptionToast et;
    public static boolean TOKEN_REFRESHABLE = true;
    public static boolean DEBUG = false;

    public static void logDebug(String log) {
        if (DEBUG) {
            System.out.println("NetClient："+log);
        }
    }

}
