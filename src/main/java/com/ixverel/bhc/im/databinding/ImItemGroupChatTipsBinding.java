/*
 * Holds a reference to the one TextView of the im_item_group_chat_tips row. Its static inflate
 * overloads create that layout through ViewDataBinding.inflateInternal, and the bind overloads
 * wrap a root that was already inflated. Overloads without a component forward
 * DataBindingUtil.getDefaultComponent(), so every path ends in one of the overloads that names
 * R.layout.im_item_group_chat_tips.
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

public abstract class ImItemGroupChatTipsBinding extends ViewDataBinding {
  @NonNull
  public final TextView imItemChatTipsText;

  /**
   * The single text view is stored as given, and _localFieldCount is passed up unchanged to
   * ViewDataBinding.
   */
  protected ImItemGroupChatTipsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView imItemChatTipsText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imItemChatTipsText = imItemChatTipsText;
  }

  /**
   * With attachToRoot true the row is added to root, and a null root leaves it detached.
   */
  @NonNull
  public static ImItemGroupChatTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ImItemGroupChatTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ImItemGroupChatTipsBinding>inflateInternal(inflater, R.layout.im_item_group_chat_tips, root, attachToRoot, component);
  }

  /**
   * Like a null root with no attaching, so the caller must put the returned root view into a
   * parent.
   */
  @NonNull
  public static ImItemGroupChatTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ImItemGroupChatTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ImItemGroupChatTipsBinding>inflateInternal(inflater, R.layout.im_item_group_chat_tips, null, false, component);
  }

  /**
   * Expects the root of an im_item_group_chat_tips layout, since that layout id selects this
   * binding type.
   */
  public static ImItemGroupChatTipsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ImItemGroupChatTipsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only because the lookup is keyed by the tips layout id passed here.
    return (ImItemGroupChatTipsBinding)bind(component, view, R.layout.im_item_group_chat_tips);
  }
}
