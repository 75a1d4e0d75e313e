/*
 * Holds the typed views and six bindable values for the information-complaint layout: three image
 * URLs, a from-type int, a birth-type flag and a ResidentBaseInfoBean. The setters are abstract,
 * so a subclass can mark a dirty bit and schedule a rebind whenever a value changes. The getters
 * only return the stored fields. Static inflate and bind overloads without a component use
 * DataBindingUtil.getDefaultComponent() and load R.layout.resident_activity_info_complain.
 */
package com.ixverel.bhc.redisent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixverel.bhc.base.ahwidget.BHCToolbar;
import com.ixverel.bhc.redisent.R;
import com.ixverel.bhc.resident.residentManager.bean.ResidentBaseInfoBean;

public abstract class ResidentActivityInfoComplainBinding extends ViewDataBinding {
  /**
   * The image address the subclass loads into idCardOtherSideIm.
   */
  @Bindable
  protected String mIdCardOtherUrl;

  /**
   * The subclass checks this only for the value 1: at 1 the name shows as read-only text, and any
   * other value shows the name EditText instead.
   */
  @Bindable
  protected int mFromType;

  /**
   * Supplies name, identityName and identityCard to three text views. When it is null, the
   * subclass sets those texts to null.
   */
  @Bindable
  protected ResidentBaseInfoBean mResidentBaseInfoBean;

  /**
   * The image address the subclass loads into idCardFrontIm.
   */
  @Bindable
  protected String mIdCardFrontUrl;

  /**
   * When true, the subclass shows the birth-picture layout and hides both ID-card layouts. When
   * false, it does the reverse.
   */
  @Bindable
  protected boolean mIsBirthType;

  /**
   * The image address the subclass loads into birthPicIm.
   */
  @Bindable
  protected String mBirthUrl;

  @NonNull
  public final BHCToolbar BHCToolbar;

  @NonNull
  public final ImageView birthPicIm;

  @NonNull
  public final EditText complainContentNumEt;

  @NonNull
  public final TextView complainContentNumTv;

  @NonNull
  public final ImageView idCardFrontIm;

  @NonNull
  public final ImageView idCardOtherSideIm;

  @NonNull
  public final EditText residentComplainNameEt;

  @NonNull
  public final TextView residentComplainNameTv;

  @NonNull
  public final TextView residentComplainSureTv;

  /**
   * Views arrive in the order the subclass casts them from its bindings array, which is not slot
   * order. _localFieldCount is the number of observed local fields.
   */
  protected ResidentActivityInfoComplainBinding(Object _bindingComponent, View _root,
      int _localFieldCount, BHCToolbar BHCToolbar, ImageView birthPicIm,
      EditText complainContentNumEt, TextView complainContentNumTv, ImageView idCardFrontIm,
      ImageView idCardOtherSideIm, EditText residentComplainNameEt, TextView residentComplainNameTv,
      TextView residentComplainSureTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.BHCToolbar = BHCToolbar;
    this.birthPicIm = birthPicIm;
    this.complainContentNumEt = complainContentNumEt;
    this.complainContentNumTv = complainContentNumTv;
    this.idCardFrontIm = idCardFrontIm;
    this.idCardOtherSideIm = idCardOtherSideIm;
    this.residentComplainNameEt = residentComplainNameEt;
    this.residentComplainNameTv = residentComplainNameTv;
    this.residentComplainSureTv = residentComplainSureTv;
  }

  /**
   * Implementations store the value, set a dirty bit and request a rebind. Writing mIdCardOtherUrl
   * directly would skip the refresh.
   */
  public abstract void setIdCardOtherUrl(@Nullable String idCardOtherUrl);

  @Nullable
  public String getIdCardOtherUrl() {
    return mIdCardOtherUrl;
  }

  public abstract void setFromType(int fromType);

  public int getFromType() {
    return mFromType;
  }

  /**
   * The bean's fields are read only when the subclass rebinds. Changes made inside the bean
   * afterwards do not refresh the views by themselves.
   */
  public abstract void setResidentBaseInfoBean(@Nullable ResidentBaseInfoBean residentBaseInfoBean);

  @Nullable
  public ResidentBaseInfoBean getResidentBaseInfoBean() {
    return mResidentBaseInfoBean;
  }

  public abstract void setIdCardFrontUrl(@Nullable String idCardFrontUrl);

  @Nullable
  public String getIdCardFrontUrl() {
    return mIdCardFrontUrl;
  }

  /**
   * A primitive boolean, so it defaults to false, which shows the ID-card layouts, until a value
   * is set.
   */
  public abstract void setIsBirthType(boolean isBirthType);

  public boolean getIsBirthType() {
    return mIsBirthType;
  }

  public abstract void setBirthUrl(@Nullable String birthUrl);

  @Nullable
  public String getBirthUrl() {
    return mBirthUrl;
  }

  @NonNull
  public static ResidentActivityInfoComplainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ResidentActivityInfoComplainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree joins root. With false, root only supplies layout
    // params.
    return ViewDataBinding.<ResidentActivityInfoComplainBinding>inflateInternal(inflater, R.layout.resident_activity_info_complain, root, attachToRoot, component);
  }

  @NonNull
  public static ResidentActivityInfoComplainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ResidentActivityInfoComplainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false return a detached view without parent layout params.
    return ViewDataBinding.<ResidentActivityInfoComplainBinding>inflateInternal(inflater, R.layout.resident_activity_info_complain, null, false, component);
  }

  public static ResidentActivityInfoComplainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ResidentActivityInfoComplainBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from resident_activity_info_complain.
    return (ResidentActivityInfoComplainBinding)bind(component, view, R.layout.resident_activity_info_complain);
  }
}
