/*
 * Holds the other-work layout's views as public fields: two images, a RecyclerView and three text
 * views. The bindable OtherWorkBean is kept in mData. Callers pass the bean through setData, which
 * a subclass implements, and read it back with getData. The static inflate and bind factories
 * create or attach a binding for fragment_other_work, and each overload without a component
 * forwards DataBindingUtil's default one.
 */
package com.ixverel.bhc.health.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ixverel.bhc.health.R;
import com.ixverel.bhc.health.bean.OtherWorkBean;

public abstract class FragmentOtherWorkBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivCompletionRateRise;

  @NonNull
  public final ImageView ivQuestionMark;

  @NonNull
  public final RecyclerView rvResidentManager;

  @NonNull
  public final TextView tvCompletionRate;

  @NonNull
  public final TextView tvCompletionRateTitle;

  @NonNull
  public final TextView tvCrowdElectronicArchivesTitle;

  /**
   * Marked bindable so a change can be reported through notifyPropertyChanged; it is null until
   * setData is called.
   */
  @Bindable
  protected OtherWorkBean mData;

  /**
   * Each view is assigned once; _localFieldCount goes to ViewDataBinding unchanged.
   */
  protected FragmentOtherWorkBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivCompletionRateRise, ImageView ivQuestionMark, RecyclerView rvResidentManager,
      TextView tvCompletionRate, TextView tvCompletionRateTitle,
      TextView tvCrowdElectronicArchivesTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCompletionRateRise = ivCompletionRateRise;
    this.ivQuestionMark = ivQuestionMark;
    this.rvResidentManager = rvResidentManager;
    this.tvCompletionRate = tvCompletionRate;
    this.tvCompletionRateTitle = tvCompletionRateTitle;
    this.tvCrowdElectronicArchivesTitle = tvCrowdElectronicArchivesTitle;
  }

  /**
   * Left to the subclass, which decides how the bean reaches the views; the annotation allows
   * null.
   */
  public abstract void setData(@Nullable OtherWorkBean data);

  /**
   * Returns the stored bean as is, or null if none was set.
   */
  @Nullable
  public OtherWorkBean getData() {
    return mData;
  }

  @NonNull
  public static FragmentOtherWorkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component. With attachToRoot false, the caller adds the root to a
    // parent itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentOtherWorkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentOtherWorkBinding>inflateInternal(inflater, R.layout.fragment_other_work, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentOtherWorkBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root comes back detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentOtherWorkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentOtherWorkBinding>inflateInternal(inflater, R.layout.fragment_other_work, null, false, component);
  }

  /**
   * Wraps a view already inflated from fragment_other_work, using the default component.
   */
  public static FragmentOtherWorkBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentOtherWorkBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentOtherWorkBinding)bind(component, view, R.layout.fragment_other_work);
  }
}
