/*
 * Typed handle for the my_fragment_recipe_audit layout: it exposes three views and the bindable
 * RecipeAuditFragment variable, plus static factories. The inflate overloads without a component
 * pass DataBindingUtil's default component. The forms that take a component call inflateInternal
 * with this layout id, and the two-argument form inflates with no parent and without attaching.
 * bind works on a view that is already inflated. Subclasses must implement setRecipeAuditFragment
 * and keep mRecipeAuditFragment, which the getter returns, up to date.
 */
package com.ixverel.bhc.my.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixverel.bhc.my.R;
import com.ixverel.bhc.my.recipe.fragment.RecipeAuditFragment;

public abstract class MyFragmentRecipeAuditBinding extends ViewDataBinding {
  /**
   * Read by the getter and, in subclasses, at click time. It is only set through
   * setRecipeAuditFragment.
   */
  @Bindable protected RecipeAuditFragment mRecipeAuditFragment;

  @NonNull
  public final ImageView myIvRecipeAudit;

  @NonNull
  public final TextView myTvRecipeAuditTips;

  @NonNull
  public final TextView myTvRecipeAuditWait;

  protected MyFragmentRecipeAuditBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView myIvRecipeAudit, TextView myTvRecipeAuditTips, TextView myTvRecipeAuditWait) {
    // _localFieldCount is passed on unchanged and tells the base class how many observable fields
    // the subclass watches.
    super(_bindingComponent, _root, _localFieldCount);
    this.myIvRecipeAudit = myIvRecipeAudit;
    this.myTvRecipeAuditTips = myTvRecipeAuditTips;
    this.myTvRecipeAuditWait = myTvRecipeAuditWait;
  }

  public abstract void setRecipeAuditFragment(@Nullable RecipeAuditFragment recipeAuditFragment);

  @Nullable
  public RecipeAuditFragment getRecipeAuditFragment() {
    return mRecipeAuditFragment;
  }

  @NonNull
  public static MyFragmentRecipeAuditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MyFragmentRecipeAuditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passing attachToRoot false with a non-null root still uses root for layout parameters but
    // leaves the view unattached.
    return ViewDataBinding.<MyFragmentRecipeAuditBinding>inflateInternal(inflater, R.layout.my_fragment_recipe_audit, root, attachToRoot, component);
  }

  @NonNull
  public static MyFragmentRecipeAuditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MyFragmentRecipeAuditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MyFragmentRecipeAuditBinding>inflateInternal(inflater, R.layout.my_fragment_recipe_audit, null, false, component);
  }

  public static MyFragmentRecipeAuditBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MyFragmentRecipeAuditBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the binding returned for this layout id is this type.
    return (MyFragmentRecipeAuditBinding)bind(component, view, R.layout.my_fragment_recipe_audit);
  }
}
