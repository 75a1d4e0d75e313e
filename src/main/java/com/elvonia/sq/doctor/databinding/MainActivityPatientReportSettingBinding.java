/*
 * Declares the view holder for the patient-report setting layout, keeping its toolbar, holder
 * view, name text view and switch button. It also holds a bindable status whose subclass setter
 * triggers a rebind of the name text. Static methods create a holder by inflating the layout or by
 * attaching to a view already inflated from it.
 */
package com.elvonia.sq.doctor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.bizmodule.patientReport.patientReportSetting.PatientReportStatus;
import com.ixverel.bhc.base.ahbase.mvvm.holder_view.HolderView;
import com.ixverel.bhc.base.ahwidget.BHCToolbar;
import com.ixverel.bhc.base.widget.SwitchButton;

public abstract class MainActivityPatientReportSettingBinding extends ViewDataBinding {
  @NonNull
  public final BHCToolbar BHCToolbar;

  @NonNull
  public final HolderView bhcCmWidgetIdHolderView;

  @NonNull
  public final TextView mainPatientReportSettingName;

  @NonNull
  public final SwitchButton mainPatientReportSettingNameSb;

  /**
   * Holds the last status passed to the subclass setter; it is null until that setter runs and is
   * returned as-is by getPatientReportStatus.
   */
  @Bindable
  protected PatientReportStatus mPatientReportStatus;

  /**
   * The view fields are final and set once here from the views the subclass located;
   * _localFieldCount is the number of observed fields the subclass watches.
   */
  protected MainActivityPatientReportSettingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, BHCToolbar BHCToolbar, HolderView bhcCmWidgetIdHolderView,
      TextView mainPatientReportSettingName, SwitchButton mainPatientReportSettingNameSb) {
    super(_bindingComponent, _root, _localFieldCount);
    this.BHCToolbar = BHCToolbar;
    this.bhcCmWidgetIdHolderView = bhcCmWidgetIdHolderView;
    this.mainPatientReportSettingName = mainPatientReportSettingName;
    this.mainPatientReportSettingNameSb = mainPatientReportSettingNameSb;
  }

  /**
   * Implementations store the value, mark it dirty and request a rebind; null is accepted.
   */
  public abstract void setPatientReportStatus(@Nullable PatientReportStatus patientReportStatus);

  @Nullable
  public PatientReportStatus getPatientReportStatus() {
    return mPatientReportStatus;
  }

  @NonNull
  public static MainActivityPatientReportSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in DataBindingUtil's default component and delegates to the deprecated overload below.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MainActivityPatientReportSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.main_activity_patient_report_setting; when attachToRoot is false the root
    // only supplies layout parameters.
    return ViewDataBinding.<MainActivityPatientReportSettingBinding>inflateInternal(inflater, R.layout.main_activity_patient_report_setting, root, attachToRoot, component);
  }

  @NonNull
  public static MainActivityPatientReportSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MainActivityPatientReportSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the returned binding's root is detached.
    return ViewDataBinding.<MainActivityPatientReportSettingBinding>inflateInternal(inflater, R.layout.main_activity_patient_report_setting, null, false, component);
  }

  public static MainActivityPatientReportSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MainActivityPatientReportSettingBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Wraps a view already inflated from this layout; the cast assumes it came from
    // R.layout.main_activity_patient_report_setting.
    return (MainActivityPatientReportSettingBinding)bind(component, view, R.layout.main_activity_patient_report_setting);
  }
}
