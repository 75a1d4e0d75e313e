/*
 * Contract for detecting Chinese characters and converting chars or strings to pinyin.
 */
package com.elvonia.sq.doctor.utils.pinyin;

public interface IPinyinConvert {
    boolean isChinese(char c);

    boolean isChinese(String input);

    String toPinyin(char c);

    String toPinyin(String input);

    String toPinyin(String input, String separator);
}
