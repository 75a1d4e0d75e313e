/*
 * Typed view holder for the delete-account dialog layout. It keeps final references to the
 * layout's button, code input, texts and divider. It also holds two bindable variables: the
 * DeleteAccountDialog that receives clicks, and the mobile string shown in the message. The
 * setters are abstract, so a concrete subclass decides how a new value reaches the views, while
 * the getters just return the stored fields. Callers get an instance through one of the static
 * inflate or bind methods, all of which resolve to the dialog_delete_account layout.
 */
package com.ixverel.bhc.my.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixverel.bhc.my.R;
import com.ixverel.bhc.my.setting.DeleteAccountDialog;

@SuppressWarnings(value = {"unchecked", "deprecation"})
public abstract class DialogDeleteAccountBinding extends ViewDataBinding {
    @NonNull
    public final Button btnApplyDeleteAccount;
    @NonNull
    public final ConstraintLayout clCode;
    @NonNull
    public final TextView dialogDeleteAccountMessage;
    @NonNull
    public final TextView dialogDeleteAccountMobileMessage;
    @NonNull
    public final TextView dialogDeleteAccountTitle;
    @NonNull
    public final EditText etCode;
    @NonNull
    public final TextView tvSendCode;
    @NonNull
    public final View viewDivider;

    // Object whose handler methods the click listeners call; while it is null,
    // DialogDeleteAccountBindingImpl ignores every click.
    @Bindable
    protected DeleteAccountDialog mDeleteAccountDialog;
    // Text appended after the delete_account_tip1 string in the message; getDeleteAccountMobile
    // returns the last value set.
    @Bindable
    protected String mDeleteAccountMobile;

    // Receives views already found in the inflated tree, in this fixed parameter order;
    // _localFieldCount is the number of observable fields tracked, zero from
    // DialogDeleteAccountBindingImpl.
    protected DialogDeleteAccountBinding(Object _bindingComponent, View _root, int _localFieldCount,
        Button btnApplyDeleteAccount, ConstraintLayout clCode, TextView dialogDeleteAccountMessage,
        TextView dialogDeleteAccountMobileMessage, TextView dialogDeleteAccountTitle, EditText etCode,
        TextView tvSendCode, View viewDivider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnApplyDeleteAccount = btnApplyDeleteAccount;
        this.clCode = clCode;
        this.dialogDeleteAccountMessage = dialogDeleteAccountMessage;
        this.dialogDeleteAccountMobileMessage = dialogDeleteAccountMobileMessage;
        this.dialogDeleteAccountTitle = dialogDeleteAccountTitle;
        this.etCode = etCode;
        this.tvSendCode = tvSendCode;
        this.viewDivider = viewDivider;
    }
    public abstract void setDeleteAccountDialog(@Nullable DeleteAccountDialog deleteAccountDialog);
    @Nullable
    public DeleteAccountDialog getDeleteAccountDialog() {
        return mDeleteAccountDialog;
    }

    public abstract void setDeleteAccountMobile(@Nullable String deleteAccountMobile);
    @Nullable
    public String getDeleteAccountMobile() {
        return mDeleteAccountMobile;
    }

    // Uses the app-wide default binding component; when attachToRoot is true the new tree is added
    // to root, otherwise root only supplies layout parameters.
    @NonNull
    public static DialogDeleteAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static DialogDeleteAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<DialogDeleteAccountBinding>inflateInternal(inflater, R.layout.dialog_delete_account, root, attachToRoot, component);
    }

    // Inflates with no parent, so the returned root view is detached and has no parent layout
    // parameters until it is added somewhere.
    @NonNull
    public static DialogDeleteAccountBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static DialogDeleteAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<DialogDeleteAccountBinding>inflateInternal(inflater, R.layout.dialog_delete_account, null, false, component);
    }

    // Expects view to be the root of dialog_delete_account; the cast in the two-argument form ties
    // the result to this class.
    public static DialogDeleteAccountBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static DialogDeleteAccountBinding bind(@NonNull View view, @Nullable Object component) {
        return (DialogDeleteAccountBinding)bind(component, view, R.layout.dialog_delete_account);
    }
}
