/*
 * Converts between dp, sp and px using the application's display metrics from BHCAppHolder, and
 * caches the screen's density in dpi after the first read.
 */
package com.ixverel.bhc.base.utils;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.WindowManager;

public class BHCDensityUtils {

    /**
     * dip转为PX
     */
    public static int dip2px(float dipValue) {
        final float scale = BHCAppHolder.getApp().getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncation rounds positive values to the nearest pixel; for example,
        // 10 dp at density 2.75 gives 27.5 + 0.5, which becomes 28.
        return (int) (dipValue * scale + 0.5f);
    }

    public static int dip2sp(float dipValue) {
        // Despite the name, this converts dp to px through TypedValue and truncates instead of
        // rounding.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dipValue, BHCAppHolder.getApp().getResources().getDisplayMetrics());
    }

    /**
     * PX转为dip
     */
    public static int px2dip(float pxValue) {
        final float scale = BHCAppHolder.getApp().getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    public static int px2sp(float pxValue) {
        final float fontScale = BHCAppHolder.getApp().getResources().getDisplayMetrics().scaledDensity;
        return (int) (pxValue / fontScale + 0.5f);
    }

    public static int sp2px(float spValue) {
        final float fontScale = BHCAppHolder.getApp().getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * fontScale + 0.5f);
    }

    public static int sp2dip(float spValue) {
        // Likewise, this converts sp to px, truncated.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, spValue, BHCAppHolder.getApp().getResources().getDisplayMetrics());
    }

    /**
     * Zero means not yet read; after the first call the value is reused, even if the display
     * changes.
     */
    private static float densityDpi = 0;

    public static float getScreenDensity() {
        if (densityDpi == 0) {
            WindowManager wm = (WindowManager) BHCAppHolder.getApp().getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics dm = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(dm);
            // densityDpi is an integer dpi value such as 480, stored here as a float.
            densityDpi = dm.densityDpi;
        }
        return densityDpi;
    }
}
