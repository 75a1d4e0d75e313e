/*
 * Declares the views and the one bindable variable of the verify-withdraw layout, plus the static
 * helpers that inflate or bind my_activity_verify_withdraw and return this type. The constructor
 * only stores the views it is handed. A subclass supplies the setter for the activity variable and
 * the rebinding work, while the getter here returns whatever was last stored. Overloads without a
 * component argument forward to deprecated ones with the default binding component, which pass the
 * layout id to inflateInternal or bind.
 */
package com.ixverel.bhc.my.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixverel.bhc.base.ahbase.mvvm.holder_view.HolderView;
import com.ixverel.bhc.base.ahwidget.BHCToolbar;
import com.ixverel.bhc.base.widget.BHCMoneyEditText;
import com.ixverel.bhc.my.R;
import com.ixverel.bhc.my.wallet.my_wallet.verify_withdraw.VerifyWithdrawActivity;

public abstract class MyActivityVerifyWithdrawBinding extends ViewDataBinding {
  @NonNull
  public final BHCToolbar BHCToolbar;

  @NonNull
  public final HolderView bhcCmWidgetIdHolderView;

  @NonNull
  public final Button btnDoWithdraw;

  @NonNull
  public final BHCMoneyEditText etWithdrawMaxMoney;

  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final TextView tvBankTailNumber;

  @NonNull
  public final TextView tvTips;

  /**
   * Stays null until the subclass setter runs, so any reader, including click handling, must allow
   * null.
   */
  @Bindable
  protected VerifyWithdrawActivity mVerifyWithdrawActivity;

  /**
   * Views arrive already found in the inflated tree and are kept unchanged; the field count goes
   * to ViewDataBinding, which sizes its observer slots from it.
   */
  protected MyActivityVerifyWithdrawBinding(Object _bindingComponent, View _root,
      int _localFieldCount, BHCToolbar BHCToolbar, HolderView bhcCmWidgetIdHolderView,
      Button btnDoWithdraw, BHCMoneyEditText etWithdrawMaxMoney, RelativeLayout rlRoot,
      TextView tvBankTailNumber, TextView tvTips) {
    super(_bindingComponent, _root, _localFieldCount);
    this.BHCToolbar = BHCToolbar;
    this.bhcCmWidgetIdHolderView = bhcCmWidgetIdHolderView;
    this.btnDoWithdraw = btnDoWithdraw;
    this.etWithdrawMaxMoney = etWithdrawMaxMoney;
    this.rlRoot = rlRoot;
    this.tvBankTailNumber = tvBankTailNumber;
    this.tvTips = tvTips;
  }

  /**
   * Abstract so the subclass decides what storing the activity triggers.
   */
  public abstract void setVerifyWithdrawActivity(@Nullable VerifyWithdrawActivity verifyWithdrawActivity);

  @Nullable
  public VerifyWithdrawActivity getVerifyWithdrawActivity() {
    return mVerifyWithdrawActivity;
  }

  /**
   * Uses the default component so callers need only the inflater, parent and attach flag;
   * attachToRoot true adds the inflated view to root.
   */
  @NonNull
  public static MyActivityVerifyWithdrawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MyActivityVerifyWithdrawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MyActivityVerifyWithdrawBinding>inflateInternal(inflater, R.layout.my_activity_verify_withdraw, root, attachToRoot, component);
  }

  @NonNull
  public static MyActivityVerifyWithdrawBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MyActivityVerifyWithdrawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and no attaching, the caller places the returned root view.
    return ViewDataBinding.<MyActivityVerifyWithdrawBinding>inflateInternal(inflater, R.layout.my_activity_verify_withdraw, null, false, component);
  }

  public static MyActivityVerifyWithdrawBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MyActivityVerifyWithdrawBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds the view as a my_activity_verify_withdraw root and casts the result to this type.
    return (MyActivityVerifyWithdrawBinding)bind(component, view, R.layout.my_activity_verify_withdraw);
  }
}
