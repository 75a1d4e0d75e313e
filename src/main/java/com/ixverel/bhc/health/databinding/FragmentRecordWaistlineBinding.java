/*
 * Holds the time view and the waistline ruler of fragment_record_waistline, and supplies static
 * ways to create or attach the binding. Overloads without a component pass
 * DataBindingUtil.getDefaultComponent() into the fuller forms. The inflate forms end in
 * inflateInternal with this layout id. The bind forms call the base bind with the same id. The
 * subclass passes the two views in through the protected constructor after it maps the tree.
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
 * Binding for fragment_record_waistline: inspectTimeView, rulerRecorderWaistline.
 */
public abstract class FragmentRecordWaistlineBinding extends ViewDataBinding {
  @NonNull
  public final com.ixverel.bhc.health.widget.InspectTimeView inspectTimeView;

  @NonNull
  public final com.ixverel.bhc.health.widget.RulerRecorder rulerRecorderWaistline;

  /**
   * The subclass passes the mapped views here. Both fields are final and set once.
   */
  protected FragmentRecordWaistlineBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.ixverel.bhc.health.widget.InspectTimeView inspectTimeView,
      com.ixverel.bhc.health.widget.RulerRecorder rulerRecorderWaistline) {
    super(_bindingComponent, _root, _localFieldCount);
    this.inspectTimeView = inspectTimeView;
    this.rulerRecorderWaistline = rulerRecorderWaistline;
  }

  @NonNull
  public static FragmentRecordWaistlineBinding inflate(@NonNull LayoutInflater inflater) {
    // The no-parent form uses null and false, so the root comes back without layout params from
    // any parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentRecordWaistlineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // If root is null the attachToRoot value has no parent to attach to.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentRecordWaistlineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component is handed to inflateInternal unchanged, and it may be null.
    return ViewDataBinding.<FragmentRecordWaistlineBinding>inflateInternal(inflater, R.layout.fragment_record_waistline, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentRecordWaistlineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentRecordWaistlineBinding>inflateInternal(inflater, R.layout.fragment_record_waistline, null, false, component);
  }

  public static FragmentRecordWaistlineBinding bind(@NonNull View view) {
    // The view must already be inflated from fragment_record_waistline. This form only wraps it.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRecordWaistlineBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind resolves the binding for view against this layout id, and the result is cast
    // to this type.
    return (FragmentRecordWaistlineBinding)bind(component, view, R.layout.fragment_record_waistline);
  }
}
