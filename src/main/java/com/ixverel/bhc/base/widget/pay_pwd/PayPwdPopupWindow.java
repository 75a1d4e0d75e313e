/*
 * A full-screen transparent popup that joins the password dots and the keypad from one inflated
 * layout. init wires the keypad to the input layout. setListener closes the popup from the
 * collapse button and clears the entered characters on every dismissal. Callers reach the input
 * layout through getPayPwdInputLayout to register complete and delete listeners.
 */
package com.ixverel.bhc.base.widget.pay_pwd;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.ixverel.bhc.base.R;

public class PayPwdPopupWindow extends PopupWindow{
    private static final String TAG = "PayPwdPopupWindow";
    private Context mContext;
    private View mRootView;
    private PayPwdInputLayout mPayPwdInputLayout;
    private PayPwdKeyboardLayout mPayPwdKeyboardLayout;

    public PayPwdPopupWindow(Context context) {
        super(context);
        mContext = context;
        init();
        setListener();
    }

    private void init(){
        mRootView = LayoutInflater.from(mContext).inflate(R.layout.bhc_cm_popupwindow_keyboard_popup_pay_pwd, null);
        mPayPwdInputLayout = mRootView.findViewById(R.id.payPwdInputLayout);
        mPayPwdKeyboardLayout = mRootView.findViewById(R.id.payPwdKeyboardLayout);
        mPayPwdKeyboardLayout.setPayPwdInputLayout(mPayPwdInputLayout);
        // Focusable and outside-touchable with a fully transparent background. MATCH_PARENT in
        // both directions, with clipping disabled, lets the content cover the whole screen.
        setTouchable(true);
        setOutsideTouchable(true);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setClippingEnabled(false);
        setContentView(mRootView);
    }

    private void setListener(){
        mRootView.findViewById(R.id.my_tv_pack_up_keyboard_pay_pwd).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Every way of dismissing clears the characters and dots, so the next showing starts
        // empty.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                mPayPwdInputLayout.clearPwdPoint();
            }
        });
    }

    public PayPwdInputLayout getPayPwdInputLayout(){
        return mPayPwdInputLayout;
    }
}
