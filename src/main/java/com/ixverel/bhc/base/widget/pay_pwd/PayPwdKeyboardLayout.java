/*
 * A numeric keypad that passes digit and delete taps to a PayPwdInputLayout. Ten digit keys and a
 * delete key from the inflated layout all use this view as their click listener. onClick maps the
 * tapped id to the digit string for clickKey, or to deletePwd. The input layout must be injected
 * through setPayPwdInputLayout before any tap, and PayPwdPopupWindow does this after inflating
 * both views.
 */
package com.ixverel.bhc.base.widget.pay_pwd;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.ixverel.bhc.base.R;

public class PayPwdKeyboardLayout extends LinearLayout implements View.OnClickListener {
    public static final String TAG = "PayPwdKeyboardLayout";
    private Context mContext;
    private View mRootView;
    private PayPwdInputLayout mPayPwdInputLayout;

    public PayPwdKeyboardLayout(Context context) {
        this(context, null);
    }

    public PayPwdKeyboardLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PayPwdKeyboardLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init();
    }

    private void init(){
        // Inflated with this view as parent and attached, so the keys become its children and
        // mRootView is this layout.
        mRootView = LayoutInflater.from(mContext).inflate(R.layout.bhc_cm_include_pay_pwd_keyboard, this);
        setListener();
    }

    private void setListener(){
        // All keys share one listener; an id that onClick does not match is ignored.
        mRootView.findViewById(R.id.tv_key1).setOnClickListener(this);
        mRootView.findViewById(R.id.tv_key2).setOnClickListener(this);
        mRootView.findViewById(R.id.tv_key3).setOnClickListener(this);
        mRootView.findViewById(R.id.tv_key4).setOnClickListener(this);
        mRootView.findViewById(R.id.tv_key5).setOnClickListener(this);
        mRootView.findViewById(R.id.tv_key6).setOnClickListener(this);
        mRootView.findViewById(R.id.tv_key7).setOnClickListener(this);
        mRootView.findViewById(R.id.tv_key8).setOnClickListener(this);
        mRootView.findViewById(R.id.tv_key9).setOnClickListener(this);
        mRootView.findViewById(R.id.tv_key0).setOnClickListener(this);
        mRootView.findViewById(R.id.iv_keyDelete).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // A tap before injection throws instead of dropping the key silently.
        if(mPayPwdInputLayout == null){
            throw new NullPointerException("未注入PayPwdKeyboardLayout,请调用PayPwdKeyboardLayout类的setPayPwdInputLayout(PayPwdInputLayout)方法");
        }
        // Each key id maps to the string of the digit it stands for, and the delete id removes the
        // last character.
        if(v.getId() == R.id.tv_key1){
            mPayPwdInputLayout.clickKey("1");
        } else if(v.getId() == R.id.tv_key2){
            mPayPwdInputLayout.clickKey("2");
        } else if(v.getId() == R.id.tv_key3){
            mPayPwdInputLayout.clickKey("3");
        } else if(v.getId() == R.id.tv_key4){
            mPayPwdInputLayout.clickKey("4");
        } else if(v.getId() == R.id.tv_key5){
            mPayPwdInputLayout.clickKey("5");
        } else if(v.getId() == R.id.tv_key6){
            mPayPwdInputLayout.clickKey("6");
        } else if(v.getId() == R.id.tv_key7){
            mPayPwdInputLayout.clickKey("7");
        } else if(v.getId() == R.id.tv_key8){
            mPayPwdInputLayout.clickKey("8");
        } else if(v.getId() == R.id.tv_key9){
            mPayPwdInputLayout.clickKey("9");
        } else if(v.getId() == R.id.tv_key0){
            mPayPwdInputLayout.clickKey("0");
        } else if(v.getId() == R.id.iv_keyDelete){
            mPayPwdInputLayout.deletePwd();
        }
    }

    /**
     * A later call replaces the stored layout, and null makes the next tap throw.
     */
    public void setPayPwdInputLayout(PayPwdInputLayout payPwdInputLayout) {
        this.mPayPwdInputLayout = payPwdInputLayout;
    }
}
