/*
 * Restricts an edit text to amounts by checking, on every change, the text that change would
 * produce.
 */
package com.ixverel.bhc.base.widget;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * 金额输入框: takes an amount of money, digits with at most one point and two decimals.
 */
public class BHCMoneyEditText extends AppCompatEditText {
    private static final int DECIMALS = 2;

    public BHCMoneyEditText(Context context) {
        this(context, null);
    }

    public BHCMoneyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        setFilters(new InputFilter[]{new MoneyInputFilter()});
    }

    private static class MoneyInputFilter implements InputFilter {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // The would-be text joins the kept prefix, the inserted part and the kept suffix, so
            // typing, pasting and deleting are all checked the same way.
            String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end) + dest.subSequence(dend, dest.length());
            // Clearing the field is always allowed.
            if (result.isEmpty()) {
                return null;
            }
            // Returning null keeps the change and returning "" drops it. Example: "12.3" plus "4"
            // gives "12.34", which is accepted; a further "5" gives "12.345", which is refused;
            // ".5" is refused by the startsWith test.
            return result.matches("\\d*(\\.\\d{0," + DECIMALS + "})?") && !result.startsWith(".") ? null : "";
        }
    }
}
