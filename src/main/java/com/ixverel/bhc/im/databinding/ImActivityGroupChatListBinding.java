/*
 * Declares typed handles for four views of the im_activity_group_chat_list layout, plus static
 * ways to get a binding, either by inflating that layout or by binding a view that is already
 * inflated. Every entry point ends in one of two library calls, inflateInternal or bind, and
 * DataBindingUtil's default component is supplied when the caller gives none.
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

public abstract class ImActivityGroupChatListBinding extends ViewDataBinding {
  @NonNull
  public final com.ixverel.bhc.base.ahwidget.BHCToolbar BHCToolbar;
  @NonNull
  public final com.ixverel.bhc.base.ahbase.mvvm.holder_view.ListHolderView bhcCmWidgetIdHolderView;
  @NonNull
  public final View imGroupChatV;
  @NonNull
  public final TextView imTvGroupChatSize;
  /**
   * Only stores the handles. The subclass resolves them from its mapped views array and passes
   * them in the order declared here.
   */
  protected ImActivityGroupChatListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, com.ixverel.bhc.base.ahwidget.BHCToolbar BHCToolbar,
      com.ixverel.bhc.base.ahbase.mvvm.holder_view.ListHolderView bhcCmWidgetIdHolderView,
      View imGroupChatV, TextView imTvGroupChatSize) {
    super(_bindingComponent, _root, _localFieldCount);
    this.BHCToolbar = BHCToolbar;
    this.bhcCmWidgetIdHolderView = bhcCmWidgetIdHolderView;
    this.imGroupChatV = imGroupChatV;
    this.imTvGroupChatSize = imTvGroupChatSize;
  }
  @NonNull
  public static ImActivityGroupChatListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component so callers need not pass one, then forwards to the deprecated
    // four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  @NonNull
  public static ImActivityGroupChatListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ImActivityGroupChatListBinding>inflateInternal(inflater, R.layout.im_activity_group_chat_list, root, attachToRoot, component);
  }
  @NonNull
  public static ImActivityGroupChatListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  @NonNull
  public static ImActivityGroupChatListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the inflated root comes back detached, with no parent
    // layout params applied.
    return ViewDataBinding.<ImActivityGroupChatListBinding>inflateInternal(inflater, R.layout.im_activity_group_chat_list, null, false, component);
  }
  public static ImActivityGroupChatListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  public static ImActivityGroupChatListBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which layout the view is expected to come from, and the
    // result is cast to this type.
    return (ImActivityGroupChatListBinding)bind(component, view, R.layout.im_activity_group_chat_list);
  }
}
