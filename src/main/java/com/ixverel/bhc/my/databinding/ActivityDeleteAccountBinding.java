/*
 * Declares the typed view holder for the delete-account screen. It exposes the toolbar and the
 * apply button and keeps two bindable values: the activity that handles clicks and the
 * isCheckAccount flag. Static factories either inflate R.layout.activity_delete_account or attach
 * to a view already inflated from it. ActivityDeleteAccountBindingImpl supplies the abstract
 * setters, and the getters here only return the stored fields. Each overload without a component
 * passes DataBindingUtil's default component to the deprecated overload that takes one.
 */
package com.ixverel.bhc.my.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixverel.bhc.base.ahwidget.BHCToolbar;
import com.ixverel.bhc.my.R;
import com.ixverel.bhc.my.setting.DeleteAccountActivity;

public abstract class ActivityDeleteAccountBinding extends ViewDataBinding {

    @NonNull
    public final BHCToolbar BHCToolbar;

    @NonNull
    public final Button btnApplyDeleteAccount;

    /**
     * Null until setDeleteAccountActivity is called; while it is null, the Impl ignores clicks on
     * both buttons.
     */
    @Bindable
    protected DeleteAccountActivity mDeleteAccountActivity;

    /**
     * Defaults to false, which the Impl turns into a visible apply button and the
     * delete_account_phone1 text.
     */
    @Bindable
    protected boolean mIsCheckAccount;

    protected ActivityDeleteAccountBinding(Object _bindingComponent, View _root, int _localFieldCount,
            BHCToolbar BHCToolbar, Button btnApplyDeleteAccount) {
        super(_bindingComponent, _root, _localFieldCount);
        this.BHCToolbar = BHCToolbar;
        this.btnApplyDeleteAccount = btnApplyDeleteAccount;
    }

    public abstract void setDeleteAccountActivity(@Nullable DeleteAccountActivity deleteAccountActivity);

    @Nullable
    public DeleteAccountActivity getDeleteAccountActivity() {
        return mDeleteAccountActivity;
    }

    public abstract void setIsCheckAccount(boolean isCheckAccount);

    public boolean getIsCheckAccount() {
        return mIsCheckAccount;
    }

    @NonNull
    public static ActivityDeleteAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityDeleteAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout and returns its binding cast to this type. A
        // non-null root supplies layout params, and it also becomes the parent when attachToRoot
        // is true.
        return ViewDataBinding.<ActivityDeleteAccountBinding>inflateInternal(inflater, R.layout.activity_delete_account, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityDeleteAccountBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityDeleteAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates without a parent and without attaching, so the caller must add the returned
        // root view itself.
        return ViewDataBinding.<ActivityDeleteAccountBinding>inflateInternal(inflater, R.layout.activity_delete_account, null, false, component);
    }
    public static ActivityDeleteAccountBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityDeleteAccountBinding bind(@NonNull View view, @Nullable Object component) {
        // The view is expected to be the root of an activity_delete_account layout, and the
        // library's bind resolves the binding through that layout id.
        return (ActivityDeleteAccountBinding)bind(component, view, R.layout.activity_delete_account);
    }
}
