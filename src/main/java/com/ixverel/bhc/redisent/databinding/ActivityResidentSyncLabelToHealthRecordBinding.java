/*
 * Exposes the toolbar, progress bar and BridgeWebView of the label-sync screen as final fields.
 * Static factories either inflate activity_resident_sync_label_to_health_record or bind to a view
 * tree already built from it. The non-deprecated factories fill in
 * DataBindingUtil.getDefaultComponent() and delegate to the deprecated overloads, which call
 * ViewDataBinding.inflateInternal or bind. No bindable variables are declared, so the binding only
 * gives access to views.
 */
package com.ixverel.bhc.redisent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixverel.bhc.base.ahwidget.BHCToolbar;
import com.ixverel.bhc.js_bridge.BridgeWebView;
import com.ixverel.bhc.redisent.R;

/**
 * Binding for the activity_resident_sync_label_to_health_record layout: the web page that syncs labels to the health record
 */
public abstract class ActivityResidentSyncLabelToHealthRecordBinding extends ViewDataBinding {
  @NonNull
  public final BHCToolbar BHCToolbar;

  @NonNull
  public final ProgressBar BHCWebProgress;

  @NonNull
  public final BridgeWebView BHCWebView;

  /**
   * Each field is final and set once from a view the subclass found. The count passed to super is
   * the number of observable fields the subclass watches.
   */
  protected ActivityResidentSyncLabelToHealthRecordBinding(Object _bindingComponent, View _root, int _localFieldCount, BHCToolbar BHCToolbar, ProgressBar BHCWebProgress, BridgeWebView BHCWebView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.BHCToolbar = BHCToolbar;
    this.BHCWebProgress = BHCWebProgress;
    this.BHCWebView = BHCWebView;
  }

  /**
   * When attachToRoot is true the inflated layout is added to root; when it is false, root only
   * supplies layout parameters.
   */
  @NonNull
  public static ActivityResidentSyncLabelToHealthRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates the layout and wraps it in a binding in one call, handing component to that binding.
   */
  @NonNull
  @Deprecated
  public static ActivityResidentSyncLabelToHealthRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityResidentSyncLabelToHealthRecordBinding>inflateInternal(inflater, R.layout.activity_resident_sync_label_to_health_record, root, attachToRoot, component);
  }

  /**
   * With no parent, the root comes back detached and is not yet part of any window.
   */
  @NonNull
  public static ActivityResidentSyncLabelToHealthRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityResidentSyncLabelToHealthRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityResidentSyncLabelToHealthRecordBinding>inflateInternal(inflater, R.layout.activity_resident_sync_label_to_health_record, null, false, component);
  }

  /**
   * Binds to views already inflated from this layout instead of creating new ones.
   */
  public static ActivityResidentSyncLabelToHealthRecordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast fails if the binding found for the view is of another type.
   */
  @Deprecated
  public static ActivityResidentSyncLabelToHealthRecordBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityResidentSyncLabelToHealthRecordBinding) bind(component, view, R.layout.activity_resident_sync_label_to_health_record);
  }

}
