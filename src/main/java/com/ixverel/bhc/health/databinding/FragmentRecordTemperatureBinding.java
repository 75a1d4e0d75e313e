/*
 * Exposes the selector, the time view and the ruler of fragment_record_temperature as final
 * fields, and offers static factories for instances. Factories called without a component use
 * DataBindingUtil's default component. The inflate variants pass this layout id to
 * inflateInternal. The bind variants wrap a view that is already inflated. The subclass hands in
 * the three views, already cast, through the protected constructor. The parameter order matches
 * the field order: selector, time view, ruler.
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
 * Binding for fragment_record_temperature: inspectSelectorView, inspectTimeView, rulerRecorderTemperature.
 */
public abstract class FragmentRecordTemperatureBinding extends ViewDataBinding {
  @NonNull
  public final com.ixverel.bhc.health.widget.InspectSelectorView inspectSelectorView;

  @NonNull
  public final com.ixverel.bhc.health.widget.InspectTimeView inspectTimeView;

  @NonNull
  public final com.ixverel.bhc.health.widget.RulerRecorder rulerRecorderTemperature;

  /**
   * The arguments arrive in the same order as the parent's slot numbering, so swapping two
   * parameters would store a view under the wrong field.
   */
  protected FragmentRecordTemperatureBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.ixverel.bhc.health.widget.InspectSelectorView inspectSelectorView,
      com.ixverel.bhc.health.widget.InspectTimeView inspectTimeView,
      com.ixverel.bhc.health.widget.RulerRecorder rulerRecorderTemperature) {
    // The base class must be set up with the root and field count before any field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.inspectSelectorView = inspectSelectorView;
    this.inspectTimeView = inspectTimeView;
    this.rulerRecorderTemperature = rulerRecorderTemperature;
  }

  @NonNull
  public static FragmentRecordTemperatureBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToRoot false, so the returned root stays detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentRecordTemperatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The parent supplies layout params when it is non-null. With attachToRoot false those params
    // apply, but the root is not added.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentRecordTemperatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.fragment_record_temperature and returns the binding typed
    // to this class.
    return ViewDataBinding.<FragmentRecordTemperatureBinding>inflateInternal(inflater, R.layout.fragment_record_temperature, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentRecordTemperatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentRecordTemperatureBinding>inflateInternal(inflater, R.layout.fragment_record_temperature, null, false, component);
  }

  public static FragmentRecordTemperatureBinding bind(@NonNull View view) {
    // Uses the default component, so any component-specific adapters are resolved the same way as
    // in inflate.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRecordTemperatureBinding bind(@NonNull View view, @Nullable Object component) {
    // The view should be the root of fragment_record_temperature, because the cast expects a
    // binding for that layout.
    return (FragmentRecordTemperatureBinding)bind(component, view, R.layout.fragment_record_temperature);
  }
}
