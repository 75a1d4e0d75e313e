/*
 * Stand-in for TinyPinyin's Chinese city lexicon (com.github.promeg.tinypinyin.lexicons.android
 * .cncity), which no registry serves. The lexicon's data is not available, so it holds no words:
 * city names are read character by character.
 */
package com.github.promeg.tinypinyin.lexicons.android.cncity;

import android.content.Context;

import com.github.promeg.pinyinhelper.PinyinDict;

import java.util.Collections;
import java.util.Map;

public final class CnCityDict implements PinyinDict {
    private static CnCityDict sInstance;

    private CnCityDict() {
    }

    public static synchronized CnCityDict getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new CnCityDict();
        }
        return sInstance;
    }

    @Override
    public Map<String, String[]> mapping() {
        return Collections.emptyMap();
    }
}
