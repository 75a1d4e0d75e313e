/*
 * Exposes the views of the fragment_record_blood_pressure layout as final fields, and gives static
 * factories that either inflate that layout or wrap a root view that is already inflated. The
 * inflate overloads end in ViewDataBinding.inflateInternal and the bind overloads end in
 * ViewDataBinding.bind, both with R.layout.fragment_record_blood_pressure. Callers therefore get
 * back whatever binding the data binding library creates for that layout id. Overloads without a
 * component argument pass DataBindingUtil.getDefaultComponent().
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
 * Binding for fragment_record_blood_pressure: inspectTimeView, rulerRecorderDbp, rulerRecorderSbp.
 */
public abstract class FragmentRecordBloodPressureBinding extends ViewDataBinding {
  @NonNull
  public final com.ixverel.bhc.health.widget.InspectTimeView inspectTimeView;

  @NonNull
  public final com.ixverel.bhc.health.widget.RulerRecorder rulerRecorderDbp;

  @NonNull
  public final com.ixverel.bhc.health.widget.RulerRecorder rulerRecorderSbp;

  /**
   * Receives views the subclass has already resolved, in its slot order. _localFieldCount is the
   * number of observed fields, which the subclass gives as 0.
   */
  protected FragmentRecordBloodPressureBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.ixverel.bhc.health.widget.InspectTimeView inspectTimeView,
      com.ixverel.bhc.health.widget.RulerRecorder rulerRecorderDbp,
      com.ixverel.bhc.health.widget.RulerRecorder rulerRecorderSbp) {
    super(_bindingComponent, _root, _localFieldCount);
    this.inspectTimeView = inspectTimeView;
    this.rulerRecorderDbp = rulerRecorderDbp;
    this.rulerRecorderSbp = rulerRecorderSbp;
  }

  @NonNull
  public static FragmentRecordBloodPressureBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the component overload, which inflates with no parent and does not attach, so
    // the caller must add the root view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentRecordBloodPressureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies layout params and, only when attachToRoot is true, becomes the parent of the
    // inflated tree.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentRecordBloodPressureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentRecordBloodPressureBinding>inflateInternal(inflater, R.layout.fragment_record_blood_pressure, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentRecordBloodPressureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentRecordBloodPressureBinding>inflateInternal(inflater, R.layout.fragment_record_blood_pressure, null, false, component);
  }

  public static FragmentRecordBloodPressureBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRecordBloodPressureBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an inflated fragment_record_blood_pressure layout; the library's
    // result is cast to this type.
    return (FragmentRecordBloodPressureBinding)bind(component, view, R.layout.fragment_record_blood_pressure);
  }
}
