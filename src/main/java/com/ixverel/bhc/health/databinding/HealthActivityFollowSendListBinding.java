/*
 * Declares the typed handle for health_activity_follow_send_list, exposing its toolbar and list
 * holder view as final fields set once in the constructor. Each inflate overload falls through to
 * inflateInternal with this layout's id, filling in DataBindingUtil's default component when none
 * is given. The bind overloads wrap an already inflated view the same way. Callers receive this
 * abstract type, while the subclass looks the views up and passes them in.
 */
package com.ixverel.bhc.health.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.ixverel.bhc.health.R;

/**
 * Binding for health_activity_follow_send_list: BHCToolbar, bhcCmWidgetIdHolderView.
 */
public abstract class HealthActivityFollowSendListBinding extends ViewDataBinding {
  @NonNull
  public final com.ixverel.bhc.base.ahwidget.BHCToolbar BHCToolbar;

  @NonNull
  public final com.ixverel.bhc.base.ahbase.mvvm.holder_view.ListHolderView bhcCmWidgetIdHolderView;

  protected HealthActivityFollowSendListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.ixverel.bhc.base.ahwidget.BHCToolbar BHCToolbar,
      com.ixverel.bhc.base.ahbase.mvvm.holder_view.ListHolderView bhcCmWidgetIdHolderView) {
    // _localFieldCount is the number of observable fields the subclass watches; the subclass
    // passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.BHCToolbar = BHCToolbar;
    this.bhcCmWidgetIdHolderView = bhcCmWidgetIdHolderView;
  }

  @NonNull
  public static HealthActivityFollowSendListBinding inflate(@NonNull LayoutInflater inflater) {
    // Chains to the component overload, which inflates with no parent and without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HealthActivityFollowSendListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies layout params for the new view; attachToRoot decides whether it is also added
    // to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HealthActivityFollowSendListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HealthActivityFollowSendListBinding>inflateInternal(inflater, R.layout.health_activity_follow_send_list, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static HealthActivityFollowSendListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<HealthActivityFollowSendListBinding>inflateInternal(inflater, R.layout.health_activity_follow_send_list, null, false, component);
  }

  public static HealthActivityFollowSendListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HealthActivityFollowSendListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the binding made for this layout id being of this type.
    return (HealthActivityFollowSendListBinding)bind(component, view, R.layout.health_activity_follow_send_list);
  }
}
