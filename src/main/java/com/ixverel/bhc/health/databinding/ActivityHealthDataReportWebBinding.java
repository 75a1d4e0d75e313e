/*
 * Gives typed access to the three views of the activity_health_data_report_web layout: a toolbar,
 * a progress bar and a web view. Callers get an instance from an inflate overload, which builds
 * the view tree from the layout resource, or from bind, which works on a tree already inflated
 * from that layout. ActivityHealthDataReportWebBindingImpl fills the final fields from the views
 * it finds.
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
 * Binding for activity_health_data_report_web: BHCToolbar, BHCWebProgress, BHCWebView.
 */
public abstract class ActivityHealthDataReportWebBinding extends ViewDataBinding {
  @NonNull
  public final com.ixverel.bhc.base.ahwidget.BHCToolbar BHCToolbar;

  @NonNull
  public final android.widget.ProgressBar BHCWebProgress;

  @NonNull
  public final android.webkit.WebView BHCWebView;

  /**
   * Receives the views in slot order from the subclass; _localFieldCount is how many observed
   * fields the base class tracks, and the subclass passes 0.
   */
  protected ActivityHealthDataReportWebBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.ixverel.bhc.base.ahwidget.BHCToolbar BHCToolbar,
      android.widget.ProgressBar BHCWebProgress,
      android.webkit.WebView BHCWebView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.BHCToolbar = BHCToolbar;
    this.BHCWebProgress = BHCWebProgress;
    this.BHCWebView = BHCWebView;
  }

  @NonNull
  public static ActivityHealthDataReportWebBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses whatever default DataBindingComponent DataBindingUtil holds and routes to the overload
    // that takes a component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityHealthDataReportWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false the new root is not added to root, and root only supplies layout
    // params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityHealthDataReportWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload ends here or in the next one; inflateInternal inflates the layout by
    // resource id and returns the binding for it.
    return ViewDataBinding.<ActivityHealthDataReportWebBinding>inflateInternal(inflater, R.layout.activity_health_data_report_web, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityHealthDataReportWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent the root gets no layout params from a container and is attached nowhere.
    return ViewDataBinding.<ActivityHealthDataReportWebBinding>inflateInternal(inflater, R.layout.activity_health_data_report_web, null, false, component);
  }

  public static ActivityHealthDataReportWebBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHealthDataReportWebBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the layout id selecting this binding type for the view.
    return (ActivityHealthDataReportWebBinding)bind(component, view, R.layout.activity_health_data_report_web);
  }
}
