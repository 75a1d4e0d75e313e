/*
 * Looks up strings, string arrays, colors, color state lists and drawables on the application
 * context from BHCAppHolder, and never lets a lookup exception reach the caller except in one
 * case. Each method catches any Exception, uploads a ContextCompatThrowable that names the
 * resource id and the cause, and returns a neutral value: an empty string, an empty array, a
 * transparent color, or a default launcher drawable.
 */
package com.ixverel.bhc.base.utils;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;

import androidx.annotation.ArrayRes;
import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import com.ixverel.bhc.base.R;
import com.ixverel.bhc.base.exception.ContextCompatThrowable;

public class BHCContextCompat {

    /**
     * 返回已本地化的字符串, 如果获取失败，返回""
     */
    public static String getString(@StringRes int id) {
        try {
            return BHCAppHolder.getApp().getString(id);
        } catch (Exception e) {
            ElvoNiaLog.logAndUploadException(ContextCompatThrowable.getThrowable("getString异常，id:" + id + "，原因：" + e.getMessage()));
            return "";
        }
    }

    /**
     * Return the string value associated with a particular resource ID.  It
     * will be stripped of any styled text information.
     * 有参数
     */
    public static String getString(@StringRes int id, Object... formatArgs) {
        try {
            // A null varargs array, as when a caller passes (Object[]) null, takes the unformatted
            // path, the same as the one-argument overload.
            if (formatArgs == null) {
                return BHCAppHolder.getApp().getString(id);
            }
            return BHCAppHolder.getApp().getString(id, formatArgs);
        } catch (Exception e) {
            StringBuilder sb = new StringBuilder();
            sb.append("getString异常，id:")
                    .append(id)
                    .append("，formatArgs:")
                    .append(formatArgs == null ? "null" : formatArgs.toString())
                    .append("，原因：")
                    .append(e.getMessage());
            ElvoNiaLog.logAndUploadException(ContextCompatThrowable.getThrowable(sb.toString()));
            return "";
        }
    }

    /**
     * Return the array of string values associated with a particular resource
     * ID.  It will be stripped of any styled text information.
     */
    public static String[] getStringArray(@ArrayRes int id) {
        try {
            return BHCAppHolder.getApp().getResources().getStringArray(id);
        } catch (Exception e) {
            ElvoNiaLog.logAndUploadException(ContextCompatThrowable.getThrowable("getStringArray异常，id:" + id + "，原因：" + e.getMessage()));
            // A zero-length array rather than null, so callers can iterate the result without a
            // null check.
            return new String[0];
        }
    }

    public static int getColor(@ColorRes int id) {
        try {
            return ContextCompat.getColor(BHCAppHolder.getApp(), id);
        } catch (Exception e) {
            ElvoNiaLog.logAndUploadException(ContextCompatThrowable.getThrowable("getColor异常，id:" + id + "，原因：" + e.getMessage()));
            // Color.TRANSPARENT is 0, so a failed lookup draws nothing instead of a visible wrong
            // color.
            return Color.TRANSPARENT;
        }
    }

    public static ColorStateList getColorStateList(@ColorRes int id) {
        try {
            return ContextCompat.getColorStateList(BHCAppHolder.getApp(), id);
        } catch (Exception e) {
            ElvoNiaLog.logAndUploadException(ContextCompatThrowable.getThrowable("getColorStateList异常，id:" + id + "，原因：" + e.getMessage()));
            // Wraps transparent in a single-color list so the result is never null.
            return ColorStateList.valueOf(Color.TRANSPARENT);
        }
    }

    public static Drawable getDrawable(@DrawableRes int id) {
        try {
            return ContextCompat.getDrawable(BHCAppHolder.getApp(), id);
        } catch (Exception e) {
            ElvoNiaLog.logAndUploadException(ContextCompatThrowable.getThrowable("getDrawable异常，id:" + id + "，原因：" + e.getMessage()));
            // This fallback lookup sits outside the try, so if it also fails, the exception
            // propagates to the caller.
            return ContextCompat.getDrawable(BHCAppHolder.getApp(), R.drawable.bhc_cm_icon_doctor_launcher);
        }
    }
}
