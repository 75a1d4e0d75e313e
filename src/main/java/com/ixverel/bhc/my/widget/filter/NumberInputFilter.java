/*
 * Limits text typed or pasted into an editable field to the characters Character.isDigit accepts.
 * The InputFilter callback gets the incoming range source[start, end) and either returns null to
 * accept it as is, or returns a copy with every other character removed, keeping styling spans
 * when the source has them.
 */
package com.ixverel.bhc.my.widget.filter;

import android.text.InputFilter;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;

/**
 * 输入过滤器
 */
public class NumberInputFilter implements InputFilter {

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

        boolean keepOriginal = true;

        StringBuilder stringBuilder = new StringBuilder(end - start);

        for (int i = start; i < end; i++) {
            char c = source.charAt(i);
            if (Character.isDigit(c)) {// 只保留数字
                stringBuilder.append(c);
            } else
                keepOriginal = false;
        }

        // Returning null tells the framework to insert the source range unchanged, so input that
        // is all digits, or an empty range, needs no copy.
        if (keepOriginal)
            return null;
        else {
            if (source instanceof Spanned) {// 保留原有格式

                SpannableStringBuilder spanned = new SpannableStringBuilder(source.subSequence(start, end).toString());

                TextUtils.copySpansFrom((Spanned) source, start,
                        end, null, spanned, 0);

                // Walks backwards so each delete shifts only characters already checked; for
                // "a1b2" it deletes index 2, then index 0, leaving "12".
                for (int i = end - start - 1; i >= 0; i--) {
                    if (!Character.isDigit(spanned.charAt(i)))
                        spanned.delete(i, i + 1);
                }

                SpannableString spannableString = new SpannableString(spanned);

                return spannableString;

            } else {
                return stringBuilder;
            }
        }
    }

}
