/*
 * Holds the toolbar and content container references for the recipe layout and offers static
 * factories to inflate that layout or bind an existing view to it. No bound variable is declared,
 * so callers only read the two view fields.
 */
package com.ixverel.bhc.my.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixverel.bhc.my.R;

public abstract class MyActivityRecipeBinding extends ViewDataBinding {
    @NonNull
    public final com.ixverel.bhc.base.ahwidget.BHCToolbar BHCToolbar;
    @NonNull
    public final RelativeLayout myRlContentRecipe;
  /**
   * Receives views already located by a subclass and keeps them in public final fields.
   */
  protected MyActivityRecipeBinding(Object _bindingComponent, View _root, int _localFieldCount,
        com.ixverel.bhc.base.ahwidget.BHCToolbar BHCToolbar, RelativeLayout myRlContentRecipe) {
    super(_bindingComponent, _root, _localFieldCount);
    this.BHCToolbar = BHCToolbar;
    this.myRlContentRecipe = myRlContentRecipe;
  }

  @NonNull
  public static MyActivityRecipeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Shorter overload that fills in DataBindingUtil's current default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static MyActivityRecipeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static MyActivityRecipeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated layout is added to root; with false, root only supplies
    // layout params.
    return ViewDataBinding.<MyActivityRecipeBinding>inflateInternal(inflater, R.layout.my_activity_recipe, root, attachToRoot, component);
  }
  @NonNull
  @Deprecated
  public static MyActivityRecipeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and nothing is attached.
    return ViewDataBinding.<MyActivityRecipeBinding>inflateInternal(inflater, R.layout.my_activity_recipe, null, false, component);
  }
  public static MyActivityRecipeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  public static MyActivityRecipeBinding bind(@NonNull View view, @Nullable Object component) {
    // Treats view as the root of my_activity_recipe and casts the resulting binding to this type.
    return (MyActivityRecipeBinding)bind(component, view, R.layout.my_activity_recipe);
  }
}
