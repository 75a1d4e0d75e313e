/*
 * Gives typed access to the list view and time view of item_health_data_history_group, plus static
 * ways to obtain the binding. The protected constructor stores the RecyclerView and TextView that
 * the subclass takes from its mapped slots. Inflation goes through inflateInternal, and wrapping
 * an existing view goes through the protected bind. Both use DataBindingUtil's default component
 * when the caller supplies none.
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
 * Binding for item_health_data_history_group: rvHealthDataChildList, tvTime.
 */
public abstract class ItemHealthDataHistoryGroupBinding extends ViewDataBinding {
  /**
   * Only the view reference is held; this type sets neither an adapter nor a layout manager on it.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvHealthDataChildList;

  @NonNull
  public final android.widget.TextView tvTime;

  protected ItemHealthDataHistoryGroupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.recyclerview.widget.RecyclerView rvHealthDataChildList,
      android.widget.TextView tvTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvHealthDataChildList = rvHealthDataChildList;
    this.tvTime = tvTime;
  }

  @NonNull
  public static ItemHealthDataHistoryGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemHealthDataHistoryGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component; the four-argument form then calls inflateInternal with this
    // layout's id.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemHealthDataHistoryGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemHealthDataHistoryGroupBinding>inflateInternal(inflater, R.layout.item_health_data_history_group, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemHealthDataHistoryGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemHealthDataHistoryGroupBinding>inflateInternal(inflater, R.layout.item_health_data_history_group, null, false, component);
  }

  public static ItemHealthDataHistoryGroupBinding bind(@NonNull View view) {
    // Uses the default component. The cast in the two-argument form expects a view inflated from
    // item_health_data_history_group.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemHealthDataHistoryGroupBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemHealthDataHistoryGroupBinding)bind(component, view, R.layout.item_health_data_history_group);
  }
}
