/*
 * Holds typed references to a layout's toolbar, progress bar and bridge web view, and offers
 * static factories that either inflate the control_salt_web_detail_activity layout or wrap an
 * already inflated view of it. Each factory that takes no component passes DataBindingUtil's
 * default component to its component-taking twin, so both paths end in the same ViewDataBinding
 * call. A subclass supplies the views through the constructor, and the final fields are set once
 * there.
 */
package com.ixverel.bhc.health.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixverel.bhc.base.ahwidget.BHCToolbar;
import com.ixverel.bhc.health.R;
import com.ixverel.bhc.js_bridge.BridgeWebView;

public abstract class ControlSaltWebDetailActivityBinding extends ViewDataBinding {
  @NonNull
  public final BHCToolbar BHCToolbar;

  @NonNull
  public final ProgressBar BHCWebProgress;

  @NonNull
  public final BridgeWebView BHCWebView;

  /**
   * Subclasses pass the views found in the inflated layout, and each is stored as given with no
   * null check; _localFieldCount is the number of observable fields the subclass tracks.
   */
  protected ControlSaltWebDetailActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BHCToolbar BHCToolbar, ProgressBar BHCWebProgress, BridgeWebView BHCWebView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.BHCToolbar = BHCToolbar;
    this.BHCWebProgress = BHCWebProgress;
    this.BHCWebView = BHCWebView;
  }

  @NonNull
  public static ControlSaltWebDetailActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ControlSaltWebDetailActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // to a hierarchy itself.
    return ViewDataBinding.<ControlSaltWebDetailActivityBinding>inflateInternal(inflater, R.layout.control_salt_web_detail_activity, null, false, component);
  }

  @NonNull
  public static ControlSaltWebDetailActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ControlSaltWebDetailActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ControlSaltWebDetailActivityBinding>inflateInternal(inflater, R.layout.control_salt_web_detail_activity, root, attachToRoot, component);
  }

  public static ControlSaltWebDetailActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ControlSaltWebDetailActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from this layout; ViewDataBinding.bind chooses the
    // binding class by the layout id passed here.
    return (ControlSaltWebDetailActivityBinding)bind(component, view, R.layout.control_salt_web_detail_activity);
  }
}
