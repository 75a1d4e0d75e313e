/*
 * Typed binding for activity_input_title. It exposes the title EditText, the tvLimitTitle TextView
 * and the toolbar as public final fields, set once in the constructor. The static inflate and bind
 * overloads create or attach the binding, each passing through a version that takes a binding
 * component, with DataBindingUtil's default component filled in when none is given.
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
 * Binding for activity_input_title.
 */
public abstract class ActivityInputTitleBinding extends ViewDataBinding {
  /**
   * No bindable variable is declared, so these fields are how code reaches the views. Each is
   * non-null once construction finishes.
   */
  @NonNull
  public final android.widget.EditText edtHealthPublicityTitle;

  @NonNull
  public final android.widget.TextView tvLimitTitle;

  @NonNull
  public final com.ixverel.bhc.base.ahwidget.BHCToolbar BHCToolbar;

  /**
   * Arguments are stored in the order given, so the subclass must pass views of exactly these
   * types in this order.
   */
  protected ActivityInputTitleBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.EditText edtHealthPublicityTitle, android.widget.TextView tvLimitTitle, com.ixverel.bhc.base.ahwidget.BHCToolbar BHCToolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.edtHealthPublicityTitle = edtHealthPublicityTitle;
    this.tvLimitTitle = tvLimitTitle;
    this.BHCToolbar = BHCToolbar;
  }

  @NonNull
  public static ActivityInputTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, so this overload and the deprecated one produce the
    // same binding.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityInputTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<ActivityInputTitleBinding>inflateInternal(inflater, R.layout.activity_input_title, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityInputTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityInputTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
    // A null parent with attachToRoot false leaves the root detached and without parent layout
    // params.
    return ViewDataBinding.<ActivityInputTitleBinding>inflateInternal(inflater, R.layout.activity_input_title, null, false, bindingComponent);
  }

  /**
   * Uses the default component. The view must come from activity_input_title for the cast in the
   * overload below to succeed.
   */
  public static ActivityInputTitleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityInputTitleBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The layout id passed here must match the view's layout, or the cast to
    // ActivityInputTitleBinding fails.
    return (ActivityInputTitleBinding)bind(bindingComponent, view, R.layout.activity_input_title);
  }
}
