/*
 * Declares checks for Chinese characters and pinyin conversion of single characters and of
 * strings, optionally with a separator.
 */
package com.ixverel.bhc.base.utils.spell;

public interface BHCISpellConvert {
    boolean isChinese(char ch);

    boolean isChinese(String str);

    String toPinyin(String ch);

    String toPinyin(char ch);

    String toPinyin(String str, String separator);
}
