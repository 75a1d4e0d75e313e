/*
 * Exposes the appeal-completed screen's toolbar, its two action buttons and its description
 * TextView as final fields. Static factories either inflate activity_sign_appeal_completed or bind
 * to a view tree built from it. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent() to the deprecated ones, which call
 * ViewDataBinding.inflateInternal or bind. No bindable variables are declared, so the binding
 * offers view access only.
 */
package com.ixverel.bhc.redisent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixverel.bhc.base.ahwidget.BHCToolbar;
import com.ixverel.bhc.redisent.R;

/**
 * Binding for the activity_sign_appeal_completed layout: the appeal is sent
 */
public abstract class ActivitySignAppealCompletedBinding extends ViewDataBinding {
  @NonNull
  public final BHCToolbar BHCToolbar;

  @NonNull
  public final Button btnSignPurchaseServicePack;

  @NonNull
  public final Button btnSignServiceUserContinue;

  @NonNull
  public final TextView tvIconFinishDes;

  /**
   * Stores each view the subclass located; the fields are final, so the references stay fixed.
   * _localFieldCount is the number of observables the subclass watches.
   */
  protected ActivitySignAppealCompletedBinding(Object _bindingComponent, View _root, int _localFieldCount, BHCToolbar BHCToolbar, Button btnSignPurchaseServicePack, Button btnSignServiceUserContinue, TextView tvIconFinishDes) {
    super(_bindingComponent, _root, _localFieldCount);
    this.BHCToolbar = BHCToolbar;
    this.btnSignPurchaseServicePack = btnSignPurchaseServicePack;
    this.btnSignServiceUserContinue = btnSignServiceUserContinue;
    this.tvIconFinishDes = tvIconFinishDes;
  }

  /**
   * When attachToRoot is true the inflated layout is added to root; otherwise root only supplies
   * layout parameters.
   */
  @NonNull
  public static ActivitySignAppealCompletedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates the layout and wraps it in its binding in one call, passing component along.
   */
  @NonNull
  @Deprecated
  public static ActivitySignAppealCompletedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySignAppealCompletedBinding>inflateInternal(inflater, R.layout.activity_sign_appeal_completed, root, attachToRoot, component);
  }

  /**
   * With no parent, the returned root is detached until the caller adds it.
   */
  @NonNull
  public static ActivitySignAppealCompletedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySignAppealCompletedBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivitySignAppealCompletedBinding>inflateInternal(inflater, R.layout.activity_sign_appeal_completed, null, false, component);
  }

  /**
   * Reuses views already inflated from this layout rather than creating new ones.
   */
  public static ActivitySignAppealCompletedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast fails if the view's binding is for a different layout.
   */
  @Deprecated
  public static ActivitySignAppealCompletedBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivitySignAppealCompletedBinding) bind(component, view, R.layout.activity_sign_appeal_completed);
  }

}
