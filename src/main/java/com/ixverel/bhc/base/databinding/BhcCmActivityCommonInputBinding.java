/*
 * Binds the common input layout and exposes its toolbar and text field as typed fields. Every
 * static inflate and bind overload ends in the data binding library, which creates the concrete
 * binding for this layout. The overloads that take no component fill in the default one.
 */
package com.ixverel.bhc.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixverel.bhc.base.R;
import com.ixverel.bhc.base.ahwidget.BHCToolbar;

/**
 * Abstract, so only the concrete layout binding can be created; callers use the static factories.
 */
public abstract class BhcCmActivityCommonInputBinding extends ViewDataBinding {
    @NonNull
    public final BHCToolbar BHCToolbar;
    @NonNull
    public final EditText bhcCmEtInput;

    /**
     * Receives views that the subclass has already looked up; _localFieldCount is the number of
     * observable fields the binding watches.
     */
    protected BhcCmActivityCommonInputBinding(Object _bindingComponent, View _root, int _localFieldCount,
        BHCToolbar BHCToolbar, EditText bhcCmEtInput) {
        super(_bindingComponent, _root, _localFieldCount);
        this.BHCToolbar = BHCToolbar;
        this.bhcCmEtInput = bhcCmEtInput;
    }

    @NonNull
    public static BhcCmActivityCommonInputBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // getDefaultComponent may return null when no default has been set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static BhcCmActivityCommonInputBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<BhcCmActivityCommonInputBinding>inflateInternal(inflater, R.layout.bhc_cm_activity_common_input, root, attachToRoot, component);
    }
    @NonNull
    public static BhcCmActivityCommonInputBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is passed, so the root's layout_ attributes are not applied and the view is
        // left unattached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static BhcCmActivityCommonInputBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<BhcCmActivityCommonInputBinding>inflateInternal(inflater, R.layout.bhc_cm_activity_common_input, null, false, component);
    }
    /**
     * view must be the root inflated from this layout, since the result is cast to this binding
     * type.
     */
    public static BhcCmActivityCommonInputBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static BhcCmActivityCommonInputBinding bind(@NonNull View view,
        @Nullable Object component) {
        return (BhcCmActivityCommonInputBinding)bind(component, view, R.layout.bhc_cm_activity_common_input);
    }
}
