/*
 * Typed entry point for the activity_health_publicity_template_list layout. The inflate overloads
 * build the view tree together with its binding, and the bind overloads attach a binding to a view
 * already inflated from that layout. Overloads without a binding component delegate to the ones
 * that take one, passing DataBindingUtil's default component, so every path ends in
 * inflateInternal or the base bind with the same layout id. The class adds no view fields or
 * variables of its own.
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
 * Binding for activity_health_publicity_template_list.
 */
public abstract class ActivityHealthPublicityTemplateListBinding extends ViewDataBinding {
  /**
   * _localFieldCount is the number of observable fields the subclass watches. It is passed
   * unchanged to ViewDataBinding.
   */
  protected ActivityHealthPublicityTemplateListBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivityHealthPublicityTemplateListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHealthPublicityTemplateListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // When attachToRoot is false, the parent only supplies layout params and the returned root is
    // not added to it.
    return ViewDataBinding.<ActivityHealthPublicityTemplateListBinding>inflateInternal(inflater, R.layout.activity_health_publicity_template_list, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityHealthPublicityTemplateListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHealthPublicityTemplateListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
    // Passes a null parent and false, so the root gets no parent layout params and stays detached.
    return ViewDataBinding.<ActivityHealthPublicityTemplateListBinding>inflateInternal(inflater, R.layout.activity_health_publicity_template_list, null, false, bindingComponent);
  }

  public static ActivityHealthPublicityTemplateListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHealthPublicityTemplateListBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The cast only holds if view was inflated from activity_health_publicity_template_list.
    return (ActivityHealthPublicityTemplateListBinding)bind(bindingComponent, view, R.layout.activity_health_publicity_template_list);
  }
}
