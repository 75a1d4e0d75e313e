/*
 * Routes debug, info and error calls to android.util.Log through one private printer. That printer
 * does nothing while the shared static enabled flag is false.
 */
package talriro.com.login.server.util;

import android.util.Log;

public class LogUtil {

    /**
     * Public and static, so changing it anywhere switches logging on or off for every caller in
     * the process.
     */
    public static boolean enabled = true;

    private static void printLog(int level, Throwable throwable, String tag, Object... messages) {
        if (!enabled) {
            return;
        }
        String text = "";
        if (throwable == null) {
            // Messages are joined by string concatenation, so a null element prints as "null" and
            // no messages give an empty line.
            if (messages != null && messages.length > 0) {
                for (Object obj : messages) {
                    text = text + obj;
                }
            }
        } else {
            text = String.format("%1$s\n%2$s", throwable.getMessage(), Log.getStackTraceString(throwable));
        }
        Log.println(level, tag, text);
    }

    public static void debug(String tag, Object... messages) {
        printLog(Log.DEBUG, null, tag, messages);
    }

    public static void setEnabled(boolean enable) {
        enabled = enable;
    }

    public static void info(String tag, Object... msg) {
        printLog(Log.INFO, null, tag, msg);
    }

    public static void error(String tag, Object... msg) {
        printLog(Log.ERROR, null, tag, msg);
    }
}
