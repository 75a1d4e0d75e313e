package com.elvonia.anhaovideo.util;

import java.util.Locale;

/**
 * 播放时间格式化
 */
public class TimeUtil {

    /**
     * Milliseconds as hours, minutes and seconds, e.g. 3723000 gives "01:02:03".
     */
    public static String getTimeStr(int timeMs) {
        int totalSeconds = timeMs / 1000;
        return String.format(Locale.US, "%02d:%02d:%02d",
                totalSeconds / 3600, (totalSeconds / 60) % 60, totalSeconds % 60);
    }
}
