/*
 * Gives typed access to the views of the m_user_activity_protocol_web layout: a BHCToolbar, a
 * ProgressBar and a WebView, held in fields named after their view ids. Instances come from an
 * inflate overload, which creates the layout, or from bind, which wraps a root already inflated
 * from that same layout. Each path hands off to the data binding library, which chooses the
 * concrete subclass by layout id.
 */
package com.ixverel.bhc.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixverel.bhc.base.ahwidget.BHCToolbar;
import com.ixverel.bhc.user.R;

public abstract class MUserActivityProtocolWebBinding extends ViewDataBinding {
  @NonNull
  public final BHCToolbar BHCToolbar;

  @NonNull
  public final ProgressBar BHCWebProgress;

  @NonNull
  public final WebView BHCWebView;

  protected MUserActivityProtocolWebBinding(Object _bindingComponent, View _root,
      int _localFieldCount, BHCToolbar BHCToolbar, ProgressBar BHCWebProgress, WebView BHCWebView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.BHCToolbar = BHCToolbar;
    this.BHCWebProgress = BHCWebProgress;
    this.BHCWebView = BHCWebView;
  }

  @NonNull
  public static MUserActivityProtocolWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters and the new view is not added
    // to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MUserActivityProtocolWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MUserActivityProtocolWebBinding>inflateInternal(inflater, R.layout.m_user_activity_protocol_web, root, attachToRoot, component);
  }

  @NonNull
  public static MUserActivityProtocolWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MUserActivityProtocolWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the caller must attach the returned root view itself.
    return ViewDataBinding.<MUserActivityProtocolWebBinding>inflateInternal(inflater, R.layout.m_user_activity_protocol_web, null, false, component);
  }

  /**
   * The view must be the root of m_user_activity_protocol_web, because the binding is looked up by
   * that layout id.
   */
  public static MUserActivityProtocolWebBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MUserActivityProtocolWebBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (MUserActivityProtocolWebBinding)bind(component, view, R.layout.m_user_activity_protocol_web);
  }
}
