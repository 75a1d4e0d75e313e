/*
 * Wraps the SDK phone number input with a divider whose color follows focus, and passes its text
 * and focus events to an optional delegate. Unlike the password wrapper it sets no hint, leaving
 * that to the inner view or to the caller through the getter.
 */
package com.ixverel.bhc.user.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.ixverel.bhc.user.R;

import talriro.com.login.listener.InputViewListener;
import talriro.com.login.inputview.WYInputPhoneNumView;

/**
 * 手机登录输入框
 */

public class WYInputPhoneNumViewWrap extends FrameLayout {

    private Context mContext;
    private View rootView;
    private WYInputPhoneNumView wyInputPhoneNumView;
    private View mUserDivider;// 分割线
    private AbsWyInputViewDelegate absWyInputViewDelegate;

    public WYInputPhoneNumViewWrap(Context context) {
        this(context, null);
    }

    public WYInputPhoneNumViewWrap(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Every constructor chains here, so the layout is inflated and wired once per instance.
     */
    public WYInputPhoneNumViewWrap(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init();
    }

    private void init() {
        // Inflated with this as root, so the child views sit directly inside this frame and are
        // found by ID from it.
        rootView = LayoutInflater.from(mContext).inflate(R.layout.layout_wy_input_phone_num_view_wrap, this);
        wyInputPhoneNumView = rootView.findViewById(R.id.wyInputPhoneNumView);
        mUserDivider = rootView.findViewById(R.id.m_user_divider);
        wyInputPhoneNumView.setLineVisible(true);
        wyInputPhoneNumView.setLoginViewDelegate(new InputViewListener() {
            @Override
            public void inputViewHasText(boolean hasText) {
                super.inputViewHasText(hasText);
                // Null-checked because the delegate is optional; it is read when the event fires,
                // so setting it later still works.
                if (absWyInputViewDelegate != null) {
                    absWyInputViewDelegate.inputViewHasText(hasText);
                }
            }

            @Override
            public void onFocusChange(boolean focus) {
                if (focus) {
                    // The divider switches between the accent color on focus and grey otherwise,
                    // before the delegate sees the change.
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

    public WYInputPhoneNumView getWyInputPhoneNumView() {
        return wyInputPhoneNumView;
    }
}
