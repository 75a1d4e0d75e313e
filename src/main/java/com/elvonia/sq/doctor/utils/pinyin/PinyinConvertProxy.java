/*
 * Implements IPinyinConvert with the TinyPinyin library and adds that library's Chinese city
 * dictionary to its configuration.
 */
package com.elvonia.sq.doctor.utils.pinyin;

import android.content.Context;
import android.text.TextUtils;

import com.github.promeg.pinyinhelper.Pinyin;
import com.github.promeg.tinypinyin.lexicons.android.cncity.CnCityDict;

public class PinyinConvertProxy implements IPinyinConvert {

    public PinyinConvertProxy(Context context) {
        // Pinyin.init sets library-wide static state, so each new proxy replaces the configuration
        // for every caller.
        Pinyin.init(Pinyin.newConfig().with(CnCityDict.getInstance(context)));
    }

    @Override
    public boolean isChinese(char c) {
        return Pinyin.isChinese(c);
    }

    @Override
    public boolean isChinese(String input) {
        // Null or empty input does not count as Chinese.
        if (TextUtils.isEmpty(input)) {
            return false;
        }
        char[] chars = input.toCharArray();
        // The method returns true only if every char is Chinese; one Latin letter or digit makes
        // it return false.
        for (char c : chars) {
            if (!Pinyin.isChinese(c)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public String toPinyin(char c) {
        return Pinyin.toPinyin(c);
    }

    @Override
    public String toPinyin(String input) {
        // An empty separator joins the syllables with nothing between them.
        return Pinyin.toPinyin(input, "");
    }

    @Override
    public String toPinyin(String input, String separator) {
        return Pinyin.toPinyin(input, separator);
    }
}
