/*
 * Describes the resident sign-info layout as typed view references plus two bindable variables, a
 * ResidentSignInfoBean and a ResidentSignInfoActivity, that the layout can read. Instances come
 * from the static inflate and bind overloads. Each overload forwards DataBindingUtil's default
 * component and then passes the resident_activity_resident_sign_info id to ViewDataBinding. The
 * setters are abstract, while the getters only return the protected fields. So a getter returns
 * null until something assigns the field.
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

import com.ixverel.bhc.base.ahwidget.BHCToolbar;
import com.ixverel.bhc.redisent.R;
import com.ixverel.bhc.resident.bean.ResidentSignInfoBean;
import com.ixverel.bhc.resident.residentSignInfo.ResidentSignInfoActivity;

public abstract class ResidentActivityResidentSignInfoBinding extends ViewDataBinding {
  @NonNull
  public final BHCToolbar BHCToolbar;

  @Bindable
  protected ResidentSignInfoBean mBean;

  /**
   * Typed as the concrete activity rather than an interface, so the layout can reach that
   * activity's own members.
   */
  @Bindable
  protected ResidentSignInfoActivity mSignInfoActivity;

  /**
   * Typed only as View, so callers get no widget-specific methods without a cast.
   */
  @NonNull
  public final View line;

  @NonNull
  public final ImageView residentDetailIvSignInfoStatus;

  @NonNull
  public final TextView residentDetailTvSignDoctorInfo;

  @NonNull
  public final TextView residentDetailTvSignInfoChangeDeputy;

  @NonNull
  public final TextView residentDetailTvSignInfoDeputyMobile;

  @NonNull
  public final TextView residentDetailTvSignInfoDeputyName;

  @NonNull
  public final LinearLayout residentSignInfoLl;

  @NonNull
  public final TextView residentSignInfoSignPhoto;

  @NonNull
  public final TextView residentSignInfoTv;

  @NonNull
  public final ImageView residentSignatureOfSigningRepresentative;

  @NonNull
  public final ImageView residentSignatureOfSigningRepresentativeArrow;

  @NonNull
  public final LinearLayout residentSignatureOfSigningRepresentativeLl;

  @NonNull
  public final TextView residentSignatureOfSigningRepresentativeTv;

  @NonNull
  public final TextView signServicePeriodOfValidityTv;

  /**
   * The view parameters after _localFieldCount follow the field names in sort order, not the
   * layout order. A subclass must pass them in exactly this sequence, because many share TextView
   * or ImageView and a swapped pair would still compile.
   */
  protected ResidentActivityResidentSignInfoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, BHCToolbar BHCToolbar, View line,
      ImageView residentDetailIvSignInfoStatus, TextView residentDetailTvSignDoctorInfo,
      TextView residentDetailTvSignInfoChangeDeputy, TextView residentDetailTvSignInfoDeputyMobile,
      TextView residentDetailTvSignInfoDeputyName, LinearLayout residentSignInfoLl,
      TextView residentSignInfoSignPhoto, TextView residentSignInfoTv,
      ImageView residentSignatureOfSigningRepresentative,
      ImageView residentSignatureOfSigningRepresentativeArrow,
      LinearLayout residentSignatureOfSigningRepresentativeLl,
      TextView residentSignatureOfSigningRepresentativeTv, TextView signServicePeriodOfValidityTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.BHCToolbar = BHCToolbar;
    this.line = line;
    this.residentDetailIvSignInfoStatus = residentDetailIvSignInfoStatus;
    this.residentDetailTvSignDoctorInfo = residentDetailTvSignDoctorInfo;
    this.residentDetailTvSignInfoChangeDeputy = residentDetailTvSignInfoChangeDeputy;
    this.residentDetailTvSignInfoDeputyMobile = residentDetailTvSignInfoDeputyMobile;
    this.residentDetailTvSignInfoDeputyName = residentDetailTvSignInfoDeputyName;
    this.residentSignInfoLl = residentSignInfoLl;
    this.residentSignInfoSignPhoto = residentSignInfoSignPhoto;
    this.residentSignInfoTv = residentSignInfoTv;
    this.residentSignatureOfSigningRepresentative = residentSignatureOfSigningRepresentative;
    this.residentSignatureOfSigningRepresentativeArrow = residentSignatureOfSigningRepresentativeArrow;
    this.residentSignatureOfSigningRepresentativeLl = residentSignatureOfSigningRepresentativeLl;
    this.residentSignatureOfSigningRepresentativeTv = residentSignatureOfSigningRepresentativeTv;
    this.signServicePeriodOfValidityTv = signServicePeriodOfValidityTv;
  }

  /**
   * Abstract, so storing the bean and triggering a rebind are left to the concrete binding.
   */
  public abstract void setBean(@Nullable ResidentSignInfoBean bean);

  @Nullable
  public ResidentSignInfoBean getBean() {
    return mBean;
  }

  /**
   * Like setBean, this leaves storing the activity and any rebind to the subclass.
   */
  public abstract void setSignInfoActivity(@Nullable ResidentSignInfoActivity signInfoActivity);

  @Nullable
  public ResidentSignInfoActivity getSignInfoActivity() {
    return mSignInfoActivity;
  }

  @NonNull
  public static ResidentActivityResidentSignInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ResidentActivityResidentSignInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attaching, so the layout params on the layout's root element
    // are not applied, as with LayoutInflater.
    return ViewDataBinding.<ResidentActivityResidentSignInfoBinding>inflateInternal(inflater, R.layout.resident_activity_resident_sign_info, null, false, component);
  }

  @NonNull
  public static ResidentActivityResidentSignInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ResidentActivityResidentSignInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A non-null root gives the inflated root its layout params even when attachToRoot is false.
    return ViewDataBinding.<ResidentActivityResidentSignInfoBinding>inflateInternal(inflater, R.layout.resident_activity_resident_sign_info, root, attachToRoot, component);
  }

  public static ResidentActivityResidentSignInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ResidentActivityResidentSignInfoBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when the view was inflated from resident_activity_resident_sign_info,
    // since that id selects the binding ViewDataBinding creates.
    return (ResidentActivityResidentSignInfoBinding)bind(component, view, R.layout.resident_activity_resident_sign_info);
  }
}
