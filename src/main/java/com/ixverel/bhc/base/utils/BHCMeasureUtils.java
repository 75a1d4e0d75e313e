/*
 * Returns the pixel width a string takes at a given sp text size, converting sp to pixels through
 * BHCDensityUtils and measuring with a fresh Paint.
 */
package com.ixverel.bhc.base.utils;

import android.graphics.Paint;
import android.text.TextUtils;

/**
 * 尺寸工具类
 */
public class BHCMeasureUtils {

    /**
     * 用字体的大小得到字体的长度(即要分配的像素总长度)
     *
     * @param string 内容
     * @param sp     字体的大小
     * @return 字体像素的整体长度
     */
    public static float measureTextLength(String string, float sp) {
        // A null or empty string gives 0 without creating a Paint.
        if (TextUtils.isEmpty(string)) {
            return 0;
        }

        Paint paint = new Paint();
        paint.setTextSize(BHCDensityUtils.sp2px(sp));
        return paint.measureText(string);
    }
}
