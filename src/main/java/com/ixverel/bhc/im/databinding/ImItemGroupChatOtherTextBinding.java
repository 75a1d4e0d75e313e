/*
 * Holds typed references to the five views of the im_item_group_chat_other_text row: an avatar
 * image, a sender name, the message text, a ChatLayout bubble and a time label. It also offers the
 * static ways to get an instance. The inflate overloads build the layout through
 * ViewDataBinding.inflateInternal, while bind wraps a view that was already inflated from that
 * layout. Each overload without a component forwards DataBindingUtil.getDefaultComponent() to the
 * overload that takes one, and a subclass hands the views to the constructor.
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

public abstract class ImItemGroupChatOtherTextBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imItemChatOtherAvatar;
  @NonNull
  public final TextView imItemChatOtherName;
  @NonNull
  public final TextView imItemChatOtherText;
  @NonNull
  public final com.ixverel.bhc.im.widget.ChatLayout imItemChatOtherTextBubble;
  @NonNull
  public final TextView imItemChatOtherTime;

  /**
   * Arguments must arrive in exactly this order. Three of them are TextViews, so swapping name and
   * text would still compile but show each in the other's place.
   */
  protected ImItemGroupChatOtherTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imItemChatOtherAvatar,
      TextView imItemChatOtherName,
      TextView imItemChatOtherText,
      com.ixverel.bhc.im.widget.ChatLayout imItemChatOtherTextBubble,
      TextView imItemChatOtherTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imItemChatOtherAvatar = imItemChatOtherAvatar;
    this.imItemChatOtherName = imItemChatOtherName;
    this.imItemChatOtherText = imItemChatOtherText;
    this.imItemChatOtherTextBubble = imItemChatOtherTextBubble;
    this.imItemChatOtherTime = imItemChatOtherTime;
  }

  /**
   * With attachToRoot true the new row is added to root, and with a null root nothing is attached.
   */
  @NonNull
  public static ImItemGroupChatOtherTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ImItemGroupChatOtherTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ImItemGroupChatOtherTextBinding>inflateInternal(inflater, R.layout.im_item_group_chat_other_text, root, attachToRoot, component);
  }

  /**
   * Behaves like a null root with no attaching, so the caller must add the returned root view to a
   * parent.
   */
  @NonNull
  public static ImItemGroupChatOtherTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ImItemGroupChatOtherTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ImItemGroupChatOtherTextBinding>inflateInternal(inflater, R.layout.im_item_group_chat_other_text, null, false, component);
  }

  /**
   * The view should be the root of an im_item_group_chat_other_text layout, since that layout id
   * is what the lookup uses to choose this binding type.
   */
  public static ImItemGroupChatOtherTextBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ImItemGroupChatOtherTextBinding bind(@NonNull View view, @Nullable Object component) {
    return (ImItemGroupChatOtherTextBinding)bind(component, view, R.layout.im_item_group_chat_other_text);
  }
}
