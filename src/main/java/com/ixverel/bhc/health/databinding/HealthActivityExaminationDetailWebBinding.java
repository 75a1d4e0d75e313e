/*
 * Declares the binding type for the examination detail web layout. It exposes a toolbar, a
 * ProgressBar and a WebView as public final fields, assigned once in the constructor. The inflate
 * and bind overloads all resolve to R.layout.health_activity_examination_detail_web. The ones
 * without a component argument use DataBindingUtil's default component and delegate to the
 * deprecated forms that take one. No variables are declared, so callers work only with the three
 * view references.
 */
package com.ixverel.bhc.health.databinding;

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
import com.ixverel.bhc.health.R;

public abstract class HealthActivityExaminationDetailWebBinding extends ViewDataBinding {
  @NonNull
  public final BHCToolbar BHCToolbar;

  @NonNull
  public final ProgressBar BHCWebProgress;

  @NonNull
  public final WebView BHCWebView;

  /**
   * Called by the concrete binding, which passes the views it found by id.
   */
  protected HealthActivityExaminationDetailWebBinding(Object _bindingComponent, View _root,
      int _localFieldCount, BHCToolbar BHCToolbar, ProgressBar BHCWebProgress, WebView BHCWebView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.BHCToolbar = BHCToolbar;
    this.BHCWebProgress = BHCWebProgress;
    this.BHCWebView = BHCWebView;
  }

  /**
   * With attachToRoot true, the result is added to root; otherwise root only provides parent
   * context.
   */
  @NonNull
  public static HealthActivityExaminationDetailWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HealthActivityExaminationDetailWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HealthActivityExaminationDetailWebBinding>inflateInternal(inflater, R.layout.health_activity_examination_detail_web, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and does not attach, so the caller must add the returned root view to
   * a container.
   */
  @NonNull
  public static HealthActivityExaminationDetailWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HealthActivityExaminationDetailWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<HealthActivityExaminationDetailWebBinding>inflateInternal(inflater, R.layout.health_activity_examination_detail_web, null, false, component);
  }

  /**
   * The view must be the root of a view tree inflated from health_activity_examination_detail_web.
   */
  public static HealthActivityExaminationDetailWebBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HealthActivityExaminationDetailWebBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (HealthActivityExaminationDetailWebBinding)bind(component, view, R.layout.health_activity_examination_detail_web);
  }
}
