/*
 * Typed view holder for the my_activity_auth_status layout. It holds final references to the title
 * frame, the logout, legislation and privacy texts, the status icon and status texts, the
 * operation button, the refresh container and a HolderView. It declares no bindable variables, so
 * any status content or click handling is applied to these views directly through the fields.
 * Instances come from the static inflate and bind methods, each of which targets
 * my_activity_auth_status and casts the result to this type.
 */
package com.ixverel.bhc.my.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ixverel.bhc.base.ahbase.mvvm.holder_view.HolderView;
import com.ixverel.bhc.my.R;

@SuppressWarnings(value = {"unchecked", "deprecation"})
public abstract class MyActivityAuthStatusBinding extends ViewDataBinding {
    @NonNull
    public final HolderView bhcCmWidgetIdHolderView;
    @NonNull
    public final Button btnMyAuthStatusOperation;
    @NonNull
    public final FrameLayout flTitle;
    @NonNull
    public final ImageView ivMyAuthStatusIcon;
    @NonNull
    public final SmartRefreshLayout smartRefreshLayout;
    @NonNull
    public final TextView tvLegislation;
    @NonNull
    public final TextView tvLogout;
    @NonNull
    public final TextView tvMyAuthStatus;
    @NonNull
    public final TextView tvMyAuthStatusTips;
    @NonNull
    public final TextView tvPrivacy;

    // Views arrive already resolved from the inflated tree in this parameter order;
    // _localFieldCount is the number of observed fields, zero from
    // MyActivityAuthStatusBindingImpl.
    protected MyActivityAuthStatusBinding(Object _bindingComponent, View _root, int _localFieldCount,
        HolderView bhcCmWidgetIdHolderView, Button btnMyAuthStatusOperation, FrameLayout flTitle,
        ImageView ivMyAuthStatusIcon, SmartRefreshLayout smartRefreshLayout, TextView tvLegislation,
        TextView tvLogout, TextView tvMyAuthStatus, TextView tvMyAuthStatusTips, TextView tvPrivacy) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bhcCmWidgetIdHolderView = bhcCmWidgetIdHolderView;
        this.btnMyAuthStatusOperation = btnMyAuthStatusOperation;
        this.flTitle = flTitle;
        this.ivMyAuthStatusIcon = ivMyAuthStatusIcon;
        this.smartRefreshLayout = smartRefreshLayout;
        this.tvLegislation = tvLegislation;
        this.tvLogout = tvLogout;
        this.tvMyAuthStatus = tvMyAuthStatus;
        this.tvMyAuthStatusTips = tvMyAuthStatusTips;
        this.tvPrivacy = tvPrivacy;
    }

    // Uses the default binding component; with attachToRoot false, root only supplies layout
    // parameters.
    @NonNull
    public static MyActivityAuthStatusBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static MyActivityAuthStatusBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<MyActivityAuthStatusBinding>inflateInternal(inflater, R.layout.my_activity_auth_status, root, attachToRoot, component);
    }

    // Inflates with no parent, so the returned root view is detached until added elsewhere.
    @NonNull
    public static MyActivityAuthStatusBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static MyActivityAuthStatusBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<MyActivityAuthStatusBinding>inflateInternal(inflater, R.layout.my_activity_auth_status, null, false, component);
    }

    public static MyActivityAuthStatusBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    // component may be null; the one-argument overload passes
    // DataBindingUtil.getDefaultComponent() here.
    @Deprecated
    public static MyActivityAuthStatusBinding bind(@NonNull View view, @Nullable Object component) {
        return (MyActivityAuthStatusBinding)bind(component, view, R.layout.my_activity_auth_status);
    }
}
