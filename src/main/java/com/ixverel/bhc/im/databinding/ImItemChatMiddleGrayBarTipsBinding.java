/*
 * Typed Android data binding for the im_item_chat_middle_gray_bar_tips layout, holding its one
 * TextView so callers reach it without searching the view tree. The static inflate overloads
 * create the layout and its binding together, and the bind overloads wrap a root view that was
 * inflated elsewhere. Each overload without a component argument forwards with DataBindingUtil's
 * default component to the deprecated overload that takes one.
 */
package com.ixverel.bhc.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixverel.bhc.im.R;

public abstract class ImItemChatMiddleGrayBarTipsBinding extends ViewDataBinding {
  @NonNull
  public final TextView imItemChatMiddleGrayBarTipsText;

  /**
   * The subclass has already located the view, and _localFieldCount is passed unchanged to the
   * base class.
   */
  protected ImItemChatMiddleGrayBarTipsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView imItemChatMiddleGrayBarTipsText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imItemChatMiddleGrayBarTipsText = imItemChatMiddleGrayBarTipsText;
  }

  @NonNull
  public static ImItemChatMiddleGrayBarTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ImItemChatMiddleGrayBarTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Uses the same layout as the no-parent overload below, and passes root and attachToRoot
    // straight to the inflater.
    return ViewDataBinding.<ImItemChatMiddleGrayBarTipsBinding>inflateInternal(inflater, R.layout.im_item_chat_middle_gray_bar_tips, root, attachToRoot, component);
  }

  @NonNull
  public static ImItemChatMiddleGrayBarTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ImItemChatMiddleGrayBarTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent and attachToRoot false, so the returned root is detached and gets no
    // layout parameters from a parent.
    return ViewDataBinding.<ImItemChatMiddleGrayBarTipsBinding>inflateInternal(inflater, R.layout.im_item_chat_middle_gray_bar_tips, null, false, component);
  }

  public static ImItemChatMiddleGrayBarTipsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ImItemChatMiddleGrayBarTipsBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of the im_item_chat_middle_gray_bar_tips layout, and the result of
    // bind is cast to this class.
    return (ImItemChatMiddleGrayBarTipsBinding)bind(component, view, R.layout.im_item_chat_middle_gray_bar_tips);
  }
}
