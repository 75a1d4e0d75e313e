/*
 * Declares the view handles and two bindable variables for the mobile-complaint detail layout: the
 * screen's activity and a CheckVerifyCodeBean. The variable setters are abstract, so a subclass
 * stores the values in the protected fields. The getters here only return those fields, which are
 * null until set. The static inflate and bind overloads create the binding for that layout; those
 * without a component argument pass DataBindingUtil's default component to their deprecated
 * counterparts.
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

import com.ixverel.bhc.base.ahwidget.BHCToolbar;
import com.ixverel.bhc.redisent.R;
import com.ixverel.bhc.resident.bean.CheckVerifyCodeBean;
import com.ixverel.bhc.resident.residentDetailEdit.ResidentBasicDetailMobileComplainActivity;

public abstract class ResidentActivityBasicDetailMobileComplainBinding extends ViewDataBinding {
  @NonNull
  public final BHCToolbar BHCToolbar;

  @NonNull
  public final View lineResidentDetailMobileComplainCode;

  @NonNull
  public final TextView residentBasicDetailMobileComplainCodeTv;

  @NonNull
  public final TextView residentBasicDetailMobileComplainErrorHintTv;

  /**
   * Protected so the subclass setter can write it; the getter below returns whatever was last
   * stored.
   */
  @Bindable
  protected ResidentBasicDetailMobileComplainActivity mResidentBasicDetailMobileComplainActivity;

  @Bindable
  protected CheckVerifyCodeBean mCheckVerifyCodeBean;

  /**
   * Stores only the views a subclass passes in; neither variable is set here, so both start as
   * null.
   */
  protected ResidentActivityBasicDetailMobileComplainBinding(Object _bindingComponent, View _root,
      int _localFieldCount, BHCToolbar BHCToolbar, View lineResidentDetailMobileComplainCode,
      TextView residentBasicDetailMobileComplainCodeTv,
      TextView residentBasicDetailMobileComplainErrorHintTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.BHCToolbar = BHCToolbar;
    this.lineResidentDetailMobileComplainCode = lineResidentDetailMobileComplainCode;
    this.residentBasicDetailMobileComplainCodeTv = residentBasicDetailMobileComplainCodeTv;
    this.residentBasicDetailMobileComplainErrorHintTv = residentBasicDetailMobileComplainErrorHintTv;
  }

  /**
   * An implementation has to store the value in mResidentBasicDetailMobileComplainActivity, or the
   * getter will not see it.
   */
  public abstract void setResidentBasicDetailMobileComplainActivity(
      @Nullable ResidentBasicDetailMobileComplainActivity residentBasicDetailMobileComplainActivity);

  @Nullable
  public ResidentBasicDetailMobileComplainActivity getResidentBasicDetailMobileComplainActivity() {
    return mResidentBasicDetailMobileComplainActivity;
  }

  /**
   * The same rule applies here: the value has to land in mCheckVerifyCodeBean for
   * getCheckVerifyCodeBean to return it.
   */
  public abstract void setCheckVerifyCodeBean(@Nullable CheckVerifyCodeBean checkVerifyCodeBean);

  @Nullable
  public CheckVerifyCodeBean getCheckVerifyCodeBean() {
    return mCheckVerifyCodeBean;
  }

  @NonNull
  public static ResidentActivityBasicDetailMobileComplainBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ResidentActivityBasicDetailMobileComplainBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // Inflates the complaint layout and, when attachToRoot is true, adds it to root.
    return ViewDataBinding.<ResidentActivityBasicDetailMobileComplainBinding>inflateInternal(inflater, R.layout.resident_activity_basic_detail_mobile_complain, root, attachToRoot, component);
  }

  @NonNull
  public static ResidentActivityBasicDetailMobileComplainBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ResidentActivityBasicDetailMobileComplainBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null parent and false, so the new view is attached to nothing and its root layout
    // parameters are not resolved.
    return ViewDataBinding.<ResidentActivityBasicDetailMobileComplainBinding>inflateInternal(inflater, R.layout.resident_activity_basic_detail_mobile_complain, null, false, component);
  }

  public static ResidentActivityBasicDetailMobileComplainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ResidentActivityBasicDetailMobileComplainBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on view being the root of the mobile complaint layout.
    return (ResidentActivityBasicDetailMobileComplainBinding)bind(component, view, R.layout.resident_activity_basic_detail_mobile_complain);
  }
}
