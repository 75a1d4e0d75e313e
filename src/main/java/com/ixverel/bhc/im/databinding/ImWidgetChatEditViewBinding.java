/*
 * Base binding for the chat input bar layout, exposing five views: the input EditText, the
 * open-menu and voice ImageViews, and the record and send TextViews. It has no data variables.
 * Static inflate overloads end in ViewDataBinding.inflateInternal with
 * R.layout.im_widget_chat_edit_view, and bind ends in ViewDataBinding.bind with the same id. The
 * component-free overloads supply DataBindingUtil.getDefaultComponent(). The subclass passes the
 * five views to the protected constructor in alphabetical field order, which differs from their
 * slot order in the layout.
 */
package com.ixverel.bhc.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixverel.bhc.im.R;

public abstract class ImWidgetChatEditViewBinding extends ViewDataBinding {
  @NonNull
  public final EditText chatEditViewInput;
  @NonNull
  public final ImageView chatEditViewOpenMenu;
  @NonNull
  public final TextView chatEditViewRecord;
  @NonNull
  public final TextView chatEditViewSend;
  @NonNull
  public final ImageView chatEditViewVoice;

  /**
   * Callers must pass the views in this exact order: input, open menu, record, send, voice.
   * Swapping two views of the same type would compile but wire the wrong view.
   */
  protected ImWidgetChatEditViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText chatEditViewInput,
      ImageView chatEditViewOpenMenu,
      TextView chatEditViewRecord,
      TextView chatEditViewSend,
      ImageView chatEditViewVoice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chatEditViewInput = chatEditViewInput;
    this.chatEditViewOpenMenu = chatEditViewOpenMenu;
    this.chatEditViewRecord = chatEditViewRecord;
    this.chatEditViewSend = chatEditViewSend;
    this.chatEditViewVoice = chatEditViewVoice;
  }

  @NonNull
  public static ImWidgetChatEditViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // This is the usual entry point: it attaches to root when attachToRoot is true and uses the
    // default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ImWidgetChatEditViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ImWidgetChatEditViewBinding>inflateInternal(inflater, R.layout.im_widget_chat_edit_view, root, attachToRoot, component);
  }

  @NonNull
  public static ImWidgetChatEditViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ImWidgetChatEditViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated with no parent and unattached.
    return ViewDataBinding.<ImWidgetChatEditViewBinding>inflateInternal(inflater, R.layout.im_widget_chat_edit_view, null, false, component);
  }

  public static ImWidgetChatEditViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ImWidgetChatEditViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects the root view of the chat edit layout.
    return (ImWidgetChatEditViewBinding)bind(component, view, R.layout.im_widget_chat_edit_view);
  }
}
