/*
 * Declares the typed handle for the tips chat row, which exposes a single TextView. Static
 * factories either inflate im_item_chat_tips through inflateInternal or wrap an existing view with
 * bind. Overloads without a component supply DataBindingUtil's default one. A concrete subclass
 * finds the text view and passes it to the constructor.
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

public abstract class ImItemChatTipsBinding extends ViewDataBinding {
  @NonNull
  public final TextView imItemChatTipsText;

  /**
   * The text view is final and set only here, so callers always read the view found when the
   * binding was made.
   */
  protected ImItemChatTipsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView imItemChatTipsText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imItemChatTipsText = imItemChatTipsText;
  }

  /**
   * root may be null; when attachToRoot is false, the row is not added to root.
   */
  @NonNull
  public static ImItemChatTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Marked deprecated; the overload above calls it with the default component.
   */
  @Deprecated
  @NonNull
  public static ImItemChatTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ImItemChatTipsBinding>inflateInternal(inflater, R.layout.im_item_chat_tips, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the row is never attached.
   */
  @NonNull
  public static ImItemChatTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ImItemChatTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ImItemChatTipsBinding>inflateInternal(inflater, R.layout.im_item_chat_tips, null, false, component);
  }

  /**
   * The view must already come from im_item_chat_tips. The layout id chooses which binding
   * implementation is created.
   */
  public static ImItemChatTipsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ImItemChatTipsBinding bind(@NonNull View view, @Nullable Object component) {
    return (ImItemChatTipsBinding)bind(component, view, R.layout.im_item_chat_tips);
  }
}
