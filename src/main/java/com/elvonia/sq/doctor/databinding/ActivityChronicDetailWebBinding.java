/*
 * Typed access to the chronic-disease detail web screen. It exposes the layout's toolbar, progress
 * bar and BridgeWebView as final fields, and the constructor fills them. Every inflate overload
 * ends in ViewDataBinding.inflateInternal with R.layout.activity_chronic_detail_web. The bind
 * overloads cast what the base bind returns for that same layout. The overloads without a
 * component use DataBindingUtil.getDefaultComponent().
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

public abstract class ActivityChronicDetailWebBinding extends ViewDataBinding {
  /**
   * This field has the same name as its type, so in expressions inside this class the name
   * BHCToolbar means this field.
   */
  @NonNull
  public final BHCToolbar BHCToolbar;

  @NonNull
  public final ProgressBar BHCWebProgress;

  /**
   * The web view type comes from the js_bridge package, so page-to-native calls go through this
   * view.
   */
  @NonNull
  public final BridgeWebView BHCWebView;

  /**
   * A subclass finds the three views and passes them in this parameter order.
   */
  protected ActivityChronicDetailWebBinding(Object _bindingComponent, View _root,
      int _localFieldCount, BHCToolbar BHCToolbar, ProgressBar BHCWebProgress,
      BridgeWebView BHCWebView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.BHCToolbar = BHCToolbar;
    this.BHCWebProgress = BHCWebProgress;
    this.BHCWebView = BHCWebView;
  }

  @NonNull
  public static ActivityChronicDetailWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityChronicDetailWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityChronicDetailWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When root is null or attachToRoot is false, the returned binding's root is not attached to
    // any parent.
    return ViewDataBinding.<ActivityChronicDetailWebBinding>inflateInternal(inflater, R.layout.activity_chronic_detail_web, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityChronicDetailWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityChronicDetailWebBinding>inflateInternal(inflater, R.layout.activity_chronic_detail_web, null, false, component);
  }

  /**
   * The view must be the root of an activity_chronic_detail_web layout, because the result is cast
   * to this binding type.
   */
  public static ActivityChronicDetailWebBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityChronicDetailWebBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityChronicDetailWebBinding)bind(component, view, R.layout.activity_chronic_detail_web);
  }
}
