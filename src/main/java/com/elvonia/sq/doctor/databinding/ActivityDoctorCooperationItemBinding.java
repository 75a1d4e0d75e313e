/*
 * Abstract binding for one doctor cooperation list item, holding an image view, a text view and a
 * bindable DoctorCooperationBean. Callers create it through the static factories, which use
 * DataBindingUtil's default component when none is given and forward to deprecated overloads
 * naming R.layout.activity_doctor_cooperation_item. Callers then supply the bean through setBean,
 * which a subclass implements, and getBean returns whatever was last stored.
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
import com.elvonia.sq.doctor.bean.DoctorCooperationBean;

public abstract class ActivityDoctorCooperationItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivDoctorCooperation;

  @NonNull
  public final TextView tvDoctorCooperation;

  /**
   * Bean last given to setBean; null until one is set.
   */
  @Bindable
  protected DoctorCooperationBean mBean;

  /**
   * Views arrive already resolved and cast by the concrete subclass.
   */
  protected ActivityDoctorCooperationItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivDoctorCooperation, TextView tvDoctorCooperation) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivDoctorCooperation = ivDoctorCooperation;
    this.tvDoctorCooperation = tvDoctorCooperation;
  }

  /**
   * Implementations store the bean and request a rebind, so the views update on a later pass.
   */
  public abstract void setBean(@Nullable DoctorCooperationBean bean);

  @Nullable
  public DoctorCooperationBean getBean() {
    return mBean;
  }

  @NonNull
  public static ActivityDoctorCooperationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component and inflates the item layout under root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   * Use DataBindingUtil#setDefaultComponent to set a default DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityDoctorCooperationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<ActivityDoctorCooperationItemBinding>inflateInternal(inflater, R.layout.activity_doctor_cooperation_item, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityDoctorCooperationItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no parent layout params are applied.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   * Use DataBindingUtil#setDefaultComponent to set a default DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityDoctorCooperationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<ActivityDoctorCooperationItemBinding>inflateInternal(inflater, R.layout.activity_doctor_cooperation_item, null, false, bindingComponent);
  }

  public static ActivityDoctorCooperationItemBinding bind(@NonNull View view) {
    // Adopts an item view already inflated from activity_doctor_cooperation_item.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   * Use DataBindingUtil#setDefaultComponent to set a default DataBindingComponent.
   */
  @Deprecated
  public static ActivityDoctorCooperationItemBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The cast assumes the view was inflated from this item layout.
    return (ActivityDoctorCooperationItemBinding)bind(bindingComponent, view, R.layout.activity_doctor_cooperation_item);
  }
}
