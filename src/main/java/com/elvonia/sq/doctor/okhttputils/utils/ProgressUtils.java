/*
 * Formats byte counts as short size strings and fractions as percentage strings for progress
 * display.
 */
package com.elvonia.sq.doctor.okhttputils.utils;

import java.text.DecimalFormat;
import java.text.NumberFormat;

public class ProgressUtils {

    /**
     * Units step by powers of 1024, and "#.00" always prints two decimals. For example, 512 gives
     * "512.00B", 1536 gives 1536/1024 = 1.5, shown as "1.50K", and 0 returns "0B" early.
     */
    public static String calculateFileSize(long size) {
        String fileSize = "0B";
        if (size == 0) {
            return fileSize;
        }
        DecimalFormat decimalFormat = new DecimalFormat("#.00");
        // Negative sizes are also below 1024, so they take this branch and get a "B" suffix.
        if (size < 1024) {
            fileSize = decimalFormat.format(size) + "B";
        } else if (size < 1048576) {
            fileSize = decimalFormat.format(size / 1024.0) + "K";
        } else if (size < 1073741824) {
            fileSize = decimalFormat.format(size / 1024.0 / 1024.0) + "M";
        } else {
            fileSize = decimalFormat.format(size / 1024.0 / 1024.0 / 1024.0) + "G";
        }
        return fileSize;

    }


    public static String convertDoublePercent2StringPercent(double doublePercent) {
        return convertDoublePercent2StringPercent(doublePercent, 2);
    }

    /**
     * The percent format multiplies by 100 and follows the default locale. For example, 0.1234
     * with 2 digits gives "12.34%", and 0.5 gives "50%", since trailing zeros are dropped.
     */
    public static String convertDoublePercent2StringPercent(double doublePercent,int maxFractionDigits) {
        NumberFormat percentInstance = NumberFormat.getPercentInstance();
        percentInstance.setMaximumFractionDigits(maxFractionDigits);//百分比小数点后几位
        return percentInstance.format(doublePercent);
    }

}
