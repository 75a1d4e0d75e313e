/*
 * Declares the typed handle for the self-sent voice chat row: six final view references and static
 * factories tied to the im_item_chat_self_voice layout. The inflate overloads that take no
 * component forward to those that do, passing DataBindingUtil's default component. Every one ends
 * in inflateInternal. bind instead wraps a view that already exists. A concrete subclass maps the
 * inflated tree and hands the views to the constructor.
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

public abstract class ImItemChatSelfVoiceBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imItemChatSelfAvatar;
  @NonNull
  public final TextView imItemChatSelfTime;
  /**
   * A TextView, unlike the image row's ImageView in the same position.
   */
  @NonNull
  public final TextView imItemChatSelfVoice;
  /**
   * Its type is ChatLayout from this module's widget package, so the subclass casts its slot to
   * that type.
   */
  @NonNull
  public final com.ixverel.bhc.im.widget.ChatLayout imItemChatSelfVoiceBubble;
  @NonNull
  public final ImageView imItemChatSelfVoiceFail;
  @NonNull
  public final ProgressBar imItemChatSelfVoiceProgress;

  /**
   * Parameters follow field order: avatar, time, voice, bubble, fail, progress. This differs from
   * the text row, where the bubble comes before the time, so the subclass must cast its slots in
   * exactly this order.
   */
  protected ImItemChatSelfVoiceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imItemChatSelfAvatar,
      TextView imItemChatSelfTime,
      TextView imItemChatSelfVoice,
      com.ixverel.bhc.im.widget.ChatLayout imItemChatSelfVoiceBubble,
      ImageView imItemChatSelfVoiceFail,
      ProgressBar imItemChatSelfVoiceProgress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imItemChatSelfAvatar = imItemChatSelfAvatar;
    this.imItemChatSelfTime = imItemChatSelfTime;
    this.imItemChatSelfVoice = imItemChatSelfVoice;
    this.imItemChatSelfVoiceBubble = imItemChatSelfVoiceBubble;
    this.imItemChatSelfVoiceFail = imItemChatSelfVoiceFail;
    this.imItemChatSelfVoiceProgress = imItemChatSelfVoiceProgress;
  }

  /**
   * root may be null. With attachToRoot false, root only supplies layout params and the row is not
   * added to it.
   */
  @NonNull
  public static ImItemChatSelfVoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Marked deprecated; the three-argument overload reaches it with the default component.
   */
  @Deprecated
  @NonNull
  public static ImItemChatSelfVoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ImItemChatSelfVoiceBinding>inflateInternal(inflater, R.layout.im_item_chat_self_voice, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attachment.
   */
  @NonNull
  public static ImItemChatSelfVoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ImItemChatSelfVoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means the row's root gets no parent layout params at inflation.
    return ViewDataBinding.<ImItemChatSelfVoiceBinding>inflateInternal(inflater, R.layout.im_item_chat_self_voice, null, false, component);
  }

  /**
   * The view must come from im_item_chat_self_voice. The layout id passed on selects which binding
   * implementation is built.
   */
  public static ImItemChatSelfVoiceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ImItemChatSelfVoiceBinding bind(@NonNull View view, @Nullable Object component) {
    return (ImItemChatSelfVoiceBinding)bind(component, view, R.layout.im_item_chat_self_voice);
  }
}
