/*
 * A dialog fragment with a message and a single confirm button. The Builder's message and button
 * text are copied into the argument bundle in getInstance. initView reads them back when the view
 * is inflated. A click dismisses the dialog and then notifies the base class's confirm listener.
 */
package com.ixverel.bhc.base.widget.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.ixverel.bhc.base.R;

public class BHCCommonPermissionDialog extends BHCBaseDialogFragment {

    private static final String CONFIRM_BTN_TEXT = "confirm_btn_text";
    private static final String MESSAGE = "message";

    public static class Builder extends BHCBaseDialogFragment.Builder<Builder, BHCCommonPermissionDialog> {

        /**
         * Default button text, used when setConfirmBtnText is never called.
         */
        private String confirmBtnText = "确定";
        private String mMessage;

        /**
         * The cast to String is checked at run time, so a non-String argument throws
         * ClassCastException; null passes through.
         */
        public <T> Builder setMessage(T mMessage) {
            this.mMessage = (String) mMessage;
            return this;
        }

        public <T> Builder setConfirmBtnText(T confirmBtnText) {
            this.confirmBtnText = (String) confirmBtnText;
            return this;
        }

        @Override
        public BHCCommonPermissionDialog build() {
            return getInstance(this);
        }
    }

    @Override
    protected View setView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.bhc_cm_dialog_permission, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        TextView mTvContent = view.findViewById(R.id.permission_tv_content);
        Button mBtnConfirm = view.findViewById(R.id.permission_confirm_btn);

        // Without arguments, neither text is set and the button gets no click listener.
        if (getArguments() != null) {

            // A null or empty message leaves the text the layout already holds.
            if (!TextUtils.isEmpty(getArguments().getString(MESSAGE))) {
                mTvContent.setText(getArguments().getString(MESSAGE));
            }
            mBtnConfirm.setText(getArguments().getString(CONFIRM_BTN_TEXT));

            mBtnConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismisses first, then the confirm listener, if set, receives an empty
                    // string.
                    dismiss();
                    if (mDialogConfirmListener != null) {
                        mDialogConfirmListener.result("");
                    }
                }
            });
        }
    }

    private static BHCCommonPermissionDialog getInstance(Builder builder) {
        BHCCommonPermissionDialog dialog = new BHCCommonPermissionDialog();
        Bundle bundle = BHCCommonPermissionDialog.getArgumentBundle(builder);
        // These keys must match the ones initView reads.
        bundle.putString(CONFIRM_BTN_TEXT, builder.confirmBtnText);
        bundle.putString(MESSAGE, builder.mMessage);
        dialog.setArguments(bundle);
        return dialog;
    }

    /**
     * @return 配置类 , 当只需要一个确认按钮时使用
     */
    public static Builder newConfirmBuilder() {
        return new Builder();
    }
}
