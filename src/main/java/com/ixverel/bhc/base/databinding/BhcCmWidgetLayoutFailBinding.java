/*
 * Holds typed references to the failure-state views of the bhc_cm_widget_layout_fail layout: the
 * root frame, an inner container, an image, a message and a button. The root frame is exposed as a
 * field, so the whole placeholder can be toggled through it. The text and the button's click
 * handling are left to callers, since nothing here sets them. inflate and bind reach the subclass
 * that fills every field once.
 */
package com.ixverel.bhc.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixverel.bhc.base.R;

/**
 * Binding for the bhc_cm_widget_layout_fail layout: the failure placeholder with its picture, message and reload button.
 */
public abstract class BhcCmWidgetLayoutFailBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout bhcCmWidgetIdRootView;
    @NonNull
    public final LinearLayout layoutExceptionError;
    @NonNull
    public final ImageView bhcCmWidgetIdFailIv;
    @NonNull
    public final TextView bhcCmWidgetIdFailTv;
    @NonNull
    public final Button bhcCmWidgetIdFailBtn;

    /**
     * The order matches binding slots 0 to 4 in the subclass, and slot 0 is the root, so
     * bhcCmWidgetIdRootView equals getRoot().
     */
    protected BhcCmWidgetLayoutFailBinding(Object _bindingComponent, View _root, int _localFieldCount,
        FrameLayout bhcCmWidgetIdRootView, LinearLayout layoutExceptionError, ImageView bhcCmWidgetIdFailIv, TextView bhcCmWidgetIdFailTv, Button bhcCmWidgetIdFailBtn) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bhcCmWidgetIdRootView = bhcCmWidgetIdRootView;
        this.layoutExceptionError = layoutExceptionError;
        this.bhcCmWidgetIdFailIv = bhcCmWidgetIdFailIv;
        this.bhcCmWidgetIdFailTv = bhcCmWidgetIdFailTv;
        this.bhcCmWidgetIdFailBtn = bhcCmWidgetIdFailBtn;
    }

    @NonNull
    public static BhcCmWidgetLayoutFailBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static BhcCmWidgetLayoutFailBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root only supplies layout parameters.
        return ViewDataBinding.<BhcCmWidgetLayoutFailBinding>inflateInternal(inflater, R.layout.bhc_cm_widget_layout_fail, root, attachToRoot, component);
    }
    @NonNull
    public static BhcCmWidgetLayoutFailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static BhcCmWidgetLayoutFailBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Returns a detached tree for the caller to add.
        return ViewDataBinding.<BhcCmWidgetLayoutFailBinding>inflateInternal(inflater, R.layout.bhc_cm_widget_layout_fail, null, false, component);
    }
    public static BhcCmWidgetLayoutFailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static BhcCmWidgetLayoutFailBinding bind(@NonNull View view,
        @Nullable Object component) {
        // The cast holds only for views inflated from bhc_cm_widget_layout_fail, since the lookup
        // uses that layout's id.
        return (BhcCmWidgetLayoutFailBinding)bind(component, view, R.layout.bhc_cm_widget_layout_fail);
    }
}
