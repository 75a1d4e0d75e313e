/*
 * Binding adapter for two attributes; it compares the new and old value with TextUtils.equals,
 * where two nulls count as equal, and leaves the TextView unchanged.
 */
package com.ixverel.bhc.resident.residentManager;

import android.text.TextUtils;
import android.widget.TextView;

import androidx.databinding.BindingAdapter;

public class ResidentBaseInfoBindingAdapter {
    /**
     * 新旧值是否相同
     */
    @BindingAdapter(value = {"binding_resident_base_info_new_value", "binding_resident_base_info_old_value"})
    public static boolean isShowAppeal(TextView textView, String value1, String value2) {
        return TextUtils.equals(value1, value2);
    }
}
