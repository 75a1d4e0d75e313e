/*
 * Gives typed access to the group chat screen layout through data binding, laid out like the
 * one-to-one chat binding. It exposes five views as final fields and holds a bindable
 * GroupChatActivity, whose setter a subclass supplies. The static inflate and bind methods pass
 * the im_activity_group_chat layout id to ViewDataBinding, which creates the concrete binding. The
 * overloads without a component use DataBindingUtil.getDefaultComponent().
 */
package com.ixverel.bhc.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixverel.bhc.base.ahbase.mvvm.holder_view.HolderView;
import com.ixverel.bhc.base.ahwidget.BHCToolbar;
import com.ixverel.bhc.im.group.chat.GroupChatActivity;
import com.ixverel.bhc.im.widget.ChatEditView;
import com.ixverel.bhc.im.widget.ChatSmartRecyclerView;

public abstract class ImActivityGroupChatBinding extends ViewDataBinding {
  /**
   * Named like its type, so within this class the simple name BHCToolbar in an expression refers
   * to this field.
   */
  @NonNull
  public final BHCToolbar BHCToolbar;

  @NonNull
  public final HolderView bhcCmWidgetIdHolderView;

  @NonNull
  public final ChatEditView imGroupChatEditView;

  @NonNull
  public final LinearLayout imGroupChatMenu;

  @NonNull
  public final ChatSmartRecyclerView imGroupChatRecyclerView;

  /**
   * Filled by the subclass setter; getGroupChatActivity returns null until then.
   */
  @Bindable
  protected GroupChatActivity mGroupChatActivity;

  protected ImActivityGroupChatBinding(Object _bindingComponent, View _root,
      int _localFieldCount, BHCToolbar BHCToolbar, HolderView bhcCmWidgetIdHolderView,
      ChatEditView imGroupChatEditView, LinearLayout imGroupChatMenu,
      ChatSmartRecyclerView imGroupChatRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.BHCToolbar = BHCToolbar;
    this.bhcCmWidgetIdHolderView = bhcCmWidgetIdHolderView;
    this.imGroupChatEditView = imGroupChatEditView;
    this.imGroupChatMenu = imGroupChatMenu;
    this.imGroupChatRecyclerView = imGroupChatRecyclerView;
  }

  public abstract void setGroupChatActivity(@Nullable GroupChatActivity groupChatActivity);

  @Nullable
  public GroupChatActivity getGroupChatActivity() {
    return mGroupChatActivity;
  }

  @NonNull
  public static ImActivityGroupChatBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the null-root overload below, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ImActivityGroupChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ImActivityGroupChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ImActivityGroupChatBinding>inflateInternal(inflater, com.ixverel.bhc.im.R.layout.im_activity_group_chat, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ImActivityGroupChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and attachToRoot false, the view is neither attached nor given a parent's
    // layout parameters.
    return ViewDataBinding.<ImActivityGroupChatBinding>inflateInternal(inflater, com.ixverel.bhc.im.R.layout.im_activity_group_chat, null, false, component);
  }

  public static ImActivityGroupChatBinding bind(@NonNull View view) {
    // For a view already inflated from this layout; uses the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ImActivityGroupChatBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding picks the binding from the layout id, and the result is cast to this type.
    return (ImActivityGroupChatBinding)bind(component, view, com.ixverel.bhc.im.R.layout.im_activity_group_chat);
  }
}
