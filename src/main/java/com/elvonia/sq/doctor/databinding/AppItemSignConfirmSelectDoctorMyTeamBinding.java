/*
 * Typed handle for the app_item_sign_confirm_select_doctor_my_team layout. It exposes one view,
 * the appItemMyTeamNumber text view, and offers static inflate and bind factories that resolve to
 * R.layout.app_item_sign_confirm_select_doctor_my_team. No data variable is declared, so callers
 * fill the text view directly after inflating.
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
 * Binding for app_item_sign_confirm_select_doctor_my_team.
 */
public abstract class AppItemSignConfirmSelectDoctorMyTeamBinding extends ViewDataBinding {
  /**
   * Final and set once in the constructor from binding slot 1; the annotation promises callers
   * that it is never null.
   */
  @NonNull
  public final android.widget.TextView appItemMyTeamNumber;

  protected AppItemSignConfirmSelectDoctorMyTeamBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView appItemMyTeamNumber) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appItemMyTeamNumber = appItemMyTeamNumber;
  }

  @NonNull
  public static AppItemSignConfirmSelectDoctorMyTeamBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes DataBindingUtil's default component; the overload below inflates with the given
    // parent and attach flag.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AppItemSignConfirmSelectDoctorMyTeamBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<AppItemSignConfirmSelectDoctorMyTeamBinding>inflateInternal(inflater, R.layout.app_item_sign_confirm_select_doctor_my_team, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static AppItemSignConfirmSelectDoctorMyTeamBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AppItemSignConfirmSelectDoctorMyTeamBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
    // Detached inflation with no parent, so the root's layout_* attributes are ignored.
    return ViewDataBinding.<AppItemSignConfirmSelectDoctorMyTeamBinding>inflateInternal(inflater, R.layout.app_item_sign_confirm_select_doctor_my_team, null, false, bindingComponent);
  }

  public static AppItemSignConfirmSelectDoctorMyTeamBinding bind(@NonNull View view) {
    // Binds an existing view tree from this layout rather than inflating a new one, using the
    // default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AppItemSignConfirmSelectDoctorMyTeamBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    return (AppItemSignConfirmSelectDoctorMyTeamBinding)bind(bindingComponent, view, R.layout.app_item_sign_confirm_select_doctor_my_team);
  }
}
