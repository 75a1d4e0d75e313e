/*
 * Declares the typed handle for the health publicity template layout: a toolbar, a bridge web view
 * and a progress bar found by id, plus one bindable variable holding the template activity. The
 * concrete binding implements the abstract setter, and the getter returns the stored field, which
 * is null until set. Static factories inflate this layout or bind an existing view, with the
 * component-free overloads passing DataBindingUtil.getDefaultComponent() to the deprecated ones.
 */
package com.elvonia.sq.doctor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elvonia.sq.doctor.R;

/**
 * Binding for activity_health_publicity_template.
 */
public abstract class ActivityHealthPublicityTemplateBinding extends ViewDataBinding {
  @NonNull
  public final com.ixverel.bhc.base.ahwidget.BHCToolbar BHCToolbar;

  @NonNull
  public final com.ixverel.bhc.js_bridge.BridgeWebView BHCWebView;

  @NonNull
  public final android.widget.ProgressBar BHCWebProgress;

  @Bindable
  protected com.elvonia.sq.doctor.bizmodule.health_publicity.view.HealthPublicityTemplateActivity mHealthPublicityTemplateActivity;

  /**
   * The concrete subclass passes the three views in mapping order; each final field is set only
   * here.
   */
  protected ActivityHealthPublicityTemplateBinding(Object _bindingComponent, View _root, int _localFieldCount, com.ixverel.bhc.base.ahwidget.BHCToolbar BHCToolbar, com.ixverel.bhc.js_bridge.BridgeWebView BHCWebView, android.widget.ProgressBar BHCWebProgress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.BHCToolbar = BHCToolbar;
    this.BHCWebView = BHCWebView;
    this.BHCWebProgress = BHCWebProgress;
  }

  /**
   * Implemented by the concrete binding, which is expected to store the activity and schedule a
   * rebind.
   */
  public abstract void setHealthPublicityTemplateActivity(@Nullable com.elvonia.sq.doctor.bizmodule.health_publicity.view.HealthPublicityTemplateActivity healthPublicityTemplateActivity);

  @Nullable
  public com.elvonia.sq.doctor.bizmodule.health_publicity.view.HealthPublicityTemplateActivity getHealthPublicityTemplateActivity() {
    // Returns the last activity set, or null before any set.
    return mHealthPublicityTemplateActivity;
  }

  @NonNull
  public static ActivityHealthPublicityTemplateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHealthPublicityTemplateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // inflateInternal inflates R.layout.activity_health_publicity_template under root, attaching
    // only when attachToRoot is true.
    return ViewDataBinding.<ActivityHealthPublicityTemplateBinding>inflateInternal(inflater, R.layout.activity_health_publicity_template, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityHealthPublicityTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHealthPublicityTemplateBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
    // Passes a null parent and false, so the view starts detached and without parent layout
    // parameters.
    return ViewDataBinding.<ActivityHealthPublicityTemplateBinding>inflateInternal(inflater, R.layout.activity_health_publicity_template, null, false, bindingComponent);
  }

  public static ActivityHealthPublicityTemplateBinding bind(@NonNull View view) {
    // Wraps a view already inflated from this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHealthPublicityTemplateBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The cast relies on the binding for this layout being a subtype of this class.
    return (ActivityHealthPublicityTemplateBinding)bind(bindingComponent, view, R.layout.activity_health_publicity_template);
  }
}
