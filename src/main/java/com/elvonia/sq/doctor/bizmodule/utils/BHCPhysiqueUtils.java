/*
 * Turns a user's physique and physique-tendency text into a tag list, and maps a numeric gender
 * code to display text.
 */
package com.elvonia.sq.doctor.bizmodule.utils;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 体质变量解析帮助类
 *
 */
public class BHCPhysiqueUtils {

    public static List<String> buildPhysiqueTags(String physique, String physique_tendency) {

        List<String> tags = null;

        // When both inputs are null or empty this returns null, not an empty list, so callers must
        // null-check; otherwise physique comes first, e.g. ("A", "") gives ["A"].
        if(TextUtils.isEmpty(physique) && TextUtils.isEmpty(physique_tendency)) {
            return tags;
        }
        tags = new ArrayList<>();
        if(!TextUtils.isEmpty(physique)) {
            tags.add(physique);
        }
        if(!TextUtils.isEmpty(physique_tendency)) {
            tags.add(physique_tendency);
        }
        return tags;
    }

    public static String parseGender(int gender) {

        String genderText = "";

        switch (gender) {
            case 1:
                genderText = "男";
                break;
            case 2:
                genderText = "女";
                break;
            // Any code other than 1 or 2, including 0 or a negative, gives the undisclosed label.
            default:
                genderText = "保密";
        }

        return genderText;
    }
}
