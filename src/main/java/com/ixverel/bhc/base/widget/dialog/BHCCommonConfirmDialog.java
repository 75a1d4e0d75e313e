/*
 * Builds a confirm dialog from a Builder whose fields are copied, under the keys below, into the
 * arguments alongside the shared settings; setView reads them back after inflating the layout.
 * Button texts that are unset or empty keep the layout's own labels, and the title view is hidden
 * when there is no title. Each button dismisses the dialog before calling its listener.
 */
package com.ixverel.bhc.base.widget.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixverel.bhc.base.R;
import com.ixverel.bhc.base.utils.BHCContextCompat;

/**
 * 公共确认提示框: a title, a message, a confirm button and, unless hidden, a cancel button.
 * Confirm reports "" to the confirm listener, cancel calls the cancel listener; both close the
 * dialog.
 */
public class BHCCommonConfirmDialog extends BHCBaseDialogFragment {
    private static final String TITLE = "title";
    private static final String MESSAGE = "message";
    private static final String CONFIRM_BTN_TEXT = "confirm_btn_text";
    private static final String CANCEL_BTN_TEXT = "cancel_btn_text";
    private static final String SHOW_LEFT_BTN = "show_left_btn";
    private static final String CANCEL_BTN_GRAY = "cancel_btn_gray";

    public static class Builder extends BHCBaseDialogFragment.Builder<Builder, BHCCommonConfirmDialog> {
        private String title;
        private String message;
        private String confirmBtnText;
        private String cancelBtnText;
        /**
         * Both flags default to true, which matches the getBoolean defaults in setView.
         */
        private boolean isShowLeftBtn = true;
        private boolean cancelBtnTextBackgroundGray = true;

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setConfirmBtnText(String confirmBtnText) {
            this.confirmBtnText = confirmBtnText;
            return this;
        }

        public Builder setCancelBtnText(String cancelBtnText) {
            this.cancelBtnText = cancelBtnText;
            return this;
        }

        public Builder setIsShowLeftBtn(boolean isShowLeftBtn) {
            this.isShowLeftBtn = isShowLeftBtn;
            return this;
        }

        public Builder setCancelBtnTextBackgroundGray(boolean gray) {
            this.cancelBtnTextBackgroundGray = gray;
            return this;
        }

        @Override
        public BHCCommonConfirmDialog build() {
            BHCCommonConfirmDialog dialog = new BHCCommonConfirmDialog();
            // Starting from the shared bundle means size, gravity and outside-touch behaviour
            // travel with the texts.
            Bundle bundle = getArgumentBundle(this);
            bundle.putString(TITLE, title);
            bundle.putString(MESSAGE, message);
            bundle.putString(CONFIRM_BTN_TEXT, confirmBtnText);
            bundle.putString(CANCEL_BTN_TEXT, cancelBtnText);
            bundle.putBoolean(SHOW_LEFT_BTN, isShowLeftBtn);
            bundle.putBoolean(CANCEL_BTN_GRAY, cancelBtnTextBackgroundGray);
            dialog.setArguments(bundle);
            return dialog;
        }
    }

    public static Builder newConfirmBuilder() {
        return new Builder();
    }

    @Override
    protected View setView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.bhc_cm_dialog_confirm, container, false);
        // When no arguments were set an empty bundle is used, so every read below falls back to
        // null or its default.
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        TextView title = view.findViewById(R.id.title);
        TextView message = view.findViewById(R.id.message);
        TextView confirm = view.findViewById(R.id.confirm_btn);
        TextView cancel = view.findViewById(R.id.cancel_btn);
        String titleText = args.getString(TITLE);
        title.setText(titleText);
        // A null or empty title hides the title view rather than leaving a blank row.
        title.setVisibility(TextUtils.isEmpty(titleText) ? View.GONE : View.VISIBLE);
        message.setText(args.getString(MESSAGE));
        // An empty or missing text keeps the label that the layout defines.
        if (!TextUtils.isEmpty(args.getString(CONFIRM_BTN_TEXT))) {
            confirm.setText(args.getString(CONFIRM_BTN_TEXT));
        }
        if (!TextUtils.isEmpty(args.getString(CANCEL_BTN_TEXT))) {
            cancel.setText(args.getString(CANCEL_BTN_TEXT));
        }
        // Only false is acted on: the default leaves the layout's background on the cancel button,
        // and false paints it white.
        if (!args.getBoolean(CANCEL_BTN_GRAY, true)) {
            cancel.setBackgroundColor(BHCContextCompat.getColor(R.color.color_ffffff));
        }
        // The left button is the cancel button; hiding it leaves confirm as the only button.
        cancel.setVisibility(args.getBoolean(SHOW_LEFT_BTN, true) ? View.VISIBLE : View.GONE);
        confirm.setOnClickListener(v -> {
            // The dialog is dismissed first, so the listener runs while this dialog is already
            // closing.
            dismiss();
            if (mDialogConfirmListener != null) {
                // The confirm listener always receives an empty string, since this dialog has
                // nothing to report.
                mDialogConfirmListener.result("");
            }
        });
        cancel.setOnClickListener(v -> {
            dismiss();
            if (mDialogCancelListener != null) {
                // Cancel reaches the cancel listener here, and the dismiss listener also runs
                // through onDismiss.
                mDialogCancelListener.onCancel();
            }
        });
        return view;
    }
}
