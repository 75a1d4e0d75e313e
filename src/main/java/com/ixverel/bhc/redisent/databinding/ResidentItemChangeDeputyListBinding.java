/*
 * Declares the abstract binding for the resident_item_change_deputy_list layout. It exposes six
 * views that have IDs as final fields and holds two bindable variables: a pid string and a
 * ResidentDeputyInfoBean. Their setters are left abstract for a subclass, while the getters read
 * the protected fields directly, so they return whatever the subclass setter last stored. Every
 * static inflate and bind overload ends in ViewDataBinding's inflateInternal or bind with this
 * layout ID, using DataBindingUtil.getDefaultComponent() when no component is passed.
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

import com.ixverel.bhc.redisent.R;
import com.ixverel.bhc.resident.residentSignInfo.changeSignDeputy.bean.ResidentDeputyInfoBean;

public abstract class ResidentItemChangeDeputyListBinding extends ViewDataBinding {
  @NonNull
  public final View lineResidentChangeDeputyOther;

  @NonNull
  public final LinearLayout residentChangeDeputyDetailLl;

  @NonNull
  public final EditText residentChangeDeputyOtherEt;

  @NonNull
  public final LinearLayout residentChangeDeputyOtherLl;

  @NonNull
  public final TextView residentChangeDeputyRelationTv;

  @NonNull
  public final TextView residentChangeDeputySelectTv;

  /**
   * The pid string of the current person; the subclass compares it with the deputy bean's pid to
   * choose the name text.
   */
  @Bindable
  protected String mMPid;

  @Bindable
  protected ResidentDeputyInfoBean mResidentDeputyInfo;

  /**
   * The view arguments are stored exactly as passed, so a subclass must pass them in this order
   * from its mapped views.
   */
  protected ResidentItemChangeDeputyListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View lineResidentChangeDeputyOther,
      LinearLayout residentChangeDeputyDetailLl, EditText residentChangeDeputyOtherEt,
      LinearLayout residentChangeDeputyOtherLl, TextView residentChangeDeputyRelationTv,
      TextView residentChangeDeputySelectTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.lineResidentChangeDeputyOther = lineResidentChangeDeputyOther;
    this.residentChangeDeputyDetailLl = residentChangeDeputyDetailLl;
    this.residentChangeDeputyOtherEt = residentChangeDeputyOtherEt;
    this.residentChangeDeputyOtherLl = residentChangeDeputyOtherLl;
    this.residentChangeDeputyRelationTv = residentChangeDeputyRelationTv;
    this.residentChangeDeputySelectTv = residentChangeDeputySelectTv;
  }

  public abstract void setMPid(@Nullable String mPid);

  @Nullable
  public String getMPid() {
    return mMPid;
  }

  public abstract void setResidentDeputyInfo(@Nullable ResidentDeputyInfoBean residentDeputyInfo);

  @Nullable
  public ResidentDeputyInfoBean getResidentDeputyInfo() {
    return mResidentDeputyInfo;
  }

  /**
   * This overload supplies the default component; with attachToRoot true, the inflated view is
   * added to root.
   */
  @NonNull
  public static ResidentItemChangeDeputyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ResidentItemChangeDeputyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ResidentItemChangeDeputyListBinding>inflateInternal(inflater, R.layout.resident_item_change_deputy_list, root, attachToRoot, component);
  }

  /**
   * Inflates with a null parent and attachToRoot false, so the new view is not attached to
   * anything.
   */
  @NonNull
  public static ResidentItemChangeDeputyListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ResidentItemChangeDeputyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ResidentItemChangeDeputyListBinding>inflateInternal(inflater, R.layout.resident_item_change_deputy_list, null, false, component);
  }

  /**
   * Wraps a view that is already inflated rather than creating one.
   */
  public static ResidentItemChangeDeputyListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ResidentItemChangeDeputyListBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The result is cast to this type, so view should be the root of
    // resident_item_change_deputy_list.
    return (ResidentItemChangeDeputyListBinding)bind(component, view, R.layout.resident_item_change_deputy_list);
  }
}
