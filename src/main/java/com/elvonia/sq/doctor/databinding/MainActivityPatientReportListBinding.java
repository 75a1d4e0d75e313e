/*
 * Declares the view holder for the patient-report list layout, keeping its toolbar, list holder
 * view and search box. Static methods create one either by inflating that layout or by attaching
 * to a view already inflated from it.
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
import com.ixverel.bhc.base.ahbase.mvvm.holder_view.ListHolderView;
import com.ixverel.bhc.base.ahwidget.BHCToolbar;
import com.ixverel.bhc.base.widget.BHCSearchEditView;

public abstract class MainActivityPatientReportListBinding extends ViewDataBinding {
  @NonNull
  public final BHCToolbar BHCToolbar;

  @NonNull
  public final ListHolderView bhcCmWidgetIdHolderView;

  @NonNull
  public final BHCSearchEditView patientReportListEtSearch;

  /**
   * The view fields are final and set once here from the views the subclass located;
   * _localFieldCount is the number of observed fields the subclass watches.
   */
  protected MainActivityPatientReportListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, BHCToolbar BHCToolbar, ListHolderView bhcCmWidgetIdHolderView,
      BHCSearchEditView patientReportListEtSearch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.BHCToolbar = BHCToolbar;
    this.bhcCmWidgetIdHolderView = bhcCmWidgetIdHolderView;
    this.patientReportListEtSearch = patientReportListEtSearch;
  }

  /**
   * The short overloads fill in DataBindingUtil's default component and delegate to the deprecated
   * overloads, which do the work.
   */
  @NonNull
  public static MainActivityPatientReportListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MainActivityPatientReportListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.main_activity_patient_report_list; when attachToRoot is false the root
    // only supplies layout parameters and the view is not added to it.
    return ViewDataBinding.<MainActivityPatientReportListBinding>inflateInternal(inflater, R.layout.main_activity_patient_report_list, root, attachToRoot, component);
  }

  @NonNull
  public static MainActivityPatientReportListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MainActivityPatientReportListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the returned binding's root is detached.
    return ViewDataBinding.<MainActivityPatientReportListBinding>inflateInternal(inflater, R.layout.main_activity_patient_report_list, null, false, component);
  }

  public static MainActivityPatientReportListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MainActivityPatientReportListBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Wraps a view already inflated from this layout; the cast assumes the view came from
    // R.layout.main_activity_patient_report_list.
    return (MainActivityPatientReportListBinding)bind(component, view, R.layout.main_activity_patient_report_list);
  }
}
