/*
 * Declares the views and two bindable variables of the withdraw layout, with static helpers that
 * inflate or bind my_activity_withdraw and return this type. The activity and a
 * GetWithdrawInfoResponse balance bean are kept in protected fields that subclass setters fill and
 * the getters here return. Overloads without a component argument forward to their deprecated
 * counterparts with the default binding component.
 */
package com.ixverel.bhc.my.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixverel.bhc.base.ahbase.mvvm.holder_view.HolderView;
import com.ixverel.bhc.base.ahwidget.BHCToolbar;
import com.ixverel.bhc.my.R;
import com.ixverel.bhc.my.wallet.my_wallet.withdraw.WithdrawActivity;
import com.ixverel.bhc.my.wallet.my_wallet.withdraw.response.GetWithdrawInfoResponse;

public abstract class MyActivityWithdrawBinding extends ViewDataBinding {
  @NonNull
  public final BHCToolbar BHCToolbar;

  @NonNull
  public final HolderView bhcCmWidgetIdHolderView;

  @NonNull
  public final Button btnDoWithdraw;

  @NonNull
  public final TextView tvBalance;

  @NonNull
  public final TextView tvTips;

  /**
   * Null until setWithdrawActivity runs; the subclass click handling reads it when a click
   * happens.
   */
  @Bindable
  protected WithdrawActivity mWithdrawActivity;

  /**
   * Filled by the subclass setter and returned unchanged by getBalanceBean.
   */
  @Bindable
  protected GetWithdrawInfoResponse mBalanceBean;

  /**
   * The button, balance text and tips text come from the mapped view array and are stored
   * unchanged.
   */
  protected MyActivityWithdrawBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BHCToolbar BHCToolbar, HolderView bhcCmWidgetIdHolderView, Button btnDoWithdraw,
      TextView tvBalance, TextView tvTips) {
    super(_bindingComponent, _root, _localFieldCount);
    this.BHCToolbar = BHCToolbar;
    this.bhcCmWidgetIdHolderView = bhcCmWidgetIdHolderView;
    this.btnDoWithdraw = btnDoWithdraw;
    this.tvBalance = tvBalance;
    this.tvTips = tvTips;
  }

  public abstract void setWithdrawActivity(@Nullable WithdrawActivity withdrawActivity);

  @Nullable
  public WithdrawActivity getWithdrawActivity() {
    return mWithdrawActivity;
  }

  public abstract void setBalanceBean(@Nullable GetWithdrawInfoResponse balanceBean);

  @Nullable
  public GetWithdrawInfoResponse getBalanceBean() {
    return mBalanceBean;
  }

  @NonNull
  public static MyActivityWithdrawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Default component chosen so callers can inflate with only the inflater, parent and attach
    // flag.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MyActivityWithdrawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MyActivityWithdrawBinding>inflateInternal(inflater, R.layout.my_activity_withdraw, root, attachToRoot, component);
  }

  @NonNull
  public static MyActivityWithdrawBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MyActivityWithdrawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent the view is inflated detached, and the caller attaches it.
    return ViewDataBinding.<MyActivityWithdrawBinding>inflateInternal(inflater, R.layout.my_activity_withdraw, null, false, component);
  }

  public static MyActivityWithdrawBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MyActivityWithdrawBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the result, so the view is bound as a my_activity_withdraw root.
    return (MyActivityWithdrawBinding)bind(component, view, R.layout.my_activity_withdraw);
  }
}
