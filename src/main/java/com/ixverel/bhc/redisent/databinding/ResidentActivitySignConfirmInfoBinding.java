/*
 * Describes the sign-confirmation layout's binding: twelve view references plus six bindable
 * variables (an activity, a bean, three flags and a signer name). Getters read the protected
 * fields, and setters are left abstract for the implementing class. The static inflate overloads
 * build the binding from R.layout.resident_activity_sign_confirm_info, and bind wraps a view
 * already inflated from it.
 */
package com.ixverel.bhc.redisent.databinding;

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

import com.ixverel.bhc.base.ahbase.mvvm.holder_view.HolderView;
import com.ixverel.bhc.base.ahwidget.BHCToolbar;
import com.ixverel.bhc.base.widget.BHCIDCardImageView;
import com.ixverel.bhc.redisent.R;
import com.ixverel.bhc.resident.residentSignInfo.signConfirmInfo.SignConfirmInfoActivity;
import com.ixverel.bhc.resident.residentSignInfo.signConfirmInfo.SignConfirmInfoBean;

public abstract class ResidentActivitySignConfirmInfoBinding extends ViewDataBinding {
  @NonNull
  public final BHCToolbar BHCToolbar;

  @NonNull
  public final HolderView bhcCmWidgetIdHolderView;

  @NonNull
  public final ImageView doctorElectronicSignatureIm;

  @NonNull
  public final ImageView imDoctorEleMore;

  @NonNull
  public final ImageView imUserEleMore;

  @NonNull
  public final ImageView signAgreementChooseIm;

  @NonNull
  public final TextView signAgreementTv;

  @NonNull
  public final TextView signConfirmDoctorNameTv;

  @NonNull
  public final BHCIDCardImageView signConfirmGroupPhotoIm;

  @NonNull
  public final TextView signConfirmHospitalNameTv;

  @NonNull
  public final TextView signConfirmTeamNameTv;

  @NonNull
  public final ImageView userElectronicSignatureIm;

  /**
   * Bindable fields are protected so the implementing class can store into them. The getters below
   * return whatever it stored.
   */
  @Bindable
  protected SignConfirmInfoActivity mSignConfirmInfoActivity;

  @Bindable
  protected SignConfirmInfoBean mSignConfirmInfoBean;

  /**
   * The boolean variables default to false until their setters are called.
   */
  @Bindable
  protected boolean mHaveTeam;

  @Bindable
  protected boolean mIsDoctorSelf;

  @Bindable
  protected boolean mHaveSignGroupPhoto;

  /**
   * May stay null because no default is assigned.
   */
  @Bindable
  protected String mSignPersonName;

  /**
   * Stores the views supplied by the subclass. _localFieldCount is passed to the base class as the
   * number of observed fields.
   */
  protected ResidentActivitySignConfirmInfoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, BHCToolbar BHCToolbar, HolderView bhcCmWidgetIdHolderView,
      ImageView doctorElectronicSignatureIm, ImageView imDoctorEleMore, ImageView imUserEleMore,
      ImageView signAgreementChooseIm, TextView signAgreementTv, TextView signConfirmDoctorNameTv,
      BHCIDCardImageView signConfirmGroupPhotoIm, TextView signConfirmHospitalNameTv,
      TextView signConfirmTeamNameTv, ImageView userElectronicSignatureIm) {
    super(_bindingComponent, _root, _localFieldCount);
    this.BHCToolbar = BHCToolbar;
    this.bhcCmWidgetIdHolderView = bhcCmWidgetIdHolderView;
    this.doctorElectronicSignatureIm = doctorElectronicSignatureIm;
    this.imDoctorEleMore = imDoctorEleMore;
    this.imUserEleMore = imUserEleMore;
    this.signAgreementChooseIm = signAgreementChooseIm;
    this.signAgreementTv = signAgreementTv;
    this.signConfirmDoctorNameTv = signConfirmDoctorNameTv;
    this.signConfirmGroupPhotoIm = signConfirmGroupPhotoIm;
    this.signConfirmHospitalNameTv = signConfirmHospitalNameTv;
    this.signConfirmTeamNameTv = signConfirmTeamNameTv;
    this.userElectronicSignatureIm = userElectronicSignatureIm;
  }

  @Nullable
  public SignConfirmInfoActivity getSignConfirmInfoActivity() {
    // Returns null until setSignConfirmInfoActivity stores a value.
    return mSignConfirmInfoActivity;
  }

  @Nullable
  public SignConfirmInfoBean getSignConfirmInfoBean() {
    return mSignConfirmInfoBean;
  }

  /**
   * Abstract: getSignConfirmInfoActivity only reads mSignConfirmInfoActivity, so an implementation
   * must assign that field for the getter to reflect the new value.
   */
  public abstract void setSignConfirmInfoActivity(
      @Nullable SignConfirmInfoActivity signConfirmInfoActivity);

  /**
   * The same rule applies here: getSignConfirmInfoBean reads mSignConfirmInfoBean.
   */
  public abstract void setSignConfirmInfoBean(@Nullable SignConfirmInfoBean signConfirmInfoBean);

  /**
   * Returns false before any setHaveTeam call.
   */
  public boolean getHaveTeam() {
    return mHaveTeam;
  }

  public abstract void setHaveTeam(boolean haveTeam);

  /**
   * Returns mIsDoctorSelf, which is false until set.
   */
  public boolean getIsDoctorSelf() {
    return mIsDoctorSelf;
  }

  public abstract void setIsDoctorSelf(boolean IsDoctorSelf);

  /**
   * Returns mHaveSignGroupPhoto, which is false until set.
   */
  public boolean getHaveSignGroupPhoto() {
    return mHaveSignGroupPhoto;
  }

  public abstract void setHaveSignGroupPhoto(boolean haveSignGroupPhoto);

  @Nullable
  public String getSignPersonName() {
    return mSignPersonName;
  }

  /**
   * Accepts null, which is the field's starting value.
   */
  public abstract void setSignPersonName(@Nullable String signPersonName);

  @NonNull
  public static ResidentActivitySignConfirmInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component. When attachToRoot is true, the layout is added to
    // root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ResidentActivitySignConfirmInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates this screen's layout resource through the base class and returns its binding.
    return ViewDataBinding.<ResidentActivitySignConfirmInfoBinding>inflateInternal(inflater, R.layout.resident_activity_sign_confirm_info, root, attachToRoot, component);
  }

  @NonNull
  public static ResidentActivitySignConfirmInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ResidentActivitySignConfirmInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ResidentActivitySignConfirmInfoBinding>inflateInternal(inflater, R.layout.resident_activity_sign_confirm_info, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout, using the default component.
   */
  public static ResidentActivitySignConfirmInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ResidentActivitySignConfirmInfoBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind call gets this layout id, and its result is cast to this type.
    return (ResidentActivitySignConfirmInfoBinding)bind(component, view, R.layout.resident_activity_sign_confirm_info);
  }
}
