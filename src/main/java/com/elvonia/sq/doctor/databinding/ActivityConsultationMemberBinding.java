/*
 * Declares the binding for activity_consultation_member, exposing a holder view, an image view and
 * four text views as public fields that callers fill in directly, since no bindable variables
 * exist. The static inflate and bind methods are the entry points. The overloads without a
 * component fetch DataBindingUtil's default one and pass it on to the deprecated overloads, which
 * call inflateInternal or bind.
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
 * Binding for activity_consultation_member.
 */
public abstract class ActivityConsultationMemberBinding extends ViewDataBinding {
  @NonNull
  public final com.ixverel.bhc.base.ahbase.mvvm.holder_view.HolderView bhcCmWidgetIdHolderView;

  /**
   * No binding expression writes to this view or the text views below, so their content is set by
   * whoever holds the binding.
   */
  @NonNull
  public final android.widget.ImageView consultationMemberItemIv;

  @NonNull
  public final android.widget.TextView consultationMemberItemTvDoctorName;

  @NonNull
  public final android.widget.TextView consultationMemberItemTvDoctorDepartment;

  @NonNull
  public final android.widget.TextView consultationMemberItemTvDoctorJobTitle;

  @NonNull
  public final android.widget.TextView consultationMemberItemTvHospital;

  /**
   * The parameter order matches slots 1 to 6 of the array the subclass builds, so the views arrive
   * in the same order their ids were registered.
   */
  protected ActivityConsultationMemberBinding(Object _bindingComponent, View _root, int _localFieldCount, com.ixverel.bhc.base.ahbase.mvvm.holder_view.HolderView bhcCmWidgetIdHolderView, android.widget.ImageView consultationMemberItemIv, android.widget.TextView consultationMemberItemTvDoctorName, android.widget.TextView consultationMemberItemTvDoctorDepartment, android.widget.TextView consultationMemberItemTvDoctorJobTitle, android.widget.TextView consultationMemberItemTvHospital) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bhcCmWidgetIdHolderView = bhcCmWidgetIdHolderView;
    this.consultationMemberItemIv = consultationMemberItemIv;
    this.consultationMemberItemTvDoctorName = consultationMemberItemTvDoctorName;
    this.consultationMemberItemTvDoctorDepartment = consultationMemberItemTvDoctorDepartment;
    this.consultationMemberItemTvDoctorJobTitle = consultationMemberItemTvDoctorJobTitle;
    this.consultationMemberItemTvHospital = consultationMemberItemTvHospital;
  }

  @NonNull
  public static ActivityConsultationMemberBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityConsultationMemberBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // With attachToRoot false, a non-null root only supplies layout parameters for the inflated
    // view.
    return ViewDataBinding.<ActivityConsultationMemberBinding>inflateInternal(inflater, R.layout.activity_consultation_member, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityConsultationMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityConsultationMemberBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
    // No parent is given, so layout parameters on the inflated root are not resolved against any
    // container.
    return ViewDataBinding.<ActivityConsultationMemberBinding>inflateInternal(inflater, R.layout.activity_consultation_member, null, false, bindingComponent);
  }

  public static ActivityConsultationMemberBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityConsultationMemberBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // Casts the library result to this type; the view is expected to be the root of
    // activity_consultation_member.
    return (ActivityConsultationMemberBinding)bind(bindingComponent, view, R.layout.activity_consultation_member);
  }
}
