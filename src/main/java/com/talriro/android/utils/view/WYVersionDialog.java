/*
 * Version alert variant of WYAbstractDialog that maps its layout's title, content and
 * negative/positive views to the base fields and then sizes the root layout. The root is set to
 * screen width minus 40 dp. A global-layout listener caps its height at half the screen height
 * once it has been laid out taller. Back-key and outside-touch cancel are off by default.
 */
package com.talriro.android.utils.view;

import android.content.Context;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;

import com.talriro.android.utils.R;
import com.talriro.android.utils.WYDisplayUtils;

public class WYVersionDialog extends WYAbstractDialog {
    private ViewGroup rootLayout;

    private WYVersionDialog(@NonNull Context context) {
        super(context);
    }

    public static WYVersionDialog newInstance(Context context) {
        return new WYVersionDialog(context);
    }

    @Override
    int getLayoutId() {
        return R.layout.m_utils_dialog_version_alert;
    }

    @Override
    void initViews() {
        titleView = contentView.findViewById(R.id.m_utils_version_dialog_tv_title);
        messageView = contentView.findViewById(R.id.m_utils_version_dialog_tv_content);
        leftButton = contentView.findViewById(R.id.m_utils_version_dialog_tv_negative);
        rightButton = contentView.findViewById(R.id.m_utils_version_dialog_tv_positive);
        rootLayout = contentView.findViewById(R.id.m_utils_version_dialog_rl_root);

        // Example: a screen 1920 px tall gives maxHeight 960.
        final int maxHeight = WYDisplayUtils.getScreenHeight(getContext()) / 2;

        ViewGroup.LayoutParams lp;

        lp = rootLayout.getLayoutParams();

        // Example: a screen 1080 px wide, with dp2px returning 120 for 40 dp, gives a width of 960
        // px.
        lp.width = WYDisplayUtils.getScreenWidth(getContext()) - WYDisplayUtils.dp2px(getContext(), 40.0F);

        rootLayout.setLayoutParams(lp);

        // The listener stays registered and fires on every layout pass. It only edits the height
        // field of the existing params without setting them again, so the cap applies on a later
        // layout.
        rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {

                // Heights at or below maxHeight are left unchanged.
                if (rootLayout.getHeight() > maxHeight) {
                    rootLayout.getLayoutParams().height = maxHeight;
                }
            }
        });

        setCancelableOnTouchOutside(false);
    }

}
