/*
 * Gives typed access to the chat screen layout through data binding. It exposes five views of the
 * layout as final fields and holds a bindable ChatActivity, whose setter a subclass supplies. The
 * static inflate and bind methods hand the layout id to ViewDataBinding, which creates the
 * concrete binding. The overloads without a component pass DataBindingUtil.getDefaultComponent().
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
import com.ixverel.bhc.im.chat.ChatActivity;
import com.ixverel.bhc.im.widget.ChatEditView;
import com.ixverel.bhc.im.widget.ChatSmartRecyclerView;

public abstract class ImActivityChatBinding extends ViewDataBinding {
  /**
   * The field shares its type's name, so inside this class the simple name BHCToolbar in an
   * expression means the field, not the type.
   */
  @NonNull
  public final BHCToolbar BHCToolbar;

  @NonNull
  public final HolderView bhcCmWidgetIdHolderView;

  @NonNull
  public final ChatEditView imChatEditView;

  @NonNull
  public final LinearLayout imChatMenu;

  @NonNull
  public final ChatSmartRecyclerView imChatRecyclerView;

  /**
   * Assigned by the subclass setter; the getter below only reads it and returns null until one is
   * set.
   */
  @Bindable
  protected ChatActivity mChatActivity;

  protected ImActivityChatBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BHCToolbar BHCToolbar, HolderView bhcCmWidgetIdHolderView, ChatEditView imChatEditView,
      LinearLayout imChatMenu, ChatSmartRecyclerView imChatRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.BHCToolbar = BHCToolbar;
    this.bhcCmWidgetIdHolderView = bhcCmWidgetIdHolderView;
    this.imChatEditView = imChatEditView;
    this.imChatMenu = imChatMenu;
    this.imChatRecyclerView = imChatRecyclerView;
  }

  public abstract void setChatActivity(@Nullable ChatActivity chatActivity);

  @Nullable
  public ChatActivity getChatActivity() {
    return mChatActivity;
  }

  @NonNull
  public static ImActivityChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ImActivityChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ImActivityChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot behave as in LayoutInflater: with a root and attachToRoot false, the
    // view gets the parent's layout parameters but is not added to it.
    return ViewDataBinding.<ImActivityChatBinding>inflateInternal(inflater, com.ixverel.bhc.im.R.layout.im_activity_chat, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ImActivityChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ImActivityChatBinding>inflateInternal(inflater, com.ixverel.bhc.im.R.layout.im_activity_chat, null, false, component);
  }

  public static ImActivityChatBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ImActivityChatBinding bind(@NonNull View view, @Nullable Object component) {
    // Used for a view inflated without binding; the layout id tells ViewDataBinding which binding
    // to create, and the result is cast to this type.
    return (ImActivityChatBinding)bind(component, view, com.ixverel.bhc.im.R.layout.im_activity_chat);
  }
}
