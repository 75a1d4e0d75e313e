/*
 * Declares the typed handle for activity_follow_detail_web: the toolbar, the web progress bar, the
 * bridge web view and four buttons (btnCompletionCertification, btnXuetang, btnXueya, btnZhiwen),
 * all public final fields that the generated subclass constructor fills. No bindable variables are
 * declared, so any code using this layout sets these views itself. The inflate overloads load the
 * layout by resource id through inflateInternal, the bind overloads wrap a view that is already
 * inflated, and the forms without a component use DataBindingUtil's default one.
 */
package com.ixverel.bhc.health.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.ixverel.bhc.health.R;

/**
 * Binding for activity_follow_detail_web: BHCToolbar, BHCWebProgress, BHCWebView, btnCompletionCertification, btnXuetang, btnXueya, btnZhiwen.
 */
public abstract class ActivityFollowDetailWebBinding extends ViewDataBinding {
  @NonNull
  public final com.ixverel.bhc.base.ahwidget.BHCToolbar BHCToolbar;

  @NonNull
  public final android.widget.ProgressBar BHCWebProgress;

  @NonNull
  public final com.ixverel.bhc.js_bridge.BridgeWebView BHCWebView;

  @NonNull
  public final android.widget.Button btnCompletionCertification;

  @NonNull
  public final android.widget.Button btnXuetang;

  @NonNull
  public final android.widget.Button btnXueya;

  @NonNull
  public final android.widget.Button btnZhiwen;

  protected ActivityFollowDetailWebBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.ixverel.bhc.base.ahwidget.BHCToolbar BHCToolbar,
      android.widget.ProgressBar BHCWebProgress,
      com.ixverel.bhc.js_bridge.BridgeWebView BHCWebView,
      android.widget.Button btnCompletionCertification,
      android.widget.Button btnXuetang,
      android.widget.Button btnXueya,
      android.widget.Button btnZhiwen) {
    // The subclass passes 0 here because nothing in the layout is observed.
    super(_bindingComponent, _root, _localFieldCount);
    this.BHCToolbar = BHCToolbar;
    this.BHCWebProgress = BHCWebProgress;
    this.BHCWebView = BHCWebView;
    this.btnCompletionCertification = btnCompletionCertification;
    this.btnXuetang = btnXuetang;
    this.btnXueya = btnXueya;
    // The seven arguments match the subclass's array slots 1 to 7 in order, and the four Buttons
    // can only be told apart by that position.
    this.btnZhiwen = btnZhiwen;
  }

  @NonNull
  public static ActivityFollowDetailWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityFollowDetailWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true the inflated root is added to root, and the binding still refers
    // to the inflated root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityFollowDetailWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityFollowDetailWebBinding>inflateInternal(inflater, R.layout.activity_follow_detail_web, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityFollowDetailWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The result has no parent and is not attached anywhere.
    return ViewDataBinding.<ActivityFollowDetailWebBinding>inflateInternal(inflater, R.layout.activity_follow_detail_web, null, false, component);
  }

  public static ActivityFollowDetailWebBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFollowDetailWebBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes that the view came from activity_follow_detail_web.
    return (ActivityFollowDetailWebBinding)bind(component, view, R.layout.activity_follow_detail_web);
  }
}
