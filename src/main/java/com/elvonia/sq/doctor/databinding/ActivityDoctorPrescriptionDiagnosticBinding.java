/*
 * Declares the binding for activity_doctor_prescription_diagnostic, with a toolbar, a wave side
 * bar and a list holder view as public fields, plus one bindable variable holding a
 * DoctorPrescriptionDiagnosticActivity. The static inflate and bind methods are how callers obtain
 * an instance, with the short overloads supplying DataBindingUtil's default component.
 */
package com.elvonia.sq.doctor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elvonia.sq.doctor.R;

/**
 * Binding for activity_doctor_prescription_diagnostic.
 */
public abstract class ActivityDoctorPrescriptionDiagnosticBinding extends ViewDataBinding {
  /**
   * The field name repeats the type name BHCToolbar, so inside this class an unqualified
   * BHCToolbar can mean the field; the fully qualified type avoids the clash.
   */
  @NonNull
  public final com.ixverel.bhc.base.ahwidget.BHCToolbar BHCToolbar;

  @NonNull
  public final com.ixverel.bhc.base.widget.BHCWaveSideBarView sidebarDiagnoseMedicine;

  @NonNull
  public final com.ixverel.bhc.base.ahbase.mvvm.holder_view.ListHolderView bhcCmWidgetIdHolderView;

  /**
   * Holds an activity instance as a layout variable, so the binding keeps a reference to it for as
   * long as the field is set.
   */
  @Bindable
  protected com.elvonia.sq.doctor.bizmodule.prescription_diagnostic.DoctorPrescriptionDiagnosticActivity mDoctorPrescriptionDiagnosticActivity;

  protected ActivityDoctorPrescriptionDiagnosticBinding(Object _bindingComponent, View _root, int _localFieldCount, com.ixverel.bhc.base.ahwidget.BHCToolbar BHCToolbar, com.ixverel.bhc.base.widget.BHCWaveSideBarView sidebarDiagnoseMedicine, com.ixverel.bhc.base.ahbase.mvvm.holder_view.ListHolderView bhcCmWidgetIdHolderView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.BHCToolbar = BHCToolbar;
    this.sidebarDiagnoseMedicine = sidebarDiagnoseMedicine;
    this.bhcCmWidgetIdHolderView = bhcCmWidgetIdHolderView;
  }

  /**
   * Left to the subclass, which decides how a new activity value marks the binding dirty.
   */
  public abstract void setDoctorPrescriptionDiagnosticActivity(@Nullable com.elvonia.sq.doctor.bizmodule.prescription_diagnostic.DoctorPrescriptionDiagnosticActivity doctorPrescriptionDiagnosticActivity);

  /**
   * Returns the last value stored in the field, or null if none was set.
   */
  @Nullable
  public com.elvonia.sq.doctor.bizmodule.prescription_diagnostic.DoctorPrescriptionDiagnosticActivity getDoctorPrescriptionDiagnosticActivity() {
    return mDoctorPrescriptionDiagnosticActivity;
  }

  @NonNull
  public static ActivityDoctorPrescriptionDiagnosticBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDoctorPrescriptionDiagnosticBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<ActivityDoctorPrescriptionDiagnosticBinding>inflateInternal(inflater, R.layout.activity_doctor_prescription_diagnostic, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityDoctorPrescriptionDiagnosticBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDoctorPrescriptionDiagnosticBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
    // A null parent means no layout parameters from a container are applied to the inflated root.
    return ViewDataBinding.<ActivityDoctorPrescriptionDiagnosticBinding>inflateInternal(inflater, R.layout.activity_doctor_prescription_diagnostic, null, false, bindingComponent);
  }

  public static ActivityDoctorPrescriptionDiagnosticBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDoctorPrescriptionDiagnosticBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    return (ActivityDoctorPrescriptionDiagnosticBinding)bind(bindingComponent, view, R.layout.activity_doctor_prescription_diagnostic);
  }
}
