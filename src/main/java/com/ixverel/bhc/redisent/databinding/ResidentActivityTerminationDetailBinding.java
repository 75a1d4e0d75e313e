/*
 * Declares the binding type for the termination-detail layout: four views exposed as public
 * fields, two bindable variables (a TerminationDetailBean and the detail activity) whose setters a
 * subclass supplies, and static factories. Each factory passes
 * R.layout.resident_activity_termination_detail to ViewDataBinding, so callers receive the binding
 * built for that layout cast to this type.
 */
package com.ixverel.bhc.redisent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixverel.bhc.redisent.R;
import com.ixverel.bhc.resident.bean.TerminationDetailBean;
import com.ixverel.bhc.resident.residentSignInfo.terminationDetail.ResidentTerminationDetailActivity;

public abstract class ResidentActivityTerminationDetailBinding extends ViewDataBinding {
  @NonNull
  public final EditText etTerminationReason;

  @NonNull
  public final TextView residentDetailIvSignInfoStatus;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvRemoveManagerChoose;

  /**
   * Stored only by the subclass's setBean; getBean returns the last value stored, or null before
   * any call.
   */
  @Bindable
  protected TerminationDetailBean mBean;

  @Bindable
  protected ResidentTerminationDetailActivity mTerminationActivity;

  /**
   * The view arguments are assigned once and never change; _localFieldCount is passed straight to
   * ViewDataBinding.
   */
  protected ResidentActivityTerminationDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText etTerminationReason, TextView residentDetailIvSignInfoStatus,
      TextView tvNum, TextView tvRemoveManagerChoose) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etTerminationReason = etTerminationReason;
    this.residentDetailIvSignInfoStatus = residentDetailIvSignInfoStatus;
    this.tvNum = tvNum;
    this.tvRemoveManagerChoose = tvRemoveManagerChoose;
  }

  public abstract void setBean(@Nullable TerminationDetailBean bean);

  @Nullable
  public TerminationDetailBean getBean() {
    return mBean;
  }

  public abstract void setTerminationActivity(
      @Nullable ResidentTerminationDetailActivity terminationActivity);

  @Nullable
  public ResidentTerminationDetailActivity getTerminationActivity() {
    return mTerminationActivity;
  }

  /**
   * Uses the default binding component; with attachToRoot true the inflated layout is added to
   * root.
   */
  @NonNull
  public static ResidentActivityTerminationDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ResidentActivityTerminationDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ResidentActivityTerminationDetailBinding)ViewDataBinding.inflateInternal(inflater, R.layout.resident_activity_termination_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ResidentActivityTerminationDetailBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent is given and nothing is attached, so the caller adds the returned root view
    // itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ResidentActivityTerminationDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ResidentActivityTerminationDetailBinding)ViewDataBinding.inflateInternal(inflater, R.layout.resident_activity_termination_detail, null, false, component);
  }

  /**
   * Binds a view already inflated from this layout, using the default binding component.
   */
  public static ResidentActivityTerminationDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ResidentActivityTerminationDetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ResidentActivityTerminationDetailBinding)bind(component, view, R.layout.resident_activity_termination_detail);
  }
}
