/*
 * Holds the views of the resident_activity_add_deputy layout and two bindable variables: a
 * ResidentDeputyInfoBean and the AddDeputyActivity hosting the screen. The subclass supplies both
 * setters, and callers can reach the eight views directly through the public final fields. The
 * static inflate overloads create a binding for this layout through
 * ViewDataBinding.inflateInternal, and bind attaches one to a view inflated from it. The short
 * forms pass DataBindingUtil's default component.
 */
package com.ixverel.bhc.redisent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixverel.bhc.base.ahwidget.BHCToolbar;
import com.ixverel.bhc.base.widget.BHCSearchEditView;
import com.ixverel.bhc.redisent.R;
import com.ixverel.bhc.resident.residentSignInfo.changeSignDeputy.AddDeputyActivity;
import com.ixverel.bhc.resident.residentSignInfo.changeSignDeputy.bean.ResidentDeputyInfoBean;

/**
 * Binding for the resident_activity_add_deputy layout: a new signing deputy.
 */
public abstract class ResidentActivityAddDeputyBinding extends ViewDataBinding {
  @NonNull
  public final BHCToolbar BHCToolbar;

  /**
   * Typed as a plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View lineResidentAddDeputyOther;

  @NonNull
  public final LinearLayout residentAddDeputyLl;

  @NonNull
  public final TextView residentAddDeputyNameTv;

  @NonNull
  public final EditText residentAddDeputyOtherDescEt;

  @NonNull
  public final LinearLayout residentAddDeputyOtherLl;

  @NonNull
  public final TextView residentChangeDeputySelectTv;

  @NonNull
  public final BHCSearchEditView residentEtSearchDeputy;

  /**
   * Null until setResidentDeputyInfoBean runs; the getter returns the field as stored.
   */
  @Bindable
  protected ResidentDeputyInfoBean mResidentDeputyInfoBean;

  /**
   * Null until setAddDeputyActivity runs; the getter returns the field as stored.
   */
  @Bindable
  protected AddDeputyActivity mAddDeputyActivity;

  /**
   * The eight views follow the local field count in a fixed order, and the subclass must pass them
   * in exactly this order. Two pairs share a type (two LinearLayouts and two TextViews), so a swap
   * would still compile but would bind the wrong view.
   */
  protected ResidentActivityAddDeputyBinding(Object _bindingComponent, View _root, int _localFieldCount, BHCToolbar BHCToolbar, View lineResidentAddDeputyOther, LinearLayout residentAddDeputyLl, TextView residentAddDeputyNameTv, EditText residentAddDeputyOtherDescEt, LinearLayout residentAddDeputyOtherLl, TextView residentChangeDeputySelectTv, BHCSearchEditView residentEtSearchDeputy) {
    super(_bindingComponent, _root, _localFieldCount);
    // The BHCToolbar field shares its type's name, and Java resolves each use by context.
    this.BHCToolbar = BHCToolbar;
    this.lineResidentAddDeputyOther = lineResidentAddDeputyOther;
    this.residentAddDeputyLl = residentAddDeputyLl;
    this.residentAddDeputyNameTv = residentAddDeputyNameTv;
    this.residentAddDeputyOtherDescEt = residentAddDeputyOtherDescEt;
    this.residentAddDeputyOtherLl = residentAddDeputyOtherLl;
    this.residentChangeDeputySelectTv = residentChangeDeputySelectTv;
    this.residentEtSearchDeputy = residentEtSearchDeputy;
  }

  /**
   * Implemented by the subclass; the bean is held in mResidentDeputyInfoBean.
   */
  public abstract void setResidentDeputyInfoBean(@Nullable ResidentDeputyInfoBean residentDeputyInfoBean);

  @Nullable
  public ResidentDeputyInfoBean getResidentDeputyInfoBean() {
    return mResidentDeputyInfoBean;
  }

  /**
   * Implemented by the subclass; the activity is held in mAddDeputyActivity.
   */
  public abstract void setAddDeputyActivity(@Nullable AddDeputyActivity addDeputyActivity);

  @Nullable
  public AddDeputyActivity getAddDeputyActivity() {
    return mAddDeputyActivity;
  }

  @NonNull
  public static ResidentActivityAddDeputyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ResidentActivityAddDeputyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With a non-null root and attachToRoot false, the root only supplies layout parameters to the
    // inflated layout.
    return ViewDataBinding.<ResidentActivityAddDeputyBinding>inflateInternal(inflater, R.layout.resident_activity_add_deputy, root, attachToRoot, component);
  }

  @NonNull
  public static ResidentActivityAddDeputyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ResidentActivityAddDeputyBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Parent null and attachToRoot false, so the root is returned unattached.
    return ViewDataBinding.<ResidentActivityAddDeputyBinding>inflateInternal(inflater, R.layout.resident_activity_add_deputy, null, false, component);
  }

  public static ResidentActivityAddDeputyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ResidentActivityAddDeputyBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the base bind result, so the view must come from resident_activity_add_deputy.
    return (ResidentActivityAddDeputyBinding) bind(component, view, R.layout.resident_activity_add_deputy);
  }

}
