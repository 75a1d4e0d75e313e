/*
 * Formats byte counts and ratios as display strings. Sizes get a B, K, M or G suffix in steps of
 * 1024, and fractions or range/total pairs become percentages with a capped number of decimals.
 */
package com.ixverel.bhc.base.utils;

import java.text.DecimalFormat;
import java.text.NumberFormat;

/**
 * 文件大小与进度相关Utils.
 */
public class BHCProgressUtils {
    private static final String TAG = "BHCProgressUtils";

    /**
     * 根据byte计算MB等大小
     */
    public static String calculateFileSize(long size) {

        // Early return avoids the "#.00" pattern, which would print 0 as ".00B".
        if (size == 0) {
            return "0B";
        }

        String value = "0B";
        DecimalFormat format = new DecimalFormat("#.00");

        // The thresholds are 1 K, 1 M and 1 G in bytes. For example, 1536 bytes divides to 1.5 and
        // prints "1.50K", always with two decimals.
        if (size < 1024) {
            value = format.format(size) + "B";
        } else if (size < 1048576) {
            value = format.format(size / 1024d) + "K";
        } else if (size < 1073741824) {
            value = format.format(size / 1024d / 1024d) + "M";
        } else {
            value = format.format(size / 1024d / 1024d / 1024d) + "G";
        }
        return value;
    }


    /**
     * 从0到1 切换到 0%-100%
     */
    public static String convertDoublePercent2StringPercent(double percent) {
        return convertDoublePercent2StringPercent(percent, 2);
    }

    /**
     * 从0到1 切换到 0%-100%
     */
    public static String convertDoublePercent2StringPercent(double percent, int maximumFractionDigits) {
        // Percent formatting multiplies by 100 in the default locale: 0.1234 gives "12.34%", and a
        // maximum of 0 digits gives "12%".
        NumberFormat numberFormat = NumberFormat.getPercentInstance();
        numberFormat.setMaximumFractionDigits(maximumFractionDigits);
        return numberFormat.format(percent);
    }

    public static String percentage(int range, int total) {
        ElvoNiaLog.e("TAG-->percentage", "range:" + range + "\ttotal:" + total);
        String percentage = "";
        // Only 0 of 0 is special-cased to "0%". Otherwise range/total is computed in float, so 1
        // of 3 is 33.333334 and formats as "33.33%".
        if (total == 0 && range == 0) {
            percentage = "0";
        } else {
            NumberFormat nf = NumberFormat.getInstance();
            //最多保留两位小数
            nf.setMaximumFractionDigits(2);
            percentage = nf.format(((float) range) / total * 100);
        }
        return percentage + "%";
    }
}
