/*
 * Static helpers for the doctor app. Many methods forward directly to the base library's BHC
 * utilities. The rest work locally on display metrics, connectivity, vibration, the clock, strings
 * and image files. Nothing is kept between calls except constant patterns and limits. The dp and
 * sp converters read metrics from the application held by BHCAppHolder, so they need no Context.
 * compressUploadImage reads, downsamples, re-encodes and writes an image in one call, and falls
 * back to the input path when it cannot.
 */
package com.elvonia.sq.doctor.utils;

import com.ixverel.bhc.base.utils.ElvoNiaLog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.Vibrator;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.elvonia.sq.doctor.R;
import com.ixverel.bhc.base.utils.BHCAppHolder;
import com.ixverel.bhc.base.utils.BHCAppUtils;
import com.ixverel.bhc.base.utils.BHCDeviceUtils;
import com.ixverel.bhc.base.utils.BHCIdCardUtils;
import com.ixverel.bhc.base.utils.BHCInputFilterUtils;
import com.ixverel.bhc.base.utils.BHCKeyboardUtils;
import com.ixverel.bhc.base.utils.BHCPhoneUtils;
import com.ixverel.bhc.base.utils.BHCProgressUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Calendar;
import java.util.regex.Pattern;

/**
 * 医生端常用的系统工具：尺寸换算、软键盘、版本号、设备号、身份证、图片压缩等
 */
public class SysUtils {

    /** 免打扰时段：22 点到次日 8 点 */
    private static final int AVOID_START_HOUR = 22;
    /**
     * Together with the start hour, this defines a window that wraps past midnight; isInAvoidTime
     * therefore joins the two bounds with OR, not AND.
     */
    private static final int AVOID_END_HOUR = 8;

    /** 上传图片的最长边 */
    private static final int UPLOAD_IMAGE_MAX_SIDE = 1280;

    /**
     * With matches() the whole string must fit one of the two alternatives: 11 digits starting
     * with 1, such as 13800000000, or a 3- or 4-digit area code starting with 0, an optional
     * hyphen and 7 or 8 digits, such as 010-12345678.
     */
    private static final Pattern TEL = Pattern.compile("^(1\\d{10})|(0\\d{2,3}-?\\d{7,8})$");
    /**
     * One or more ASCII digits only, so "", "-1" and "1.5" all fail.
     */
    private static final Pattern NUMERIC = Pattern.compile("^[0-9]+$");

    /**
     * Uses the application's resources, so the converters below work without a Context being
     * passed in.
     */
    private static DisplayMetrics metrics() {
        return BHCAppHolder.getApp().getResources().getDisplayMetrics();
    }

    public static float convertDpToPixel(float dp) {
        // Result in pixels as a float, not rounded. Example: at density 3.0, 10 dp gives 30.0.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics());
    }

    public static float convertSpToPixel(float sp) {
        // Unlike dp, sp is also scaled by the user's font size setting, so the same sp value can
        // give more pixels than the same dp value.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, metrics());
    }

    /** 屏幕宽、高（像素） */
    public static int[] getScreenSize(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Index 0 is the width and index 1 the height, both read from the given Context's metrics.
        return new int[]{dm.widthPixels, dm.heightPixels};
    }

    public static float getScreenDensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }

    public static int getStatusBarHeight(Context context) {
        // getIdentifier returns 0 when the system has no such dimen, and the method then returns 0
        // instead of looking up an invalid id.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /** 显示（show 为 true）或收起软键盘 */
    public static void showSoftKeyboard(View view, boolean show) {
        if (show) {
            BHCKeyboardUtils.showSoftKeyboard(view);
        } else {
            BHCKeyboardUtils.hideSoftKeyboard(view);
        }
    }

    public static boolean isSoftKeyboardShow() {
        return BHCKeyboardUtils.isSoftKeyboardShow();
    }

    public static String getAppVersion() {
        return BHCAppUtils.getAppVersion();
    }

    public static String getAppVersion(Context context) {
        return BHCAppUtils.getAppVersion();
    }

    public static int getAppVersionNum() {
        return BHCAppUtils.getAppVersionNum();
    }

    public static boolean isUIThread() {
        // A thread with no Looper gets null here, which never equals the main Looper, so such a
        // thread also counts as not the UI thread.
        return Looper.myLooper() == Looper.getMainLooper();
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Both a missing service and no active network count as offline.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static String getDeviceId() {
        return BHCDeviceUtils.getAndroidID();
    }

    public static String getUniqueDeviceId(Context context) {
        return BHCDeviceUtils.getUniquePsuedoID();
    }

    /** 震动一次（repeat 为 true 时按 pattern 循环） */
    public static void vibrate(Context context, long[] pattern, boolean repeat) {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null) {
            // Repeat index 0 loops the pattern from its start; -1 plays it once. The pattern
            // alternates wait and vibrate durations in milliseconds, so {0, 200} buzzes 200 ms at
            // once.
            vibrator.vibrate(pattern, repeat ? 0 : -1);
        }
    }

    /** 当前是否在免打扰时段内 */
    public static boolean isInAvoidTime() {
        // Uses the device's default time zone and a 24-hour clock.
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        // Examples: 23 and 7 are inside the window; 8 and 21 are not.
        return hour >= AVOID_START_HOUR || hour < AVOID_END_HOUR;
    }

    /**
     * 医生头像上的认证标签：认证通过（1 或 4）时显示，其它状态隐藏；第三个参数在各处都是 false
     */
    public static void setAvatarTag(TextView view, int identification, boolean always) {
        if (view == null) {
            return;
        }
        // Any other identification value hides the tag entirely, so it takes no space.
        if (always || identification == 1 || identification == 4) {
            view.setText(R.string.doctor_identification_tag);
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
    }

    /** 让嵌在 ScrollView 里的 ListView 显示全部条目 */
    public static void setListViewHeightBasedOnChildren(ListView listView) {
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null) {
            return;
        }
        int totalHeight = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            // Each row is built fresh, with no recycled view, and measured unconstrained so that
            // it reports its natural height.
            View item = adapter.getView(i, null, listView);
            item.measure(0, 0);
            totalHeight += item.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Dividers sit only between rows, so there are count minus 1 of them. Example: 3 rows of
        // 100 px with a 2 px divider give 304. An empty adapter gives 0.
        params.height = totalHeight + listView.getDividerHeight() * Math.max(adapter.getCount() - 1, 0);
        listView.setLayoutParams(params);
    }

    public static String percentage(int range, int total) {
        return BHCProgressUtils.percentage(range, total);
    }

    /** 保留 scale 位小数（四舍五入）；不是数字时为 0 */
    public static float floatPrecise(String value, int scale) {
        try {
            // Uses BigDecimal so the rounding is decimal, then converts to float. Example: "3.145"
            // at scale 2 becomes 3.15. A null or non-numeric string lands in the catch and returns
            // 0.
            return new java.math.BigDecimal(value.trim()).setScale(scale, java.math.RoundingMode.HALF_UP).floatValue();
        } catch (Exception e) {
            return 0f;
        }
    }

    /** 半角字符转全角，使中英文混排的段落对齐 */
    public static String half2Fullchange(String text) {
        if (text == null) {
            return null;
        }
        char[] chars = text.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            // A space maps to U+3000, the ideographic space, because adding the offset to 32 would
            // land on an unassigned code point.
            if (chars[i] == ' ') {
                chars[i] = '\u3000';
            } else if (chars[i] > 32 && chars[i] < 127) {
                // Printable ASCII 33 to 126 moves by 0xFEE0 into the fullwidth block. Example: '1'
                // (49) becomes 65297, the fullwidth one.
                chars[i] = (char) (chars[i] + 65248);
            }
        }
        return new String(chars);
    }

    public static boolean isNumeric(String text) {
        return text != null && NUMERIC.matcher(text).matches();
    }

    public static boolean checkPhone(String phone) {
        return BHCPhoneUtils.checkPhone(phone);
    }

    /** 手机号或带区号的座机号 */
    public static boolean checkTel(String tel) {
        // Surrounding whitespace is ignored; null is never a valid number.
        return tel != null && TEL.matcher(tel.trim()).matches();
    }

    public static void setEditTextInputSpace(EditText editText) {
        BHCInputFilterUtils.setEditTextInputSpace(editText);
    }

    public static String getIdentityDisplayStr(String idCard) {
        return BHCIdCardUtils.getIdentityDisplayStr(idCard);
    }

    /** 15 位身份证号补成 18 位 */
    public static String CheckIdCard(String idCard) {
        // Same result as checkIdCard15To18; both call the same base method.
        return BHCIdCardUtils.checkIdCard15To18(idCard);
    }

    public static String checkIdCard15To18(String idCard) {
        return BHCIdCardUtils.checkIdCard15To18(idCard);
    }

    /** 由 18 位身份证号算年龄 */
    public static int getAgeToIcard(String idCard) {
        return BHCIdCardUtils.getAgeByIdCard(idCard);
    }

    public static String getGenderByIdCard(String idCard) {
        return BHCIdCardUtils.getGenderByIdCard(idCard);
    }

    /**
     * 压缩待上传的图片（最长边 1280，JPEG），写到缓存目录，返回新文件路径；
     * 不能解码时返回原路径。deleteSource 为 true 时删除原图。
     */
    public static String compressUploadImage(String path, boolean deleteSource) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // Only the bounds are decoded here. A non-positive longest side means the file could not
        // be read as an image, and the original path is returned.
        int side = Math.max(options.outWidth, options.outHeight);
        if (side <= 0) {
            return path;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = 1;
        // Doubles the sample size until the longest side divided by it fits within 1280. Example:
        // 4000 goes 1, 2 (2560 is still smaller than 4000), 4 (5120), so the image decodes at
        // about 1000 on its long side.
        while (side > UPLOAD_IMAGE_MAX_SIDE * options.inSampleSize) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return path;
        }
        // A timestamped name in the app's cache directory, so the original file is never
        // overwritten.
        File out = new File(BHCAppHolder.getApp().getCacheDir(), "upload_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream fos = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos);
        } catch (Exception e) {
            ElvoNiaLog.logException(e);
            return path;
        } finally {
            // Runs on both the success path and the failure path. By this point the stream is
            // already closed, so the pixels are no longer needed.
            bitmap.recycle();
        }
        // Reached only after the JPEG was written, so every failure path above leaves the source
        // file in place.
        if (deleteSource) {
            new File(path).delete();
        }
        return out.getAbsolutePath();
    }
}
