/*
 * Describes one family member row of resident_activity_resident_family_manage_item. It has twelve
 * id-bearing views and four bindable inputs: a ResidentFamilyManageItemBean, a boolean isMyself
 * and two strings, have and addHave. Each input sits in a protected field that its getter reads.
 * The subclass implements the abstract setters to record the change and schedule a rebind.
 * Instances come from the inflate and bind factories, which all name this row layout.
 */
package com.ixverel.bhc.redisent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixverel.bhc.redisent.R;
import com.ixverel.bhc.resident.bean.ResidentFamilyManageItemBean;

/**
 * Binding for the resident_activity_resident_family_manage_item layout: one family member
 */
public abstract class ResidentActivityResidentFamilyManageItemBinding extends ViewDataBinding {
  /**
   * Filled from slot 1; the view fields through residentManageItemLl take slots 1 to 12 in
   * declaration order.
   */
  @NonNull
  public final ImageView residentCheckBoxIm;

  @NonNull
  public final LinearLayout residentCheckBoxLl;

  @NonNull
  public final TextView residentFamilyItemAddTv;

  @NonNull
  public final LinearLayout residentFamilyItemDoctorHospitalInfoLl;

  @NonNull
  public final TextView residentFamilyItemDoctorHospitalInfoTv;

  @NonNull
  public final TextView residentFamilyItemDoctorNameHintTv;

  @NonNull
  public final TextView residentFamilyItemDoctorNameTv;

  @NonNull
  public final TextView residentFamilyItemFileStatusTv;

  @NonNull
  public final TextView residentFamilyItemPerfectIdCardTv;

  @NonNull
  public final TextView residentFamilyItemResidentMobileTv;

  @NonNull
  public final TextView residentFamilyItemSignStatusTv;

  @NonNull
  public final LinearLayout residentManageItemLl;

  /**
   * Null until setBean is called; the subclass reads it when binding, and null leaves the name
   * text null.
   */
  @Bindable
  protected ResidentFamilyManageItemBean mBean;

  /**
   * A primitive, so it is false before setIsMyself is called and getIsMyself never returns null.
   */
  @Bindable
  protected boolean mIsMyself;

  /**
   * Written only by the subclass's setHave; null until then.
   */
  @Bindable
  protected String mHave;

  /**
   * Written only by the subclass's setAddHave; null until then.
   */
  @Bindable
  protected String mAddHave;

  /**
   * Parameters follow slots 1 to 12 as the subclass passes them. Several TextViews share a type,
   * so a reordering would wire the wrong view without any cast failing.
   */
  protected ResidentActivityResidentFamilyManageItemBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView residentCheckBoxIm, LinearLayout residentCheckBoxLl, TextView residentFamilyItemAddTv, LinearLayout residentFamilyItemDoctorHospitalInfoLl, TextView residentFamilyItemDoctorHospitalInfoTv, TextView residentFamilyItemDoctorNameHintTv, TextView residentFamilyItemDoctorNameTv, TextView residentFamilyItemFileStatusTv, TextView residentFamilyItemPerfectIdCardTv, TextView residentFamilyItemResidentMobileTv, TextView residentFamilyItemSignStatusTv, LinearLayout residentManageItemLl) {
    super(_bindingComponent, _root, _localFieldCount);
    this.residentCheckBoxIm = residentCheckBoxIm;
    this.residentCheckBoxLl = residentCheckBoxLl;
    this.residentFamilyItemAddTv = residentFamilyItemAddTv;
    this.residentFamilyItemDoctorHospitalInfoLl = residentFamilyItemDoctorHospitalInfoLl;
    this.residentFamilyItemDoctorHospitalInfoTv = residentFamilyItemDoctorHospitalInfoTv;
    this.residentFamilyItemDoctorNameHintTv = residentFamilyItemDoctorNameHintTv;
    this.residentFamilyItemDoctorNameTv = residentFamilyItemDoctorNameTv;
    this.residentFamilyItemFileStatusTv = residentFamilyItemFileStatusTv;
    this.residentFamilyItemPerfectIdCardTv = residentFamilyItemPerfectIdCardTv;
    this.residentFamilyItemResidentMobileTv = residentFamilyItemResidentMobileTv;
    this.residentFamilyItemSignStatusTv = residentFamilyItemSignStatusTv;
    this.residentManageItemLl = residentManageItemLl;
  }

  public abstract void setBean(@Nullable ResidentFamilyManageItemBean bean);

  @Nullable
  public ResidentFamilyManageItemBean getBean() {
    return mBean;
  }

  /**
   * Takes a primitive. The subclass's setVariable unboxes a Boolean to call this, so a null passed
   * through that route throws NullPointerException.
   */
  public abstract void setIsMyself(boolean isMyself);

  public boolean getIsMyself() {
    return mIsMyself;
  }

  public abstract void setHave(@Nullable String have);

  @Nullable
  public String getHave() {
    return mHave;
  }

  public abstract void setAddHave(@Nullable String addHave);

  @Nullable
  public String getAddHave() {
    return mAddHave;
  }

  @NonNull
  public static ResidentActivityResidentFamilyManageItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default binding component and delegates to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ResidentActivityResidentFamilyManageItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The inflated row is added to root only when attachToRoot is true and root is non-null.
    return ViewDataBinding.<ResidentActivityResidentFamilyManageItemBinding>inflateInternal(inflater, R.layout.resident_activity_resident_family_manage_item, root, attachToRoot, component);
  }

  @NonNull
  public static ResidentActivityResidentFamilyManageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ResidentActivityResidentFamilyManageItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // The row is inflated with no parent, so the caller must attach it, for example to a list.
    return ViewDataBinding.<ResidentActivityResidentFamilyManageItemBinding>inflateInternal(inflater, R.layout.resident_activity_resident_family_manage_item, null, false, component);
  }

  public static ResidentActivityResidentFamilyManageItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ResidentActivityResidentFamilyManageItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from resident_activity_resident_family_manage_item.
    return (ResidentActivityResidentFamilyManageItemBinding) bind(component, view, R.layout.resident_activity_resident_family_manage_item);
  }

}
