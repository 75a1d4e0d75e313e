/*
 * Two-button variant of WYAbstractDialog, created only through newInstance. It maps title, message
 * and left/right button views from its layout and is non-cancelable by back key or outside touch
 * by default. Before showing, if exactly one of leftText and rightText is non-empty, that button
 * gets the single-button background selector; when both or neither have text, the layout's
 * backgrounds stay.
 */
package com.talriro.android.utils.view;

import android.content.Context;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.talriro.android.utils.R;
import com.talriro.android.utils.WYStringUtils;

public class WYCommonDialog extends WYAbstractDialog {

    private WYCommonDialog(@NonNull Context context) {
        super(context);
    }

    public static WYCommonDialog newInstance(Context context) {
        return new WYCommonDialog(context);
    }

    @Override
    int getLayoutId() {
        return R.layout.m_utils_dialog_common_view_double;
    }

    @Override
    void initViews() {
        titleView = contentView.findViewById(R.id.m_utils_dialog_common_view_title_text);
        messageView = contentView.findViewById(R.id.m_utils_dialog_common_view_message_text);
        leftButton = contentView.findViewById(R.id.m_utils_dialog_common_view_button_left);
        rightButton = contentView.findViewById(R.id.m_utils_dialog_common_view_button_right);
        // Runs from the superclass constructor, so a later call to
        // setCancelableOnTouchOutside(true) overrides this default.
        setCancelableOnTouchOutside(false);
    }

    @Override
    public void show() {
        // Example: leftText empty and rightText "OK" gives the right button the single-button
        // background, and the base show() then hides the left button.
        if (WYStringUtils.isEmpty(leftText) && !WYStringUtils.isEmpty(rightText)) {
            // setBackground exists from API 16 (JELLY_BEAN); older levels use
            // setBackgroundDrawable.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                rightButton.setBackgroundDrawable(ContextCompat.getDrawable(
                        getContext(), R.drawable.m_utils_selector_dialog_common_view_single_button_bg));
            } else {
                rightButton.setBackground(ContextCompat.getDrawable(
                        getContext(), R.drawable.m_utils_selector_dialog_common_view_single_button_bg));
            }
        } else if (!WYStringUtils.isEmpty(leftText) && WYStringUtils.isEmpty(rightText)) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                leftButton.setBackgroundDrawable(ContextCompat.getDrawable(
                        getContext(), R.drawable.m_utils_selector_dialog_common_view_single_button_bg));
            } else {
                leftButton.setBackground(ContextCompat.getDrawable(
                        getContext(), R.drawable.m_utils_selector_dialog_common_view_single_button_bg));
            }
        }
        // Base show() still performs the finishing-Activity check, view binding and
        // setContentView.
        super.show();
    }
}
