/*
 * Declares the binding for the patient report review screen, with final references to its toolbar,
 * holder view, avatar, pass and no-pass buttons and their layout, chat bubble, divider and text
 * views. Two bindable values sit beside them: the screen's activity and the PatientReportExamine
 * data. Each has a getter and an abstract setter that a subclass implements. The static inflate
 * and bind overloads tie callers to R.layout.main_activity_patient_report_examine and use
 * DataBindingUtil's default component when none is given.
 */
package com.elvonia.sq.doctor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.bizmodule.patientReport.patientReportExamine.PatientReportExamine;
import com.elvonia.sq.doctor.bizmodule.patientReport.patientReportExamine.PatientReportExamineActivity;
import com.ixverel.bhc.base.ahbase.mvvm.holder_view.HolderView;
import com.ixverel.bhc.base.ahwidget.BHCToolbar;
import com.ixverel.bhc.im.widget.ChatView;

public abstract class MainActivityPatientReportExamineBinding extends ViewDataBinding {
  /**
   * The field shares its type's simple name. Inside this class the expression BHCToolbar names
   * this field, so static members of the toolbar type need the qualified class name.
   */
  @NonNull
  public final BHCToolbar BHCToolbar;

  @NonNull
  public final HolderView bhcCmWidgetIdHolderView;

  @NonNull
  public final ImageView patientReportExamineAvatar;

  @NonNull
  public final RelativeLayout patientReportExamineBtnLayout;

  @NonNull
  public final Button patientReportExamineBtnNoPass;

  @NonNull
  public final Button patientReportExamineBtnPass;

  @NonNull
  public final ChatView patientReportExamineBubble;

  @NonNull
  public final TextView patientReportExamineDate;

  /**
   * Typed as plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View patientReportExamineDivider;

  @NonNull
  public final TextView patientReportExamineLabel;

  @NonNull
  public final TextView patientReportExamineNameGenderAge;

  @NonNull
  public final TextView patientReportExaminePassAutoTips;

  @NonNull
  public final TextView patientReportExamineResult;

  @NonNull
  public final RelativeLayout patientReportExamineRl;

  @NonNull
  public final TextView patientReportExamineTime;

  @NonNull
  public final TextView patientReportExamineTipsText;

  /**
   * Holds the activity for the layout's expressions; it is null until
   * setPatientReportExamineActivity runs.
   */
  @Bindable
  protected PatientReportExamineActivity mPatientReportExamineActivity;

  /**
   * Null until setPatientReportExamine runs; getPatientReportExamine returns whatever was last
   * stored.
   */
  @Bindable
  protected PatientReportExamine mPatientReportExamine;

  protected MainActivityPatientReportExamineBinding(Object _bindingComponent, View _root,
      int _localFieldCount, BHCToolbar BHCToolbar, HolderView bhcCmWidgetIdHolderView,
      ImageView patientReportExamineAvatar, RelativeLayout patientReportExamineBtnLayout,
      Button patientReportExamineBtnNoPass, Button patientReportExamineBtnPass,
      ChatView patientReportExamineBubble, TextView patientReportExamineDate,
      View patientReportExamineDivider, TextView patientReportExamineLabel,
      TextView patientReportExamineNameGenderAge, TextView patientReportExaminePassAutoTips,
      TextView patientReportExamineResult, RelativeLayout patientReportExamineRl,
      TextView patientReportExamineTime, TextView patientReportExamineTipsText) {
    // The super call has to come first. The sixteen view fields are then assigned once in
    // parameter order, and because they are final they cannot be replaced later.
    super(_bindingComponent, _root, _localFieldCount);
    this.BHCToolbar = BHCToolbar;
    this.bhcCmWidgetIdHolderView = bhcCmWidgetIdHolderView;
    this.patientReportExamineAvatar = patientReportExamineAvatar;
    this.patientReportExamineBtnLayout = patientReportExamineBtnLayout;
    this.patientReportExamineBtnNoPass = patientReportExamineBtnNoPass;
    this.patientReportExamineBtnPass = patientReportExamineBtnPass;
    this.patientReportExamineBubble = patientReportExamineBubble;
    this.patientReportExamineDate = patientReportExamineDate;
    this.patientReportExamineDivider = patientReportExamineDivider;
    this.patientReportExamineLabel = patientReportExamineLabel;
    this.patientReportExamineNameGenderAge = patientReportExamineNameGenderAge;
    this.patientReportExaminePassAutoTips = patientReportExaminePassAutoTips;
    this.patientReportExamineResult = patientReportExamineResult;
    this.patientReportExamineRl = patientReportExamineRl;
    this.patientReportExamineTime = patientReportExamineTime;
    this.patientReportExamineTipsText = patientReportExamineTipsText;
  }

  public abstract void setPatientReportExamineActivity(
      @Nullable PatientReportExamineActivity patientReportExamineActivity);

  @Nullable
  public PatientReportExamineActivity getPatientReportExamineActivity() {
    return mPatientReportExamineActivity;
  }

  public abstract void setPatientReportExamine(@Nullable PatientReportExamine patientReportExamine);

  @Nullable
  public PatientReportExamine getPatientReportExamine() {
    return mPatientReportExamine;
  }

  @NonNull
  public static MainActivityPatientReportExamineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; with attachToRoot true the inflated screen is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MainActivityPatientReportExamineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MainActivityPatientReportExamineBinding>inflateInternal(inflater, R.layout.main_activity_patient_report_examine, root, attachToRoot, component);
  }

  @NonNull
  public static MainActivityPatientReportExamineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MainActivityPatientReportExamineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller gets a detached root view to
    // place itself.
    return ViewDataBinding.<MainActivityPatientReportExamineBinding>inflateInternal(inflater, R.layout.main_activity_patient_report_examine, null, false, component);
  }

  public static MainActivityPatientReportExamineBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MainActivityPatientReportExamineBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the result of the base bind; the view must be the root of this layout.
    return (MainActivityPatientReportExamineBinding)bind(component, view, R.layout.main_activity_patient_report_examine);
  }
}
