/*
 * Wraps a PinyinConvertProxy built from the given Context and passes every call to it unchanged,
 * so callers depend only on IPinyinConvert.
 */
package com.elvonia.sq.doctor.utils.pinyin;

import android.content.Context;

public class MyPinyinConvert implements IPinyinConvert {

    private IPinyinConvert iPinyinConvert;

    /**
     * Each new instance builds a new proxy, and that proxy initialises the Pinyin library again.
     */
    public MyPinyinConvert(Context context) {
        iPinyinConvert = new PinyinConvertProxy(context);
    }

    @Override
    public boolean isChinese(char c) {
        return iPinyinConvert.isChinese(c);
    }

    @Override
    public boolean isChinese(String input) {
        return iPinyinConvert.isChinese(input);
    }

    @Override
    public String toPinyin(char c) {
        return iPinyinConvert.toPinyin(c);
    }

    @Override
    public String toPinyin(String input) {
        return iPinyinConvert.toPinyin(input);
    }

    @Override
    public String toPinyin(String input, String separator) {
        return iPinyinConvert.toPinyin(input, separator);
    }
}
