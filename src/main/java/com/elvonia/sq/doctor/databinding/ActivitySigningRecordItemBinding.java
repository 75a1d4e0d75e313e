/*
 * Declares the public handle to one signing-record list row: the time TextView as a field, the
 * current row bean in mItem, and the static inflate and bind factories. setItem is left to the
 * implementation, which stores the bean and triggers a rebind. getItem returns whatever was stored
 * last, which is null before any call. The inflate overloads end in inflateInternal with the row
 * layout id, and the short forms fill in the default component.
 */
package com.elvonia.sq.doctor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elvonia.sq.doctor.R;

/**
 * Binding for activity_signing_record_item.
 */
public abstract class ActivitySigningRecordItemBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvTime;

  @Bindable
  protected com.elvonia.sq.doctor.bean.SigningRecordBean.ResultsBean mItem;

  protected ActivitySigningRecordItemBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView tvTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTime = tvTime;
  }

  /**
   * The implementation stores the bean, marks the row dirty and requests a rebind so the text
   * views pick up the new values; null is accepted and makes the bound texts receive null.
   */
  public abstract void setItem(@Nullable com.elvonia.sq.doctor.bean.SigningRecordBean.ResultsBean item);

  @Nullable
  public com.elvonia.sq.doctor.bean.SigningRecordBean.ResultsBean getItem() {
    return mItem;
  }

  @NonNull
  public static ActivitySigningRecordItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySigningRecordItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<ActivitySigningRecordItemBinding>inflateInternal(inflater, R.layout.activity_signing_record_item, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivitySigningRecordItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySigningRecordItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
    return ViewDataBinding.<ActivitySigningRecordItemBinding>inflateInternal(inflater, R.layout.activity_signing_record_item, null, false, bindingComponent);
  }

  public static ActivitySigningRecordItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySigningRecordItemBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    return (ActivitySigningRecordItemBinding)bind(bindingComponent, view, R.layout.activity_signing_record_item);
  }
}
