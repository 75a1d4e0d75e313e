/*
 * Typed handle for the my_fragment_recipe_unpass layout: it exposes four views, including a
 * HolderView, plus two bindable variables, a RecipeUnPassFragment and a RecipeDetail. The inflate
 * overloads without a component pass DataBindingUtil's default component. Those that take a
 * component call inflateInternal with this layout id. bind attaches to a view that is already
 * inflated. Subclasses implement both setters and must keep the protected fields that the getters
 * return up to date.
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

import com.ixverel.bhc.base.ahbase.mvvm.holder_view.HolderView;
import com.ixverel.bhc.my.R;
import com.ixverel.bhc.my.recipe.fragment.RecipeUnPassFragment;
import com.ixverel.bhc.my.recipe.fragment.bean.RecipeDetail;

public abstract class MyFragmentRecipeUnpassBinding extends ViewDataBinding {
  /**
   * Both variables are set only through the abstract setters below, and the getters return them
   * without copying.
   */
  @Bindable protected RecipeUnPassFragment mRecipeUnPassFragment;
  @Bindable protected RecipeDetail mRecipeDetail;

  @NonNull
  public final HolderView bhcCmWidgetIdHolderView;

  @NonNull
  public final ImageView myIvRecipeUnPass;

  @NonNull
  public final TextView myTvRecipeUnPassStatus;

  @NonNull
  public final TextView myTvRecipeUnPassTips;

  protected MyFragmentRecipeUnpassBinding(Object _bindingComponent, View _root,
      int _localFieldCount, HolderView bhcCmWidgetIdHolderView, ImageView myIvRecipeUnPass,
      TextView myTvRecipeUnPassStatus, TextView myTvRecipeUnPassTips) {
    // _localFieldCount is passed on unchanged, giving the number of observable fields the subclass
    // watches.
    super(_bindingComponent, _root, _localFieldCount);
    this.bhcCmWidgetIdHolderView = bhcCmWidgetIdHolderView;
    this.myIvRecipeUnPass = myIvRecipeUnPass;
    this.myTvRecipeUnPassStatus = myTvRecipeUnPassStatus;
    this.myTvRecipeUnPassTips = myTvRecipeUnPassTips;
  }

  public abstract void setRecipeUnPassFragment(@Nullable RecipeUnPassFragment recipeUnPassFragment);

  @Nullable
  public RecipeUnPassFragment getRecipeUnPassFragment() {
    return mRecipeUnPassFragment;
  }

  /**
   * Implementations must store the value in mRecipeDetail, because getRecipeDetail reads only that
   * field.
   */
  public abstract void setRecipeDetail(@Nullable RecipeDetail recipeDetail);

  @Nullable
  public RecipeDetail getRecipeDetail() {
    return mRecipeDetail;
  }

  @NonNull
  public static MyFragmentRecipeUnpassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MyFragmentRecipeUnpassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MyFragmentRecipeUnpassBinding>inflateInternal(inflater, R.layout.my_fragment_recipe_unpass, root, attachToRoot, component);
  }

  @NonNull
  public static MyFragmentRecipeUnpassBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MyFragmentRecipeUnpassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller adds the root view itself.
    return ViewDataBinding.<MyFragmentRecipeUnpassBinding>inflateInternal(inflater, R.layout.my_fragment_recipe_unpass, null, false, component);
  }

  public static MyFragmentRecipeUnpassBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MyFragmentRecipeUnpassBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the binding returned for this layout id is this type.
    return (MyFragmentRecipeUnpassBinding)bind(component, view, R.layout.my_fragment_recipe_unpass);
  }
}
