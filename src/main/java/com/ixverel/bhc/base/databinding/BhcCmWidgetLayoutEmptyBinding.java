/*
 * Holds typed references to the empty-state views of the bhc_cm_widget_layout_empty layout. Unlike
 * the other bindings here, the root FrameLayout is a public field, so callers can show or hide the
 * whole placeholder through it. Views are reached by inflating the layout or by binding an
 * existing tree, and both paths end in the subclass that fills these fields.
 */
package com.ixverel.bhc.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixverel.bhc.base.R;

/**
 * Binding for the bhc_cm_widget_layout_empty layout: the empty placeholder inside its root frame.
 */
public abstract class BhcCmWidgetLayoutEmptyBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout bhcCmWidgetIdRootView;
    @NonNull
    public final LinearLayout layoutExceptionEmpty;

    /**
     * bhcCmWidgetIdRootView is the same view as getRoot(), since the subclass passes binding slot
     * 0 for it.
     */
    protected BhcCmWidgetLayoutEmptyBinding(Object _bindingComponent, View _root, int _localFieldCount,
        FrameLayout bhcCmWidgetIdRootView, LinearLayout layoutExceptionEmpty) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bhcCmWidgetIdRootView = bhcCmWidgetIdRootView;
        this.layoutExceptionEmpty = layoutExceptionEmpty;
    }

    @NonNull
    public static BhcCmWidgetLayoutEmptyBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static BhcCmWidgetLayoutEmptyBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot true adds the frame to root; false only borrows root's layout parameters.
        return ViewDataBinding.<BhcCmWidgetLayoutEmptyBinding>inflateInternal(inflater, R.layout.bhc_cm_widget_layout_empty, root, attachToRoot, component);
    }
    @NonNull
    public static BhcCmWidgetLayoutEmptyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static BhcCmWidgetLayoutEmptyBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // The frame comes back detached; a caller that never adds it to a parent will not show it.
        return ViewDataBinding.<BhcCmWidgetLayoutEmptyBinding>inflateInternal(inflater, R.layout.bhc_cm_widget_layout_empty, null, false, component);
    }
    public static BhcCmWidgetLayoutEmptyBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static BhcCmWidgetLayoutEmptyBinding bind(@NonNull View view,
        @Nullable Object component) {
        // The view must have been inflated from bhc_cm_widget_layout_empty, because the lookup is
        // keyed by that layout's id.
        return (BhcCmWidgetLayoutEmptyBinding)bind(component, view, R.layout.bhc_cm_widget_layout_empty);
    }
}
