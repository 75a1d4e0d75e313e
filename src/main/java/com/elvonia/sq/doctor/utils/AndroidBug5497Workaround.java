/*
 * Forwards assistActivity unchanged to BHCAndroidBug5497Workaround; the class keeps no state and
 * adds no behaviour of its own.
 */
package com.elvonia.sq.doctor.utils;

import android.app.Activity;

import com.ixverel.bhc.base.utils.BHCAndroidBug5497Workaround;

/**
 * 全屏页面弹出软键盘时调整内容高度，同 {@link BHCAndroidBug5497Workaround}
 */
public class AndroidBug5497Workaround {

    public static void assistActivity(Activity activity) {
        BHCAndroidBug5497Workaround.assistActivity(activity);
    }
}
