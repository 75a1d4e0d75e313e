/*
 * Gives typed access to the toolbar, resident search box and selection container of the
 * resident_activity_resident_select_list layout. It does this either by inflating the layout or by
 * wrapping a view already inflated from it. Each overload without a component forwards
 * DataBindingUtil's default component to its sibling, which passes this layout's id to
 * ViewDataBinding. The view fields are final and are set only by the protected constructor.
 */
package com.ixverel.bhc.redisent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixverel.bhc.base.ahwidget.BHCToolbar;
import com.ixverel.bhc.base.widget.BHCSearchEditView;
import com.ixverel.bhc.redisent.R;

public abstract class ResidentActivityResidentSelectListBinding extends ViewDataBinding {
  @NonNull
  public final BHCToolbar BHCToolbar;

  @NonNull
  public final BHCSearchEditView etSearchResident;

  /**
   * Typed as RelativeLayout, so callers can add or arrange children in it without a cast.
   */
  @NonNull
  public final RelativeLayout residentSelectContainer;

  protected ResidentActivityResidentSelectListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, BHCToolbar BHCToolbar, BHCSearchEditView etSearchResident,
      RelativeLayout residentSelectContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.BHCToolbar = BHCToolbar;
    this.etSearchResident = etSearchResident;
    this.residentSelectContainer = residentSelectContainer;
  }

  @NonNull
  public static ResidentActivityResidentSelectListBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ResidentActivityResidentSelectListBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with attachToRoot false means the root element's layout params are dropped, as
    // with LayoutInflater.
    return ViewDataBinding.<ResidentActivityResidentSelectListBinding>inflateInternal(inflater, R.layout.resident_activity_resident_select_list, null, false, component);
  }

  @NonNull
  public static ResidentActivityResidentSelectListBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ResidentActivityResidentSelectListBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // Passing a non-null root lets its layout params apply to the inflated root even without
    // attaching.
    return ViewDataBinding.<ResidentActivityResidentSelectListBinding>inflateInternal(inflater, R.layout.resident_activity_resident_select_list, root, attachToRoot, component);
  }

  public static ResidentActivityResidentSelectListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ResidentActivityResidentSelectListBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells ViewDataBinding which binding to build, so the cast is valid only for
    // views of this layout.
    return (ResidentActivityResidentSelectListBinding)bind(component, view, R.layout.resident_activity_resident_select_list);
  }
}
