/*
 * Declares the typed handle for the self-sent text chat row: six view references fixed at
 * construction, plus static factories. Every inflate overload ends in inflateInternal with the
 * im_item_chat_self_text layout, and bind wraps a view already inflated from that layout.
 * Overloads without a component argument fill in DataBindingUtil's default component. A concrete
 * subclass maps the inflated views and passes them in.
 */
package com.ixverel.bhc.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixverel.bhc.im.R;

public abstract class ImItemChatSelfTextBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imItemChatSelfAvatar;
  /**
   * Its type is ChatLayout from this module's widget package, not a framework widget, so the
   * subclass must cast its slot to that type.
   */
  @NonNull
  public final com.ixverel.bhc.im.widget.ChatLayout imItemChatSelfBubble;
  @NonNull
  public final TextView imItemChatSelfText;
  @NonNull
  public final ImageView imItemChatSelfTextFail;
  @NonNull
  public final ProgressBar imItemChatSelfTextProgress;
  @NonNull
  public final TextView imItemChatSelfTime;

  /**
   * Each field is final and assigned only here, so the references a caller reads never change for
   * the life of the binding. The subclass must pass the views in exactly this parameter order.
   */
  protected ImItemChatSelfTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imItemChatSelfAvatar,
      com.ixverel.bhc.im.widget.ChatLayout imItemChatSelfBubble,
      TextView imItemChatSelfText,
      ImageView imItemChatSelfTextFail,
      ProgressBar imItemChatSelfTextProgress,
      TextView imItemChatSelfTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imItemChatSelfAvatar = imItemChatSelfAvatar;
    this.imItemChatSelfBubble = imItemChatSelfBubble;
    this.imItemChatSelfText = imItemChatSelfText;
    this.imItemChatSelfTextFail = imItemChatSelfTextFail;
    this.imItemChatSelfTextProgress = imItemChatSelfTextProgress;
    this.imItemChatSelfTime = imItemChatSelfTime;
  }

  /**
   * root may be null; with attachToRoot false the row is inflated against root's layout params but
   * not added to it.
   */
  @NonNull
  public static ImItemChatSelfTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Marked deprecated; the overload above reaches it by supplying the default component.
   */
  @Deprecated
  @NonNull
  public static ImItemChatSelfTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ImItemChatSelfTextBinding>inflateInternal(inflater, R.layout.im_item_chat_self_text, root, attachToRoot, component);
  }

  /**
   * Passes a null parent and false, so the row is never attached on inflation.
   */
  @NonNull
  public static ImItemChatSelfTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ImItemChatSelfTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ImItemChatSelfTextBinding>inflateInternal(inflater, R.layout.im_item_chat_self_text, null, false, component);
  }

  /**
   * The view must already be inflated from im_item_chat_self_text. The layout id passed on tells
   * the binding lookup which implementation to build.
   */
  public static ImItemChatSelfTextBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ImItemChatSelfTextBinding bind(@NonNull View view, @Nullable Object component) {
    return (ImItemChatSelfTextBinding)bind(component, view, R.layout.im_item_chat_self_text);
  }
}
