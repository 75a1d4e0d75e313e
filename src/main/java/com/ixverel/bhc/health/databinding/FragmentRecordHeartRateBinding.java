/*
 * Gives typed access to etHeartRate, a standard EditText, and inspectTimeView in
 * fragment_record_heart_rate, plus factories that inflate the layout or bind an existing root. All
 * inflate overloads end in ViewDataBinding.inflateInternal and both bind overloads end in
 * ViewDataBinding.bind, with R.layout.fragment_record_heart_rate. The component-free overloads use
 * DataBindingUtil.getDefaultComponent().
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
 * Binding for fragment_record_heart_rate: etHeartRate, inspectTimeView.
 */
public abstract class FragmentRecordHeartRateBinding extends ViewDataBinding {
  /**
   * Slot 1 of the subclass's mapping; final, so it always refers to the same EditText.
   */
  @NonNull
  public final android.widget.EditText etHeartRate;

  @NonNull
  public final com.ixverel.bhc.health.widget.InspectTimeView inspectTimeView;

  /**
   * The subclass supplies 0 for _localFieldCount and the two views in slot order.
   */
  protected FragmentRecordHeartRateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.EditText etHeartRate,
      com.ixverel.bhc.health.widget.InspectTimeView inspectTimeView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etHeartRate = etHeartRate;
    this.inspectTimeView = inspectTimeView;
  }

  @NonNull
  public static FragmentRecordHeartRateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentRecordHeartRateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies layout params, and it becomes the parent only if attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentRecordHeartRateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentRecordHeartRateBinding>inflateInternal(inflater, R.layout.fragment_record_heart_rate, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentRecordHeartRateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A detached inflate: with a null parent, the root's XML layout params are not applied.
    return ViewDataBinding.<FragmentRecordHeartRateBinding>inflateInternal(inflater, R.layout.fragment_record_heart_rate, null, false, component);
  }

  public static FragmentRecordHeartRateBinding bind(@NonNull View view) {
    // Binding adapters come from the default component, if one is set.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRecordHeartRateBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects the root of a fragment_record_heart_rate tree; the library's result is cast.
    return (FragmentRecordHeartRateBinding)bind(component, view, R.layout.fragment_record_heart_rate);
  }
}
