/*
 * Gives typed access to inspectTimeView and rulerRecorderBreathe in fragment_record_breathe,
 * created either by inflating that layout or by binding a root view that already exists. Every
 * inflate path ends in inflateInternal with R.layout.fragment_record_breathe, and both bind paths
 * end in ViewDataBinding.bind. The component-free overloads substitute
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
 * Binding for fragment_record_breathe: inspectTimeView, rulerRecorderBreathe.
 */
public abstract class FragmentRecordBreatheBinding extends ViewDataBinding {
  @NonNull
  public final com.ixverel.bhc.health.widget.InspectTimeView inspectTimeView;

  /**
   * Set from slot 2 of the subclass's mapped array.
   */
  @NonNull
  public final com.ixverel.bhc.health.widget.RulerRecorder rulerRecorderBreathe;

  /**
   * The subclass passes 0 for _localFieldCount and the two views in slot order.
   */
  protected FragmentRecordBreatheBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.ixverel.bhc.health.widget.InspectTimeView inspectTimeView,
      com.ixverel.bhc.health.widget.RulerRecorder rulerRecorderBreathe) {
    super(_bindingComponent, _root, _localFieldCount);
    this.inspectTimeView = inspectTimeView;
    this.rulerRecorderBreathe = rulerRecorderBreathe;
  }

  @NonNull
  public static FragmentRecordBreatheBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentRecordBreatheBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root gives layout params; attachToRoot decides whether the inflated tree is also added to
    // it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentRecordBreatheBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentRecordBreatheBinding>inflateInternal(inflater, R.layout.fragment_record_breathe, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentRecordBreatheBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false attach flag mean the returned root is detached and its XML layout
    // params are dropped.
    return ViewDataBinding.<FragmentRecordBreatheBinding>inflateInternal(inflater, R.layout.fragment_record_breathe, null, false, component);
  }

  public static FragmentRecordBreatheBinding bind(@NonNull View view) {
    // Uses the default component, so any binding adapters come from what
    // DataBindingUtil.setDefaultComponent installed.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRecordBreatheBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects the root of a fragment_record_breathe tree; the library result is narrowed by cast.
    return (FragmentRecordBreatheBinding)bind(component, view, R.layout.fragment_record_breathe);
  }
}
