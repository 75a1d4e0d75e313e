/*
 * Declares the views and the two bindable variables of the resident_activity_resident_detail
 * layout, plus the static ways to obtain a binding for it. inflate builds the layout and bind
 * attaches to a view already built from it. Both return an instance whose class implements
 * setResidentDetailActivity and setResident, and that class decides how the views are updated. The
 * public view fields are final and set once by the constructor.
 */
package com.ixverel.bhc.redisent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixverel.bhc.redisent.R;
import com.ixverel.bhc.resident.bean.ResidentDetailBean;
import com.ixverel.bhc.resident.residentDetail.ResidentDetailActivity;

public abstract class ResidentActivityResidentDetailBinding extends ViewDataBinding {
  @NonNull
  public final com.ixverel.bhc.base.ahwidget.BHCToolbar BHCToolbar;

  @NonNull
  public final com.ixverel.bhc.base.ahbase.mvvm.holder_view.ListHolderView bhcCmWidgetIdHolderView;

  @NonNull
  public final Button btnRetry;

  @NonNull
  public final ImageView errorviewIv;

  @NonNull
  public final TextView errorviewTv;

  @NonNull
  public final Button residentDetailBtnSend;

  @NonNull
  public final com.ixverel.bhc.base.widget.BHCFlowLayout residentDetailFl;

  @NonNull
  public final ImageView residentDetailIvHead;

  @NonNull
  public final ImageView residentDetailIvSign;

  @NonNull
  public final TextView residentDetailTvIdcard;

  @NonNull
  public final TextView residentDetailTvName;

  @NonNull
  public final TextView residentDetailTvSex;

  @NonNull
  public final TextView residentDetailTvSignStatus;

  @NonNull
  public final TextView residentTvLabel;

  @NonNull
  public final RelativeLayout rlErrorView;

  @NonNull
  public final RelativeLayout rlHeadview;

  /**
   * Holds the object that ResidentActivityResidentDetailBindingImpl forwards clicks to. It is read
   * at click time.
   */
  @Bindable
  protected ResidentDetailActivity mResidentDetailActivity;

  /**
   * The bean whose getters supply the name, gender, id card, age, sign message and avatar.
   */
  @Bindable
  protected ResidentDetailBean mResident;

  protected ResidentActivityResidentDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, com.ixverel.bhc.base.ahwidget.BHCToolbar BHCToolbar,
      com.ixverel.bhc.base.ahbase.mvvm.holder_view.ListHolderView bhcCmWidgetIdHolderView,
      Button btnRetry, ImageView errorviewIv, TextView errorviewTv, Button residentDetailBtnSend,
      com.ixverel.bhc.base.widget.BHCFlowLayout residentDetailFl, ImageView residentDetailIvHead,
      ImageView residentDetailIvSign, TextView residentDetailTvIdcard,
      TextView residentDetailTvName, TextView residentDetailTvSex,
      TextView residentDetailTvSignStatus, TextView residentTvLabel, RelativeLayout rlErrorView,
      RelativeLayout rlHeadview) {
    // _localFieldCount tells the base class how many observable fields the binding watches.
    super(_bindingComponent, _root, _localFieldCount);
    this.BHCToolbar = BHCToolbar;
    this.bhcCmWidgetIdHolderView = bhcCmWidgetIdHolderView;
    this.btnRetry = btnRetry;
    this.errorviewIv = errorviewIv;
    this.errorviewTv = errorviewTv;
    this.residentDetailBtnSend = residentDetailBtnSend;
    this.residentDetailFl = residentDetailFl;
    this.residentDetailIvHead = residentDetailIvHead;
    this.residentDetailIvSign = residentDetailIvSign;
    this.residentDetailTvIdcard = residentDetailTvIdcard;
    this.residentDetailTvName = residentDetailTvName;
    this.residentDetailTvSex = residentDetailTvSex;
    this.residentDetailTvSignStatus = residentDetailTvSignStatus;
    this.residentTvLabel = residentTvLabel;
    this.rlErrorView = rlErrorView;
    this.rlHeadview = rlHeadview;
  }

  /**
   * Implementations store the value, mark it dirty and request a rebind. Null is accepted.
   */
  public abstract void setResidentDetailActivity(
      @Nullable ResidentDetailActivity residentDetailActivity);

  @Nullable
  public ResidentDetailActivity getResidentDetailActivity() {
    return mResidentDetailActivity;
  }

  public abstract void setResident(@Nullable ResidentDetailBean resident);

  @Nullable
  public ResidentDetailBean getResident() {
    return mResident;
  }

  /**
   * Passes the default binding component from DataBindingUtil. When attachToRoot is true, the new
   * layout is added to root.
   */
  @NonNull
  public static ResidentActivityResidentDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Variant that takes an explicit component, passed through to inflateInternal with the layout
   * id.
   */
  @NonNull
  @Deprecated
  public static ResidentActivityResidentDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ResidentActivityResidentDetailBinding>inflateInternal(inflater, R.layout.resident_activity_resident_detail, root, attachToRoot, component);
  }

  /**
   * Builds the layout without a parent and without attaching it.
   */
  @NonNull
  public static ResidentActivityResidentDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ResidentActivityResidentDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ResidentActivityResidentDetailBinding>inflateInternal(inflater, R.layout.resident_activity_resident_detail, null, false, component);
  }

  /**
   * For a view that was already inflated from this layout, using the default component.
   */
  public static ResidentActivityResidentDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ResidentActivityResidentDetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id is passed so the result can be cast to this binding type.
    return (ResidentActivityResidentDetailBinding)bind(component, view, R.layout.resident_activity_resident_detail);
  }
}
