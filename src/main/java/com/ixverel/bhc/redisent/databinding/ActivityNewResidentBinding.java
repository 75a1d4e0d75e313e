/*
 * Exposes the single ListHolderView of the activity_new_resident layout and offers static inflate
 * and bind helpers. These pass that layout id to ViewDataBinding and cast the result to this type.
 * The layout has no bindable variables, so an instance is a typed handle to its views.
 */
package com.ixverel.bhc.redisent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixverel.bhc.base.ahbase.mvvm.holder_view.ListHolderView;
import com.ixverel.bhc.redisent.R;

public abstract class ActivityNewResidentBinding extends ViewDataBinding {
  @NonNull
  public final ListHolderView bhcCmWidgetIdHolderView;

  /**
   * Stores the holder view found in the inflated layout; the field is final and is never
   * reassigned.
   */
  protected ActivityNewResidentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ListHolderView bhcCmWidgetIdHolderView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bhcCmWidgetIdHolderView = bhcCmWidgetIdHolderView;
  }

  /**
   * Uses the default component; attachToRoot decides whether the inflated tree is added to root.
   */
  @NonNull
  public static ActivityNewResidentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityNewResidentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityNewResidentBinding>inflateInternal(inflater, R.layout.activity_new_resident, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the caller must place getRoot() in a hierarchy itself.
   */
  @NonNull
  public static ActivityNewResidentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityNewResidentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityNewResidentBinding>inflateInternal(inflater, R.layout.activity_new_resident, null, false, component);
  }

  /**
   * Expects a view inflated from activity_new_resident, because the result is cast to this type.
   */
  public static ActivityNewResidentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityNewResidentBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityNewResidentBinding)bind(component, view, R.layout.activity_new_resident);
  }
}
