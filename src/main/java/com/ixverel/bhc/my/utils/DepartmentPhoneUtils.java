/*
 * Attaches a watcher to an EditText that strips every leading "-" after each edit. The instance
 * flag keeps the watcher from re-entering when its own setText triggers afterTextChanged again.
 */
package com.ixverel.bhc.my.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * 科室电话输入框，不允许以"-"字符开头
 */
public class DepartmentPhoneUtils {

    private boolean flag = false;

    public void checkDepartmentPhone(final EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // setText inside biz fires afterTextChanged again; while flag is set, that nested
                // call returns at once, so the cleanup runs once per user edit.
                if (flag) {
                    return;
                }
                flag = true;
                biz(editText);
                flag = false;
            }
        });
    }

    private void biz(EditText s) {
        // Text that does not start with "-" is left alone, so setText is not called and no extra
        // change event fires.
        String text = s.getText().toString();
        // A text loses all its leading "-" characters, so a lone "-" empties the field.
        if (text.startsWith("-")) {
            s.setText(text.replaceFirst("^-+", ""));
        }
    }
}
