/*
 * Attaches behaviour to text views: a watcher that cuts text to a length limit, an input filter
 * for money amounts with at most two decimals, and a set of watchers that reports whether several
 * views all hold non-blank text. Each helper only registers listeners or filters on the views it
 * is given and keeps no state of its own.
 */
package com.ixverel.bhc.base.utils;

import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

/**
 * EditText工具类
 */
public class BHCEditTextUtils {

    private final static String TAG = "BHCEditTextUtils";

    /**
     * 光标定位到最后
     *
     * @param textView
     */
    public static void moveCursorToLast(TextView textView) {
        // Only an EditText has a movable selection; other TextViews are left alone.
        if (textView instanceof EditText) {
            ((EditText) textView).setSelection(textView.getText().length());
        }
    }

    /**
     * 文字限制
     *
     * @param textView
     * @param limit
     */
    public static void limitCount(final TextView textView, final int limit) {
        textView.addTextChangedListener(new BHCSimpleTextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                String editable = textView.getText().toString();
                if (editable.length() > limit) {
                    String str = editable.substring(0, limit);
                    // setText fires this watcher again, but the second pass finds the length
                    // within the limit and sets nothing more. For limit 5, pasting "abcdefg"
                    // leaves "abcde".
                    textView.setText(str);
                }
                // Runs on every change, so the cursor also returns to the end after truncation.
                moveCursorToLast(textView);
            }
        });
    }

    /**
     * 金额EditText，最多保留两位小数
     *
     * @param editText
     */
    public static void setMoneyEditText(EditText editText) {
        if (editText == null) {
            return;
        }
        // setFilters replaces any filters already on the view, such as a length filter, with this
        // single one.
        editText.setFilters(new InputFilter[]{
                new InputFilter() {
                    @Override
                    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                        ElvoNiaLog.i(TAG, "source:" + source.toString() + ",start:" + start + ",end:" + end + ",dest:" + dest.toString() +",dstart:" + dstart + ",dend:" + dend);
                        // A "." or "0" typed into an empty field becomes "0.", so an amount never
                        // starts with a bare point or a lone leading zero.
                        if (source.toString().equals(".") && dest.toString().length() == 0) {
                            return "0.";
                        }
                        if (source.toString().equals("0") && dest.toString().length() == 0) {
                            return "0.";
                        }
                        if (dest.toString().contains(".")) {
                            int index = dest.toString().indexOf(".");
                            String mValue = dest.toString().substring(index);
                            // For dest "12.34" the part from the point is ".34", three characters
                            // long, so the insertion is rejected by returning an empty string.
                            // Returning null below keeps the typed text as it is.
                            if (mValue.length() == 3) {
                                return "";
                            }
                        }
                        return null;
                    }
                }
        });
    }

    /**
     * 给多个TextView绑定TextWatcher，全部非空时回调true
     *
     * @param textWatchedListener
     * @param editTextViews
     */
    public static void setTextComplatedListener(final IOnTextComplatedListener textWatchedListener, final TextView... editTextViews) {
        for (TextView editTextView : editTextViews) {
            editTextView.addTextChangedListener(new BHCSimpleTextWatcherAdapter() {
                @Override
                public void afterTextChanged(Editable editable) {
                    // Each watcher rechecks every view, not only its own, so the callback fires on
                    // every change in any of them. Whitespace-only text counts as empty.
                    for (TextView editTextView : editTextViews) {
                        if (TextUtils.isEmpty(editTextView.getText().toString().trim())) {
                            textWatchedListener.onTextChanged(false);
                            return;
                        }
                    }
                    textWatchedListener.onTextChanged(true);
                }
            });
        }
    }

    public interface IOnTextComplatedListener {
        void onTextChanged(boolean isEnable);
    }
}
