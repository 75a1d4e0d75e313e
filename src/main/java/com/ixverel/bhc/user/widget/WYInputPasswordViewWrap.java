/*
 * Wraps the SDK password input with a divider line whose color follows focus, and forwards text
 * and focus events to an optional delegate. The layout is inflated once in the constructor, the
 * inner view gets a visible line and a hint, and callers reach the inner view through its getter.
 */
package com.ixverel.bhc.user.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixverel.bhc.base.utils.BHCContextCompat;
import com.ixverel.bhc.user.R;

import talriro.com.login.listener.InputViewListener;
import talriro.com.login.inputview.WYInputPasswordView;

/**
 * 输入密码布局
 */

public class WYInputPasswordViewWrap extends FrameLayout {

    private Context mContext;
    private View rootView;
    private WYInputPasswordView wyInputPasswordView;
    private View mUserDivider;// 分割线
    private AbsWyInputViewDelegate absWyInputViewDelegate;

    public WYInputPasswordViewWrap(@NonNull Context context) {
        this(context, null);
    }

    public WYInputPasswordViewWrap(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors end here, so init() runs for every creation path, including XML
     * inflation.
     */
    public WYInputPasswordViewWrap(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init();
    }

    private void init() {
        // Inflating with this as root attaches the layout's contents directly inside the frame.
        rootView = LayoutInflater.from(mContext).inflate(R.layout.layout_wy_input_password_view_wrap, this);
        wyInputPasswordView = rootView.findViewById(R.id.wyInputPasswordView);
        mUserDivider = rootView.findViewById(R.id.m_user_divider);
        wyInputPasswordView.setLineVisible(true);
        wyInputPasswordView.setHint(BHCContextCompat.getString(R.string.m_user_password_register_tips));

        wyInputPasswordView.setLoginViewDelegate(new InputViewListener() {
            @Override
            public void inputViewHasText(boolean hasText) {
                super.inputViewHasText(hasText);
                // The delegate field is read when the event fires, so one set after construction
                // still receives later events; events before that are dropped.
                if (absWyInputViewDelegate != null) {
                    absWyInputViewDelegate.inputViewHasText(hasText);
                }
            }

            @Override
            public void onFocusChange(boolean focus) {
                if (focus) {
                    // Focus shows the accent color and loss of focus shows grey; the divider is
                    // updated before the delegate is told.
                    mUserDivider.setBackgroundColor(mContext.getResources().getColor(R.color.login_text_color_3));
                } else {
                    mUserDivider.setBackgroundColor(mContext.getResources().getColor(R.color.cDBDBDB));
                }
                if (absWyInputViewDelegate != null) {
                    absWyInputViewDelegate.onFocusChange(focus);
                }
            }
        });
    }

    public void setAbsWyInputViewDelegate(AbsWyInputViewDelegate absWyInputViewDelegate) {
        this.absWyInputViewDelegate = absWyInputViewDelegate;
    }

    public WYInputPasswordView getWyInputPasswordView() {
        return wyInputPasswordView;
    }
}
