/*
 * Declares the typed handle for the group send crowd layout. It exposes the holder view and the
 * toolbar as non-null fields, and offers static factories that inflate this layout or wrap a view
 * already inflated from it. Each overload without a component argument passes
 * DataBindingUtil.getDefaultComponent() to its deprecated counterpart.
 */
package com.elvonia.sq.doctor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elvonia.sq.doctor.R;

/**
 * Binding for activity_group_send_crowd.
 */
public abstract class ActivityGroupSendCrowdBinding extends ViewDataBinding {
  @NonNull
  public final com.ixverel.bhc.base.ahbase.mvvm.holder_view.HolderView bhcCmWidgetIdHolderView;

  @NonNull
  public final com.ixverel.bhc.base.ahwidget.BHCToolbar BHCToolbar;

  /**
   * The concrete subclass passes both views in mapping order; the final fields are set only here.
   */
  protected ActivityGroupSendCrowdBinding(Object _bindingComponent, View _root, int _localFieldCount, com.ixverel.bhc.base.ahbase.mvvm.holder_view.HolderView bhcCmWidgetIdHolderView, com.ixverel.bhc.base.ahwidget.BHCToolbar BHCToolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bhcCmWidgetIdHolderView = bhcCmWidgetIdHolderView;
    this.BHCToolbar = BHCToolbar;
  }

  @NonNull
  public static ActivityGroupSendCrowdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGroupSendCrowdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // inflateInternal inflates R.layout.activity_group_send_crowd under root, attaching only when
    // attachToRoot is true.
    return ViewDataBinding.<ActivityGroupSendCrowdBinding>inflateInternal(inflater, R.layout.activity_group_send_crowd, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityGroupSendCrowdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGroupSendCrowdBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
    // Passes a null parent and false, so the view is detached and gets no parent layout
    // parameters.
    return ViewDataBinding.<ActivityGroupSendCrowdBinding>inflateInternal(inflater, R.layout.activity_group_send_crowd, null, false, bindingComponent);
  }

  public static ActivityGroupSendCrowdBinding bind(@NonNull View view) {
    // For a view already inflated from this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityGroupSendCrowdBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The cast relies on the binding for this layout being a subtype of this class.
    return (ActivityGroupSendCrowdBinding)bind(bindingComponent, view, R.layout.activity_group_send_crowd);
  }
}
