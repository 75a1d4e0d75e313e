/*
 * Exposes three views of item_health_data_history_child as public final fields and offers static
 * factories that return this type. The protected constructor stores whatever views the subclass
 * takes from its mapped array, so callers reach them directly instead of searching the view tree.
 * Factories either inflate the layout through inflateInternal or wrap an existing view through the
 * protected bind. When no component is given, they use DataBindingUtil's default component.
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
 * Binding for item_health_data_history_child: dividerView, tvLabelValue, tvTime.
 */
public abstract class ItemHealthDataHistoryChildBinding extends ViewDataBinding {
  @NonNull
  public final android.view.View dividerView;

  @NonNull
  public final android.widget.TextView tvLabelValue;

  @NonNull
  public final android.widget.TextView tvTime;

  /**
   * Views arrive in the same order as slots 1, 2 and 3, which the subclass reads from its array.
   */
  protected ItemHealthDataHistoryChildBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.view.View dividerView,
      android.widget.TextView tvLabelValue,
      android.widget.TextView tvTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dividerView = dividerView;
    this.tvLabelValue = tvLabelValue;
    this.tvTime = tvTime;
  }

  @NonNull
  public static ItemHealthDataHistoryChildBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated root gets no layout params from a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemHealthDataHistoryChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemHealthDataHistoryChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemHealthDataHistoryChildBinding>inflateInternal(inflater, R.layout.item_health_data_history_child, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemHealthDataHistoryChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root and false, giving the same result as the three-argument form called with
    // (null, false).
    return ViewDataBinding.<ItemHealthDataHistoryChildBinding>inflateInternal(inflater, R.layout.item_health_data_history_child, null, false, component);
  }

  public static ItemHealthDataHistoryChildBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemHealthDataHistoryChildBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemHealthDataHistoryChildBinding)bind(component, view, R.layout.item_health_data_history_child);
  }
}
