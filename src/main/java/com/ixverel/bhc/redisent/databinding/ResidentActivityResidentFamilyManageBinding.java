/*
 * Holds typed references to five views of the resident_activity_resident_family_manage layout: a
 * toolbar, a ListHolderView, two TextViews and a LinearLayout. No bindable variables are declared,
 * so the class is only a view holder. Its fields are set once by the subclass constructor, and
 * callers get instances from the inflate and bind factories, which all go through the
 * resident_activity_resident_family_manage layout id.
 */
package com.ixverel.bhc.redisent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixverel.bhc.base.ahbase.mvvm.holder_view.ListHolderView;
import com.ixverel.bhc.base.ahwidget.BHCToolbar;
import com.ixverel.bhc.redisent.R;

/**
 * Binding for the resident_activity_resident_family_manage layout: the family of a resident
 */
public abstract class ResidentActivityResidentFamilyManageBinding extends ViewDataBinding {
  /**
   * The field has the same name as its type, so in an expression inside this class the simple name
   * BHCToolbar means this field; static toolbar members need the qualified class name.
   */
  @NonNull
  public final BHCToolbar BHCToolbar;

  /**
   * Filled from slot 2, the view with id bhc_cm_widget_id_holder_view.
   */
  @NonNull
  public final ListHolderView bhcCmWidgetIdHolderView;

  @NonNull
  public final TextView residentFamilySelectCommitTv;

  @NonNull
  public final LinearLayout residentFamilySelectLl;

  @NonNull
  public final TextView residentFamilySelectTv;

  /**
   * The parameters follow slots 1 to 5 as the subclass passes them. The two TextViews share a
   * type, so swapping their order would wire the wrong view without any cast failing.
   */
  protected ResidentActivityResidentFamilyManageBinding(Object _bindingComponent, View _root, int _localFieldCount, BHCToolbar BHCToolbar, ListHolderView bhcCmWidgetIdHolderView, TextView residentFamilySelectCommitTv, LinearLayout residentFamilySelectLl, TextView residentFamilySelectTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.BHCToolbar = BHCToolbar;
    this.bhcCmWidgetIdHolderView = bhcCmWidgetIdHolderView;
    this.residentFamilySelectCommitTv = residentFamilySelectCommitTv;
    this.residentFamilySelectLl = residentFamilySelectLl;
    this.residentFamilySelectTv = residentFamilySelectTv;
  }

  @NonNull
  public static ResidentActivityResidentFamilyManageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default binding component and delegates to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ResidentActivityResidentFamilyManageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true and a non-null root, the inflated view is added to root before it is
    // returned.
    return ViewDataBinding.<ResidentActivityResidentFamilyManageBinding>inflateInternal(inflater, R.layout.resident_activity_resident_family_manage, root, attachToRoot, component);
  }

  @NonNull
  public static ResidentActivityResidentFamilyManageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ResidentActivityResidentFamilyManageBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // The view is inflated with no parent, so the caller attaches the returned root itself.
    return ViewDataBinding.<ResidentActivityResidentFamilyManageBinding>inflateInternal(inflater, R.layout.resident_activity_resident_family_manage, null, false, component);
  }

  public static ResidentActivityResidentFamilyManageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ResidentActivityResidentFamilyManageBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from resident_activity_resident_family_manage.
    return (ResidentActivityResidentFamilyManageBinding) bind(component, view, R.layout.resident_activity_resident_family_manage);
  }

}
