/*
 * Typed data binding for the im_item_chat_other_voice layout. It exposes an avatar ImageView, a
 * time TextView, a voice TextView, a ChatLayout bubble and a ProgressBar as final fields assigned
 * once in the constructor. The inflate overloads build the layout and its binding in one step, and
 * the bind overloads wrap a root view inflated elsewhere. Each overload without a component
 * argument forwards with DataBindingUtil's default component to the deprecated overload that
 * accepts one.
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

public abstract class ImItemChatOtherVoiceBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imItemChatOtherAvatar;
  @NonNull
  public final TextView imItemChatOtherTime;
  @NonNull
  public final TextView imItemChatOtherVoice;
  @NonNull
  public final com.ixverel.bhc.im.widget.ChatLayout imItemChatOtherVoiceBubble;
  @NonNull
  public final ProgressBar imItemChatOtherVoiceProgress;

  /**
   * The five views arrive in alphabetical field order, and the subclass takes each one from its
   * own slot in the bindings array.
   */
  protected ImItemChatOtherVoiceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imItemChatOtherAvatar,
      TextView imItemChatOtherTime,
      TextView imItemChatOtherVoice,
      com.ixverel.bhc.im.widget.ChatLayout imItemChatOtherVoiceBubble,
      ProgressBar imItemChatOtherVoiceProgress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imItemChatOtherAvatar = imItemChatOtherAvatar;
    this.imItemChatOtherTime = imItemChatOtherTime;
    this.imItemChatOtherVoice = imItemChatOtherVoice;
    this.imItemChatOtherVoiceBubble = imItemChatOtherVoiceBubble;
    this.imItemChatOtherVoiceProgress = imItemChatOtherVoiceProgress;
  }

  @NonNull
  public static ImItemChatOtherVoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ImItemChatOtherVoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The parent and attach flag pass straight through to the inflater, and the layout matches the
    // no-parent overload below.
    return ViewDataBinding.<ImItemChatOtherVoiceBinding>inflateInternal(inflater, R.layout.im_item_chat_other_voice, root, attachToRoot, component);
  }

  @NonNull
  public static ImItemChatOtherVoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ImItemChatOtherVoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attachToRoot false give a detached root with no layout parameters from a
    // parent.
    return ViewDataBinding.<ImItemChatOtherVoiceBinding>inflateInternal(inflater, R.layout.im_item_chat_other_voice, null, false, component);
  }

  public static ImItemChatOtherVoiceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ImItemChatOtherVoiceBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of the im_item_chat_other_voice layout, and the returned binding
    // is cast to this class.
    return (ImItemChatOtherVoiceBinding)bind(component, view, R.layout.im_item_chat_other_voice);
  }
}
