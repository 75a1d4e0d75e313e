/*
 * Holds the patient report list item's red dot view and its PatientReport variable. The binding is
 * built by inflating that item layout or by binding a view already inflated from it. The variable
 * lives in a protected @Bindable field that subclasses write through setPatientReport, and
 * getPatientReport just reads it back. The inflate overloads without a component, and the plain
 * bind, pass through to the forms that take one, using DataBindingUtil's default.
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
 * Binding for main_item_patient_report_list.
 */
public abstract class MainItemPatientReportListBinding extends ViewDataBinding {
  @NonNull
  public final android.view.View mainItemPatientReportListRedHot;

  @Bindable
  protected com.elvonia.sq.doctor.bizmodule.patientReport.patientReportList.PatientReport mPatientReport;

  protected MainItemPatientReportListBinding(Object _bindingComponent, View _root, int _localFieldCount, android.view.View mainItemPatientReportListRedHot) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mainItemPatientReportListRedHot = mainItemPatientReportListRedHot;
  }

  /**
   * The shown implementation stores the value and schedules a rebind. The getter therefore returns
   * the new value at once, before any view shows it.
   */
  public abstract void setPatientReport(@Nullable com.elvonia.sq.doctor.bizmodule.patientReport.patientReportList.PatientReport patientReport);

  @Nullable
  public com.elvonia.sq.doctor.bizmodule.patientReport.patientReportList.PatientReport getPatientReport() {
    return mPatientReport;
  }

  @NonNull
  public static MainItemPatientReportListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MainItemPatientReportListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<MainItemPatientReportListBinding>inflateInternal(inflater, R.layout.main_item_patient_report_list, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static MainItemPatientReportListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MainItemPatientReportListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
    // Inflating without a parent leaves the root unattached and without parent layout params.
    return ViewDataBinding.<MainItemPatientReportListBinding>inflateInternal(inflater, R.layout.main_item_patient_report_list, null, false, bindingComponent);
  }

  public static MainItemPatientReportListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MainItemPatientReportListBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    return (MainItemPatientReportListBinding)bind(bindingComponent, view, R.layout.main_item_patient_report_list);
  }
}
