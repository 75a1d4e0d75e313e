/*
 * Declares the typed view holder for the order web screen. It exposes the toolbar, the progress
 * bar and the BridgeWebView, and keeps one bindable OrderWebActivity value. Static factories
 * either inflate R.layout.activity_order_web or attach to a view already inflated from it.
 * ActivityOrderWebBindingImpl implements the setter, and the getter only returns the stored field.
 * Each overload without a component forwards DataBindingUtil's default component to the deprecated
 * overload that takes one.
 */
package com.ixverel.bhc.my.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixverel.bhc.base.ahwidget.BHCToolbar;
import com.ixverel.bhc.js_bridge.BridgeWebView;
import com.ixverel.bhc.my.R;
import com.ixverel.bhc.my.order.OrderWebActivity;

public abstract class ActivityOrderWebBinding extends ViewDataBinding {

    @NonNull
    public final BHCToolbar BHCToolbar;

    @NonNull
    public final ProgressBar BHCWebProgress;

    @NonNull
    public final BridgeWebView BHCWebView;

    /**
     * Null until setOrderWebActivity is called, and getOrderWebActivity returns whatever was last
     * stored.
     */
    @Bindable
    protected OrderWebActivity mOrderWebActivity;

    protected ActivityOrderWebBinding(Object _bindingComponent, View _root, int _localFieldCount,
            BHCToolbar BHCToolbar, ProgressBar BHCWebProgress, BridgeWebView BHCWebView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.BHCToolbar = BHCToolbar;
        this.BHCWebProgress = BHCWebProgress;
        this.BHCWebView = BHCWebView;
    }

    public abstract void setOrderWebActivity(@Nullable OrderWebActivity orderWebActivity);

    @Nullable
    public OrderWebActivity getOrderWebActivity() {
        return mOrderWebActivity;
    }

    @NonNull
    public static ActivityOrderWebBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityOrderWebBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout and returns its binding cast to this type. A
        // non-null root supplies layout params, and it also becomes the parent when attachToRoot
        // is true.
        return ViewDataBinding.<ActivityOrderWebBinding>inflateInternal(inflater, R.layout.activity_order_web, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityOrderWebBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityOrderWebBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates without a parent and without attaching, so the caller must add the returned
        // root view itself.
        return ViewDataBinding.<ActivityOrderWebBinding>inflateInternal(inflater, R.layout.activity_order_web, null, false, component);
    }
    public static ActivityOrderWebBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityOrderWebBinding bind(@NonNull View view, @Nullable Object component) {
        // The view is expected to be the root of an activity_order_web layout, and the library's
        // bind resolves the binding through that layout id.
        return (ActivityOrderWebBinding)bind(component, view, R.layout.activity_order_web);
    }
}
