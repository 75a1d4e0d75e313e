/*
 * Builds a password-entry dialog in one of two layouts chosen by the constructor's show type and
 * reports taps to one OnPsdDialogListener. In the verify layout, the OK and cancel buttons go
 * through onClick, which passes the grid's current text to the listener. In the forget-password
 * layout, there is OK, a close icon that dismisses the dialog, and a forget-password link. The
 * title setters write to whichever title view the chosen layout filled in.
 */
package com.elvonia.sq.doctor.widget.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.widget.gridpassword.GridPasswordView;

/**
 * 密码输入层
 */
public class MyPasswordInput extends BaseDialog implements View.OnClickListener {

    /**
     * These are the show-type values the constructor accepts. Any other value inflates no layout
     * and leaves the grid and title views null.
     */
    public final static int SHOW_TYPE_VERIFY = 1;
    public final static int SHOW_TYPE_FORGET_PASSWORD = 2;
    private Context mContext;
    private GridPasswordView mGridPasswordView;

    /**
     * This is set through setDialogBtnListener. onClick calls it without a null check, so it must
     * be set before the OK or cancel button can be tapped.
     */
    OnPsdDialogListener mDialogListener = null;

    private TextView mPasswordDialogTitle = null;
    /**
     * Only the verify layout fills this in, so the title setters check it for null.
     */
    private TextView mPasswordDialogTitleDivider = null;

    @Override
    public void onClick(View v) {
        int i = v.getId();
        // Cancel reports false with a null password. OK reads the grid at tap time and reports
        // true with that text. Neither branch dismisses the dialog, so closing is left to the
        // listener.
        if (i == R.id.password_dialog_btn_cancle) {
            mDialogListener.onClick(mGridPasswordView, false, null);
        } else if (i == R.id.password_dialog_btn_ok) {
            String strPass = mGridPasswordView.getPassWord();
            mDialogListener.onClick(mGridPasswordView, true, strPass);
        }
    }

    public MyPasswordInput(Context context, int showType) {
        super(context);
        mContext = context;
        if (showType == SHOW_TYPE_VERIFY) {
            initVerifyData();
        } else if (showType == SHOW_TYPE_FORGET_PASSWORD) {
            initForgetPasswordData();
        }
    }

    private void initForgetPasswordData() {
        View view = View.inflate(mContext, R.layout.dialog_password, null);
        mPasswordDialogTitle = ((TextView) view.findViewById(R.id.password_dialog_title));
        // Only OK is wired to onClick here. In this layout the way out is the close icon, which
        // dismisses without telling the listener.
        view.findViewById(R.id.password_dialog_btn_ok).setOnClickListener(this);
        mPasswordDialogTitle.setVisibility(View.VISIBLE);
        ImageView imgClose = view.findViewById(R.id.dialog_password_img_close);
        TextView tvForgetPassword = view.findViewById(R.id.password_dialog_tv_forget_password);
        mGridPasswordView = view.findViewById(R.id.grid_password);

        imgClose.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyPasswordInput.this.dismiss();
            }
        });
        tvForgetPassword.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike onClick, this link does nothing when no listener is set.
                if (mDialogListener != null) {
                    mDialogListener.onForgetPassword();
                }
            }
        });

        setContentView(view);
        // In both modes, touching outside the dialog does not close it.
        setCanceledOnTouchOutside(false);
    }

    /**
     * Returns whatever is typed in the grid right now, so the entry can be read without a button
     * tap.
     */
    public String getNum() {
        return mGridPasswordView.getPassWord();
    }

    private void initVerifyData() {
        View localView = LayoutInflater.from(getContext()).inflate(R.layout.layout_mypassword_input, null);
        mGridPasswordView = localView.findViewById(R.id.gpv_normal);
        mPasswordDialogTitle = ((TextView) localView.findViewById(R.id.password_dialog_title1));
        mPasswordDialogTitleDivider = ((TextView) localView.findViewById(R.id.password_dialog_title_divider));
        localView.findViewById(R.id.password_dialog_btn_ok).setOnClickListener(this);
        localView.findViewById(R.id.password_dialog_btn_cancle).setOnClickListener(this);
        mGridPasswordView.setPasswordVisibility(true);
        setDialogView(localView);
        setCanceledOnTouchOutside(false);
    }

    public void setDialogBtnListener(OnPsdDialogListener dialogListener) {
        this.mDialogListener = dialogListener;
    }

    /**
     * Needs a show type whose layout filled mPasswordDialogTitle. The divider is shown too when
     * the layout has one.
     */
    public void setTitle(String title) {
        mPasswordDialogTitle.setVisibility(View.VISIBLE);
        if (mPasswordDialogTitleDivider != null) {
            mPasswordDialogTitleDivider.setVisibility(View.VISIBLE);
        }
        mPasswordDialogTitle.setText(title);
    }

    @Override
    public void setTitle(int resid) {
        mPasswordDialogTitle.setVisibility(View.VISIBLE);
        if (mPasswordDialogTitleDivider != null) {
            mPasswordDialogTitleDivider.setVisibility(View.VISIBLE);
        }
        mPasswordDialogTitle.setText(mContext.getString(resid));
    }

    public static interface OnPsdDialogListener {
        public void onClick(GridPasswordView v, boolean isPositiveBtn, String psdString);

        public void onForgetPassword();
    }

}
