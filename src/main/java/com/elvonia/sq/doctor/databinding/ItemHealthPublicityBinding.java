/*
 * Gives typed access to the seven views of item_health_publicity and holds the HealthPublicityBean
 * displayed in them. The abstract setter is implemented by a subclass that stores the bean and
 * schedules a rebind. The inflate and bind overloads all resolve to that layout resource, and
 * those without a component use DataBindingUtil.getDefaultComponent().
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
import com.elvonia.sq.doctor.bizmodule.health_publicity.bean.HealthPublicityBean;

public abstract class ItemHealthPublicityBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivItemPhoto;

  /**
   * Typed as a LinearLayout here, unlike the RelativeLayout of the group-send item.
   */
  @NonNull
  public final LinearLayout rlHealthPublicity;

  /**
   * The binding pass in ItemHealthPublicityBindingImpl never writes this view, so its text has to
   * be set through this field.
   */
  @NonNull
  public final TextView tvItemBrowseNumber;

  /**
   * This view is also left untouched by the binding pass, so callers fill it directly.
   */
  @NonNull
  public final TextView tvItemMessageType;

  @NonNull
  public final TextView tvItemPostTime;

  @NonNull
  public final TextView tvItemSynopsis;

  @NonNull
  public final TextView tvItemTitle;

  /**
   * Null until setHealthPublicity stores a bean.
   */
  @Bindable
  protected HealthPublicityBean mHealthPublicity;

  /**
   * A subclass must pass the views in exactly this order. All five TextViews share one type, so a
   * swap would compile and quietly wire the wrong view.
   */
  protected ItemHealthPublicityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivItemPhoto, LinearLayout rlHealthPublicity, TextView tvItemBrowseNumber,
      TextView tvItemMessageType, TextView tvItemPostTime, TextView tvItemSynopsis,
      TextView tvItemTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivItemPhoto = ivItemPhoto;
    this.rlHealthPublicity = rlHealthPublicity;
    this.tvItemBrowseNumber = tvItemBrowseNumber;
    this.tvItemMessageType = tvItemMessageType;
    this.tvItemPostTime = tvItemPostTime;
    this.tvItemSynopsis = tvItemSynopsis;
    this.tvItemTitle = tvItemTitle;
  }

  public abstract void setHealthPublicity(@Nullable HealthPublicityBean healthPublicity);

  @Nullable
  public HealthPublicityBean getHealthPublicity() {
    return mHealthPublicity;
  }

  @NonNull
  public static ItemHealthPublicityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemHealthPublicityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Returns the binding for a freshly inflated item_health_publicity view, which is attached to
    // root only when attachToRoot is true.
    return ViewDataBinding.<ItemHealthPublicityBinding>inflateInternal(inflater, R.layout.item_health_publicity, root, attachToRoot, component);
  }

  @NonNull
  public static ItemHealthPublicityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemHealthPublicityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemHealthPublicityBinding>inflateInternal(inflater, R.layout.item_health_publicity, null, false, component);
  }

  public static ItemHealthPublicityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemHealthPublicityBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding found for an existing view through the item_health_publicity layout id.
    return (ItemHealthPublicityBinding)bind(component, view, R.layout.item_health_publicity);
  }
}
