/*
 * Global mutable settings read by requests and clients, plus a logger gated by the debug flag.
 */
package com.talriro.wypermitsdk.net;

import com.talriro.wypermitsdk.exception.ErrorHandler;

public class NetConfig {

    public static String token = "";

    /**
     * Read per request, when a BaseRequest2 is constructed.
     */
    public static boolean retryEnabled = true;

    public static String baseUrl = "";

    public static boolean enabled = false;

    public static boolean debug = false;

    public static ErrorHandler errorHandler;

    /**
     * Prints to standard output only when debug is true.
     */
    public static void log(String msg) {
        if (debug) {
            System.out.println("NetClient：" + msg);
        }
    }
}
