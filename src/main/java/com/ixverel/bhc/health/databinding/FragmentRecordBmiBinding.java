/*
 * Holds the four id-bearing views of fragment_record_bmi as final fields and builds instances
 * either by inflating the layout or by binding an existing root view. All inflate paths reach
 * ViewDataBinding.inflateInternal with R.layout.fragment_record_bmi, and both bind paths reach
 * ViewDataBinding.bind with the same id. The overloads that take no component use the default one
 * from DataBindingUtil, so the deprecated overloads carry the real work.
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
 * Binding for fragment_record_bmi: inspectTimeView, rulerRecorderBmi, rulerRecorderHeight, rulerRecorderWeight.
 */
public abstract class FragmentRecordBmiBinding extends ViewDataBinding {
  /**
   * Filled once in the constructor; being final, the reference cannot be swapped after
   * construction.
   */
  @NonNull
  public final com.ixverel.bhc.health.widget.InspectTimeView inspectTimeView;

  @NonNull
  public final com.ixverel.bhc.health.widget.RulerRecorder rulerRecorderBmi;

  @NonNull
  public final com.ixverel.bhc.health.widget.RulerRecorder rulerRecorderHeight;

  @NonNull
  public final com.ixverel.bhc.health.widget.RulerRecorder rulerRecorderWeight;

  /**
   * The four view arguments come in the subclass's slot order, 1 to 4, and _localFieldCount is 0
   * because nothing is observed.
   */
  protected FragmentRecordBmiBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.ixverel.bhc.health.widget.InspectTimeView inspectTimeView,
      com.ixverel.bhc.health.widget.RulerRecorder rulerRecorderBmi,
      com.ixverel.bhc.health.widget.RulerRecorder rulerRecorderHeight,
      com.ixverel.bhc.health.widget.RulerRecorder rulerRecorderWeight) {
    super(_bindingComponent, _root, _localFieldCount);
    this.inspectTimeView = inspectTimeView;
    this.rulerRecorderBmi = rulerRecorderBmi;
    this.rulerRecorderHeight = rulerRecorderHeight;
    this.rulerRecorderWeight = rulerRecorderWeight;
  }

  @NonNull
  public static FragmentRecordBmiBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and attachToRoot false, so the root element's layout params from
    // the XML are not applied.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentRecordBmiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentRecordBmiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The generic type argument only fixes the static return type; the object itself comes from
    // the library for this layout id.
    return ViewDataBinding.<FragmentRecordBmiBinding>inflateInternal(inflater, R.layout.fragment_record_bmi, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentRecordBmiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentRecordBmiBinding>inflateInternal(inflater, R.layout.fragment_record_bmi, null, false, component);
  }

  public static FragmentRecordBmiBinding bind(@NonNull View view) {
    // Wraps a view inflated elsewhere instead of creating a new tree.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRecordBmiBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentRecordBmiBinding)bind(component, view, R.layout.fragment_record_bmi);
  }
}
