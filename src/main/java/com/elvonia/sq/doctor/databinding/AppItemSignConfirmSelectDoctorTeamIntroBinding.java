/*
 * Typed handle for the app_item_sign_confirm_select_doctor_team_intro layout. It exposes a name
 * text view, a plain View named appTeamIntroSpecialtyNone and a BHCFlowLayout named
 * appTeamIntroSpecialtyTag as final fields. Callers inflate a new tree or bind an existing one
 * through the static factories, which all resolve to
 * R.layout.app_item_sign_confirm_select_doctor_team_intro. They then work with the views directly,
 * since no data variable is declared here.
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
 * Binding for app_item_sign_confirm_select_doctor_team_intro.
 */
public abstract class AppItemSignConfirmSelectDoctorTeamIntroBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView appTeamIntroName;

  @NonNull
  public final android.view.View appTeamIntroSpecialtyNone;

  @NonNull
  public final com.ixverel.bhc.base.widget.BHCFlowLayout appTeamIntroSpecialtyTag;

  /**
   * Fields are assigned in parameter order, so a subclass must pass the three views in exactly
   * this order.
   */
  protected AppItemSignConfirmSelectDoctorTeamIntroBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView appTeamIntroName, android.view.View appTeamIntroSpecialtyNone, com.ixverel.bhc.base.widget.BHCFlowLayout appTeamIntroSpecialtyTag) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appTeamIntroName = appTeamIntroName;
    this.appTeamIntroSpecialtyNone = appTeamIntroSpecialtyNone;
    this.appTeamIntroSpecialtyTag = appTeamIntroSpecialtyTag;
  }

  @NonNull
  public static AppItemSignConfirmSelectDoctorTeamIntroBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Default-component path; whether the result is attached to root depends on attachToRoot.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AppItemSignConfirmSelectDoctorTeamIntroBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // Looks up the concrete binding registered for this layout ID and runs its view mapping on the
    // inflated tree.
    return ViewDataBinding.<AppItemSignConfirmSelectDoctorTeamIntroBinding>inflateInternal(inflater, R.layout.app_item_sign_confirm_select_doctor_team_intro, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static AppItemSignConfirmSelectDoctorTeamIntroBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AppItemSignConfirmSelectDoctorTeamIntroBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
    // Inflates with no parent and does not attach.
    return ViewDataBinding.<AppItemSignConfirmSelectDoctorTeamIntroBinding>inflateInternal(inflater, R.layout.app_item_sign_confirm_select_doctor_team_intro, null, false, bindingComponent);
  }

  public static AppItemSignConfirmSelectDoctorTeamIntroBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AppItemSignConfirmSelectDoctorTeamIntroBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // Casts the shared bind result to this layout's binding type.
    return (AppItemSignConfirmSelectDoctorTeamIntroBinding)bind(bindingComponent, view, R.layout.app_item_sign_confirm_select_doctor_team_intro);
  }
}
