/*
 * Declares the typed handle for the prescription diagnostic head view layout: one non-null
 * TextView field, plus static factories that inflate the layout or wrap a view already inflated
 * from it. Each overload without a component argument passes DataBindingUtil.getDefaultComponent()
 * to its deprecated twin, so every path ends in inflateInternal or bind with this one layout
 * resource.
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
 * Binding for activity_doctor_prescription_diagnostic_head_view.
 */
public abstract class ActivityDoctorPrescriptionDiagnosticHeadViewBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvPrescriptionNew;

  /**
   * The concrete subclass calls this with views it has already found; being final, the field is
   * set here once.
   */
  protected ActivityDoctorPrescriptionDiagnosticHeadViewBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView tvPrescriptionNew) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvPrescriptionNew = tvPrescriptionNew;
  }

  @NonNull
  public static ActivityDoctorPrescriptionDiagnosticHeadViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDoctorPrescriptionDiagnosticHeadViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // root supplies layout parameters and, when attachToRoot is true, becomes the parent the new
    // view is added to.
    return ViewDataBinding.<ActivityDoctorPrescriptionDiagnosticHeadViewBinding>inflateInternal(inflater, R.layout.activity_doctor_prescription_diagnostic_head_view, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityDoctorPrescriptionDiagnosticHeadViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDoctorPrescriptionDiagnosticHeadViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
    // Passes a null parent and false, so the view is created detached and without any parent's
    // layout parameters.
    return ViewDataBinding.<ActivityDoctorPrescriptionDiagnosticHeadViewBinding>inflateInternal(inflater, R.layout.activity_doctor_prescription_diagnostic_head_view, null, false, bindingComponent);
  }

  public static ActivityDoctorPrescriptionDiagnosticHeadViewBinding bind(@NonNull View view) {
    // Wraps a view already inflated from this layout instead of creating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDoctorPrescriptionDiagnosticHeadViewBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The cast relies on the binding found for this layout resource being a subtype of this class.
    return (ActivityDoctorPrescriptionDiagnosticHeadViewBinding)bind(bindingComponent, view, R.layout.activity_doctor_prescription_diagnostic_head_view);
  }
}
