/*
 * Wraps a group's index letter so that sorting puts the "#" group after every other letter, with
 * null or empty input also mapped to "#".
 */
package com.ixverel.bhc.peer.bean;

import android.text.TextUtils;

import androidx.annotation.NonNull;

/**
 * 字母对象的一个封装，主要是为了将 # 置于最后
 */

public class LetterString implements Comparable<LetterString> {

    private String mLetter;

    public LetterString(String letter) {
        // 字符串为特殊字符串 # 标识其他
        mLetter = TextUtils.isEmpty(letter) ? "#" : letter;
    }

    /**
     * If either side is "#", that decides the order: "#" against "A" gives 1, "A" against "#"
     * gives -1, and two "#" values are equal. Otherwise plain String order applies, so uppercase
     * sorts before lowercase.
     */
    @Override
    public int compareTo(@NonNull LetterString o) {
        if (this == o) {
            return 0;
        } else if ("#".equals(mLetter)) { // mLetter 是 # 特殊的字符
            return "#".equals(o.mLetter) ? 0 : 1;
        } else if ("#".equals(o.mLetter)) { // o.mLetter 是 # 特殊的字符
            return "#".equals(mLetter) ? 0 : -1;
        } else { // 正常的英文字母大小写比较
            return mLetter.compareTo(o.mLetter);
        }
    }

    @Override
    @NonNull
    public String toString() {
        return mLetter;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof LetterString)) {
            return false;
        }

        LetterString that = (LetterString) o;

        return TextUtils.equals(mLetter, that.mLetter);
    }

    /**
     * mLetter is never null after the constructor, so this cannot throw, and equal letters give
     * equal hashes.
     */
    @Override
    public int hashCode() {
        return mLetter.hashCode();
    }
}
