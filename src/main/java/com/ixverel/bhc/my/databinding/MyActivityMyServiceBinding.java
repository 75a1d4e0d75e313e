/*
 * Abstract binding for the my_activity_my_service layout that exposes its toolbar and list holder
 * view as public final fields. Each overload that omits the component fills in
 * DataBindingUtil.getDefaultComponent() and forwards to the deprecated overload. That overload
 * creates the binding through inflateInternal, or through the base bind call when given an
 * existing view, always passing the same layout id.
 */
package com.ixverel.bhc.my.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixverel.bhc.base.ahbase.mvvm.holder_view.ListHolderView;
import com.ixverel.bhc.base.ahwidget.BHCToolbar;
import com.ixverel.bhc.my.R;

/**
 * The subclass declares no bindable variables, so callers only get view references.
 */
public abstract class MyActivityMyServiceBinding extends ViewDataBinding {
    @NonNull
    public final BHCToolbar BHCToolbar;

    @NonNull
    public final ListHolderView bhcCmWidgetIdHolderView;

    /**
     * The local field count is handed up to ViewDataBinding, which uses it to size its
     * observable-field tracking.
     */
    protected MyActivityMyServiceBinding(Object _bindingComponent, View _root, int _localFieldCount
        , BHCToolbar BHCToolbar, ListHolderView bhcCmWidgetIdHolderView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.BHCToolbar = BHCToolbar;
        this.bhcCmWidgetIdHolderView = bhcCmWidgetIdHolderView;
    }

    @NonNull
    public static MyActivityMyServiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // This overload supplies the default component and relies on the four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static MyActivityMyServiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflation and binding happen in one inflateInternal call, using the caller's parent and
        // attach choice.
        return ViewDataBinding.<MyActivityMyServiceBinding>inflateInternal(inflater, R.layout.my_activity_my_service, root, attachToRoot, component);
    }
    @NonNull
    public static MyActivityMyServiceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static MyActivityMyServiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // The layout is inflated with no parent and is not attached; the caller adds the root view
        // itself.
        return ViewDataBinding.<MyActivityMyServiceBinding>inflateInternal(inflater, R.layout.my_activity_my_service, null, false, component);
    }
    public static MyActivityMyServiceBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static MyActivityMyServiceBinding bind(@NonNull View view, @Nullable Object component) {
        // The base bind result is cast, so the view must be the root of this layout for the cast
        // to succeed.
        return (MyActivityMyServiceBinding)bind(component, view, R.layout.my_activity_my_service);
    }
}
