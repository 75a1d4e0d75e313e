/*
 * Declares the view fields of the sign-confirm doctor list layout, plus static helpers that
 * inflate it or attach to an already inflated view. A concrete subclass fills the three fields
 * through the protected constructor. Every overload without a component argument forwards to its
 * counterpart with DataBindingUtil's default component.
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

public abstract class AppActivitySignConfirmSelectDoctorListBinding extends ViewDataBinding {
  @NonNull
  public final com.ixverel.bhc.base.ahwidget.BHCToolbar BHCToolbar;

  @NonNull
  public final com.ixverel.bhc.base.ahbase.mvvm.holder_view.ListHolderView bhcCmWidgetIdHolderView;

  @NonNull
  public final android.widget.Button signConformSelectDoctorNextStep;

  /**
   * Stores the three views in the order the subclass passes them; _localFieldCount goes to the
   * superclass unchanged.
   */
  protected AppActivitySignConfirmSelectDoctorListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, com.ixverel.bhc.base.ahwidget.BHCToolbar BHCToolbar,
      com.ixverel.bhc.base.ahbase.mvvm.holder_view.ListHolderView bhcCmWidgetIdHolderView,
      android.widget.Button signConformSelectDoctorNextStep) {
    super(_bindingComponent, _root, _localFieldCount);
    this.BHCToolbar = BHCToolbar;
    this.bhcCmWidgetIdHolderView = bhcCmWidgetIdHolderView;
    this.signConformSelectDoctorNextStep = signConformSelectDoctorNextStep;
  }

  /**
   * Inflates with no parent and attachToRoot false, so no container layout params are applied and
   * the caller must add the returned root itself.
   */
  @NonNull
  public static AppActivitySignConfirmSelectDoctorListBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AppActivitySignConfirmSelectDoctorListBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<AppActivitySignConfirmSelectDoctorListBinding>inflateInternal(inflater, R.layout.app_activity_sign_confirm_select_doctor_list, null, false, component);
  }

  /**
   * With a non-null root and attachToRoot true, the inflated tree is added to root.
   */
  @NonNull
  public static AppActivitySignConfirmSelectDoctorListBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AppActivitySignConfirmSelectDoctorListBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<AppActivitySignConfirmSelectDoctorListBinding>inflateInternal(inflater, R.layout.app_activity_sign_confirm_select_doctor_list, root, attachToRoot, component);
  }

  /**
   * Wraps a view already inflated from app_activity_sign_confirm_select_doctor_list; the cast
   * relies on that layout.
   */
  public static AppActivitySignConfirmSelectDoctorListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AppActivitySignConfirmSelectDoctorListBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (AppActivitySignConfirmSelectDoctorListBinding)bind(component, view, R.layout.app_activity_sign_confirm_select_doctor_list);
  }
}
