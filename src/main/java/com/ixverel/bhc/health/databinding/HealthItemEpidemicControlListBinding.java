/*
 * Declares the binding for one epidemic-control list row. It exposes the row's key and time text
 * views as public final fields and holds the row's EpidemicControlBean, which the concrete
 * subclass writes in its setter and reads when it refreshes the views. Callers get an instance in
 * one of two ways: by inflating the row layout through an inflate overload, or by wrapping an
 * already inflated view with bind. Each overload without a component argument forwards to the one
 * that takes it, passing DataBindingUtil's default component.
 */
package com.ixverel.bhc.health.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.ixverel.bhc.health.R;

/**
 * Binding for health_item_epidemic_control_list: itemEpidemicControlKeyTv, itemEpidemicControlTimeTv; variables epidemicControlBean.
 */
public abstract class HealthItemEpidemicControlListBinding extends ViewDataBinding {
  /**
   * Set once in the constructor from the view array the subclass builds and never reassigned, so
   * callers can keep the reference for the binding's whole life.
   */
  @NonNull
  public final android.widget.TextView itemEpidemicControlKeyTv;

  @NonNull
  public final android.widget.TextView itemEpidemicControlTimeTv;

  @Bindable
  protected com.ixverel.bhc.health.bean.EpidemicControlBean mEpidemicControlBean;

  protected HealthItemEpidemicControlListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView itemEpidemicControlKeyTv,
      android.widget.TextView itemEpidemicControlTimeTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemEpidemicControlKeyTv = itemEpidemicControlKeyTv;
    this.itemEpidemicControlTimeTv = itemEpidemicControlTimeTv;
  }

  public abstract void setEpidemicControlBean(@Nullable com.ixverel.bhc.health.bean.EpidemicControlBean epidemicControlBean);

  @Nullable
  public com.ixverel.bhc.health.bean.EpidemicControlBean getEpidemicControlBean() {
    return mEpidemicControlBean;
  }

  @NonNull
  public static HealthItemEpidemicControlListBinding inflate(@NonNull LayoutInflater inflater) {
    // Two-step delegation: this goes to the component overload below, which inflates with no
    // parent and without attaching the row.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HealthItemEpidemicControlListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HealthItemEpidemicControlListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HealthItemEpidemicControlListBinding>inflateInternal(inflater, R.layout.health_item_epidemic_control_list, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static HealthItemEpidemicControlListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<HealthItemEpidemicControlListBinding>inflateInternal(inflater, R.layout.health_item_epidemic_control_list, null, false, component);
  }

  public static HealthItemEpidemicControlListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HealthItemEpidemicControlListBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding to build for the view, and the cast narrows
    // the result to this type.
    return (HealthItemEpidemicControlListBinding)bind(component, view, R.layout.health_item_epidemic_control_list);
  }
}
