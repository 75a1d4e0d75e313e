/*
 * Exposes the views of the my_activity_business_card layout as public final fields and holds a
 * single bindable variable, a MyBusinessCard, whose fields fill the avatar and text views.
 * Instances come from the static inflate and bind methods, which go through ViewDataBinding to
 * build the concrete subclass. That subclass implements setMyBusinessCard by storing the card in
 * mMyBusinessCard and scheduling a rebind, and getMyBusinessCard reads the stored value back.
 */
package com.ixverel.bhc.my.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixverel.bhc.base.ahbase.mvvm.holder_view.HolderView;
import com.ixverel.bhc.base.ahwidget.BHCToolbar;
import com.ixverel.bhc.my.R;
import com.ixverel.bhc.my.card.MyBusinessCard;

public abstract class MyActivityBusinessCardBinding extends ViewDataBinding {
  @NonNull
  public final BHCToolbar BHCToolbar;

  @NonNull
  public final HolderView bhcCmWidgetIdHolderView;

  @NonNull
  public final FrameLayout myFlCard;

  @NonNull
  public final ImageView myIvAvatar;

  @NonNull
  public final ImageView myIvAvatarCord;

  @NonNull
  public final ImageView myIvQrCode;

  @NonNull
  public final RelativeLayout myRlShareContent;

  @NonNull
  public final RelativeLayout myRlShareContentInner;

  @NonNull
  public final TextView myTvDoctorName;

  @NonNull
  public final TextView myTvHospital;

  @NonNull
  public final TextView myTvUidPlaceHolder;

  /**
   * Holds the card currently bound, which the subclass reads at each binding pass; it is null
   * until setMyBusinessCard is called.
   */
  @Bindable
  protected MyBusinessCard mMyBusinessCard;

  /**
   * Views arrive in a fixed parameter order. Several share a type, so swapping two ImageView or
   * TextView arguments still compiles but binds data to the wrong view.
   */
  protected MyActivityBusinessCardBinding(Object _bindingComponent, View _root,
      int _localFieldCount, BHCToolbar BHCToolbar, HolderView bhcCmWidgetIdHolderView,
      FrameLayout myFlCard, ImageView myIvAvatar, ImageView myIvAvatarCord, ImageView myIvQrCode,
      RelativeLayout myRlShareContent, RelativeLayout myRlShareContentInner,
      TextView myTvDoctorName, TextView myTvHospital, TextView myTvUidPlaceHolder) {
    super(_bindingComponent, _root, _localFieldCount);
    this.BHCToolbar = BHCToolbar;
    this.bhcCmWidgetIdHolderView = bhcCmWidgetIdHolderView;
    this.myFlCard = myFlCard;
    this.myIvAvatar = myIvAvatar;
    this.myIvAvatarCord = myIvAvatarCord;
    this.myIvQrCode = myIvQrCode;
    this.myRlShareContent = myRlShareContent;
    this.myRlShareContentInner = myRlShareContentInner;
    this.myTvDoctorName = myTvDoctorName;
    this.myTvHospital = myTvHospital;
    this.myTvUidPlaceHolder = myTvUidPlaceHolder;
  }

  /**
   * A null card is accepted; the concrete binding stores it and requests a rebind, which clears
   * the bound views.
   */
  public abstract void setMyBusinessCard(@Nullable MyBusinessCard myBusinessCard);

  @Nullable
  public MyBusinessCard getMyBusinessCard() {
    return mMyBusinessCard;
  }

  @NonNull
  public static MyActivityBusinessCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates using the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MyActivityBusinessCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.my_activity_business_card; root supplies the layout params and, when
    // attachToRoot is true, also becomes the parent.
    return ViewDataBinding.<MyActivityBusinessCardBinding>inflateInternal(inflater, R.layout.my_activity_business_card, root, attachToRoot, component);
  }

  @NonNull
  public static MyActivityBusinessCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MyActivityBusinessCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent with attachToRoot false, so the caller must attach the returned root
    // view itself.
    return ViewDataBinding.<MyActivityBusinessCardBinding>inflateInternal(inflater, R.layout.my_activity_business_card, null, false, component);
  }

  public static MyActivityBusinessCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MyActivityBusinessCardBinding bind(@NonNull View view, @Nullable Object component) {
    // Works only on the root of a my_activity_business_card layout; the cast narrows the base
    // binding that ViewDataBinding returns.
    return (MyActivityBusinessCardBinding)bind(component, view, R.layout.my_activity_business_card);
  }
}
