/*
 * Binds the suggestion layout, which exposes no view fields, to a MySuggestionActivity variable.
 * It also offers static factories to inflate that layout or bind an existing view to it. The
 * activity sits in a @Bindable field read through getSuggestionActivity and assigned by a subclass
 * through setSuggestionActivity. The shorter factory overloads forward to the ones that take
 * DataBindingUtil's default component.
 */
package com.ixverel.bhc.my.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixverel.bhc.my.R;
import com.ixverel.bhc.my.setting.MySuggestionActivity;

public abstract class MyActivitySuggestionBinding extends ViewDataBinding {
  @Bindable
  protected MySuggestionActivity mSuggestionActivity;

  /**
   * Passes the local field count through to ViewDataBinding; no views are stored here.
   */
  protected MyActivitySuggestionBinding(Object _bindingComponent, View _root, int _localFieldCount
      ) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Implementations store the activity; null is allowed.
   */
  public abstract void setSuggestionActivity(@Nullable MySuggestionActivity suggestionActivity);

  @Nullable
  public MySuggestionActivity getSuggestionActivity() {
    return mSuggestionActivity;
  }

  @NonNull
  public static MyActivitySuggestionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static MyActivitySuggestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static MyActivitySuggestionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the layout is added to root; with false, root only supplies layout
    // params.
    return ViewDataBinding.<MyActivitySuggestionBinding>inflateInternal(inflater, R.layout.my_activity_suggestion, root, attachToRoot, component);
  }
  @NonNull
  @Deprecated
  public static MyActivitySuggestionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and nothing is attached.
    return ViewDataBinding.<MyActivitySuggestionBinding>inflateInternal(inflater, R.layout.my_activity_suggestion, null, false, component);
  }
  public static MyActivitySuggestionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  public static MyActivitySuggestionBinding bind(@NonNull View view, @Nullable Object component) {
    // Treats view as the root of my_activity_suggestion and casts the resulting binding to this
    // type.
    return (MyActivitySuggestionBinding)bind(component, view, R.layout.my_activity_suggestion);
  }
}
