/*
 * Declares the views and two bindable variables of the withdraw detail layout, along with static
 * helpers that inflate or bind my_activity_withdraw_detail. The activity and a
 * SubmitWithdrawResponse are held in protected fields whose setters are abstract and left to a
 * subclass, while the getters here return whatever was last stored. Overloads without a component
 * argument forward to deprecated ones with the default binding component. Those pass the layout id
 * to inflateInternal or bind and cast the result to this type.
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
import com.ixverel.bhc.my.R;
import com.ixverel.bhc.my.wallet.my_wallet.verify_withdraw.response.SubmitWithdrawResponse;
import com.ixverel.bhc.my.wallet.my_wallet.withdraw_detail.WithdrawDetailActivity;

public abstract class MyActivityWithdrawDetailBinding extends ViewDataBinding {
  @NonNull
  public final BHCToolbar BHCToolbar;

  @NonNull
  public final HolderView bhcCmWidgetIdHolderView;

  @NonNull
  public final Button btnDoWithdraw;

  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final TextView tvApplyDate;

  @NonNull
  public final TextView tvBankTailNumber;

  @NonNull
  public final TextView tvTips;

  /**
   * Null until the subclass setter stores an activity, so callers of the getter must allow null.
   */
  @Bindable
  protected WithdrawDetailActivity mWithdrawDetailActivity;

  /**
   * Set only through the subclass setter and returned unchanged by getSubmitWithdrawResponse.
   */
  @Bindable
  protected SubmitWithdrawResponse mSubmitWithdrawResponse;

  /**
   * Receives views already found in the inflated tree and keeps them in final fields; the field
   * count goes to ViewDataBinding, which sizes its observer slots from it.
   */
  protected MyActivityWithdrawDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, BHCToolbar BHCToolbar, HolderView bhcCmWidgetIdHolderView,
      Button btnDoWithdraw, RelativeLayout rlRoot, TextView tvApplyDate, TextView tvBankTailNumber,
      TextView tvTips) {
    super(_bindingComponent, _root, _localFieldCount);
    this.BHCToolbar = BHCToolbar;
    this.bhcCmWidgetIdHolderView = bhcCmWidgetIdHolderView;
    this.btnDoWithdraw = btnDoWithdraw;
    this.rlRoot = rlRoot;
    this.tvApplyDate = tvApplyDate;
    this.tvBankTailNumber = tvBankTailNumber;
    this.tvTips = tvTips;
  }

  /**
   * Abstract: the subclass decides what storing the activity triggers.
   */
  public abstract void setWithdrawDetailActivity(@Nullable WithdrawDetailActivity withdrawDetailActivity);

  @Nullable
  public WithdrawDetailActivity getWithdrawDetailActivity() {
    return mWithdrawDetailActivity;
  }

  /**
   * Also abstract, so any rebinding that follows a new response is up to the subclass.
   */
  public abstract void setSubmitWithdrawResponse(@Nullable SubmitWithdrawResponse submitWithdrawResponse);

  @Nullable
  public SubmitWithdrawResponse getSubmitWithdrawResponse() {
    return mSubmitWithdrawResponse;
  }

  @NonNull
  public static MyActivityWithdrawDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component; attachToRoot true adds the inflated view to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MyActivityWithdrawDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MyActivityWithdrawDetailBinding>inflateInternal(inflater, R.layout.my_activity_withdraw_detail, root, attachToRoot, component);
  }

  @NonNull
  public static MyActivityWithdrawDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MyActivityWithdrawDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and no attaching, so the caller places the returned root view.
    return ViewDataBinding.<MyActivityWithdrawDetailBinding>inflateInternal(inflater, R.layout.my_activity_withdraw_detail, null, false, component);
  }

  public static MyActivityWithdrawDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MyActivityWithdrawDetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds the view as a my_activity_withdraw_detail root and casts the result to this type.
    return (MyActivityWithdrawDetailBinding)bind(component, view, R.layout.my_activity_withdraw_detail);
  }
}
