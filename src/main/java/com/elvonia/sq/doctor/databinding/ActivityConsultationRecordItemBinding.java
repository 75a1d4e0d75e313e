/*
 * Abstract binding for one consultation record list item. It holds the avatar image, text views
 * for doctor name, department, job title, hospital, reason and opinion, two dividers, and a
 * bindable ConsultationRecordAndMemberBean. Callers inflate the item layout or bind an existing
 * view through the static factories, then call setBean; the concrete subclass records the change
 * and pushes bean fields into the views on the next binding pass. Factories without a component
 * argument use DataBindingUtil's default component and forward to deprecated overloads that name
 * R.layout.activity_consultation_record_item.
 */
package com.elvonia.sq.doctor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.bizmodule.referral.remote_consultation.ConsultationRecordAndMemberBean;

public abstract class ActivityConsultationRecordItemBinding extends ViewDataBinding {
  /**
   * Avatar image; the subclass loads bean.avatarImg into it as a circular image.
   */
  @NonNull
  public final ImageView consultationRecordItemIv;

  @NonNull
  public final TextView consultationRecordItemTvDoctorDepartment;

  @NonNull
  public final TextView consultationRecordItemTvDoctorJobTitle;

  @NonNull
  public final TextView consultationRecordItemTvDoctorName;

  @NonNull
  public final TextView consultationRecordItemTvHospital;

  /**
   * Opinion text; the subclass writes no bean value into it, so its content comes from the layout
   * or from callers.
   */
  @NonNull
  public final TextView consultationRecordItemTvOpinion;

  @NonNull
  public final TextView consultationRecordItemTvOpinionMark;

  /**
   * Like the opinion view, the reason view and both mark views are not written by the bean binding
   * pass.
   */
  @NonNull
  public final TextView consultationRecordItemTvReason;

  @NonNull
  public final TextView consultationRecordItemTvReasonMark;

  @NonNull
  public final View divider;

  @NonNull
  public final View divider1;

  /**
   * Bean most recently passed to setBean, read by the subclass when bindings execute; it stays
   * null until a bean is set.
   */
  @Bindable
  protected ConsultationRecordAndMemberBean mBean;

  /**
   * Views arrive already cast by the subclass, in this parameter order, which differs from the
   * order of slots in its bindings array.
   */
  protected ActivityConsultationRecordItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView consultationRecordItemIv,
      TextView consultationRecordItemTvDoctorDepartment,
      TextView consultationRecordItemTvDoctorJobTitle, TextView consultationRecordItemTvDoctorName,
      TextView consultationRecordItemTvHospital, TextView consultationRecordItemTvOpinion,
      TextView consultationRecordItemTvOpinionMark, TextView consultationRecordItemTvReason,
      TextView consultationRecordItemTvReasonMark, View divider, View divider1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.consultationRecordItemIv = consultationRecordItemIv;
    this.consultationRecordItemTvDoctorDepartment = consultationRecordItemTvDoctorDepartment;
    this.consultationRecordItemTvDoctorJobTitle = consultationRecordItemTvDoctorJobTitle;
    this.consultationRecordItemTvDoctorName = consultationRecordItemTvDoctorName;
    this.consultationRecordItemTvHospital = consultationRecordItemTvHospital;
    this.consultationRecordItemTvOpinion = consultationRecordItemTvOpinion;
    this.consultationRecordItemTvOpinionMark = consultationRecordItemTvOpinionMark;
    this.consultationRecordItemTvReason = consultationRecordItemTvReason;
    this.consultationRecordItemTvReasonMark = consultationRecordItemTvReasonMark;
    this.divider = divider;
    this.divider1 = divider1;
  }

  /**
   * Implementations store the bean, flag it dirty and request a rebind, so the views update on the
   * next pass rather than inside this call.
   */
  public abstract void setBean(@Nullable ConsultationRecordAndMemberBean bean);

  @Nullable
  public ConsultationRecordAndMemberBean getBean() {
    // Returns null when no bean has been set, including right after inflation.
    return mBean;
  }

  @NonNull
  public static ActivityConsultationRecordItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, then inflates activity_consultation_record_item under root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   * Use DataBindingUtil#setDefaultComponent to set a default DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityConsultationRecordItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // inflateInternal inflates the item layout and returns the binding created for it.
    return ViewDataBinding.<ActivityConsultationRecordItemBinding>inflateInternal(inflater, R.layout.activity_consultation_record_item, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityConsultationRecordItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no parent layout params are applied; list rows that need them
    // should use the three-argument overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   * Use DataBindingUtil#setDefaultComponent to set a default DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityConsultationRecordItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<ActivityConsultationRecordItemBinding>inflateInternal(inflater, R.layout.activity_consultation_record_item, null, false, bindingComponent);
  }

  /**
   * Wraps a view already inflated from the item layout instead of inflating a new one.
   */
  public static ActivityConsultationRecordItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   * Use DataBindingUtil#setDefaultComponent to set a default DataBindingComponent.
   */
  @Deprecated
  public static ActivityConsultationRecordItemBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Casts the library result to this type, so the view must come from the item layout.
    return (ActivityConsultationRecordItemBinding)bind(bindingComponent, view, R.layout.activity_consultation_record_item);
  }
}
