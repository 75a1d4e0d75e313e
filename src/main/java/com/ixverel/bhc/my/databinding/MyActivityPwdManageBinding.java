/*
 * Declares the binding fields for the password management screen: a toolbar, a holder view, a
 * button and a PayPwdInputLayout with its PayPwdKeyboardLayout, plus three @Bindable variables for
 * a label, a hint and the PwdManageActivity. The getters return the protected fields. The setters
 * are abstract, so a concrete binding must store each value and decide how the views update. The
 * static inflate and bind helpers all target R.layout.my_activity_pwd_manage.
 */
package com.ixverel.bhc.my.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixverel.bhc.base.ahbase.mvvm.holder_view.HolderView;
import com.ixverel.bhc.base.ahwidget.BHCToolbar;
import com.ixverel.bhc.base.widget.pay_pwd.PayPwdInputLayout;
import com.ixverel.bhc.base.widget.pay_pwd.PayPwdKeyboardLayout;
import com.ixverel.bhc.my.R;
import com.ixverel.bhc.my.wallet.pwd_manage.PwdManageActivity;

public abstract class MyActivityPwdManageBinding extends ViewDataBinding {
  @NonNull
  public final BHCToolbar BHCToolbar;

  @NonNull
  public final HolderView bhcCmWidgetIdHolderView;

  @NonNull
  public final Button btnBankCard;

  @NonNull
  public final PayPwdInputLayout payPwdInputLayout;

  @NonNull
  public final PayPwdKeyboardLayout payPwdKeyboardLayout;

  @Bindable
  protected String mPayPwdLabel;

  @Bindable
  protected String mPayPwdHint;

  @Bindable
  protected PwdManageActivity mPwdManageActivity;

  /**
   * The views arrive already resolved and are stored as final; the three variables stay null until
   * a setter runs.
   */
  protected MyActivityPwdManageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BHCToolbar BHCToolbar, HolderView bhcCmWidgetIdHolderView, Button btnBankCard,
      PayPwdInputLayout payPwdInputLayout, PayPwdKeyboardLayout payPwdKeyboardLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.BHCToolbar = BHCToolbar;
    this.bhcCmWidgetIdHolderView = bhcCmWidgetIdHolderView;
    this.btnBankCard = btnBankCard;
    this.payPwdInputLayout = payPwdInputLayout;
    this.payPwdKeyboardLayout = payPwdKeyboardLayout;
  }

  @Nullable
  public String getPayPwdLabel() {
    return mPayPwdLabel;
  }

  /**
   * The concrete binding supplies this and must write mPayPwdLabel for the getter to see the
   * value.
   */
  public abstract void setPayPwdLabel(@Nullable String payPwdLabel);

  @Nullable
  public String getPayPwdHint() {
    return mPayPwdHint;
  }

  public abstract void setPayPwdHint(@Nullable String payPwdHint);

  @Nullable
  public PwdManageActivity getPwdManageActivity() {
    // Holds the screen object that the layout's expressions can call.
    return mPwdManageActivity;
  }

  public abstract void setPwdManageActivity(@Nullable PwdManageActivity pwdManageActivity);

  @NonNull
  public static MyActivityPwdManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the inflated view to root only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MyActivityPwdManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MyActivityPwdManageBinding>inflateInternal(inflater, R.layout.my_activity_pwd_manage, root, attachToRoot, component);
  }

  @NonNull
  public static MyActivityPwdManageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MyActivityPwdManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the caller must attach the returned root view.
    return ViewDataBinding.<MyActivityPwdManageBinding>inflateInternal(inflater, R.layout.my_activity_pwd_manage, null, false, component);
  }

  public static MyActivityPwdManageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MyActivityPwdManageBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated my_activity_pwd_manage layout for the cast to hold.
    return (MyActivityPwdManageBinding)bind(component, view, R.layout.my_activity_pwd_manage);
  }
}
