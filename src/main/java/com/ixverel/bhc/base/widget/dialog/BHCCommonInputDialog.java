/*
 * Builds an input dialog from its Builder through the fragment arguments, as the other dialogs do.
 * setView fills in the title and hints and shows the sub title and the second input only when
 * their flags are set. The confirm handler reads the inputs at click time, dismisses and reports
 * them. Cancel only dismisses the dialog and calls the cancel listener.
 */
package com.ixverel.bhc.base.widget.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.ixverel.bhc.base.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 公共输入框: a title, an optional sub title and one or two inputs. Confirm reports the texts of
 * the shown inputs, in order, to the confirm listener.
 */
public class BHCCommonInputDialog extends BHCBaseDialogFragment {
    private static final String TITLE = "title";
    private static final String SUB_TITLE = "sub_title";
    private static final String SHOW_SUB_TITLE = "show_sub_title";
    private static final String SHOW_LAST_EDIT = "show_last_edit";
    private static final String HINT = "hint";
    private static final String HINT1 = "hint1";

    public static class Builder extends BHCBaseDialogFragment.Builder<Builder, BHCCommonInputDialog> {
        private String title;
        private String subTitle;
        /**
         * Both flags default to false, so a plain builder gives one input and no sub title.
         */
        private boolean isShowSubTitle;
        private boolean isShowLastEdit;
        private String hint;
        private String hint1;

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setSubTitle(String subTitle) {
            this.subTitle = subTitle;
            return this;
        }

        public Builder setIsShowSubTitle(boolean isShowSubTitle) {
            this.isShowSubTitle = isShowSubTitle;
            return this;
        }

        public Builder setIsShowLastEdit(boolean isShowLastEdit) {
            this.isShowLastEdit = isShowLastEdit;
            return this;
        }

        public Builder setHint(String hint) {
            this.hint = hint;
            return this;
        }

        public Builder setHint1(String hint1) {
            this.hint1 = hint1;
            return this;
        }

        @Override
        public BHCCommonInputDialog build() {
            BHCCommonInputDialog dialog = new BHCCommonInputDialog();
            // The shared settings come first, and this dialog's own keys are added to the same
            // bundle.
            Bundle bundle = getArgumentBundle(this);
            bundle.putString(TITLE, title);
            bundle.putString(SUB_TITLE, subTitle);
            bundle.putBoolean(SHOW_SUB_TITLE, isShowSubTitle);
            bundle.putBoolean(SHOW_LAST_EDIT, isShowLastEdit);
            bundle.putString(HINT, hint);
            bundle.putString(HINT1, hint1);
            dialog.setArguments(bundle);
            return dialog;
        }
    }

    public static Builder newInputBuilder() {
        return new Builder();
    }

    @Override
    protected View setView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.bhc_cm_dialog_input, container, false);
        // Missing arguments read as an empty bundle, which means null texts and false flags: one
        // input and no sub title.
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        ((TextView) view.findViewById(R.id.title)).setText(args.getString(TITLE));
        TextView subTitle = view.findViewById(R.id.sub_title);
        subTitle.setText(args.getString(SUB_TITLE));
        subTitle.setVisibility(args.getBoolean(SHOW_SUB_TITLE) ? View.VISIBLE : View.GONE);
        final EditText input = view.findViewById(R.id.input);
        final EditText input1 = view.findViewById(R.id.input1);
        input.setHint(args.getString(HINT));
        input1.setHint(args.getString(HINT1));
        // Kept final so that the confirm handler reports the second input exactly when it is
        // shown.
        final boolean showLastEdit = args.getBoolean(SHOW_LAST_EDIT);
        input1.setVisibility(showLastEdit ? View.VISIBLE : View.GONE);
        view.findViewById(R.id.confirm_btn).setOnClickListener(v -> {
            List<String> texts = new ArrayList<>();
            // The first input is always reported. Example: with both inputs showing "a" and "b"
            // the listener gets ["a", "b"]; with only one input it gets ["a"].
            texts.add(input.getText().toString());
            if (showLastEdit) {
                texts.add(input1.getText().toString());
            }
            // The texts are collected before the dialog is dismissed, and the listener runs after.
            dismiss();
            if (mDialogConfirmListener != null) {
                // A new list is built on each click, so the receiver can keep it.
                mDialogConfirmListener.result(texts);
            }
        });
        view.findViewById(R.id.cancel_btn).setOnClickListener(v -> {
            dismiss();
            if (mDialogCancelListener != null) {
                mDialogCancelListener.onCancel();
            }
        });
        return view;
    }
}
