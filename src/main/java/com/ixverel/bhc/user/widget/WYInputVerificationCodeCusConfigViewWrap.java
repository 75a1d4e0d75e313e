/*
 * Wraps the SDK verification code input with a divider that follows focus, and relays text and
 * focus changes to an optional delegate. It follows the same construction and wiring as the phone
 * and password wrappers: inflate in the constructor, find the inner view and the divider, show the
 * line, then install one listener. No hint is set here.
 */
package com.ixverel.bhc.user.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixverel.bhc.user.R;

import talriro.com.login.listener.InputViewListener;
import talriro.com.login.inputview.WYInputVerificationCodeCusConfigView;

/**   验证码布局
 */

public class WYInputVerificationCodeCusConfigViewWrap extends FrameLayout {

    private Context mContext;
    private View rootView;
    private WYInputVerificationCodeCusConfigView wyInputVerificationCodeCusConfigView;
    private View mUserDivider;// 分割线
    private AbsWyInputViewDelegate absWyInputViewDelegate;

    public WYInputVerificationCodeCusConfigViewWrap(@NonNull Context context) {
        this(context, null);
    }

    public WYInputVerificationCodeCusConfigViewWrap(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Reached from both shorter constructors with null attributes and style 0, so init() runs for
     * each creation path.
     */
    public WYInputVerificationCodeCusConfigViewWrap(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init();
    }

    private void init() {
        // The layout must contain views with the IDs looked up below; otherwise findViewById
        // returns null and the next call fails.
        rootView = LayoutInflater.from(mContext).inflate(R.layout.layout_wy_input_verification_code_cus_config_view_wrap, this);
        wyInputVerificationCodeCusConfigView = rootView.findViewById(R.id.wyInputVerificationCodeCusConfigView);
        mUserDivider = rootView.findViewById(R.id.m_user_divider);
        wyInputVerificationCodeCusConfigView.setLineVisible(true);
        wyInputVerificationCodeCusConfigView.setLoginViewDelegate(new InputViewListener() {
            @Override
            public void inputViewHasText(boolean hasText) {
                super.inputViewHasText(hasText);
                // The delegate is optional and read at event time; events that fire before it is
                // set are not replayed.
                if (absWyInputViewDelegate != null) {
                    absWyInputViewDelegate.inputViewHasText(hasText);
                }
            }

            @Override
            public void onFocusChange(boolean focus) {
                if (focus) {
                    // The divider turns the accent color on focus and back to grey on loss of
                    // focus, then the delegate is told.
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

    public WYInputVerificationCodeCusConfigView getWyInputVerificationCodeCusConfigView() {
        return wyInputVerificationCodeCusConfigView;
    }
}
