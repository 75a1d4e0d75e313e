/*
 * Declares the typed handle for the group chat image row from another sender, with four final view
 * references: avatar, image, name and time. Static factories inflate
 * im_item_group_chat_other_image through inflateInternal, or wrap an existing view with bind.
 * Overloads lacking a component pass DataBindingUtil's default one. A concrete subclass maps the
 * inflated tree and supplies the views in constructor order.
 */
package com.ixverel.bhc.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixverel.bhc.im.R;

public abstract class ImItemGroupChatOtherImageBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imItemChatOtherAvatar;
  @NonNull
  public final ImageView imItemChatOtherImage;
  /**
   * Unlike the self-sent rows, this row also has a sender name view.
   */
  @NonNull
  public final TextView imItemChatOtherName;
  @NonNull
  public final TextView imItemChatOtherTime;

  /**
   * Parameter order is avatar, image, name, time. The subclass must cast its slots in this order,
   * which differs from slot order.
   */
  protected ImItemGroupChatOtherImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imItemChatOtherAvatar,
      ImageView imItemChatOtherImage,
      TextView imItemChatOtherName,
      TextView imItemChatOtherTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imItemChatOtherAvatar = imItemChatOtherAvatar;
    this.imItemChatOtherImage = imItemChatOtherImage;
    this.imItemChatOtherName = imItemChatOtherName;
    this.imItemChatOtherTime = imItemChatOtherTime;
  }

  /**
   * root may be null; when attachToRoot is false, root only provides layout params and the row
   * stays detached.
   */
  @NonNull
  public static ImItemGroupChatOtherImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Marked deprecated; the three-argument overload reaches it with the default component.
   */
  @Deprecated
  @NonNull
  public static ImItemGroupChatOtherImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ImItemGroupChatOtherImageBinding>inflateInternal(inflater, R.layout.im_item_group_chat_other_image, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the row is never attached at inflation.
   */
  @NonNull
  public static ImItemGroupChatOtherImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ImItemGroupChatOtherImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means no parent layout params are applied to the row's root.
    return ViewDataBinding.<ImItemGroupChatOtherImageBinding>inflateInternal(inflater, R.layout.im_item_group_chat_other_image, null, false, component);
  }

  /**
   * The view must come from im_item_group_chat_other_image; the layout id picks the implementation
   * to build.
   */
  public static ImItemGroupChatOtherImageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ImItemGroupChatOtherImageBinding bind(@NonNull View view, @Nullable Object component) {
    return (ImItemGroupChatOtherImageBinding)bind(component, view, R.layout.im_item_group_chat_other_image);
  }
}
