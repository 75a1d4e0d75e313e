/*
 * Declares the typed handle for the choose-family layout: a toolbar field, a list holder view
 * field, and static entry points that inflate the layout or attach to an already inflated view.
 * Each overload without a component forwards to its counterpart that takes
 * DataBindingUtil.getDefaultComponent(). Those counterparts pass
 * R.layout.resident_activity_choose_family to inflateInternal or to bind. A subclass supplies the
 * views through the protected constructor.
 */
package com.ixverel.bhc.redisent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixverel.bhc.base.ahbase.mvvm.holder_view.ListHolderView;
import com.ixverel.bhc.base.ahwidget.BHCToolbar;
import com.ixverel.bhc.redisent.R;

public abstract class ResidentActivityChooseFamilyBinding extends ViewDataBinding {
  @NonNull
  public final BHCToolbar BHCToolbar;

  @NonNull
  public final ListHolderView bhcCmWidgetIdHolderView;

  protected ResidentActivityChooseFamilyBinding(Object _bindingComponent, View _root,
      int _localFieldCount, BHCToolbar BHCToolbar, ListHolderView bhcCmWidgetIdHolderView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.BHCToolbar = BHCToolbar;
    this.bhcCmWidgetIdHolderView = bhcCmWidgetIdHolderView;
  }

  @NonNull
  public static ResidentActivityChooseFamilyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ResidentActivityChooseFamilyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root. With false, root only supplies
    // layout params, and a null root gives none.
    return ViewDataBinding.<ResidentActivityChooseFamilyBinding>inflateInternal(inflater, R.layout.resident_activity_choose_family, root, attachToRoot, component);
  }

  @NonNull
  public static ResidentActivityChooseFamilyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ResidentActivityChooseFamilyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the view comes back detached and without parent layout
    // params.
    return ViewDataBinding.<ResidentActivityChooseFamilyBinding>inflateInternal(inflater, R.layout.resident_activity_choose_family, null, false, component);
  }

  public static ResidentActivityChooseFamilyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ResidentActivityChooseFamilyBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Looks up the binding for this layout id and view. The cast assumes the view was inflated
    // from resident_activity_choose_family.
    return (ResidentActivityChooseFamilyBinding)bind(component, view, R.layout.resident_activity_choose_family);
  }
}
