/*
 * Holds a typed reference to the title text of the bhc_cm_refresh_header layout. inflate creates
 * the view tree from that layout and bind attaches to an existing one. Either way, the data
 * binding library builds the subclass that finds the title and passes it to the constructor.
 */
package com.ixverel.bhc.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixverel.bhc.base.R;

/**
 * Binding for the bhc_cm_refresh_header layout: the refresh header's title.
 */
public abstract class BhcCmRefreshHeaderBinding extends ViewDataBinding {
    @NonNull
    public final TextView tvBhcCmRefreshHeaderTitle;

    /**
     * The subclass passes 0 for _localFieldCount and reads the title from binding slot 1.
     */
    protected BhcCmRefreshHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView tvBhcCmRefreshHeaderTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvBhcCmRefreshHeaderTitle = tvBhcCmRefreshHeaderTitle;
    }

    @NonNull
    public static BhcCmRefreshHeaderBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static BhcCmRefreshHeaderBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root only lends layout parameters and the caller adds the view
        // itself.
        return ViewDataBinding.<BhcCmRefreshHeaderBinding>inflateInternal(inflater, R.layout.bhc_cm_refresh_header, root, attachToRoot, component);
    }
    @NonNull
    public static BhcCmRefreshHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static BhcCmRefreshHeaderBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // The result has no parent until the caller attaches getRoot().
        return ViewDataBinding.<BhcCmRefreshHeaderBinding>inflateInternal(inflater, R.layout.bhc_cm_refresh_header, null, false, component);
    }
    public static BhcCmRefreshHeaderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static BhcCmRefreshHeaderBinding bind(@NonNull View view,
        @Nullable Object component) {
        // The lookup uses this layout's id, so the cast holds only for views inflated from
        // bhc_cm_refresh_header.
        return (BhcCmRefreshHeaderBinding)bind(component, view, R.layout.bhc_cm_refresh_header);
    }
}
