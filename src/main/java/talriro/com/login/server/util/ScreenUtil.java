/*
 * Reads the screen's height in pixels from the context's display metrics.
 */
package talriro.com.login.server.util;

import android.content.Context;

public class ScreenUtil {

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
