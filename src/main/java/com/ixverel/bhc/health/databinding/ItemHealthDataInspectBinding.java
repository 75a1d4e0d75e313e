/*
 * Hands out typed references to the name and value text views of item_health_data_inspect, plus
 * static factories that produce the binding. The protected constructor only stores the two views a
 * subclass supplies. Factories inflate through inflateInternal or wrap an existing view through
 * the protected bind, using DataBindingUtil's default component when none is given.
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
 * Binding for item_health_data_inspect: tvLabelName, tvLabelValue.
 */
public abstract class ItemHealthDataInspectBinding extends ViewDataBinding {
  /**
   * Public and final, so callers set its text directly; this type declares no binding variable
   * that would do so.
   */
  @NonNull
  public final android.widget.TextView tvLabelName;

  @NonNull
  public final android.widget.TextView tvLabelValue;

  protected ItemHealthDataInspectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView tvLabelName,
      android.widget.TextView tvLabelValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvLabelName = tvLabelName;
    this.tvLabelValue = tvLabelValue;
  }

  @NonNull
  public static ItemHealthDataInspectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemHealthDataInspectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds only the default component; root and attachToRoot pass through unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemHealthDataInspectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemHealthDataInspectBinding>inflateInternal(inflater, R.layout.item_health_data_inspect, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemHealthDataInspectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the other inflateInternal path called with a null root and false, so the result is
    // not attached to any parent.
    return ViewDataBinding.<ItemHealthDataInspectBinding>inflateInternal(inflater, R.layout.item_health_data_inspect, null, false, component);
  }

  public static ItemHealthDataInspectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemHealthDataInspectBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id item_health_data_inspect selects the binding, so the cast assumes the view
    // came from that layout.
    return (ItemHealthDataInspectBinding)bind(component, view, R.layout.item_health_data_inspect);
  }
}
