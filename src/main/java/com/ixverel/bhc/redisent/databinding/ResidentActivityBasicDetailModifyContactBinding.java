/*
 * Holds typed references to the views of the modify-contact layout, together with two bindable
 * variables: an activity and a ModifyContactBean. Static inflate and bind factories create
 * instances through ViewDataBinding, passing this layout's resource id. The concrete subclass
 * supplies the constructor's view arguments, implements the two setters and performs the binding.
 * The getters simply return whatever the subclass setters last stored. Callers set the variables
 * after obtaining an instance from a factory.
 */
package com.ixverel.bhc.redisent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixverel.bhc.base.ahwidget.BHCToolbar;
import com.ixverel.bhc.resident.bean.ModifyContactBean;
import com.ixverel.bhc.resident.residentDetailEdit.ResidentBasicDetailModifyContactActivity;

/**
 * Abstract, so instances come only from the static factories, which rely on ViewDataBinding to
 * pick the concrete subclass for this layout.
 */
public abstract class ResidentActivityBasicDetailModifyContactBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final BHCToolbar BHCToolbar;

  @NonNull
  public final View lineResidentDetailContactDetails;

  @NonNull
  public final View lineResidentDetailContactDetailsCode;

  @NonNull
  public final View lineResidentDetailContactDetailsFamilyName;

  @NonNull
  public final View lineResidentDetailContactDetailsFamilyPhone;

  @NonNull
  public final View lineResidentDetailContactDetailsFamilyRelation;

  @NonNull
  public final View lineResidentDetailContactDetailsFamilyRelationOther;

  @NonNull
  public final View lineResidentDetailContactDetailsOther;

  @NonNull
  public final View lineResidentDetailContactDetailsPhone;

  /**
   * The TextView fields below are exposed for callers to read and change directly.
   */
  @NonNull
  public final TextView residentDetailContactDetailsBottomAppealTv;

  /**
   * The LinearLayout fields are containers whose presence and visibility callers can change as a
   * unit.
   */
  @NonNull
  public final LinearLayout residentDetailContactDetailsBottomHintLl;

  @NonNull
  public final TextView residentDetailContactDetailsBottomHintTv;

  @NonNull
  public final LinearLayout residentDetailContactDetailsCodeLl;

  @NonNull
  public final LinearLayout residentDetailContactDetailsFamilyNameLl;

  @NonNull
  public final EditText residentDetailContactDetailsFamilyPhoneEt;

  @NonNull
  public final LinearLayout residentDetailContactDetailsFamilyPhoneLl;

  @NonNull
  public final EditText residentDetailContactDetailsFamilyRelationDescEt;

  @NonNull
  public final LinearLayout residentDetailContactDetailsFamilyRelationLl;

  @NonNull
  public final LinearLayout residentDetailContactDetailsFamilyRelationOtherLl;

  @NonNull
  public final TextView residentDetailContactDetailsFamilyRelationShowTv;

  @NonNull
  public final TextView residentDetailContactDetailsFamilyTv;

  @NonNull
  public final TextView residentDetailContactDetailsHintTv;

  @NonNull
  public final LinearLayout residentDetailContactDetailsLl;

  @NonNull
  public final TextView residentDetailContactDetailsMyselfTv;

  @NonNull
  public final LinearLayout residentDetailContactDetailsOtherLl;

  @NonNull
  public final TextView residentDetailContactDetailsOtherTv;

  @NonNull
  public final EditText residentDetailContactDetailsSelfPhoneEt;

  @NonNull
  public final LinearLayout residentDetailContactDetailsSelfPhoneLl;

  @NonNull
  public final TextView residentDetailContactDetailsSelfPhoneTv;

  @NonNull
  public final TextView residentDetailContactDetailsVerifyCodeTv;

  @NonNull
  public final TextView residentDetailContactNullTv;

  @NonNull
  public final TextView residentDetailModifyHintTv;

  @Bindable
  protected ResidentBasicDetailModifyContactActivity mResidentBasicDetailModifyContactActivity;

  @Bindable
  protected ModifyContactBean mModifyContactBean;

  /**
   * Parameters arrive in the same order as the fields; the subclass must pass them in this order
   * because several share a type and a swap would not be caught at compile time.
   */
  protected ResidentActivityBasicDetailModifyContactBinding(Object _bindingComponent, View _root,
      int _localFieldCount, BHCToolbar BHCToolbar, View lineResidentDetailContactDetails,
      View lineResidentDetailContactDetailsCode, View lineResidentDetailContactDetailsFamilyName,
      View lineResidentDetailContactDetailsFamilyPhone,
      View lineResidentDetailContactDetailsFamilyRelation,
      View lineResidentDetailContactDetailsFamilyRelationOther,
      View lineResidentDetailContactDetailsOther, View lineResidentDetailContactDetailsPhone,
      TextView residentDetailContactDetailsBottomAppealTv,
      LinearLayout residentDetailContactDetailsBottomHintLl,
      TextView residentDetailContactDetailsBottomHintTv,
      LinearLayout residentDetailContactDetailsCodeLl,
      LinearLayout residentDetailContactDetailsFamilyNameLl,
      EditText residentDetailContactDetailsFamilyPhoneEt,
      LinearLayout residentDetailContactDetailsFamilyPhoneLl,
      EditText residentDetailContactDetailsFamilyRelationDescEt,
      LinearLayout residentDetailContactDetailsFamilyRelationLl,
      LinearLayout residentDetailContactDetailsFamilyRelationOtherLl,
      TextView residentDetailContactDetailsFamilyRelationShowTv,
      TextView residentDetailContactDetailsFamilyTv, TextView residentDetailContactDetailsHintTv,
      LinearLayout residentDetailContactDetailsLl, TextView residentDetailContactDetailsMyselfTv,
      LinearLayout residentDetailContactDetailsOtherLl, TextView residentDetailContactDetailsOtherTv,
      EditText residentDetailContactDetailsSelfPhoneEt,
      LinearLayout residentDetailContactDetailsSelfPhoneLl,
      TextView residentDetailContactDetailsSelfPhoneTv,
      TextView residentDetailContactDetailsVerifyCodeTv, TextView residentDetailContactNullTv,
      TextView residentDetailModifyHintTv) {
    // The base class receives the local field count, which sizes its tracking of observable
    // fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.BHCToolbar = BHCToolbar;
    this.lineResidentDetailContactDetails = lineResidentDetailContactDetails;
    this.lineResidentDetailContactDetailsCode = lineResidentDetailContactDetailsCode;
    this.lineResidentDetailContactDetailsFamilyName = lineResidentDetailContactDetailsFamilyName;
    this.lineResidentDetailContactDetailsFamilyPhone = lineResidentDetailContactDetailsFamilyPhone;
    this.lineResidentDetailContactDetailsFamilyRelation = lineResidentDetailContactDetailsFamilyRelation;
    this.lineResidentDetailContactDetailsFamilyRelationOther = lineResidentDetailContactDetailsFamilyRelationOther;
    this.lineResidentDetailContactDetailsOther = lineResidentDetailContactDetailsOther;
    this.lineResidentDetailContactDetailsPhone = lineResidentDetailContactDetailsPhone;
    this.residentDetailContactDetailsBottomAppealTv = residentDetailContactDetailsBottomAppealTv;
    this.residentDetailContactDetailsBottomHintLl = residentDetailContactDetailsBottomHintLl;
    this.residentDetailContactDetailsBottomHintTv = residentDetailContactDetailsBottomHintTv;
    this.residentDetailContactDetailsCodeLl = residentDetailContactDetailsCodeLl;
    this.residentDetailContactDetailsFamilyNameLl = residentDetailContactDetailsFamilyNameLl;
    this.residentDetailContactDetailsFamilyPhoneEt = residentDetailContactDetailsFamilyPhoneEt;
    this.residentDetailContactDetailsFamilyPhoneLl = residentDetailContactDetailsFamilyPhoneLl;
    this.residentDetailContactDetailsFamilyRelationDescEt = residentDetailContactDetailsFamilyRelationDescEt;
    this.residentDetailContactDetailsFamilyRelationLl = residentDetailContactDetailsFamilyRelationLl;
    this.residentDetailContactDetailsFamilyRelationOtherLl = residentDetailContactDetailsFamilyRelationOtherLl;
    this.residentDetailContactDetailsFamilyRelationShowTv = residentDetailContactDetailsFamilyRelationShowTv;
    this.residentDetailContactDetailsFamilyTv = residentDetailContactDetailsFamilyTv;
    this.residentDetailContactDetailsHintTv = residentDetailContactDetailsHintTv;
    this.residentDetailContactDetailsLl = residentDetailContactDetailsLl;
    this.residentDetailContactDetailsMyselfTv = residentDetailContactDetailsMyselfTv;
    this.residentDetailContactDetailsOtherLl = residentDetailContactDetailsOtherLl;
    this.residentDetailContactDetailsOtherTv = residentDetailContactDetailsOtherTv;
    this.residentDetailContactDetailsSelfPhoneEt = residentDetailContactDetailsSelfPhoneEt;
    this.residentDetailContactDetailsSelfPhoneLl = residentDetailContactDetailsSelfPhoneLl;
    this.residentDetailContactDetailsSelfPhoneTv = residentDetailContactDetailsSelfPhoneTv;
    this.residentDetailContactDetailsVerifyCodeTv = residentDetailContactDetailsVerifyCodeTv;
    this.residentDetailContactNullTv = residentDetailContactNullTv;
    this.residentDetailModifyHintTv = residentDetailModifyHintTv;
  }

  public abstract void setResidentBasicDetailModifyContactActivity(
      @Nullable ResidentBasicDetailModifyContactActivity residentBasicDetailModifyContactActivity);

  @Nullable
  public ResidentBasicDetailModifyContactActivity getResidentBasicDetailModifyContactActivity() {
    return mResidentBasicDetailModifyContactActivity;
  }

  /**
   * Accepts null, which clears the bean reference held by the binding.
   */
  public abstract void setModifyContactBean(@Nullable ModifyContactBean modifyContactBean);

  @Nullable
  public ModifyContactBean getModifyContactBean() {
    return mModifyContactBean;
  }

  @NonNull
  public static ResidentActivityBasicDetailModifyContactBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Uses the default component registered with DataBindingUtil, which may be null when none was
    // set.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ResidentActivityBasicDetailModifyContactBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object extraComponent) {
    // Inflates without a parent and without attaching, so the caller must add the root view to a
    // hierarchy itself.
    return inflate(inflater, null, false,extraComponent);
  }

  @NonNull
  public static ResidentActivityBasicDetailModifyContactBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Attaching happens only when attachToRoot is true and root is non-null, following
    // LayoutInflater rules.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ResidentActivityBasicDetailModifyContactBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object extraComponent) {
    // All four inflate overloads end here, and the layout id decides which binding class is built.
    return ViewDataBinding.<ResidentActivityBasicDetailModifyContactBinding>inflateInternal(inflater, com.ixverel.bhc.redisent.R.layout.resident_activity_basic_detail_modify_contact, root, attachToRoot, extraComponent);
  }

  public static ResidentActivityBasicDetailModifyContactBinding bind(@NonNull View view) {
    // The view must be the root of this layout; another view fails the lookup or the cast.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ResidentActivityBasicDetailModifyContactBinding bind(@NonNull View view,
      @Nullable Object extraComponent) {
    // The cast relies on the layout id mapping to a subclass of this type.
    return (ResidentActivityBasicDetailModifyContactBinding)bind(extraComponent, view, com.ixverel.bhc.redisent.R.layout.resident_activity_basic_detail_modify_contact);
  }
}
