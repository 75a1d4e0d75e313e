/*
 * Declares the binding base for the my_fragment_recipe_apply layout: two bindable variables, a
 * RecipeDetail and a RecipeApplyFragment, and final references to the layout's HolderView, commit
 * button, IdCardEditText, four image views, six RelativeLayouts, three dividers and two text
 * views. Static inflate and bind factories pass the layout id to ViewDataBinding, which returns
 * the concrete binding registered for that layout. The abstract setters are implemented there and
 * are how values reach the views. A caller first obtains an instance from a factory, then sets the
 * variables.
 */
package com.ixverel.bhc.my.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixverel.bhc.base.ahbase.mvvm.holder_view.HolderView;
import com.ixverel.bhc.base.ahwidget.PaddingDividerView;
import com.ixverel.bhc.base.widget.edit_text.IdCardEditText;
import com.ixverel.bhc.my.R;
import com.ixverel.bhc.my.recipe.fragment.RecipeApplyFragment;
import com.ixverel.bhc.my.recipe.fragment.bean.RecipeDetail;

/**
 * The constructor is protected, so outside code gets instances from the static factories below.
 */
public abstract class MyFragmentRecipeApplyBinding extends ViewDataBinding {

  /**
   * Read back through getRecipeDetail; set it through setRecipeDetail, since a plain field write
   * schedules no rebind.
   */
  @Bindable
  protected RecipeDetail mRecipeDetail;

  @Bindable
  protected RecipeApplyFragment mRecipeApplyFragment;

  @NonNull
  public final HolderView bhcCmWidgetIdHolderView;

  @NonNull
  public final Button myBtnRecipeCommitApply;

  @NonNull
  public final PaddingDividerView myDividerRecipeApplyIdCard;

  @NonNull
  public final PaddingDividerView myDividerRecipeApplyJobComp;

  @NonNull
  public final PaddingDividerView myDividerRecipeApplyJobSkill;

  @NonNull
  public final IdCardEditText myEdRecipeApply;

  @NonNull
  public final ImageView myIvRecipeApplyIdCard;

  @NonNull
  public final ImageView myIvRecipeApplyJobComp;

  @NonNull
  public final ImageView myIvRecipeApplyJobRegister;

  @NonNull
  public final ImageView myIvRecipeApplyJobSkill;

  @NonNull
  public final RelativeLayout myLlRecipeApplyRoot;

  @NonNull
  public final RelativeLayout myRlRecipeApplyIdCard;

  @NonNull
  public final RelativeLayout myRlRecipeApplyIdNumber;

  @NonNull
  public final RelativeLayout myRlRecipeApplyJobComp;

  @NonNull
  public final RelativeLayout myRlRecipeApplyJobRegister;

  @NonNull
  public final RelativeLayout myRlRecipeApplyJobSkill;

  @NonNull
  public final TextView myTvRecipeApplyText;

  @NonNull
  public final TextView myTvRecipeApplyTips;

  /**
   * The fields are assigned in parameter order from views already found in the inflated tree;
   * _localFieldCount goes to the base class as the number of observable objects watched.
   */
  protected MyFragmentRecipeApplyBinding(Object _bindingComponent, View _root,
      int _localFieldCount, HolderView bhcCmWidgetIdHolderView, Button myBtnRecipeCommitApply,
      PaddingDividerView myDividerRecipeApplyIdCard, PaddingDividerView myDividerRecipeApplyJobComp,
      PaddingDividerView myDividerRecipeApplyJobSkill, IdCardEditText myEdRecipeApply,
      ImageView myIvRecipeApplyIdCard, ImageView myIvRecipeApplyJobComp,
      ImageView myIvRecipeApplyJobRegister, ImageView myIvRecipeApplyJobSkill,
      RelativeLayout myLlRecipeApplyRoot, RelativeLayout myRlRecipeApplyIdCard,
      RelativeLayout myRlRecipeApplyIdNumber, RelativeLayout myRlRecipeApplyJobComp,
      RelativeLayout myRlRecipeApplyJobRegister, RelativeLayout myRlRecipeApplyJobSkill,
      TextView myTvRecipeApplyText, TextView myTvRecipeApplyTips) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bhcCmWidgetIdHolderView = bhcCmWidgetIdHolderView;
    this.myBtnRecipeCommitApply = myBtnRecipeCommitApply;
    this.myDividerRecipeApplyIdCard = myDividerRecipeApplyIdCard;
    this.myDividerRecipeApplyJobComp = myDividerRecipeApplyJobComp;
    this.myDividerRecipeApplyJobSkill = myDividerRecipeApplyJobSkill;
    this.myEdRecipeApply = myEdRecipeApply;
    this.myIvRecipeApplyIdCard = myIvRecipeApplyIdCard;
    this.myIvRecipeApplyJobComp = myIvRecipeApplyJobComp;
    this.myIvRecipeApplyJobRegister = myIvRecipeApplyJobRegister;
    this.myIvRecipeApplyJobSkill = myIvRecipeApplyJobSkill;
    this.myLlRecipeApplyRoot = myLlRecipeApplyRoot;
    this.myRlRecipeApplyIdCard = myRlRecipeApplyIdCard;
    this.myRlRecipeApplyIdNumber = myRlRecipeApplyIdNumber;
    this.myRlRecipeApplyJobComp = myRlRecipeApplyJobComp;
    this.myRlRecipeApplyJobRegister = myRlRecipeApplyJobRegister;
    this.myRlRecipeApplyJobSkill = myRlRecipeApplyJobSkill;
    this.myTvRecipeApplyText = myTvRecipeApplyText;
    this.myTvRecipeApplyTips = myTvRecipeApplyTips;
  }

  /**
   * Abstract: the concrete binding decides how the recipe detail reaches the views; null is
   * accepted per the annotation.
   */
  public abstract void setRecipeDetail(@Nullable RecipeDetail recipeDetail);

  @Nullable
  public RecipeDetail getRecipeDetail() {
    return mRecipeDetail;
  }

  /**
   * Same contract for the fragment variable; null is allowed.
   */
  public abstract void setRecipeApplyFragment(@Nullable RecipeApplyFragment recipeApplyFragment);

  @Nullable
  public RecipeApplyFragment getRecipeApplyFragment() {
    return mRecipeApplyFragment;
  }

  /**
   * Delegates with the default binding component; attachToRoot true adds the inflated view to
   * root, as with LayoutInflater.
   */
  @NonNull
  public static MyFragmentRecipeApplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated. Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @Deprecated
  @NonNull
  public static MyFragmentRecipeApplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.my_fragment_recipe_apply and returns the binding created
    // for it, typed as this class.
    return ViewDataBinding.<MyFragmentRecipeApplyBinding>inflateInternal(inflater, R.layout.my_fragment_recipe_apply, root, attachToRoot, component);
  }

  @NonNull
  public static MyFragmentRecipeApplyBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut that inflates without a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated. Use {@link #inflate(LayoutInflater)}
   */
  @Deprecated
  @NonNull
  public static MyFragmentRecipeApplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and false: the view is neither attached nor given layout params from a parent,
    // so the caller adds it.
    return ViewDataBinding.<MyFragmentRecipeApplyBinding>inflateInternal(inflater, R.layout.my_fragment_recipe_apply, null, false, component);
  }

  /**
   * Wraps a view already inflated from my_fragment_recipe_apply instead of inflating a new one.
   */
  public static MyFragmentRecipeApplyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated. Use {@link #bind(View)}
   */
  @Deprecated
  public static MyFragmentRecipeApplyBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the base result to this type; the layout id tells the base class which binding to
    // build.
    return (MyFragmentRecipeApplyBinding)bind(component, view, R.layout.my_fragment_recipe_apply);
  }
}
