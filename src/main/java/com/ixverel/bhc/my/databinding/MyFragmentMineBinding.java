/*
 * Declares the binding base for the my_fragment_mine layout: two bindable variables, an AuthInfo
 * and a MyFragment, and final references to the layout's toolbar, avatar, four text views and
 * seven row layouts. Static inflate and bind factories pass the layout id to ViewDataBinding,
 * which returns the concrete binding registered for that layout. That subclass implements the
 * abstract setters and moves the variable values into the views. A caller first obtains an
 * instance from a factory, then sets the variables.
 */
package com.ixverel.bhc.my.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixverel.bhc.base.ahwidget.BHCToolbar;
import com.ixverel.bhc.my.AuthInfo;
import com.ixverel.bhc.my.MyFragment;
import com.ixverel.bhc.my.R;

public abstract class MyFragmentMineBinding extends ViewDataBinding {

  /**
   * Read back through getAuthInfo; the subclass setter assigns it and schedules a rebind, so
   * assigning the field alone does not refresh the views.
   */
  @Bindable
  protected AuthInfo mAuthInfo;

  @Bindable
  protected MyFragment mMyFragment;

  @NonNull
  public final BHCToolbar BHCToolbar;

  @NonNull
  public final ImageView myIvAvatar;

  @NonNull
  public final RelativeLayout myRlAuthInfo;

  @NonNull
  public final RelativeLayout myRlContactService;

  @NonNull
  public final RelativeLayout myRlMyInfo;

  @NonNull
  public final RelativeLayout myRlMyOrder;

  @NonNull
  public final RelativeLayout myRlMyService;

  @NonNull
  public final RelativeLayout myRlMyWallet;

  @NonNull
  public final RelativeLayout myRlSoftwareSetting;

  @NonNull
  public final TextView myTvAuthInfoStatus;

  @NonNull
  public final TextView myTvHospital;

  @NonNull
  public final TextView myTvLevelAndDept;

  @NonNull
  public final TextView myTvName;

  /**
   * _localFieldCount tells the base class how many observable objects the subclass will watch; the
   * views arrive already found in the inflated tree and are stored unchanged.
   */
  protected MyFragmentMineBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BHCToolbar BHCToolbar, ImageView myIvAvatar, RelativeLayout myRlAuthInfo,
      RelativeLayout myRlContactService, RelativeLayout myRlMyInfo, RelativeLayout myRlMyOrder,
      RelativeLayout myRlMyService, RelativeLayout myRlMyWallet, RelativeLayout myRlSoftwareSetting,
      TextView myTvAuthInfoStatus, TextView myTvHospital, TextView myTvLevelAndDept,
      TextView myTvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.BHCToolbar = BHCToolbar;
    this.myIvAvatar = myIvAvatar;
    this.myRlAuthInfo = myRlAuthInfo;
    this.myRlContactService = myRlContactService;
    this.myRlMyInfo = myRlMyInfo;
    this.myRlMyOrder = myRlMyOrder;
    this.myRlMyService = myRlMyService;
    this.myRlMyWallet = myRlMyWallet;
    this.myRlSoftwareSetting = myRlSoftwareSetting;
    this.myTvAuthInfoStatus = myTvAuthInfoStatus;
    this.myTvHospital = myTvHospital;
    this.myTvLevelAndDept = myTvLevelAndDept;
    this.myTvName = myTvName;
  }

  /**
   * Implementations store the value and request a rebind; null is accepted.
   */
  public abstract void setAuthInfo(@Nullable AuthInfo authInfo);

  @Nullable
  public AuthInfo getAuthInfo() {
    return mAuthInfo;
  }

  public abstract void setMyFragment(@Nullable MyFragment myFragment);

  @Nullable
  public MyFragment getMyFragment() {
    return mMyFragment;
  }

  /**
   * Uses the default binding component; when attachToRoot is true the inflated view is added to
   * root, as with LayoutInflater.
   */
  @NonNull
  public static MyFragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated. Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @Deprecated
  @NonNull
  public static MyFragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.my_fragment_mine and returns the binding created for it.
    return ViewDataBinding.<MyFragmentMineBinding>inflateInternal(inflater, R.layout.my_fragment_mine, root, attachToRoot, component);
  }

  @NonNull
  public static MyFragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated. Use {@link #inflate(LayoutInflater)}
   */
  @Deprecated
  @NonNull
  public static MyFragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the root view
    // somewhere itself.
    return ViewDataBinding.<MyFragmentMineBinding>inflateInternal(inflater, R.layout.my_fragment_mine, null, false, component);
  }

  /**
   * Wraps a view already inflated from my_fragment_mine instead of inflating a new one.
   */
  public static MyFragmentMineBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated. Use {@link #bind(View)}
   */
  @Deprecated
  public static MyFragmentMineBinding bind(@NonNull View view, @Nullable Object component) {
    return (MyFragmentMineBinding)bind(component, view, R.layout.my_fragment_mine);
  }
}
