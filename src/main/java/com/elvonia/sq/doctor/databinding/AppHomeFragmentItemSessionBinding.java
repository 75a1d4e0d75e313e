/*
 * Typed handle for the app_home_fragment_item_session row layout. Six final fields give direct
 * access to the row's image view, four text views and the plain sessionItemNotDisturb view. No
 * data variable is declared, so a caller inflates or binds the row and then writes to these views
 * itself. Each static factory ends in ViewDataBinding with
 * R.layout.app_home_fragment_item_session, using either a given component or DataBindingUtil's
 * default one.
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
 * Binding for app_home_fragment_item_session.
 */
public abstract class AppHomeFragmentItemSessionBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView sessionItemAvatar;

  @NonNull
  public final android.widget.TextView sessionItemTitle;

  /**
   * Typed only as View, so callers get the base View methods but no TextView or ImageView methods
   * without a cast.
   */
  @NonNull
  public final android.view.View sessionItemNotDisturb;

  @NonNull
  public final android.widget.TextView sessionItemContent;

  @NonNull
  public final android.widget.TextView sessionItemUnreadNum;

  @NonNull
  public final android.widget.TextView sessionItemTime;

  /**
   * The parameter order matches the subclass's binding slots 1 to 6. The fields are final and are
   * never reassigned after this constructor.
   */
  protected AppHomeFragmentItemSessionBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView sessionItemAvatar, android.widget.TextView sessionItemTitle, android.view.View sessionItemNotDisturb, android.widget.TextView sessionItemContent, android.widget.TextView sessionItemUnreadNum, android.widget.TextView sessionItemTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.sessionItemAvatar = sessionItemAvatar;
    this.sessionItemTitle = sessionItemTitle;
    this.sessionItemNotDisturb = sessionItemNotDisturb;
    this.sessionItemContent = sessionItemContent;
    this.sessionItemUnreadNum = sessionItemUnreadNum;
    this.sessionItemTime = sessionItemTime;
  }

  @NonNull
  public static AppHomeFragmentItemSessionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // When root is non-null, its layout params are used for the row even if attachToRoot is false,
    // which keeps the row's root size attributes.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AppHomeFragmentItemSessionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<AppHomeFragmentItemSessionBinding>inflateInternal(inflater, R.layout.app_home_fragment_item_session, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static AppHomeFragmentItemSessionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AppHomeFragmentItemSessionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
    // With no parent, the row's root layout_* attributes are not applied.
    return ViewDataBinding.<AppHomeFragmentItemSessionBinding>inflateInternal(inflater, R.layout.app_home_fragment_item_session, null, false, bindingComponent);
  }

  public static AppHomeFragmentItemSessionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AppHomeFragmentItemSessionBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // Wraps an already inflated row instead of inflating again.
    return (AppHomeFragmentItemSessionBinding)bind(bindingComponent, view, R.layout.app_home_fragment_item_session);
  }
}
