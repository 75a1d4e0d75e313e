/*
 * Holds the search screen's twelve named views and six bindable values: the activity, the resident
 * bean, the old update bean and three booleans. It also provides the inflate and bind factories
 * for activity_resident_base_info_search. The setters are abstract, so storing a value and
 * scheduling its rebind belong to the concrete subclass, while the getters here only return the
 * stored field. The three booleans stay false until their setters run.
 */
package com.ixverel.bhc.redisent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixverel.bhc.base.ahwidget.BHCToolbar;
import com.ixverel.bhc.redisent.R;
import com.ixverel.bhc.resident.residentManager.ResidentBaseInfoSearchActivity;
import com.ixverel.bhc.resident.residentManager.bean.ResidentBaseInfoBean;
import com.ixverel.bhc.resident.residentManager.bean.ResidentBaseInfoUpdateBean;

/**
 * Binding for the activity_resident_base_info_search layout: the search of a resident by name and ID card before adding or managing.
 */
public abstract class ActivityResidentBaseInfoSearchBinding extends ViewDataBinding {
  /**
   * Named exactly like its type. In an expression, the simple name means this field; in a type
   * position, it still means the class, as in the constructor's parameter.
   */
  @NonNull
  public final BHCToolbar BHCToolbar;

  @NonNull
  public final LinearLayout residentBaseInfoAppealLl;

  @NonNull
  public final TextView residentBaseInfoAppealTv;

  @NonNull
  public final TextView residentBaseInfoBirthTv;

  /**
   * Exposed as an EditText, like the name field below, so callers can read or change the typed
   * text directly.
   */
  @NonNull
  public final EditText residentBaseInfoCardNumEt;

  @NonNull
  public final TextView residentBaseInfoCardTypeTv;

  @NonNull
  public final EditText residentBaseInfoNameEt;

  @NonNull
  public final TextView residentBaseInfoNameTv;

  @NonNull
  public final TextView residentBaseInfoSexTv;

  @NonNull
  public final TextView residentBaseInfoSureTv;

  @NonNull
  public final ImageView residentChildCodePromptIv;

  @NonNull
  public final RelativeLayout residentChildCodePromptRl;

  /**
   * Written by the concrete setter; the getter returns it without checking, so it is null until
   * set.
   */
  @Bindable
  protected ResidentBaseInfoSearchActivity mResidentBaseInfoSearchActivity;

  /**
   * This bean and the ResidentBaseInfoUpdateBean below are separate values; each stays null until
   * its own setter runs.
   */
  @Bindable
  protected ResidentBaseInfoBean mResidentBaseInfoBean;

  @Bindable
  protected ResidentBaseInfoUpdateBean mOldResidentBaseInfoBean;

  /**
   * The three flags start as false, Java's default for a boolean field, and this class never
   * changes them.
   */
  @Bindable
  protected boolean mIsAppeal;

  @Bindable
  protected boolean mIsBirthAndGender;

  @Bindable
  protected boolean mIsBirthType;

  /**
   * _localFieldCount goes to the base class. Each view argument is stored as given in the matching
   * final field, so the subclass must keep this parameter order. Several TextViews share one type,
   * so a swap would still compile.
   */
  protected ActivityResidentBaseInfoSearchBinding(Object _bindingComponent, View _root, int _localFieldCount, BHCToolbar BHCToolbar, LinearLayout residentBaseInfoAppealLl, TextView residentBaseInfoAppealTv, TextView residentBaseInfoBirthTv, EditText residentBaseInfoCardNumEt, TextView residentBaseInfoCardTypeTv, EditText residentBaseInfoNameEt, TextView residentBaseInfoNameTv, TextView residentBaseInfoSexTv, TextView residentBaseInfoSureTv, ImageView residentChildCodePromptIv, RelativeLayout residentChildCodePromptRl) {
    super(_bindingComponent, _root, _localFieldCount);
    this.BHCToolbar = BHCToolbar;
    this.residentBaseInfoAppealLl = residentBaseInfoAppealLl;
    this.residentBaseInfoAppealTv = residentBaseInfoAppealTv;
    this.residentBaseInfoBirthTv = residentBaseInfoBirthTv;
    this.residentBaseInfoCardNumEt = residentBaseInfoCardNumEt;
    this.residentBaseInfoCardTypeTv = residentBaseInfoCardTypeTv;
    this.residentBaseInfoNameEt = residentBaseInfoNameEt;
    this.residentBaseInfoNameTv = residentBaseInfoNameTv;
    this.residentBaseInfoSexTv = residentBaseInfoSexTv;
    this.residentBaseInfoSureTv = residentBaseInfoSureTv;
    this.residentChildCodePromptIv = residentChildCodePromptIv;
    this.residentChildCodePromptRl = residentChildCodePromptRl;
  }

  /**
   * Abstract: the subclass decides how the value is stored and when the views rebind.
   */
  public abstract void setResidentBaseInfoSearchActivity(@Nullable ResidentBaseInfoSearchActivity residentBaseInfoSearchActivity);

  @Nullable
  public ResidentBaseInfoSearchActivity getResidentBaseInfoSearchActivity() {
    return mResidentBaseInfoSearchActivity;
  }

  public abstract void setResidentBaseInfoBean(@Nullable ResidentBaseInfoBean residentBaseInfoBean);

  @Nullable
  public ResidentBaseInfoBean getResidentBaseInfoBean() {
    return mResidentBaseInfoBean;
  }

  public abstract void setOldResidentBaseInfoBean(@Nullable ResidentBaseInfoUpdateBean oldResidentBaseInfoBean);

  @Nullable
  public ResidentBaseInfoUpdateBean getOldResidentBaseInfoBean() {
    return mOldResidentBaseInfoBean;
  }

  public abstract void setIsAppeal(boolean isAppeal);

  /**
   * Returns the stored flag, which is false until setIsAppeal has run.
   */
  public boolean getIsAppeal() {
    return mIsAppeal;
  }

  public abstract void setIsBirthAndGender(boolean isBirthAndGender);

  public boolean getIsBirthAndGender() {
    return mIsBirthAndGender;
  }

  public abstract void setIsBirthType(boolean isBirthType);

  public boolean getIsBirthType() {
    return mIsBirthType;
  }

  @NonNull
  public static ActivityResidentBaseInfoSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Short form that supplies DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityResidentBaseInfoSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The inflate forms end here or in the no-parent form below, always with the search layout's
    // id.
    return ViewDataBinding.<ActivityResidentBaseInfoSearchBinding>inflateInternal(inflater, R.layout.activity_resident_base_info_search, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityResidentBaseInfoSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityResidentBaseInfoSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent and no attach: the caller adds the root view itself.
    return ViewDataBinding.<ActivityResidentBaseInfoSearchBinding>inflateInternal(inflater, R.layout.activity_resident_base_info_search, null, false, component);
  }

  public static ActivityResidentBaseInfoSearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityResidentBaseInfoSearchBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding built for the view; the view is meant to come from the search layout.
    return (ActivityResidentBaseInfoSearchBinding) bind(component, view, R.layout.activity_resident_base_info_search);
  }

}
