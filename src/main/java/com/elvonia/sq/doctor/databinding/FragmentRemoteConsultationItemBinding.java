/*
 * Holds the fifteen views of one remote consultation list item plus a bindable
 * RemoteConsultationBean.ResultsBean. It supplies static factories that inflate
 * R.layout.fragment_remote_consultation_item or bind a view already inflated from it. The views
 * arrive through the constructor and never change. The bean is the only changing state: it is read
 * through getBean and written through the abstract setBean, whose concrete subclass decides how
 * the views follow it. The no-component factory overloads fetch DataBindingUtil's default
 * component and delegate to deprecated versions that take it explicitly.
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
import com.elvonia.sq.doctor.bean.RemoteConsultationBean;

public abstract class FragmentRemoteConsultationItemBinding extends ViewDataBinding {
  @NonNull
  public final View divider;

  @NonNull
  public final View divider1;

  @NonNull
  public final ImageView remoteConsultationItemIv;

  @NonNull
  public final TextView remoteConsultationItemTvAge;

  @NonNull
  public final TextView remoteConsultationItemTvDoctorDepartment;

  @NonNull
  public final TextView remoteConsultationItemTvDoctorJobTitle;

  @NonNull
  public final TextView remoteConsultationItemTvDoctorName;

  @NonNull
  public final TextView remoteConsultationItemTvHospital;

  @NonNull
  public final TextView remoteConsultationItemTvName;

  @NonNull
  public final TextView remoteConsultationItemTvReason;

  @NonNull
  public final TextView remoteConsultationItemTvReasonMark;

  @NonNull
  public final TextView remoteConsultationItemTvSex;

  @NonNull
  public final TextView remoteConsultationItemTvStatus;

  @NonNull
  public final TextView remoteConsultationItemTvTime;

  @NonNull
  public final TextView remoteConsultationItemTvType;

  @Bindable
  protected RemoteConsultationBean.ResultsBean mBean;

  /**
   * Parameters are positional and twelve of them are TextViews. Any caller must keep this exact
   * order, or views end up on the wrong fields with no compile error.
   */
  protected FragmentRemoteConsultationItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View divider, View divider1, ImageView remoteConsultationItemIv,
      TextView remoteConsultationItemTvAge, TextView remoteConsultationItemTvDoctorDepartment,
      TextView remoteConsultationItemTvDoctorJobTitle, TextView remoteConsultationItemTvDoctorName,
      TextView remoteConsultationItemTvHospital, TextView remoteConsultationItemTvName,
      TextView remoteConsultationItemTvReason, TextView remoteConsultationItemTvReasonMark,
      TextView remoteConsultationItemTvSex, TextView remoteConsultationItemTvStatus,
      TextView remoteConsultationItemTvTime, TextView remoteConsultationItemTvType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.divider1 = divider1;
    this.remoteConsultationItemIv = remoteConsultationItemIv;
    this.remoteConsultationItemTvAge = remoteConsultationItemTvAge;
    this.remoteConsultationItemTvDoctorDepartment = remoteConsultationItemTvDoctorDepartment;
    this.remoteConsultationItemTvDoctorJobTitle = remoteConsultationItemTvDoctorJobTitle;
    this.remoteConsultationItemTvDoctorName = remoteConsultationItemTvDoctorName;
    this.remoteConsultationItemTvHospital = remoteConsultationItemTvHospital;
    this.remoteConsultationItemTvName = remoteConsultationItemTvName;
    this.remoteConsultationItemTvReason = remoteConsultationItemTvReason;
    this.remoteConsultationItemTvReasonMark = remoteConsultationItemTvReasonMark;
    this.remoteConsultationItemTvSex = remoteConsultationItemTvSex;
    this.remoteConsultationItemTvStatus = remoteConsultationItemTvStatus;
    this.remoteConsultationItemTvTime = remoteConsultationItemTvTime;
    this.remoteConsultationItemTvType = remoteConsultationItemTvType;
  }

  public abstract void setBean(@Nullable RemoteConsultationBean.ResultsBean Bean);

  @Nullable
  public RemoteConsultationBean.ResultsBean getBean() {
    // Returns the stored field itself, so the result is null when no bean has been assigned.
    return mBean;
  }

  @NonNull
  public static FragmentRemoteConsultationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is null when none was registered with DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentRemoteConsultationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentRemoteConsultationItemBinding>inflateInternal(inflater, R.layout.fragment_remote_consultation_item, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentRemoteConsultationItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentRemoteConsultationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the layout_ attributes on the item's root
    // are not applied until it is added to a container.
    return ViewDataBinding.<FragmentRemoteConsultationItemBinding>inflateInternal(inflater, R.layout.fragment_remote_consultation_item, null, false, component);
  }

  public static FragmentRemoteConsultationItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRemoteConsultationItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id must match the layout the view was inflated from. It also ensures the returned
    // binding is of this type, which keeps the cast valid.
    return (FragmentRemoteConsultationItemBinding)bind(component, view, R.layout.fragment_remote_consultation_item);
  }
}
