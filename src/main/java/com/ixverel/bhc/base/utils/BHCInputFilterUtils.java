/*
 * Installs an input filter that drops typed spaces and line breaks.
 */
package com.ixverel.bhc.base.utils;

import android.text.InputFilter;
import android.text.Spanned;
import android.widget.EditText;

public class BHCInputFilterUtils {
    /**
     * 过滤空格和换行的输入
     * @param editText
     */
    public static void setEditTextInputSpace(EditText editText) {
        InputFilter filter = new InputFilter() {

            @Override
            public CharSequence filter(CharSequence source, int start,
                                       int end, Spanned dest, int dstart, int dend) {

                // The check compares the whole inserted chunk, so a single typed space or newline
                // is rejected while pasted "a b" passes intact. setFilters also replaces any
                // filters already on the view.
                if (source.toString().equals(" ") || source.toString().contentEquals("\n"))
                    return "";
                else
                    return null;
            }
        };
        editText.setFilters(new InputFilter[] { filter });
    }
}
