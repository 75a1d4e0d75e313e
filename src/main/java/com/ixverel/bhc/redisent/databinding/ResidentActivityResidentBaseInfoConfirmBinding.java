/*
 * Gives typed access to five views of the resident_activity_resident_base_info_confirm layout and
 * holds three bindable values: two booleans and a ResidentBaseInfoBean. The getters return the
 * stored protected fields directly. The setters are abstract, so a concrete subclass decides how
 * setting a value updates those fields and schedules a rebind. Instances come from inflate, for a
 * new view tree, or bind, for an existing view. The overloads without a component add
 * DataBindingUtil's default component, and all of them pass this layout's id to ViewDataBinding.
 */
package com.ixverel.bhc.redisent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixverel.bhc.base.ahbase.mvvm.holder_view.HolderView;
import com.ixverel.bhc.base.ahwidget.BHCToolbar;
import com.ixverel.bhc.redisent.R;
import com.ixverel.bhc.resident.residentManager.bean.ResidentBaseInfoBean;

public abstract class ResidentActivityResidentBaseInfoConfirmBinding extends ViewDataBinding {
  @NonNull
  public final BHCToolbar BHCToolbar;

  @NonNull
  public final TextView backToModificationTv;

  @NonNull
  public final HolderView bhcCmWidgetIdHolderView;

  @NonNull
  public final TextView confirmAddTv;

  @NonNull
  public final TextView defaultDoctorTeam;

  @Bindable
  protected boolean mIsBirthType;

  /**
   * Also false until setIsShowTeam is called. getIsShowTeam returns this stored value.
   */
  @Bindable
  protected boolean mIsShowTeam;

  /**
   * Stays null until setResidentBaseInfoBean is called, so getResidentBaseInfoBean can return
   * null.
   */
  @Bindable
  protected ResidentBaseInfoBean mResidentBaseInfoBean;

  /**
   * The five views must be passed in this exact order: toolbar, back text, holder view, confirm
   * text, team text. Each goes into a final field that cannot be reassigned.
   */
  protected ResidentActivityResidentBaseInfoConfirmBinding(Object _bindingComponent, View _root,
      int _localFieldCount, BHCToolbar bHCToolbar, TextView backToModificationTv,
      HolderView bhcCmWidgetIdHolderView, TextView confirmAddTv, TextView defaultDoctorTeam) {
    super(_bindingComponent, _root, _localFieldCount);
    this.BHCToolbar = bHCToolbar;
    this.backToModificationTv = backToModificationTv;
    this.bhcCmWidgetIdHolderView = bhcCmWidgetIdHolderView;
    this.confirmAddTv = confirmAddTv;
    this.defaultDoctorTeam = defaultDoctorTeam;
  }

  /**
   * Abstract, so the concrete subclass controls storing the value in mIsBirthType and triggering a
   * rebind. getIsBirthType only reads the field.
   */
  public abstract void setIsBirthType(boolean isBirthType);

  public boolean getIsBirthType() {
    return mIsBirthType;
  }

  public abstract void setIsShowTeam(boolean isShowTeam);

  public boolean getIsShowTeam() {
    return mIsShowTeam;
  }

  public abstract void setResidentBaseInfoBean(@Nullable ResidentBaseInfoBean residentBaseInfoBean);

  @Nullable
  public ResidentBaseInfoBean getResidentBaseInfoBean() {
    // Returns whatever was last stored in mResidentBaseInfoBean, with no copy made.
    return mResidentBaseInfoBean;
  }

  @NonNull
  public static ResidentActivityResidentBaseInfoConfirmBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component and forwards, so both forms build the same binding.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ResidentActivityResidentBaseInfoConfirmBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // With attachToRoot false, root only provides layout parameters. The caller must attach the
    // returned root view and then set the three values.
    return ViewDataBinding.<ResidentActivityResidentBaseInfoConfirmBinding>inflateInternal(inflater, R.layout.resident_activity_resident_base_info_confirm, root, attachToRoot, component);
  }

  @NonNull
  public static ResidentActivityResidentBaseInfoConfirmBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ResidentActivityResidentBaseInfoConfirmBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates detached: no parent and no parent layout parameters.
    return ViewDataBinding.<ResidentActivityResidentBaseInfoConfirmBinding>inflateInternal(inflater, R.layout.resident_activity_resident_base_info_confirm, null, false, component);
  }

  public static ResidentActivityResidentBaseInfoConfirmBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ResidentActivityResidentBaseInfoConfirmBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Valid only for a view inflated from resident_activity_resident_base_info_confirm.
    // ViewDataBinding chooses the binding class from that layout id.
    return (ResidentActivityResidentBaseInfoConfirmBinding)bind(component, view, R.layout.resident_activity_resident_base_info_confirm);
  }
}
