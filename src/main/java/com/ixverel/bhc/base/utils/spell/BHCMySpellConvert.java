/*
 * Implements the spell conversion contract by passing every call unchanged to a
 * BHCSpellConvertProxy built from the given context. Callers depend only on the interface, while
 * the pinyin library setup stays inside the proxy.
 */
package com.ixverel.bhc.base.utils.spell;

import android.content.Context;

public class BHCMySpellConvert implements BHCISpellConvert {

    private BHCISpellConvert iPinyinConvert;

    /**
     * Each new instance builds a new proxy, and the proxy initializes the pinyin library with the
     * city dictionary again.
     */
    public BHCMySpellConvert(Context context) {
        iPinyinConvert = new BHCSpellConvertProxy(context);
    }

    @Override
    public boolean isChinese(char ch) {
        return iPinyinConvert.isChinese(ch);
    }

    @Override
    public boolean isChinese(String str) {
        return iPinyinConvert.isChinese(str);
    }

    @Override
    public String toPinyin(char ch) {
        return iPinyinConvert.toPinyin(ch);
    }

    @Override
    public String toPinyin(String str) {
        return iPinyinConvert.toPinyin(str);
    }

    @Override
    public String toPinyin(String str, String separator) {
        return iPinyinConvert.toPinyin(str, separator);
    }
}
