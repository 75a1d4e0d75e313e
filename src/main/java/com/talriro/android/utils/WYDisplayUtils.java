/*
 * Reads the screen size in pixels and converts dp to pixels, both from the context's display
 * metrics.
 */
package com.talriro.android.utils;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * 屏幕尺寸工具
 */
public class WYDisplayUtils {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int dp2px(Context context, float dp) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Adds 0.5, then truncates: 10 dp at density 2.75 gives 27.5 + 0.5 = 28 px.
        return (int) (dp * metrics.density + 0.5f);
    }
}
