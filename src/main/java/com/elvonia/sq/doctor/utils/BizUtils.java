/*
 * Converts raw values into display data. Gender code 1 maps to the male label, 2 to the female
 * label, and anything else to a "kept private" label. Physique tags collect whichever of two
 * result strings are non-empty.
 */
package com.elvonia.sq.doctor.utils;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class BizUtils
{
    public static String parseGender(int gender)
    {
        switch (gender)
        {
            case 1:
                return "男";
            case 2:
                return "女";
            default:
                return "保密";
        }
    }

    public static List<String> buildPhysiqueTags(String finalResult, String anotherResult)
    {
        // Returns null, not an empty list, when both strings are empty or null. For example, ("A",
        // "") gives [A], and ("A", "B") gives [A, B] in that order.
        if (TextUtils.isEmpty(finalResult) && TextUtils.isEmpty(anotherResult))
        {
            return null;
        }

        List<String> strings = new ArrayList<>();
        if (!TextUtils.isEmpty(finalResult))
        {
            strings.add(finalResult);
        }
        if (!TextUtils.isEmpty(anotherResult))
        {
            strings.add(anotherResult);
        }
        return strings;
    }
}
