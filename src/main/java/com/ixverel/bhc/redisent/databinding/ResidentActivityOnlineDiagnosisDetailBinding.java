/*
 * Exposes the toolbar, progress bar and BridgeWebView of the
 * resident_activity_online_diagnosis_detail layout as final fields. Each is assigned once when the
 * binding is built. Bindings come from inflate, which creates a new view tree, or from bind, which
 * wraps an existing one. Both paths end in ViewDataBinding with this layout's id, and the
 * component-free overloads pass DataBindingUtil's default component. Callers reach the web view
 * and its progress bar through these fields instead of looking views up by id.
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

public abstract class ResidentActivityOnlineDiagnosisDetailBinding extends ViewDataBinding {
  @NonNull
  public final BHCToolbar BHCToolbar;

  @NonNull
  public final ProgressBar BHCWebProgress;

  @NonNull
  public final BridgeWebView BHCWebView;

  /**
   * The parameter order here is toolbar, progress bar, web view. A subclass must pass the views in
   * exactly this order, whatever order they were found in.
   */
  protected ResidentActivityOnlineDiagnosisDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, BHCToolbar bHCToolbar, ProgressBar bHCWebProgress,
      BridgeWebView bHCWebView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.BHCToolbar = bHCToolbar;
    this.BHCWebProgress = bHCWebProgress;
    this.BHCWebView = bHCWebView;
  }

  @NonNull
  public static ResidentActivityOnlineDiagnosisDetailBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, so the three-argument and four-argument forms build
    // the same kind of binding.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ResidentActivityOnlineDiagnosisDetailBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters. The returned root view still
    // has to be added to a parent by the caller.
    return ViewDataBinding.<ResidentActivityOnlineDiagnosisDetailBinding>inflateInternal(inflater, R.layout.resident_activity_online_diagnosis_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ResidentActivityOnlineDiagnosisDetailBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ResidentActivityOnlineDiagnosisDetailBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Uses a null parent and attachToRoot false, so the view tree comes back detached and without
    // parent layout parameters.
    return ViewDataBinding.<ResidentActivityOnlineDiagnosisDetailBinding>inflateInternal(inflater, R.layout.resident_activity_online_diagnosis_detail, null, false, component);
  }

  public static ResidentActivityOnlineDiagnosisDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ResidentActivityOnlineDiagnosisDetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Succeeds only for a view inflated from resident_activity_online_diagnosis_detail, because
    // that layout id decides which binding class is built.
    return (ResidentActivityOnlineDiagnosisDetailBinding)bind(component, view, R.layout.resident_activity_online_diagnosis_detail);
  }
}
