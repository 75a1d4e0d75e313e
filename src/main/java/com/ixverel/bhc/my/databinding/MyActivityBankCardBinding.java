/*
 * Describes the views of the bank card screen as typed, non-null fields, and holds the screen's
 * activity as a bindable variable that the layout's click expression reads. Callers get an
 * instance from the inflate overloads, which build the tree from R.layout.my_activity_bank_card,
 * or from bind, which attaches to a tree already inflated from that layout. Both paths end in the
 * concrete subclass, which fills these fields through the protected constructor.
 */
package com.ixverel.bhc.my.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixverel.bhc.base.ahbase.mvvm.holder_view.HolderView;
import com.ixverel.bhc.base.ahwidget.BHCToolbar;
import com.ixverel.bhc.base.widget.edit_text.IdCardEditText;
import com.ixverel.bhc.my.R;
import com.ixverel.bhc.my.wallet.bank_card.BankCardActivity;

public abstract class MyActivityBankCardBinding extends ViewDataBinding {
  @NonNull
  public final BHCToolbar BHCToolbar;

  @NonNull
  public final HolderView bhcCmWidgetIdHolderView;

  @NonNull
  public final Button btnBankCard;

  @NonNull
  public final EditText etBankCard;

  @NonNull
  public final EditText etBankName;

  @NonNull
  public final IdCardEditText etIdCard;

  @NonNull
  public final TextView ivBackCardAuditFailReason;

  @NonNull
  public final TextView ivBackCardAuditStatus;

  @NonNull
  public final ImageView ivBackCardIcon;

  @NonNull
  public final View viewBackCardDivider;

  /**
   * The subclass reads this at click time and copies it into no view. It stays null until
   * setBankCardActivity is called, and while it is null a button click does nothing.
   */
  @Bindable
  protected BankCardActivity mBankCardActivity;

  protected MyActivityBankCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BHCToolbar BHCToolbar, HolderView bhcCmWidgetIdHolderView, Button btnBankCard,
      EditText etBankCard, EditText etBankName, IdCardEditText etIdCard,
      TextView ivBackCardAuditFailReason, TextView ivBackCardAuditStatus, ImageView ivBackCardIcon,
      View viewBackCardDivider) {
    // _localFieldCount is the number of observable fields the binding watches; the subclass passes
    // zero.
    super(_bindingComponent, _root, _localFieldCount);
    this.BHCToolbar = BHCToolbar;
    this.bhcCmWidgetIdHolderView = bhcCmWidgetIdHolderView;
    this.btnBankCard = btnBankCard;
    this.etBankCard = etBankCard;
    this.etBankName = etBankName;
    this.etIdCard = etIdCard;
    this.ivBackCardAuditFailReason = ivBackCardAuditFailReason;
    this.ivBackCardAuditStatus = ivBackCardAuditStatus;
    this.ivBackCardIcon = ivBackCardIcon;
    this.viewBackCardDivider = viewBackCardDivider;
  }

  /**
   * The subclass implements this: it stores the value, marks it dirty and requests a rebind.
   */
  public abstract void setBankCardActivity(@Nullable BankCardActivity bankCardActivity);

  @Nullable
  public BankCardActivity getBankCardActivity() {
    return mBankCardActivity;
  }

  @NonNull
  public static MyActivityBankCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default binding component. When attachToRoot is false, the root only
    // supplies layout parameters and the returned tree is left unattached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MyActivityBankCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MyActivityBankCardBinding>inflateInternal(inflater, R.layout.my_activity_bank_card, root, attachToRoot, component);
  }

  @NonNull
  public static MyActivityBankCardBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated tree gets no container layout parameters and is not
    // attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MyActivityBankCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MyActivityBankCardBinding>inflateInternal(inflater, R.layout.my_activity_bank_card, null, false, component);
  }

  public static MyActivityBankCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MyActivityBankCardBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a tree inflated from my_activity_bank_card, because the cast
    // assumes the binding built for that layout.
    return (MyActivityBankCardBinding)bind(component, view, R.layout.my_activity_bank_card);
  }
}
