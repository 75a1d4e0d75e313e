/*
 * Exposes the views of the activity_mobile_appeal layout as public final fields and holds three
 * bindable variables: the activity that receives clicks, an occupy-info bean and a boolean flag.
 * Callers get an instance through the static inflate or bind methods, which hand the layout id to
 * ViewDataBinding and return the concrete subclass it builds. The constructor stores each view it
 * is given. Setters are abstract so a subclass can record which variable changed and schedule a
 * rebind, while the getters here only read the protected fields.
 */
package com.ixverel.bhc.redisent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixverel.bhc.base.ahwidget.BHCToolbar;
import com.ixverel.bhc.redisent.R;
import com.ixverel.bhc.resident.residentManager.MobileAppealActivity;
import com.ixverel.bhc.resident.residentManager.bean.MobileOccupyInfoVo;

public abstract class ActivityMobileAppealBinding extends ViewDataBinding {
  @NonNull
  public final BHCToolbar BHCToolbar;

  @NonNull
  public final EditText etOtherRelationship;

  @NonNull
  public final EditText etVerificationCode;

  @NonNull
  public final ImageView imMobileHasOccupy;

  @NonNull
  public final ImageView imResidentFamily;

  @NonNull
  public final ImageView imUseOtherMobile;

  @NonNull
  public final View lineOtherRelationship;

  @NonNull
  public final View lineResidentFamily;

  @NonNull
  public final View lineVerificationCode;

  @NonNull
  public final LinearLayout llResidentFamilyExpansion;

  @NonNull
  public final LinearLayout llVerificationCode;

  @NonNull
  public final ScrollView svRoot;

  @NonNull
  public final TextView tvErrorTip;

  @NonNull
  public final TextView tvFamilyRelationship;

  @NonNull
  public final TextView tvMobileAppealOtherResident;

  @NonNull
  public final TextView tvMobileHasOccupy;

  @NonNull
  public final TextView tvResidentFamilyName;

  @NonNull
  public final TextView tvVerificationCode;

  /**
   * Target of every click handler in the concrete binding; while it is null, clicks on the bound
   * views do nothing.
   */
  @Bindable
  protected MobileAppealActivity mMobileAppealActivity;

  @Bindable
  protected MobileOccupyInfoVo mMobileOccupyInfoVo;

  /**
   * Read by the concrete binding to choose the visibility of two views; it is false until a setter
   * runs.
   */
  @Bindable
  protected boolean mIsHideFamily;

  /**
   * _localFieldCount goes straight to ViewDataBinding. Every view argument must come from the same
   * inflated layout, because the fields are final and are never reassigned.
   */
  protected ActivityMobileAppealBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BHCToolbar BHCToolbar, EditText etOtherRelationship, EditText etVerificationCode,
      ImageView imMobileHasOccupy, ImageView imResidentFamily, ImageView imUseOtherMobile,
      View lineOtherRelationship, View lineResidentFamily, View lineVerificationCode,
      LinearLayout llResidentFamilyExpansion, LinearLayout llVerificationCode, ScrollView svRoot,
      TextView tvErrorTip, TextView tvFamilyRelationship, TextView tvMobileAppealOtherResident,
      TextView tvMobileHasOccupy, TextView tvResidentFamilyName, TextView tvVerificationCode) {
    super(_bindingComponent, _root, _localFieldCount);
    this.BHCToolbar = BHCToolbar;
    this.etOtherRelationship = etOtherRelationship;
    this.etVerificationCode = etVerificationCode;
    this.imMobileHasOccupy = imMobileHasOccupy;
    this.imResidentFamily = imResidentFamily;
    this.imUseOtherMobile = imUseOtherMobile;
    this.lineOtherRelationship = lineOtherRelationship;
    this.lineResidentFamily = lineResidentFamily;
    this.lineVerificationCode = lineVerificationCode;
    this.llResidentFamilyExpansion = llResidentFamilyExpansion;
    this.llVerificationCode = llVerificationCode;
    this.svRoot = svRoot;
    this.tvErrorTip = tvErrorTip;
    this.tvFamilyRelationship = tvFamilyRelationship;
    this.tvMobileAppealOtherResident = tvMobileAppealOtherResident;
    this.tvMobileHasOccupy = tvMobileHasOccupy;
    this.tvResidentFamilyName = tvResidentFamilyName;
    this.tvVerificationCode = tvVerificationCode;
  }

  /**
   * Implementations store the activity and schedule a rebind, so set it before clicks are expected
   * to reach the activity.
   */
  public abstract void setMobileAppealActivity(@Nullable MobileAppealActivity mobileAppealActivity);

  @Nullable
  public MobileAppealActivity getMobileAppealActivity() {
    return mMobileAppealActivity;
  }

  public abstract void setMobileOccupyInfoVo(@Nullable MobileOccupyInfoVo mobileOccupyInfoVo);

  @Nullable
  public MobileOccupyInfoVo getMobileOccupyInfoVo() {
    return mMobileOccupyInfoVo;
  }

  public abstract void setIsHideFamily(boolean isHideFamily);

  public boolean getIsHideFamily() {
    return mIsHideFamily;
  }

  /**
   * Inflates with the app-wide default component; with attachToRoot false, root only supplies
   * layout params and the tree is not added to it.
   */
  @NonNull
  public static ActivityMobileAppealBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMobileAppealBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMobileAppealBinding>inflateInternal(inflater, R.layout.activity_mobile_appeal, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add getRoot() to a hierarchy
   * or set it as content.
   */
  @NonNull
  public static ActivityMobileAppealBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMobileAppealBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityMobileAppealBinding>inflateInternal(inflater, R.layout.activity_mobile_appeal, null, false, component);
  }

  /**
   * Binds to a view that is already inflated; the cast assumes the view came from
   * activity_mobile_appeal.
   */
  public static ActivityMobileAppealBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMobileAppealBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityMobileAppealBinding)bind(component, view, R.layout.activity_mobile_appeal);
  }
}
