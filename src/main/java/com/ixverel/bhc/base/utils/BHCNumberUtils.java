/*
 * Formats numeric strings to a fixed number of decimal places and classifies strings as integers
 * or decimals by regular expressions. keepDecimal builds a DecimalFormat pattern from the limit,
 * formats the absolute value, restores a missing leading zero with isNumber, optionally trims
 * trailing zeros, then re-adds the minus sign. isNumber combines isInteger and isDecimal, and
 * isDecimal delegates to isMatch.
 */
package com.ixverel.bhc.base.utils;

import android.text.TextUtils;

import java.text.DecimalFormat;
import java.util.regex.Pattern;

/**
 * 数字工具类
 */
public class BHCNumberUtils {

    /**
     * 保留小数点
     *
     * @param d        小数点(未格式化的数字)
     * @param limit    保留的小数位数
     * @param saveZero 若为.0时是否保留,true:保留,false:不保留
     * @return String
     */
    public static String keepDecimal(String d, int limit, boolean saveZero) {
        String decimal;
        boolean isFu;
        try {
            if (d == null || "".equals(d)) {
                return "";
            }
            StringBuilder sb = new StringBuilder();
            // Limit 2 builds "#.00" and limit 0 builds "#"; because "#" forces no integer digit,
            // 0.5 formats as ".50".
            sb.append("#");
            if (limit > 0) {
                sb.append(".");
            }
            for (int i = 0; i < limit; i++) {
                sb.append("0");
            }
            String formartStr = sb.toString();
            DecimalFormat df = new DecimalFormat(formartStr);
            double des = Double.parseDouble(d);
            isFu = (des < 0);
            // Formatting the absolute value keeps the sign out of the digits so it can be added
            // back only when needed.
            decimal = df.format(Math.abs(des));
            // A negative value that rounds to all zeros drops its sign: "-0.001" with limit 2
            // formats as ".00", which matches [0.]*.
            isFu = isFu && !decimal.matches("[0.]*");
            int ix = decimal.indexOf(".");
            if (ix != -1) {
                String pre = decimal.substring(0, decimal.indexOf("."));
                // For ".50" the part before the dot is empty, isNumber("") is false, and the text
                // becomes "0.50"; a prefix such as "12" passes and is left alone.
                if (!isNumber(pre)) {
                    pre = decimal.substring(0, ix) + "0" + decimal.substring(ix);
                    decimal = pre;
                }
            }

            // Trailing zeros are cut one at a time, then a bare dot: "0.50" becomes "0.5", and
            // "3.00" becomes "3." then "3".
            if (!saveZero) {
                while (decimal.contains(".")) {
                    if (decimal.endsWith("0")) {
                        decimal = decimal.substring(0, decimal.length() - 1);
                    } else if (decimal.endsWith(".")) {
                        decimal = decimal.substring(0, decimal.length() - 1);
                        break;
                    } else {
                        break;
                    }
                }
            }
        } catch (NumberFormatException e) {
            // A non-numeric input such as "abc" ends here and returns an empty string.
            ElvoNiaLog.logException(e);
            return "";
        }
        // 负数
        if (isFu) {
            return "-" + decimal;
        }
        return decimal;
    }

    /**
     * 检测字符串是否为数字
     */
    public static boolean isNumber(String number) {
        return isInteger(number) || isDecimal(number);
    }


    /**
     * 检测是否是小数
     */
    public static boolean isDecimal(String number) {
        String prefix = "[-+]{0,1}";
        // Accepts "5.", ".5" and "+1.25", but not "5" or a lone ".".
        String decimal = prefix + "\\d+\\.\\d*" + "|" + prefix + "\\d*\\.\\d+";
        return isMatch(decimal, number);
    }

    /**
     * 检测是否是整数
     */
    public static boolean isInteger(String number) {
        if (TextUtils.isEmpty(number)) {
            return false;
        } else {
            // Only unsigned digits match, so "-5" fails here and also fails isDecimal for lack of
            // a dot, making isNumber("-5") false.
            Pattern pattern = Pattern.compile("[0-9]*");
            return pattern.matcher(number).matches();
        }
    }

    private static boolean isMatch(String regex, String number) {
        // A whitespace-only string returns false; padded input such as " 1.5" is not trimmed
        // before matching and fails.
        if ((number == null) || (number.trim().equals(""))) {
            return false;
        } else {
            Pattern pattern = Pattern.compile(regex);
            return pattern.matcher(number).matches();
        }
    }
}
