/*
 * Binds inspectSelectorView, inspectTimeView and rulerRecorderGLU of fragment_record_glu to final
 * fields, and offers factories to inflate or bind that layout. The four inflate overloads funnel
 * into ViewDataBinding.inflateInternal and the two bind overloads into ViewDataBinding.bind,
 * always with R.layout.fragment_record_glu. Overloads without a component use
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
 * Binding for fragment_record_glu: inspectSelectorView, inspectTimeView, rulerRecorderGLU.
 */
public abstract class FragmentRecordGluBinding extends ViewDataBinding {
  /**
   * Slot 1 in the subclass's mapping, ahead of inspectTimeView.
   */
  @NonNull
  public final com.ixverel.bhc.health.widget.InspectSelectorView inspectSelectorView;

  @NonNull
  public final com.ixverel.bhc.health.widget.InspectTimeView inspectTimeView;

  @NonNull
  public final com.ixverel.bhc.health.widget.RulerRecorder rulerRecorderGLU;

  /**
   * Argument order mirrors the subclass's slots 1 to 3; _localFieldCount is 0 there.
   */
  protected FragmentRecordGluBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.ixverel.bhc.health.widget.InspectSelectorView inspectSelectorView,
      com.ixverel.bhc.health.widget.InspectTimeView inspectTimeView,
      com.ixverel.bhc.health.widget.RulerRecorder rulerRecorderGLU) {
    super(_bindingComponent, _root, _localFieldCount);
    this.inspectSelectorView = inspectSelectorView;
    this.inspectTimeView = inspectTimeView;
    this.rulerRecorderGLU = rulerRecorderGLU;
  }

  @NonNull
  public static FragmentRecordGluBinding inflate(@NonNull LayoutInflater inflater) {
    // Ends in an inflate with no parent and no attach, leaving placement to the caller.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentRecordGluBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the tree is added to root; otherwise root only supplies layout
    // params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentRecordGluBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentRecordGluBinding>inflateInternal(inflater, R.layout.fragment_record_glu, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentRecordGluBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentRecordGluBinding>inflateInternal(inflater, R.layout.fragment_record_glu, null, false, component);
  }

  public static FragmentRecordGluBinding bind(@NonNull View view) {
    // For a view that is already inflated; no new tree is created.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRecordGluBinding bind(@NonNull View view, @Nullable Object component) {
    // view should be the root of fragment_record_glu; the result is cast to this type.
    return (FragmentRecordGluBinding)bind(component, view, R.layout.fragment_record_glu);
  }
}
