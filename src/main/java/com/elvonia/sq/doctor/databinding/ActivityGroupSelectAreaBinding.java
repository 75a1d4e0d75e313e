/*
 * Declares the typed handle for the group select area layout. It exposes the toolbar as a non-null
 * field and offers static factories that inflate the layout or bind a view already inflated from
 * it. The overloads that omit a component pass DataBindingUtil.getDefaultComponent() to the
 * deprecated versions, which do the work.
 */
package com.elvonia.sq.doctor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elvonia.sq.doctor.R;

/**
 * Binding for activity_group_select_area.
 */
public abstract class ActivityGroupSelectAreaBinding extends ViewDataBinding {
  @NonNull
  public final com.ixverel.bhc.base.ahwidget.BHCToolbar BHCToolbar;

  /**
   * The concrete subclass passes in the toolbar it found by id; the final field is set only here.
   */
  protected ActivityGroupSelectAreaBinding(Object _bindingComponent, View _root, int _localFieldCount, com.ixverel.bhc.base.ahwidget.BHCToolbar BHCToolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.BHCToolbar = BHCToolbar;
  }

  @NonNull
  public static ActivityGroupSelectAreaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGroupSelectAreaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // inflateInternal inflates R.layout.activity_group_select_area under root, adding the view to
    // root only when attachToRoot is true.
    return ViewDataBinding.<ActivityGroupSelectAreaBinding>inflateInternal(inflater, R.layout.activity_group_select_area, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityGroupSelectAreaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGroupSelectAreaBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
    // A null parent and false give a detached view with no parent layout parameters.
    return ViewDataBinding.<ActivityGroupSelectAreaBinding>inflateInternal(inflater, R.layout.activity_group_select_area, null, false, bindingComponent);
  }

  public static ActivityGroupSelectAreaBinding bind(@NonNull View view) {
    // Use this for a view that was already inflated from this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityGroupSelectAreaBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The cast holds because the binding found for this layout is a subtype of this class.
    return (ActivityGroupSelectAreaBinding)bind(bindingComponent, view, R.layout.activity_group_select_area);
  }
}
