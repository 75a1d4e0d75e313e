package com.ixverel.bhc.base.utils;

import android.content.Context;
import android.os.Vibrator;

public class BHCVibratorUtils {

    /**
     * pattern is off/on times in ms; repeat loops it from the start until cancelled.
     */
    public static void vibrate(long[] pattern, boolean repeat) {
        Vibrator vibrator = (Vibrator) BHCAppHolder.getApp().getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null && vibrator.hasVibrator()) {
            vibrator.vibrate(pattern, repeat ? 0 : -1);
        }
    }
}
