/*
 * Holds typed references to the five views of the activity_physique_web layout, and offers static
 * factories that build such a holder by inflating that layout or by attaching to a view that is
 * already inflated. Each factory without a component argument fetches DataBindingUtil's default
 * component and passes it to its deprecated overload. That overload hands the layout resource id
 * to ViewDataBinding, and the binding it returns fills these fields through the protected
 * constructor. No bindable variables or observable slots are declared, so the class only gives
 * access to views.
 */
package com.elvonia.sq.doctor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elvonia.sq.doctor.R;
import com.ixverel.bhc.base.ahwidget.ActivityHeaderView;
import com.ixverel.bhc.base.ahwidget.ErrorView;
import com.ixverel.bhc.js_bridge.BridgeWebView;

public abstract class ActivityPhysiqueWebBinding extends ViewDataBinding {
  @NonNull
  public final ErrorView errorPhysique;

  @NonNull
  public final FrameLayout flContentView;

  @NonNull
  public final ActivityHeaderView mPhysiqueAhv;

  @NonNull
  public final BridgeWebView mPhysiqueWeb;

  @NonNull
  public final ProgressBar mPhysiqueWebProgress;

  /**
   * _localFieldCount goes straight to ViewDataBinding and tells it how many observable slots a
   * subclass tracks. The view arguments are already resolved from the inflated root and, being
   * final fields, stay fixed for the binding's lifetime.
   */
  protected ActivityPhysiqueWebBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ErrorView errorPhysique, FrameLayout flContentView, ActivityHeaderView mPhysiqueAhv,
      BridgeWebView mPhysiqueWeb, ProgressBar mPhysiqueWebProgress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.errorPhysique = errorPhysique;
    this.flContentView = flContentView;
    this.mPhysiqueAhv = mPhysiqueAhv;
    this.mPhysiqueWeb = mPhysiqueWeb;
    this.mPhysiqueWebProgress = mPhysiqueWebProgress;
  }

  @NonNull
  public static ActivityPhysiqueWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated layout is added to root; with false, root only supplies
    // layout parameters, as in the usual LayoutInflater contract.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityPhysiqueWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityPhysiqueWebBinding>inflateInternal(inflater, R.layout.activity_physique_web, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPhysiqueWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityPhysiqueWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityPhysiqueWebBinding>inflateInternal(inflater, R.layout.activity_physique_web, null, false, component);
  }

  public static ActivityPhysiqueWebBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityPhysiqueWebBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityPhysiqueWebBinding)bind(component, view, R.layout.activity_physique_web);
  }
}
