package com.ixverel.bhc.base.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class BHCScreenUtils {
    /**
     * Top margin of the picture in the empty and fail views, measured once and shared by both.
     */
    private static int sHolderImgMarginTop;

    public static int getScreenWidth() {
        return BHCAppHolder.getApp().getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return BHCAppHolder.getApp().getResources().getDisplayMetrics().heightPixels;
    }

    public static int getStatusBarHeight(Context context) {
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resId > 0 ? context.getResources().getDimensionPixelSize(resId) : 0;
    }

    public static void setSystemBarColor(Activity activity, int color) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
    }

    /**
     * Lets the page's picture run under a transparent status bar.
     */
    public static void setImage(Activity activity) {
        Window window = activity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    /**
     * Places the picture a third of the way down the free space of the holder and keeps the
     * value for later views; returns it.
     */
    public static int saveHolderImgMarginTop(int totalHeight, int widgetHeight) {
        sHolderImgMarginTop = Math.max(0, (totalHeight - widgetHeight) / 3);
        return sHolderImgMarginTop;
    }

    public static int getsHolderImgMarginTop() {
        return sHolderImgMarginTop;
    }
}
