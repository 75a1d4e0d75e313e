/*
 * Gives typed access to the web view, progress bar and toolbar of the sign protocol layout. The
 * binding is created either by inflating that layout or by binding a view already inflated from
 * it. The four inflate overloads end in inflateInternal with the layout id, and the bind overloads
 * end in the base class bind, whose result is cast to this type. Overloads without a component
 * argument supply DataBindingUtil's default component.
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
 * Binding for main_activity_sign_protocol.
 */
public abstract class MainActivitySignProtocolBinding extends ViewDataBinding {
  @NonNull
  public final com.ixverel.bhc.js_bridge.BridgeWebView bridgeWebView;

  @NonNull
  public final android.widget.ProgressBar bridgeProgressBar;

  @NonNull
  public final com.ixverel.bhc.base.ahwidget.BHCToolbar BHCToolbar;

  /**
   * The view fields are final and set only here, so a subclass must pass in views that are already
   * mapped when it calls this constructor.
   */
  protected MainActivitySignProtocolBinding(Object _bindingComponent, View _root, int _localFieldCount, com.ixverel.bhc.js_bridge.BridgeWebView bridgeWebView, android.widget.ProgressBar bridgeProgressBar, com.ixverel.bhc.base.ahwidget.BHCToolbar BHCToolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bridgeWebView = bridgeWebView;
    this.bridgeProgressBar = bridgeProgressBar;
    this.BHCToolbar = BHCToolbar;
  }

  @NonNull
  public static MainActivitySignProtocolBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MainActivitySignProtocolBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<MainActivitySignProtocolBinding>inflateInternal(inflater, R.layout.main_activity_sign_protocol, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static MainActivitySignProtocolBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MainActivitySignProtocolBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
    // With a null parent and attachToRoot false, the root view is not attached anywhere and gets
    // no layout params from a container; the caller decides where it goes.
    return ViewDataBinding.<MainActivitySignProtocolBinding>inflateInternal(inflater, R.layout.main_activity_sign_protocol, null, false, bindingComponent);
  }

  public static MainActivitySignProtocolBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MainActivitySignProtocolBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    return (MainActivitySignProtocolBinding)bind(bindingComponent, view, R.layout.main_activity_sign_protocol);
  }
}
