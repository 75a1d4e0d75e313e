/*
 * Static switches and shared values for network logging; log prints only while debugEnabled is
 * true, and it starts false.
 */
package talriro.com.login.net;

import talriro.com.login.error.ErrorHandler;

public class NetLog {
    public static boolean logEnabled = true;
    public static boolean verboseEnabled = false;
    public static boolean debugEnabled = false;

    public static String serverUrl = "";
    public static String tag = "";

    public static ErrorHandler loginListener;

    public static void log(String str) {
        if (debugEnabled)
            System.out.println("NetClient：" + str);
    }
}
