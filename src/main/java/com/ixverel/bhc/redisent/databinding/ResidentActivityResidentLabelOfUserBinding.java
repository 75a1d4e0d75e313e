/*
 * Gives typed access to the toolbar, search box and list holder view of the
 * resident_activity_resident_label_of_user layout, either by inflating that layout or by wrapping
 * a view already inflated from it. The inflate and bind overloads without a component argument
 * pass DataBindingUtil's default component to the overload that takes one. That overload then
 * calls into ViewDataBinding with this layout's resource id. The three view fields are final and
 * are set once by the protected constructor, so a subclass must hand all of them in at
 * construction.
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
import com.ixverel.bhc.base.widget.BHCSearchEditView;
import com.ixverel.bhc.redisent.R;

public abstract class ResidentActivityResidentLabelOfUserBinding extends ViewDataBinding {
  @NonNull
  public final BHCToolbar BHCToolbar;

  @NonNull
  public final ListHolderView bhcCmWidgetIdHolderView;

  @NonNull
  public final BHCSearchEditView residentEtSearch;

  protected ResidentActivityResidentLabelOfUserBinding(Object _bindingComponent, View _root,
      int _localFieldCount, BHCToolbar BHCToolbar, ListHolderView bhcCmWidgetIdHolderView,
      BHCSearchEditView residentEtSearch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.BHCToolbar = BHCToolbar;
    this.bhcCmWidgetIdHolderView = bhcCmWidgetIdHolderView;
    this.residentEtSearch = residentEtSearch;
  }

  @NonNull
  public static ResidentActivityResidentLabelOfUserBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ResidentActivityResidentLabelOfUserBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent and no attaching, the layout params written on the layout's root element
    // are not applied, as with LayoutInflater; use the overload taking a parent when one exists.
    return ViewDataBinding.<ResidentActivityResidentLabelOfUserBinding>inflateInternal(inflater, R.layout.resident_activity_resident_label_of_user, null, false, component);
  }

  @NonNull
  public static ResidentActivityResidentLabelOfUserBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ResidentActivityResidentLabelOfUserBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // A non-null root supplies layout params for the inflated root even when attachToRoot is
    // false.
    return ViewDataBinding.<ResidentActivityResidentLabelOfUserBinding>inflateInternal(inflater, R.layout.resident_activity_resident_label_of_user, root, attachToRoot, component);
  }

  public static ResidentActivityResidentLabelOfUserBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ResidentActivityResidentLabelOfUserBinding bind(@NonNull View view,
      @Nullable Object component) {
    // ViewDataBinding.bind picks the binding by the given layout id, so the cast holds only for a
    // view inflated from this layout.
    return (ResidentActivityResidentLabelOfUserBinding)bind(component, view, R.layout.resident_activity_resident_label_of_user);
  }
}
