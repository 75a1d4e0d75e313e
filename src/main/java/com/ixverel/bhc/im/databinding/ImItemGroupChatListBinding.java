/*
 * Declares the typed handle for the group chat list row. Unlike the other rows it exposes no view
 * fields and carries one bindable value, a GroupInfo, whose setter the concrete subclass
 * implements. Static factories inflate im_item_group_chat_list through inflateInternal or wrap an
 * existing view with bind. Overloads without a component pass DataBindingUtil's default one.
 */
package com.ixverel.bhc.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixverel.bhc.im.R;

public abstract class ImItemGroupChatListBinding extends ViewDataBinding {

  @Bindable
  protected com.ixverel.bhc.im.bean.group.GroupInfo mGroupInfo;

  /**
   * No views are passed in; the only bound view is held privately by the subclass.
   */
  protected ImItemGroupChatListBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Subclasses store the value, mark it dirty and schedule a rebind.
   */
  public abstract void setGroupInfo(@Nullable com.ixverel.bhc.im.bean.group.GroupInfo groupInfo);

  /**
   * Returns the last value given to setGroupInfo, or null if it was never called.
   */
  @Nullable
  public com.ixverel.bhc.im.bean.group.GroupInfo getGroupInfo() {
    return mGroupInfo;
  }

  /**
   * root may be null; with attachToRoot false, the row is not added to it.
   */
  @NonNull
  public static ImItemGroupChatListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Marked deprecated; reached from the overload above with the default component.
   */
  @Deprecated
  @NonNull
  public static ImItemGroupChatListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ImItemGroupChatListBinding>inflateInternal(inflater, R.layout.im_item_group_chat_list, root, attachToRoot, component);
  }

  @NonNull
  public static ImItemGroupChatListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ImItemGroupChatListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means the row is not attached and gets no parent layout params.
    return ViewDataBinding.<ImItemGroupChatListBinding>inflateInternal(inflater, R.layout.im_item_group_chat_list, null, false, component);
  }

  /**
   * The view must already be inflated from im_item_group_chat_list; the layout id selects the
   * implementation.
   */
  public static ImItemGroupChatListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ImItemGroupChatListBinding bind(@NonNull View view, @Nullable Object component) {
    return (ImItemGroupChatListBinding)bind(component, view, R.layout.im_item_group_chat_list);
  }
}
