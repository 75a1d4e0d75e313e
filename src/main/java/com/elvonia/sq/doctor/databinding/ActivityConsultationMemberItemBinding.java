/*
 * Declares the binding for activity_consultation_member_item, which has no public view fields and
 * one bindable variable, a ConsultationRecordAndMemberBean. The subclass implements setItemBean
 * and writes the field, and getItemBean returns whatever was last set, including null. Static
 * inflate and bind methods create the binding, with the shorter overloads fetching
 * DataBindingUtil's default component.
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
 * Binding for activity_consultation_member_item.
 */
public abstract class ActivityConsultationMemberItemBinding extends ViewDataBinding {
  /**
   * Set through setItemBean in the subclass; the next binding pass reads its fields into the
   * views.
   */
  @Bindable
  protected com.elvonia.sq.doctor.bizmodule.referral.remote_consultation.ConsultationRecordAndMemberBean mItemBean;

  protected ActivityConsultationMemberItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Implementations store the bean, mark it dirty and request a rebind; null is accepted.
   */
  public abstract void setItemBean(@Nullable com.elvonia.sq.doctor.bizmodule.referral.remote_consultation.ConsultationRecordAndMemberBean itemBean);

  @Nullable
  public com.elvonia.sq.doctor.bizmodule.referral.remote_consultation.ConsultationRecordAndMemberBean getItemBean() {
    return mItemBean;
  }

  @NonNull
  public static ActivityConsultationMemberItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityConsultationMemberItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // attachToRoot decides whether the inflated view is added to root; the binding is returned
    // either way.
    return ViewDataBinding.<ActivityConsultationMemberItemBinding>inflateInternal(inflater, R.layout.activity_consultation_member_item, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityConsultationMemberItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityConsultationMemberItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
    return ViewDataBinding.<ActivityConsultationMemberItemBinding>inflateInternal(inflater, R.layout.activity_consultation_member_item, null, false, bindingComponent);
  }

  public static ActivityConsultationMemberItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityConsultationMemberItemBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The cast relies on the view coming from activity_consultation_member_item.
    return (ActivityConsultationMemberItemBinding)bind(bindingComponent, view, R.layout.activity_consultation_member_item);
  }
}
