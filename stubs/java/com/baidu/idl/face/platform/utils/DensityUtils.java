package com.baidu.idl.face.platform.utils;

import android.content.Context;

/** Stand-in for Baidu face SDK's dp-to-pixel helper. */
public class DensityUtils {

    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
