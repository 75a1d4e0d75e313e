/*
 * String helpers: isEmpty treats null or zero length as empty, and parseFloatSafe turns empty or
 * unparsable text into 0 instead of throwing.
 */
package com.dortano.multicriteriasdk.obscure;

import android.util.Log;

public class FormatUtil {
    public static boolean isEmpty(String str) {
        if (str == null || str.length() <= 0 || str.equals("")) {
            return true;
        }
        return false;
    }

    public static float parseFloatSafe(String content) {
        if (isEmpty(content)) {
            return 0;
        }
        float result = 0;
        try {
            result = Float.parseFloat(content);
        } catch (NumberFormatException e) {
            Log.d("FormatUtil", "字符串格式不正确，无法转换为double值");
        }
        return result;
    }
}
