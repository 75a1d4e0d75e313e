/*
 * Holds typed references to the eleven views of one selectable doctor team-member row and offers
 * static ways to get that holder, either by inflating
 * R.layout.app_item_sign_confirm_select_doctor_team_member or by binding a view already inflated
 * from it. Each inflate or bind overload without a component argument fetches DataBindingUtil's
 * default component and forwards to its deprecated twin, which hands the layout id to
 * ViewDataBinding. The fields are final and set once in the constructor, so a caller can read them
 * as soon as any factory call returns.
 */
package com.elvonia.sq.doctor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elvonia.sq.doctor.R;
import com.ixverel.bhc.base.widget.BHCFlowLayout;

public abstract class AppItemSignConfirmSelectDoctorTeamMemberBinding extends ViewDataBinding {
  @NonNull
  public final ImageView appTeamMemberAvatar;

  @NonNull
  public final RelativeLayout appTeamMemberContainer;

  @NonNull
  public final TextView appTeamMemberDept;

  @NonNull
  public final TextView appTeamMemberDivider;

  @NonNull
  public final TextView appTeamMemberDoctorName;

  @NonNull
  public final TextView appTeamMemberDoctorRole;

  @NonNull
  public final BHCFlowLayout appTeamMemberFlowName;

  @NonNull
  public final TextView appTeamMemberHospital;

  @NonNull
  public final View appTeamMemberItemDivider;

  @NonNull
  public final TextView appTeamMemberLeaderLabel;

  @NonNull
  public final ImageView appTeamMemberSelect;

  /**
   * Each view is stored against its field by position, and nine of the arguments share the
   * TextView type. Callers must keep this alphabetical parameter order, or a swap still compiles
   * and attaches the wrong view to a field.
   */
  protected AppItemSignConfirmSelectDoctorTeamMemberBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView appTeamMemberAvatar, RelativeLayout appTeamMemberContainer,
      TextView appTeamMemberDept, TextView appTeamMemberDivider, TextView appTeamMemberDoctorName,
      TextView appTeamMemberDoctorRole, BHCFlowLayout appTeamMemberFlowName,
      TextView appTeamMemberHospital, View appTeamMemberItemDivider,
      TextView appTeamMemberLeaderLabel, ImageView appTeamMemberSelect) {
    // _localFieldCount tells ViewDataBinding how many observable fields it must track for this
    // binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.appTeamMemberAvatar = appTeamMemberAvatar;
    this.appTeamMemberContainer = appTeamMemberContainer;
    this.appTeamMemberDept = appTeamMemberDept;
    this.appTeamMemberDivider = appTeamMemberDivider;
    this.appTeamMemberDoctorName = appTeamMemberDoctorName;
    this.appTeamMemberDoctorRole = appTeamMemberDoctorRole;
    this.appTeamMemberFlowName = appTeamMemberFlowName;
    this.appTeamMemberHospital = appTeamMemberHospital;
    this.appTeamMemberItemDivider = appTeamMemberItemDivider;
    this.appTeamMemberLeaderLabel = appTeamMemberLeaderLabel;
    this.appTeamMemberSelect = appTeamMemberSelect;
  }

  @NonNull
  public static AppItemSignConfirmSelectDoctorTeamMemberBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default component, which is null if none was ever set on DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AppItemSignConfirmSelectDoctorTeamMemberBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<AppItemSignConfirmSelectDoctorTeamMemberBinding>inflateInternal(inflater, R.layout.app_item_sign_confirm_select_doctor_team_member, root, attachToRoot, component);
  }

  @NonNull
  public static AppItemSignConfirmSelectDoctorTeamMemberBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AppItemSignConfirmSelectDoctorTeamMemberBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the row is inflated detached and the layout_
    // attributes on its root are not applied against any parent.
    return ViewDataBinding.<AppItemSignConfirmSelectDoctorTeamMemberBinding>inflateInternal(inflater, R.layout.app_item_sign_confirm_select_doctor_team_member, null, false, component);
  }

  public static AppItemSignConfirmSelectDoctorTeamMemberBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AppItemSignConfirmSelectDoctorTeamMemberBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds because the layout id fixes which binding class ViewDataBinding returns for
    // this view.
    return (AppItemSignConfirmSelectDoctorTeamMemberBinding)bind(component, view, R.layout.app_item_sign_confirm_select_doctor_team_member);
  }
}
