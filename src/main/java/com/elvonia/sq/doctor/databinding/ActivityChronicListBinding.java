/*
 * Declares the binding for activity_chronic_list, exposing a list holder view and an add button as
 * public fields, and offers static factories that either inflate that layout or attach to an
 * existing view. Every factory ends in the library's inflateInternal or bind with
 * R.layout.activity_chronic_list.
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
 * Binding for activity_chronic_list.
 */
public abstract class ActivityChronicListBinding extends ViewDataBinding {
  @NonNull
  public final com.ixverel.bhc.base.ahbase.mvvm.holder_view.ListHolderView bhcCmWidgetIdHolderView;

  /**
   * Typed as a plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final android.view.View btnAddChronicManage;

  /**
   * Receives the views already located by the subclass constructor; the parent stores the root and
   * the count of observed local fields.
   */
  protected ActivityChronicListBinding(Object _bindingComponent, View _root, int _localFieldCount, com.ixverel.bhc.base.ahbase.mvvm.holder_view.ListHolderView bhcCmWidgetIdHolderView, android.view.View btnAddChronicManage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bhcCmWidgetIdHolderView = bhcCmWidgetIdHolderView;
    this.btnAddChronicManage = btnAddChronicManage;
  }

  /**
   * Uses the default binding component from DataBindingUtil; attachToRoot true adds the inflated
   * layout to root.
   */
  @NonNull
  public static ActivityChronicListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityChronicListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<ActivityChronicListBinding>inflateInternal(inflater, R.layout.activity_chronic_list, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityChronicListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes a null parent and attachToRoot false, so the inflated root is returned unattached.
   */
  @NonNull
  @Deprecated
  public static ActivityChronicListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
    return ViewDataBinding.<ActivityChronicListBinding>inflateInternal(inflater, R.layout.activity_chronic_list, null, false, bindingComponent);
  }

  public static ActivityChronicListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityChronicListBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    return (ActivityChronicListBinding)bind(bindingComponent, view, R.layout.activity_chronic_list);
  }
}
