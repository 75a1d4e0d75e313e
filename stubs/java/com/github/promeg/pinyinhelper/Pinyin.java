/*
 * Stand-in for TinyPinyin (com.github.promeg.pinyinhelper.Pinyin), which no registry serves. It
 * hands on to pinyin4j (served): a Chinese character becomes its first reading in upper case
 * without tone (V for ü), anything else stays as it is; words of the configured dictionaries are
 * read as the dictionary says, longest word first.
 */
package com.github.promeg.pinyinhelper;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class Pinyin {
    private static final HanyuPinyinOutputFormat FORMAT = new HanyuPinyinOutputFormat();
    private static Map<String, String[]> sWords = new HashMap<>();
    private static int sLongestWord;

    static {
        FORMAT.setCaseType(HanyuPinyinCaseType.UPPERCASE);
        FORMAT.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        FORMAT.setVCharType(HanyuPinyinVCharType.WITH_V);
    }

    private Pinyin() {
    }

    public static Config newConfig() {
        return new Config();
    }

    public static synchronized void init(Config config) {
        Map<String, String[]> words = new HashMap<>();
        int longest = 0;
        for (PinyinDict dict : config.dicts) {
            Map<String, String[]> mapping = dict.mapping();
            if (mapping != null) {
                words.putAll(mapping);
                for (String word : mapping.keySet()) {
                    longest = Math.max(longest, word.length());
                }
            }
        }
        sWords = words;
        sLongestWord = longest;
    }

    private static String[] readings(char c) {
        try {
            return PinyinHelper.toHanyuPinyinStringArray(c, FORMAT);
        } catch (BadHanyuPinyinOutputFormatCombination e) {
            return null;
        }
    }

    public static boolean isChinese(char c) {
        String[] readings = readings(c);
        // TinyPinyin tests a fixed range of CJK code points instead; here any character that
        // pinyin4j has a reading for counts.
        return readings != null && readings.length > 0;
    }

    public static String toPinyin(char c) {
        String[] readings = readings(c);
        // A character with several readings gets pinyin4j's first one, which need not be the
        // reading TinyPinyin's own table gives.
        return readings != null && readings.length > 0 ? readings[0] : String.valueOf(c);
    }

    public static String toPinyin(String str, String separator) {
        if (str == null) {
            return null;
        }
        List<String> parts = new ArrayList<>();
        int i = 0;
        while (i < str.length()) {
            String[] word = null;
            int length = Math.min(sLongestWord, str.length() - i);
            for (; length > 1; length--) {
                word = sWords.get(str.substring(i, i + length));
                if (word != null) {
                    break;
                }
            }
            if (word != null) {
                for (String reading : word) {
                    parts.add(reading);
                }
                i += length;
            } else {
                parts.add(toPinyin(str.charAt(i)));
                i++;
            }
        }
        return String.join(separator, parts);
    }

    public static final class Config {
        private final List<PinyinDict> dicts = new ArrayList<>();

        public Config with(PinyinDict dict) {
            if (dict != null) {
                dicts.add(dict);
            }
            return this;
        }
    }
}
