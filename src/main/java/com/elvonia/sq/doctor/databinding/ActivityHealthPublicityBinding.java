/*
 * Declares the typed handle for the health publicity layout. It exposes the toolbar and the holder
 * view as non-null fields, and offers static factories that inflate this layout or wrap a view
 * already inflated from it. The overloads that omit a component pass
 * DataBindingUtil.getDefaultComponent() to the deprecated ones.
 */
package com.elvonia.sq.doctor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elvonia.sq.doctor.R;

/**
 * Binding for activity_health_publicity.
 */
public abstract class ActivityHealthPublicityBinding extends ViewDataBinding {
  @NonNull
  public final com.ixverel.bhc.base.ahwidget.BHCToolbar BHCToolbar;

  @NonNull
  public final com.ixverel.bhc.base.ahbase.mvvm.holder_view.HolderView bhcCmWidgetIdHolderView;

  /**
   * The concrete subclass supplies both views in mapping order; each final field is assigned only
   * here.
   */
  protected ActivityHealthPublicityBinding(Object _bindingComponent, View _root, int _localFieldCount, com.ixverel.bhc.base.ahwidget.BHCToolbar BHCToolbar, com.ixverel.bhc.base.ahbase.mvvm.holder_view.HolderView bhcCmWidgetIdHolderView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.BHCToolbar = BHCToolbar;
    this.bhcCmWidgetIdHolderView = bhcCmWidgetIdHolderView;
  }

  @NonNull
  public static ActivityHealthPublicityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHealthPublicityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // inflateInternal inflates R.layout.activity_health_publicity under root, attaching only when
    // attachToRoot is true.
    return ViewDataBinding.<ActivityHealthPublicityBinding>inflateInternal(inflater, R.layout.activity_health_publicity, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityHealthPublicityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHealthPublicityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
    // A null parent and false give a detached view with no parent layout parameters.
    return ViewDataBinding.<ActivityHealthPublicityBinding>inflateInternal(inflater, R.layout.activity_health_publicity, null, false, bindingComponent);
  }

  public static ActivityHealthPublicityBinding bind(@NonNull View view) {
    // For a view that was already inflated from this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHealthPublicityBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The cast relies on the binding for this layout being a subtype of this class.
    return (ActivityHealthPublicityBinding)bind(bindingComponent, view, R.layout.activity_health_publicity);
  }
}
