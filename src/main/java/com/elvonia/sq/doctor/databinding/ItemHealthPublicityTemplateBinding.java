/*
 * Gives typed access to the seven views of item_health_publicity_template and holds the
 * HealthPublicityTemplateListBean displayed in them. It has the same view fields as the
 * item_health_publicity binding but a different bean type and layout resource. A subclass supplies
 * setHealthPublicity. Every inflate and bind overload resolves to item_health_publicity_template,
 * and those without a component use DataBindingUtil.getDefaultComponent().
 */
package com.elvonia.sq.doctor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.bizmodule.health_publicity.bean.HealthPublicityTemplateListBean;

public abstract class ItemHealthPublicityTemplateBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivItemPhoto;

  /**
   * Typed as a LinearLayout, as in the non-template row.
   */
  @NonNull
  public final LinearLayout rlHealthPublicity;

  @NonNull
  public final TextView tvItemBrowseNumber;

  @NonNull
  public final TextView tvItemMessageType;

  @NonNull
  public final TextView tvItemPostTime;

  @NonNull
  public final TextView tvItemSynopsis;

  @NonNull
  public final TextView tvItemTitle;

  /**
   * Shares its name with the field in ItemHealthPublicityBinding but holds a
   * HealthPublicityTemplateListBean, so the two bindings are not interchangeable.
   */
  @Bindable
  protected HealthPublicityTemplateListBean mHealthPublicity;

  /**
   * Views must be passed in this order; the five TextViews share a type, so a misordered call
   * still compiles.
   */
  protected ItemHealthPublicityTemplateBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivItemPhoto, LinearLayout rlHealthPublicity,
      TextView tvItemBrowseNumber, TextView tvItemMessageType, TextView tvItemPostTime,
      TextView tvItemSynopsis, TextView tvItemTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivItemPhoto = ivItemPhoto;
    this.rlHealthPublicity = rlHealthPublicity;
    this.tvItemBrowseNumber = tvItemBrowseNumber;
    this.tvItemMessageType = tvItemMessageType;
    this.tvItemPostTime = tvItemPostTime;
    this.tvItemSynopsis = tvItemSynopsis;
    this.tvItemTitle = tvItemTitle;
  }

  /**
   * Implementations store the bean, and getHealthPublicity returns it, null until the first call.
   */
  public abstract void setHealthPublicity(
      @Nullable HealthPublicityTemplateListBean healthPublicity);

  @Nullable
  public HealthPublicityTemplateListBean getHealthPublicity() {
    return mHealthPublicity;
  }

  @NonNull
  public static ItemHealthPublicityTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemHealthPublicityTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates item_health_publicity_template and adds it to root only if attachToRoot is true.
    return ViewDataBinding.<ItemHealthPublicityTemplateBinding>inflateInternal(inflater, R.layout.item_health_publicity_template, root, attachToRoot, component);
  }

  @NonNull
  public static ItemHealthPublicityTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemHealthPublicityTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is used, so a container's layout params are not applied and the caller must attach
    // the view.
    return ViewDataBinding.<ItemHealthPublicityTemplateBinding>inflateInternal(inflater, R.layout.item_health_publicity_template, null, false, component);
  }

  public static ItemHealthPublicityTemplateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemHealthPublicityTemplateBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from item_health_publicity_template.
    return (ItemHealthPublicityTemplateBinding)bind(component, view, R.layout.item_health_publicity_template);
  }
}
