/*
 * Exposes the toolbar, web view and progress bar of the health detail web layout as final fields
 * and holds the HealthDetailWebActivity variable for it. Instances come from the inflate
 * overloads, which pass the layout id to inflateInternal, or from the bind overloads, which cast
 * the base class result for an existing view. Every form without a component argument uses
 * DataBindingUtil's default. The variable is stored by subclasses in setHealthDetailWebActivity
 * and read back as stored by the getter.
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
 * Binding for model_activity_health_detail_web.
 */
public abstract class ModelActivityHealthDetailWebBinding extends ViewDataBinding {
  @NonNull
  public final com.ixverel.bhc.base.ahwidget.BHCToolbar BHCToolbar;

  @NonNull
  public final com.ixverel.bhc.js_bridge.BridgeWebView BHCWebView;

  @NonNull
  public final android.widget.ProgressBar BHCWebProgress;

  /**
   * This is null until set, and the getter returns it without waiting for a rebind.
   */
  @Bindable
  protected com.elvonia.sq.doctor.bizmodule.follow_file.HealthDetailWebActivity mHealthDetailWebActivity;

  /**
   * The three views arrive already mapped, in the order toolbar, web view, progress bar, and
   * cannot be replaced afterwards.
   */
  protected ModelActivityHealthDetailWebBinding(Object _bindingComponent, View _root, int _localFieldCount, com.ixverel.bhc.base.ahwidget.BHCToolbar BHCToolbar, com.ixverel.bhc.js_bridge.BridgeWebView BHCWebView, android.widget.ProgressBar BHCWebProgress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.BHCToolbar = BHCToolbar;
    this.BHCWebView = BHCWebView;
    this.BHCWebProgress = BHCWebProgress;
  }

  public abstract void setHealthDetailWebActivity(@Nullable com.elvonia.sq.doctor.bizmodule.follow_file.HealthDetailWebActivity healthDetailWebActivity);

  @Nullable
  public com.elvonia.sq.doctor.bizmodule.follow_file.HealthDetailWebActivity getHealthDetailWebActivity() {
    return mHealthDetailWebActivity;
  }

  @NonNull
  public static ModelActivityHealthDetailWebBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, the inflated root is added to the given parent at once.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ModelActivityHealthDetailWebBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<ModelActivityHealthDetailWebBinding>inflateInternal(inflater, R.layout.model_activity_health_detail_web, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ModelActivityHealthDetailWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ModelActivityHealthDetailWebBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
    // A null parent with attachToRoot false leaves placing the root view to the caller.
    return ViewDataBinding.<ModelActivityHealthDetailWebBinding>inflateInternal(inflater, R.layout.model_activity_health_detail_web, null, false, bindingComponent);
  }

  public static ModelActivityHealthDetailWebBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ModelActivityHealthDetailWebBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    return (ModelActivityHealthDetailWebBinding)bind(bindingComponent, view, R.layout.model_activity_health_detail_web);
  }
}
