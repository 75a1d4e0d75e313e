/*
 * Holds typed references to the views of the resident_item_online_diagnosis_list layout and its
 * one bindable variable, a nullable OnlineDiagnosis.ResultsBean, which a subclass writes into
 * those views. The static inflate overloads build a new view tree through
 * ViewDataBinding.inflateInternal, and the bind overloads wrap a tree already inflated from that
 * layout. Each overload without a component argument fetches DataBindingUtil.getDefaultComponent()
 * and forwards to its deprecated twin that takes one. The constructor only stores each view it is
 * given in a final field, so which layout node lands in which field depends entirely on the
 * argument order the subclass uses.
 */
package com.ixverel.bhc.redisent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixverel.bhc.base.widget.BHCFlowLayout;
import com.ixverel.bhc.redisent.R;
import com.ixverel.bhc.resident.onlineDiagnosisList.OnlineDiagnosis;

/**
 * Abstract, so instances come only from the static factories, which return the concrete subclass
 * that the data binding library resolves for this layout id; callers type against this class and
 * never name the subclass.
 */
public abstract class ResidentItemOnlineDiagnosisListBinding extends ViewDataBinding {
  /**
   * Each row of the item is a RelativeLayout paired with a label TextView, and both are exposed so
   * callers can reach them, for example to hide a row; the binding itself never writes to these
   * fields.
   */
  @NonNull
  public final RelativeLayout residentItemOnlineDiagnosisListChiefComplaint;

  @NonNull
  public final TextView residentItemOnlineDiagnosisListChiefComplaintLabel;

  @NonNull
  public final RelativeLayout residentItemOnlineDiagnosisListDate;

  @NonNull
  public final RelativeLayout residentItemOnlineDiagnosisListDept;

  @NonNull
  public final TextView residentItemOnlineDiagnosisListDeptLabel;

  /**
   * Divider fields and their constructor parameters run in string order (1, 10, 11, 12, 13, 2, 3
   * …), not numeric order, so a positional argument has to be matched to its parameter by name,
   * not by its number.
   */
  @NonNull
  public final View residentItemOnlineDiagnosisListDivider1;

  @NonNull
  public final View residentItemOnlineDiagnosisListDivider10;

  @NonNull
  public final View residentItemOnlineDiagnosisListDivider11;

  @NonNull
  public final View residentItemOnlineDiagnosisListDivider12;

  @NonNull
  public final View residentItemOnlineDiagnosisListDivider13;

  @NonNull
  public final View residentItemOnlineDiagnosisListDivider2;

  @NonNull
  public final View residentItemOnlineDiagnosisListDivider3;

  @NonNull
  public final View residentItemOnlineDiagnosisListDivider4;

  @NonNull
  public final View residentItemOnlineDiagnosisListDivider5;

  @NonNull
  public final View residentItemOnlineDiagnosisListDivider6;

  @NonNull
  public final View residentItemOnlineDiagnosisListDivider7;

  @NonNull
  public final View residentItemOnlineDiagnosisListDivider8;

  @NonNull
  public final View residentItemOnlineDiagnosisListDivider9;

  @NonNull
  public final RelativeLayout residentItemOnlineDiagnosisListDoctor;

  @NonNull
  public final TextView residentItemOnlineDiagnosisListDoctorLabel;

  /**
   * The binding writes nothing into this flow layout; any content it shows has to be added by
   * callers through this field.
   */
  @NonNull
  public final BHCFlowLayout residentItemOnlineDiagnosisListFlowLayout;

  @NonNull
  public final RelativeLayout residentItemOnlineDiagnosisListFollow;

  @NonNull
  public final TextView residentItemOnlineDiagnosisListFollowLabel;

  @NonNull
  public final RelativeLayout residentItemOnlineDiagnosisListHospital;

  @NonNull
  public final TextView residentItemOnlineDiagnosisListHospitalLabel;

  @NonNull
  public final RelativeLayout residentItemOnlineDiagnosisListHpi;

  @NonNull
  public final TextView residentItemOnlineDiagnosisListHpiLabel;

  @NonNull
  public final RelativeLayout residentItemOnlineDiagnosisListResult;

  @NonNull
  public final TextView residentItemOnlineDiagnosisListResultLabel;

  @NonNull
  public final RelativeLayout residentItemOnlineDiagnosisListSuggestion;

  @NonNull
  public final TextView residentItemOnlineDiagnosisListSuggestionLabel;

  @NonNull
  public final RelativeLayout residentItemOnlineDiagnosisListWay;

  @NonNull
  public final TextView residentItemOnlineDiagnosisListWayLabel;

  @Bindable
  protected OnlineDiagnosis.ResultsBean mResultsBean;

  /**
   * _localFieldCount is the number of observable fields the base class tracks; the subclass passes
   * 0. Many parameters share a type, so swapping two RelativeLayout or two View arguments still
   * compiles but silently wires the wrong view into a field.
   */
  protected ResidentItemOnlineDiagnosisListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout residentItemOnlineDiagnosisListChiefComplaint,
      TextView residentItemOnlineDiagnosisListChiefComplaintLabel,
      RelativeLayout residentItemOnlineDiagnosisListDate,
      RelativeLayout residentItemOnlineDiagnosisListDept,
      TextView residentItemOnlineDiagnosisListDeptLabel,
      View residentItemOnlineDiagnosisListDivider1,
      View residentItemOnlineDiagnosisListDivider10,
      View residentItemOnlineDiagnosisListDivider11,
      View residentItemOnlineDiagnosisListDivider12,
      View residentItemOnlineDiagnosisListDivider13,
      View residentItemOnlineDiagnosisListDivider2, View residentItemOnlineDiagnosisListDivider3,
      View residentItemOnlineDiagnosisListDivider4, View residentItemOnlineDiagnosisListDivider5,
      View residentItemOnlineDiagnosisListDivider6, View residentItemOnlineDiagnosisListDivider7,
      View residentItemOnlineDiagnosisListDivider8, View residentItemOnlineDiagnosisListDivider9,
      RelativeLayout residentItemOnlineDiagnosisListDoctor,
      TextView residentItemOnlineDiagnosisListDoctorLabel,
      BHCFlowLayout residentItemOnlineDiagnosisListFlowLayout,
      RelativeLayout residentItemOnlineDiagnosisListFollow,
      TextView residentItemOnlineDiagnosisListFollowLabel,
      RelativeLayout residentItemOnlineDiagnosisListHospital,
      TextView residentItemOnlineDiagnosisListHospitalLabel,
      RelativeLayout residentItemOnlineDiagnosisListHpi,
      TextView residentItemOnlineDiagnosisListHpiLabel,
      RelativeLayout residentItemOnlineDiagnosisListResult,
      TextView residentItemOnlineDiagnosisListResultLabel,
      RelativeLayout residentItemOnlineDiagnosisListSuggestion,
      TextView residentItemOnlineDiagnosisListSuggestionLabel,
      RelativeLayout residentItemOnlineDiagnosisListWay,
      TextView residentItemOnlineDiagnosisListWayLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.residentItemOnlineDiagnosisListChiefComplaint = residentItemOnlineDiagnosisListChiefComplaint;
    this.residentItemOnlineDiagnosisListChiefComplaintLabel = residentItemOnlineDiagnosisListChiefComplaintLabel;
    this.residentItemOnlineDiagnosisListDate = residentItemOnlineDiagnosisListDate;
    this.residentItemOnlineDiagnosisListDept = residentItemOnlineDiagnosisListDept;
    this.residentItemOnlineDiagnosisListDeptLabel = residentItemOnlineDiagnosisListDeptLabel;
    this.residentItemOnlineDiagnosisListDivider1 = residentItemOnlineDiagnosisListDivider1;
    this.residentItemOnlineDiagnosisListDivider10 = residentItemOnlineDiagnosisListDivider10;
    this.residentItemOnlineDiagnosisListDivider11 = residentItemOnlineDiagnosisListDivider11;
    this.residentItemOnlineDiagnosisListDivider12 = residentItemOnlineDiagnosisListDivider12;
    this.residentItemOnlineDiagnosisListDivider13 = residentItemOnlineDiagnosisListDivider13;
    this.residentItemOnlineDiagnosisListDivider2 = residentItemOnlineDiagnosisListDivider2;
    this.residentItemOnlineDiagnosisListDivider3 = residentItemOnlineDiagnosisListDivider3;
    this.residentItemOnlineDiagnosisListDivider4 = residentItemOnlineDiagnosisListDivider4;
    this.residentItemOnlineDiagnosisListDivider5 = residentItemOnlineDiagnosisListDivider5;
    this.residentItemOnlineDiagnosisListDivider6 = residentItemOnlineDiagnosisListDivider6;
    this.residentItemOnlineDiagnosisListDivider7 = residentItemOnlineDiagnosisListDivider7;
    this.residentItemOnlineDiagnosisListDivider8 = residentItemOnlineDiagnosisListDivider8;
    this.residentItemOnlineDiagnosisListDivider9 = residentItemOnlineDiagnosisListDivider9;
    this.residentItemOnlineDiagnosisListDoctor = residentItemOnlineDiagnosisListDoctor;
    this.residentItemOnlineDiagnosisListDoctorLabel = residentItemOnlineDiagnosisListDoctorLabel;
    this.residentItemOnlineDiagnosisListFlowLayout = residentItemOnlineDiagnosisListFlowLayout;
    this.residentItemOnlineDiagnosisListFollow = residentItemOnlineDiagnosisListFollow;
    this.residentItemOnlineDiagnosisListFollowLabel = residentItemOnlineDiagnosisListFollowLabel;
    this.residentItemOnlineDiagnosisListHospital = residentItemOnlineDiagnosisListHospital;
    this.residentItemOnlineDiagnosisListHospitalLabel = residentItemOnlineDiagnosisListHospitalLabel;
    this.residentItemOnlineDiagnosisListHpi = residentItemOnlineDiagnosisListHpi;
    this.residentItemOnlineDiagnosisListHpiLabel = residentItemOnlineDiagnosisListHpiLabel;
    this.residentItemOnlineDiagnosisListResult = residentItemOnlineDiagnosisListResult;
    this.residentItemOnlineDiagnosisListResultLabel = residentItemOnlineDiagnosisListResultLabel;
    this.residentItemOnlineDiagnosisListSuggestion = residentItemOnlineDiagnosisListSuggestion;
    this.residentItemOnlineDiagnosisListSuggestionLabel = residentItemOnlineDiagnosisListSuggestionLabel;
    this.residentItemOnlineDiagnosisListWay = residentItemOnlineDiagnosisListWay;
    this.residentItemOnlineDiagnosisListWayLabel = residentItemOnlineDiagnosisListWayLabel;
  }

  /**
   * The implementation stores the bean, marks it dirty and requests a rebind, so the TextViews
   * change on the next binding pass rather than during this call; passing null makes that pass
   * give every bound TextView null text.
   */
  public abstract void setResultsBean(@Nullable OnlineDiagnosis.ResultsBean resultsBean);

  @Nullable
  public OnlineDiagnosis.ResultsBean getResultsBean() {
    return mResultsBean;
  }

  /**
   * As with LayoutInflater, root supplies the layout params for the new root view, and that view
   * is added to root only when attachToRoot is true; for list items attachToRoot is normally
   * false, leaving the adapter to attach it.
   */
  @NonNull
  public static ResidentItemOnlineDiagnosisListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated overload that forwards to inflateInternal with the caller's component in place of
   * the default one; the layout id is fixed, so only this layout can be produced here.
   */
  @NonNull
  @Deprecated
  public static ResidentItemOnlineDiagnosisListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ResidentItemOnlineDiagnosisListBinding>inflateInternal(inflater, R.layout.resident_item_online_diagnosis_list, root, attachToRoot, component);
  }

  /**
   * No parent is given, so the new root view gets no layout params from a parent and is not
   * attached anywhere; the caller must add it to a container.
   */
  @NonNull
  public static ResidentItemOnlineDiagnosisListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes a null parent and false for attach, which matches the behaviour described for the
   * one-argument overload above.
   */
  @NonNull
  @Deprecated
  public static ResidentItemOnlineDiagnosisListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ResidentItemOnlineDiagnosisListBinding>inflateInternal(inflater, R.layout.resident_item_online_diagnosis_list, null, false, component);
  }

  /**
   * The view has to be the root of a tree inflated from resident_item_online_diagnosis_list,
   * because the layout id passed on below decides how the tree is mapped to fields.
   */
  public static ResidentItemOnlineDiagnosisListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ResidentItemOnlineDiagnosisListBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The library returns a plain ViewDataBinding for the layout id; the cast holds because that
    // id maps to a subclass of this type.
    return (ResidentItemOnlineDiagnosisListBinding)bind(component, view, R.layout.resident_item_online_diagnosis_list);
  }
}
