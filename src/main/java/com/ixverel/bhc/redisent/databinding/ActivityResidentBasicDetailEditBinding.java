/*
 * Holds the basic-detail edit form's twenty named views, five bindable values and the inflate and
 * bind factories for activity_resident_basic_detail_edit. The three booleans, the edit bean and
 * the activity are written through abstract setters that the concrete subclass implements. The
 * getters only return what was last stored. The views reach their final fields once, through the
 * constructor, in the order its parameter list fixes.
 */
package com.ixverel.bhc.redisent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixverel.bhc.base.ahwidget.BHCToolbar;
import com.ixverel.bhc.base.widget.BHCIDCardImageView;
import com.ixverel.bhc.redisent.R;
import com.ixverel.bhc.resident.bean.ResidentBasicDetailEditBean;
import com.ixverel.bhc.resident.residentDetailEdit.ResidentBasicDetailEditActivity;

/**
 * Binding for the activity_resident_basic_detail_edit layout: the edit form of a resident's basic details.
 */
public abstract class ActivityResidentBasicDetailEditBinding extends ViewDataBinding {
  /**
   * Named exactly like its type. In an expression, the simple name means this field; in a type
   * position, such as the constructor parameter, it means the class.
   */
  @NonNull
  public final BHCToolbar BHCToolbar;

  @NonNull
  public final TextView residentBasicDetailBirthTv;

  @NonNull
  public final TextView residentBasicDetailCensusAddressTv;

  @NonNull
  public final TextView residentBasicDetailCensusStatusTv;

  @NonNull
  public final TextView residentBasicDetailCensusTypeTv;

  @NonNull
  public final TextView residentBasicDetailCertificateTypeTv;

  /**
   * A separate view from residentBasicDetailContactNameTv below; the two differ only by the Tv
   * suffix, so take care to pick the right one.
   */
  @NonNull
  public final TextView residentBasicDetailContactName;

  @NonNull
  public final TextView residentBasicDetailContactNameTv;

  @NonNull
  public final TextView residentBasicDetailContactNumberTv;

  /**
   * The back, birth and front ID-card image views are three separate fields of the same type.
   * Swapping two of them in the constructor call would compile but mix them up.
   */
  @NonNull
  public final BHCIDCardImageView residentBasicDetailEditIdCardIvBack;

  @NonNull
  public final BHCIDCardImageView residentBasicDetailEditIdCardIvBirth;

  @NonNull
  public final BHCIDCardImageView residentBasicDetailEditIdCardIvFront;

  @NonNull
  public final ImageView residentBasicDetailEditIdCardIvStars;

  @NonNull
  public final RelativeLayout residentBasicDetailEditIdCardRl;

  @NonNull
  public final TextView residentBasicDetailEditIdCardTv;

  @NonNull
  public final TextView residentBasicDetailIsSameAddressTv;

  /**
   * The only EditText in this binding; every other view here is a TextView, an image view or a
   * container.
   */
  @NonNull
  public final EditText residentBasicDetailMedicalInsuranceEt;

  @NonNull
  public final TextView residentBasicDetailMedicalInsuranceTv;

  @NonNull
  public final TextView residentBasicDetailSexTv;

  @NonNull
  public final TextView residentBasicDetailUserAddressTv;

  /**
   * The three flags stay false until their setters run; nothing in this class changes them.
   */
  @Bindable
  protected boolean mMedicalInsuranceOther;

  @Bindable
  protected boolean mIsSameAsResidence;

  @Bindable
  protected boolean mIsBirthType;

  /**
   * Null until setResidentBasicDetailEditBean runs; the getter returns it without checking.
   */
  @Bindable
  protected ResidentBasicDetailEditBean mResidentBasicDetailEditBean;

  /**
   * Null until its setter runs, like the bean above.
   */
  @Bindable
  protected ResidentBasicDetailEditActivity mResidentBasicDetailEditActivity;

  /**
   * Many parameters share the type TextView, so the subclass must pass the views in exactly this
   * order. The compiler cannot catch a swap, and the final fields cannot be fixed later.
   */
  protected ActivityResidentBasicDetailEditBinding(Object _bindingComponent, View _root, int _localFieldCount, BHCToolbar BHCToolbar, TextView residentBasicDetailBirthTv, TextView residentBasicDetailCensusAddressTv, TextView residentBasicDetailCensusStatusTv, TextView residentBasicDetailCensusTypeTv, TextView residentBasicDetailCertificateTypeTv, TextView residentBasicDetailContactName, TextView residentBasicDetailContactNameTv, TextView residentBasicDetailContactNumberTv, BHCIDCardImageView residentBasicDetailEditIdCardIvBack, BHCIDCardImageView residentBasicDetailEditIdCardIvBirth, BHCIDCardImageView residentBasicDetailEditIdCardIvFront, ImageView residentBasicDetailEditIdCardIvStars, RelativeLayout residentBasicDetailEditIdCardRl, TextView residentBasicDetailEditIdCardTv, TextView residentBasicDetailIsSameAddressTv, EditText residentBasicDetailMedicalInsuranceEt, TextView residentBasicDetailMedicalInsuranceTv, TextView residentBasicDetailSexTv, TextView residentBasicDetailUserAddressTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.BHCToolbar = BHCToolbar;
    this.residentBasicDetailBirthTv = residentBasicDetailBirthTv;
    this.residentBasicDetailCensusAddressTv = residentBasicDetailCensusAddressTv;
    this.residentBasicDetailCensusStatusTv = residentBasicDetailCensusStatusTv;
    this.residentBasicDetailCensusTypeTv = residentBasicDetailCensusTypeTv;
    this.residentBasicDetailCertificateTypeTv = residentBasicDetailCertificateTypeTv;
    this.residentBasicDetailContactName = residentBasicDetailContactName;
    this.residentBasicDetailContactNameTv = residentBasicDetailContactNameTv;
    this.residentBasicDetailContactNumberTv = residentBasicDetailContactNumberTv;
    this.residentBasicDetailEditIdCardIvBack = residentBasicDetailEditIdCardIvBack;
    this.residentBasicDetailEditIdCardIvBirth = residentBasicDetailEditIdCardIvBirth;
    this.residentBasicDetailEditIdCardIvFront = residentBasicDetailEditIdCardIvFront;
    this.residentBasicDetailEditIdCardIvStars = residentBasicDetailEditIdCardIvStars;
    this.residentBasicDetailEditIdCardRl = residentBasicDetailEditIdCardRl;
    this.residentBasicDetailEditIdCardTv = residentBasicDetailEditIdCardTv;
    this.residentBasicDetailIsSameAddressTv = residentBasicDetailIsSameAddressTv;
    this.residentBasicDetailMedicalInsuranceEt = residentBasicDetailMedicalInsuranceEt;
    this.residentBasicDetailMedicalInsuranceTv = residentBasicDetailMedicalInsuranceTv;
    this.residentBasicDetailSexTv = residentBasicDetailSexTv;
    this.residentBasicDetailUserAddressTv = residentBasicDetailUserAddressTv;
  }

  /**
   * Abstract setters: storing the value and scheduling a rebind belong to the subclass. The
   * getters in this class only read the protected field.
   */
  public abstract void setMedicalInsuranceOther(boolean medicalInsuranceOther);

  public boolean getMedicalInsuranceOther() {
    return mMedicalInsuranceOther;
  }

  public abstract void setIsSameAsResidence(boolean isSameAsResidence);

  public boolean getIsSameAsResidence() {
    return mIsSameAsResidence;
  }

  public abstract void setIsBirthType(boolean isBirthType);

  public boolean getIsBirthType() {
    // Returns false until setIsBirthType has run.
    return mIsBirthType;
  }

  public abstract void setResidentBasicDetailEditBean(@Nullable ResidentBasicDetailEditBean residentBasicDetailEditBean);

  @Nullable
  public ResidentBasicDetailEditBean getResidentBasicDetailEditBean() {
    return mResidentBasicDetailEditBean;
  }

  public abstract void setResidentBasicDetailEditActivity(@Nullable ResidentBasicDetailEditActivity residentBasicDetailEditActivity);

  @Nullable
  public ResidentBasicDetailEditActivity getResidentBasicDetailEditActivity() {
    return mResidentBasicDetailEditActivity;
  }

  @NonNull
  public static ActivityResidentBasicDetailEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Short form that supplies DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityResidentBasicDetailEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Shared end point: inflateInternal, given this layout's id, builds the concrete binding.
    return ViewDataBinding.<ActivityResidentBasicDetailEditBinding>inflateInternal(inflater, R.layout.activity_resident_basic_detail_edit, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityResidentBasicDetailEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityResidentBasicDetailEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflated with no parent and not attached; the caller places the root view.
    return ViewDataBinding.<ActivityResidentBasicDetailEditBinding>inflateInternal(inflater, R.layout.activity_resident_basic_detail_edit, null, false, component);
  }

  public static ActivityResidentBasicDetailEditBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityResidentBasicDetailEditBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the base bind result; the view is meant to come from
    // activity_resident_basic_detail_edit.
    return (ActivityResidentBasicDetailEditBinding) bind(component, view, R.layout.activity_resident_basic_detail_edit);
  }

}
