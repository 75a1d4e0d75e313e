/*
 * Declares the public handle to the two-way referral screen through six final view fields: the
 * holder view, two text views, two dividers and the toolbar. The implementing class supplies all
 * six through one constructor. The static factories either inflate
 * R.layout.activity_two_way_referral or wrap an existing view; the shorter overloads fill in
 * DataBindingUtil.getDefaultComponent() before delegating.
 */
package com.elvonia.sq.doctor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elvonia.sq.doctor.R;

/**
 * Binding for activity_two_way_referral.
 */
public abstract class ActivityTwoWayReferralBinding extends ViewDataBinding {
  @NonNull
  public final com.ixverel.bhc.base.ahbase.mvvm.holder_view.HolderView bhcCmWidgetIdHolderView;

  @NonNull
  public final android.widget.TextView tvPatientTransferOut;

  @NonNull
  public final android.widget.TextView tvPatientTransferIn;

  @NonNull
  public final android.view.View dividerPatientTransferOut;

  @NonNull
  public final android.view.View dividerPatientTransferIn;

  @NonNull
  public final com.ixverel.bhc.base.ahwidget.BHCToolbar BHCToolbar;

  /**
   * The parameter order must match the argument order in the implementing constructor, which casts
   * slots 1 to 6 of the scanned array in this sequence. A swap between differently typed slots
   * fails the cast there, and a swap between the two TextViews silently exchanges them.
   */
  protected ActivityTwoWayReferralBinding(Object _bindingComponent, View _root, int _localFieldCount, com.ixverel.bhc.base.ahbase.mvvm.holder_view.HolderView bhcCmWidgetIdHolderView, android.widget.TextView tvPatientTransferOut, android.widget.TextView tvPatientTransferIn, android.view.View dividerPatientTransferOut, android.view.View dividerPatientTransferIn, com.ixverel.bhc.base.ahwidget.BHCToolbar BHCToolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bhcCmWidgetIdHolderView = bhcCmWidgetIdHolderView;
    this.tvPatientTransferOut = tvPatientTransferOut;
    this.tvPatientTransferIn = tvPatientTransferIn;
    this.dividerPatientTransferOut = dividerPatientTransferOut;
    this.dividerPatientTransferIn = dividerPatientTransferIn;
    this.BHCToolbar = BHCToolbar;
  }

  @NonNull
  public static ActivityTwoWayReferralBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTwoWayReferralBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // Goes through inflateInternal so the inflated tree gets this layout's binding; attachToRoot
    // decides whether the new root is added to root.
    return ViewDataBinding.<ActivityTwoWayReferralBinding>inflateInternal(inflater, R.layout.activity_two_way_referral, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityTwoWayReferralBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTwoWayReferralBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
    return ViewDataBinding.<ActivityTwoWayReferralBinding>inflateInternal(inflater, R.layout.activity_two_way_referral, null, false, bindingComponent);
  }

  public static ActivityTwoWayReferralBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTwoWayReferralBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // Used when the view already exists; the layout id tells the base class which binding class to
    // build for it, and the cast relies on that choice.
    return (ActivityTwoWayReferralBinding)bind(bindingComponent, view, R.layout.activity_two_way_referral);
  }
}
