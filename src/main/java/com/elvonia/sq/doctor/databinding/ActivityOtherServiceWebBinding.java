/*
 * Declares the typed view holder for a web page screen with a toolbar, a progress bar and a
 * BridgeWebView, plus static factories that inflate or bind the activity_other_service_web layout.
 * The layout has no bindable variables, so callers use it only to reach these three views.
 * Overloads without a component argument pass DataBindingUtil's default component on to the
 * overloads that do the work.
 */
package com.elvonia.sq.doctor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elvonia.sq.doctor.R;
import com.ixverel.bhc.base.ahwidget.BHCToolbar;
import com.ixverel.bhc.js_bridge.BridgeWebView;

public abstract class ActivityOtherServiceWebBinding extends ViewDataBinding {
  @NonNull
  public final BHCToolbar BHCToolbar;

  @NonNull
  public final ProgressBar BHCWebProgress;

  @NonNull
  public final BridgeWebView BHCWebView;

  /**
   * Subclasses pass the views they have already found in the layout; the fields are final, so they
   * point at the same views for the binding's lifetime.
   */
  protected ActivityOtherServiceWebBinding(Object _bindingComponent, View _root,
      int _localFieldCount, BHCToolbar BHCToolbar, ProgressBar BHCWebProgress,
      BridgeWebView BHCWebView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.BHCToolbar = BHCToolbar;
    this.BHCWebProgress = BHCWebProgress;
    this.BHCWebView = BHCWebView;
  }

  @NonNull
  public static ActivityOtherServiceWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the inflated layout becomes a child of root; root may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityOtherServiceWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityOtherServiceWebBinding>inflateInternal(inflater, R.layout.activity_other_service_web, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityOtherServiceWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityOtherServiceWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and false, the inflated view is returned detached.
    return ViewDataBinding.<ActivityOtherServiceWebBinding>inflateInternal(inflater, R.layout.activity_other_service_web, null, false, component);
  }

  public static ActivityOtherServiceWebBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityOtherServiceWebBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the general binding that the base class returns for this view and layout id.
    return (ActivityOtherServiceWebBinding)bind(component, view, R.layout.activity_other_service_web);
  }
}
