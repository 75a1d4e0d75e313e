/*
 * Declares the view references and the bound activity variable for the recharge layout, along with
 * static factories that inflate that layout or bind an existing view to it. A subclass passes in
 * each view through the constructor and must implement setRechargeActivity. The overloads without
 * a component argument forward to the ones that take DataBindingUtil's default component, and
 * every factory resolves R.layout.my_activity_recharge.
 */
package com.ixverel.bhc.my.databinding;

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

import com.ixverel.bhc.my.R;
import com.ixverel.bhc.my.wallet.recharge.RechargeActivity;

public abstract class MyActivityRechargeBinding extends ViewDataBinding {
    @NonNull
    public final com.ixverel.bhc.base.ahwidget.BHCToolbar BHCToolbar;
    @NonNull
    public final com.ixverel.bhc.base.ahbase.mvvm.holder_view.HolderView bhcCmWidgetIdHolderView;
    @NonNull
    public final android.widget.Button btnToPay;
    @NonNull
    public final com.ixverel.bhc.base.widget.BHCMoneyEditText etMoney;
    @NonNull
    public final ImageView ivSelectAliPay;
    @NonNull
    public final ImageView ivSelectWechatPay;
    @NonNull
    public final LinearLayout llAlipay;
    @NonNull
    public final LinearLayout llWechat;
    @NonNull
    public final TextView tvAliPayLabel;
    @NonNull
    public final TextView tvWechatPayLabel;
    @NonNull
    public final View viewDivider;
  @Bindable
  protected RechargeActivity mRechargeActivity;

  /**
   * Stores views already located by a subclass; _localFieldCount goes to ViewDataBinding
   * unchanged.
   */
  protected MyActivityRechargeBinding(Object _bindingComponent, View _root, int _localFieldCount,
        com.ixverel.bhc.base.ahwidget.BHCToolbar BHCToolbar,
        com.ixverel.bhc.base.ahbase.mvvm.holder_view.HolderView bhcCmWidgetIdHolderView,
        android.widget.Button btnToPay, com.ixverel.bhc.base.widget.BHCMoneyEditText etMoney,
        ImageView ivSelectAliPay, ImageView ivSelectWechatPay, LinearLayout llAlipay,
        LinearLayout llWechat, TextView tvAliPayLabel, TextView tvWechatPayLabel, View viewDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.BHCToolbar = BHCToolbar;
    this.bhcCmWidgetIdHolderView = bhcCmWidgetIdHolderView;
    this.btnToPay = btnToPay;
    this.etMoney = etMoney;
    this.ivSelectAliPay = ivSelectAliPay;
    this.ivSelectWechatPay = ivSelectWechatPay;
    this.llAlipay = llAlipay;
    this.llWechat = llWechat;
    this.tvAliPayLabel = tvAliPayLabel;
    this.tvWechatPayLabel = tvWechatPayLabel;
    this.viewDivider = viewDivider;
  }

  /**
   * Implementations store the activity and schedule a rebind; null is accepted.
   */
  public abstract void setRechargeActivity(@Nullable RechargeActivity rechargeActivity);

  @Nullable
  public RechargeActivity getRechargeActivity() {
    return mRechargeActivity;
  }

  @NonNull
  public static MyActivityRechargeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in whatever default component DataBindingUtil currently holds.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static MyActivityRechargeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static MyActivityRechargeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated layout is added to root; with false, root only supplies
    // layout params.
    return ViewDataBinding.<MyActivityRechargeBinding>inflateInternal(inflater, R.layout.my_activity_recharge, root, attachToRoot, component);
  }
  @NonNull
  @Deprecated
  public static MyActivityRechargeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and nothing is attached.
    return ViewDataBinding.<MyActivityRechargeBinding>inflateInternal(inflater, R.layout.my_activity_recharge, null, false, component);
  }
  public static MyActivityRechargeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  public static MyActivityRechargeBinding bind(@NonNull View view, @Nullable Object component) {
    // Treats view as the root of my_activity_recharge and casts the resulting binding to this
    // type.
    return (MyActivityRechargeBinding)bind(component, view, R.layout.my_activity_recharge);
  }
}
