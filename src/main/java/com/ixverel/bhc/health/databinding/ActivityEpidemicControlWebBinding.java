/*
 * Declares the typed view binding for the activity_epidemic_control_web layout, exposing a
 * toolbar, a ProgressBar and a BridgeWebView. It has no bindable variables; callers inflate or
 * bind it and then work with these three views. The overloads without a component pass
 * DataBindingUtil's default component to the ones that take it.
 */
package com.ixverel.bhc.health.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixverel.bhc.base.ahwidget.BHCToolbar;
import com.ixverel.bhc.health.R;
import com.ixverel.bhc.js_bridge.BridgeWebView;

/**
 * @description 疫情防控H5页面Binding类
 */
public abstract class ActivityEpidemicControlWebBinding extends ViewDataBinding {

    /**
     * The field shares its name with its type, so a bare BHCToolbar in an expression inside this
     * class means the field.
     */
    @NonNull
    public final BHCToolbar BHCToolbar;
    @NonNull
    public final ProgressBar BHCWebProgress;
    @NonNull
    public final BridgeWebView BHCWebView;

    /**
     * The parameters share the fields' names, so the this. qualifier is required. Without it, each
     * assignment would target the parameter and the final fields would stay unassigned, which does
     * not compile.
     */
    protected ActivityEpidemicControlWebBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                                BHCToolbar BHCToolbar, ProgressBar BHCWebProgress,
                                                BridgeWebView BHCWebView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.BHCToolbar = BHCToolbar;
        this.BHCWebProgress = BHCWebProgress;
        this.BHCWebView = BHCWebView;
    }

    @NonNull
    public static ActivityEpidemicControlWebBinding inflate(@NonNull LayoutInflater inflater,
                                                            @Nullable ViewGroup root,
                                                            boolean attachToRoot) {
        // With attachToRoot true, the inflated hierarchy is added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityEpidemicControlWebBinding inflate(@NonNull LayoutInflater inflater,
                                                            @Nullable ViewGroup root,
                                                            boolean attachToRoot, @Nullable Object component) {
        // Inflates by layout id; the base class returns the binding that matches the layout.
        return ViewDataBinding.<ActivityEpidemicControlWebBinding>inflateInternal(
                inflater, R.layout.activity_epidemic_control_web, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityEpidemicControlWebBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityEpidemicControlWebBinding inflate(@NonNull LayoutInflater inflater,
                                                            @Nullable Object component) {
        // Uses no parent and false for attachToRoot, so the caller must place the returned root
        // view.
        return ViewDataBinding.<ActivityEpidemicControlWebBinding>inflateInternal(
                inflater, R.layout.activity_epidemic_control_web, null, false, component);
    }

    public static ActivityEpidemicControlWebBinding bind(@NonNull View view) {
        // For a hierarchy already inflated from this layout, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityEpidemicControlWebBinding bind(@NonNull View view, @Nullable Object component) {
        // Looks up the binding by this layout's id and casts the result to this type.
        return (ActivityEpidemicControlWebBinding) bind(component, view, R.layout.activity_epidemic_control_web);
    }
}
