/*
 * Builds a dialog picked by an integer theme code. Code 0 gives a version-update dialog, code 1
 * gives a common dialog, and any other code throws IllegalStateException. Both dialogs are
 * returned as IDialogConfig.
 */
package com.talriro.android.utils;

import android.content.Context;

import com.talriro.android.utils.view.IDialogConfig;
import com.talriro.android.utils.view.WYCommonDialog;
import com.talriro.android.utils.view.WYVersionDialog;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 自定义dialog的弹框工具
 */
public class WYDialogUtils {

    public static class WYDialogTheme {
        /**
         * SOURCE retention means the annotation only marks the int parameter for tooling and is
         * gone after compilation.
         */
        @Retention(RetentionPolicy.SOURCE)
        public @interface DIALOG_THEME {
        }
    }

    /**
     * 根据dialog的主题类型创建指定dialog
     *
     * @param dialogTheme
     * @return
     */
    @Deprecated
    public static IDialogConfig createDialog(Context context, @WYDialogTheme.DIALOG_THEME int dialogTheme) {
        switch (dialogTheme) {
            case 0://版本更新弹窗
                return createVersionDialog(context);
            case 1://一般弹窗
                return WYCommonDialog.newInstance(context);

            // For example, a code of 2 throws here rather than returning null.
            default:
                throw new IllegalStateException("WYDialogUtils: >>> has no such dialog theme");
        }
    }

    /**
     * 创建版本更新dialog
     */
    private static WYVersionDialog createVersionDialog(Context context) {
        return WYVersionDialog.newInstance(context);
    }

    /**
     * The holder idiom creates the instance only when WYDialogUtilsIn is first loaded.
     */
    private static class WYDialogUtilsIn {
        private static WYDialogUtils instance = new WYDialogUtils();
    }
}
