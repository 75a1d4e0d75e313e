/*
 * Stand-in for TinyPinyin's PinyinDict (com.github.promeg.pinyinhelper): words whose reading
 * differs from their characters' usual ones.
 */
package com.github.promeg.pinyinhelper;

import java.util.Map;

public interface PinyinDict {
    /**
     * Each word with the readings of its characters, upper case, one per character.
     */
    Map<String, String[]> mapping();
}
