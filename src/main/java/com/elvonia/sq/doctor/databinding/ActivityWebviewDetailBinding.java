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

/**
 * Holds direct references to the toolbar, progress bar and web view of activity_webview_detail. It
 * has no bound variables.
 */
public abstract class ActivityWebviewDetailBinding extends ViewDataBinding {
  /**
   * This field shares its name with its type. Inside this class, a qualified name such as
   * BHCToolbar.X resolves to the field first, so static members of the type need the full package
   * name.
   */
  @NonNull
  public final BHCToolbar BHCToolbar;

  @NonNull
  public final ProgressBar referralDetailProgress;

  @NonNull
  public final BridgeWebView referralDetailWebview;

  protected ActivityWebviewDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, BHCToolbar BHCToolbar, ProgressBar referralDetailProgress,
      BridgeWebView referralDetailWebview) {
    super(_bindingComponent, _root, _localFieldCount);
    // The this prefix is required because the parameter of the same name hides the field.
    this.BHCToolbar = BHCToolbar;
    this.referralDetailProgress = referralDetailProgress;
    this.referralDetailWebview = referralDetailWebview;
  }

  @NonNull
  public static ActivityWebviewDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityWebviewDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ActivityWebviewDetailBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_webview_detail, null, false, component);
  }

  @NonNull
  public static ActivityWebviewDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityWebviewDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityWebviewDetailBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_webview_detail, root, attachToRoot, component);
  }

  /**
   * The view must be the root inflated from activity_webview_detail.
   */
  public static ActivityWebviewDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWebviewDetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityWebviewDetailBinding)bind(component, view, R.layout.activity_webview_detail);
  }
}
