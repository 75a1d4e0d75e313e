/*
 * Declares the typed binding for the resident_item_patient_list layout. It holds the bound
 * PatientInfo and gives the static entry points that inflate that layout or attach to a view
 * already inflated from it. Each inflate or bind overload without a component passes
 * DataBindingUtil's default component to the deprecated overload. That overload hands the layout
 * id to ViewDataBinding and casts the binding it returns. The setter is abstract: the generated
 * implementation stores the value, marks it dirty and schedules a rebind.
 */
package com.ixverel.bhc.redisent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixverel.bhc.redisent.R;
import com.ixverel.bhc.resident.myPatient.patientList.PatientInfo;

/**
 * Binding for the resident_item_patient_list layout: one patient
 */
public abstract class ResidentItemPatientListBinding extends ViewDataBinding {
  /**
   * Written only by the subclass setter, and read back by getPatientInfo and by executeBindings,
   * which shows its name.
   */
  @Bindable
  protected PatientInfo mPatientInfo;

  protected ResidentItemPatientListBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setPatientInfo(@Nullable PatientInfo patientInfo);

  @Nullable
  public PatientInfo getPatientInfo() {
    return mPatientInfo;
  }

  @NonNull
  public static ResidentItemPatientListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ResidentItemPatientListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot act as in LayoutInflater.inflate: with attachToRoot false, the root
    // only supplies layout params and the view is not added to it.
    return ViewDataBinding.<ResidentItemPatientListBinding>inflateInternal(inflater, R.layout.resident_item_patient_list, root, attachToRoot, component);
  }

  @NonNull
  public static ResidentItemPatientListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ResidentItemPatientListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ResidentItemPatientListBinding>inflateInternal(inflater, R.layout.resident_item_patient_list, null, false, component);
  }

  public static ResidentItemPatientListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ResidentItemPatientListBinding bind(@NonNull View view, @Nullable Object component) {
    return (ResidentItemPatientListBinding) bind(component, view, R.layout.resident_item_patient_list);
  }

}
