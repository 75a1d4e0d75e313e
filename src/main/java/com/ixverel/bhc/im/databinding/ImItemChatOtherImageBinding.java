/*
 * Typed data binding for the im_item_chat_other_image layout. It exposes an avatar ImageView, an
 * image ImageView and a time TextView as final fields, each set once in the constructor. The
 * inflate overloads create the layout and its binding together, and the bind overloads attach a
 * binding to a root view that was inflated elsewhere. Each overload without a component argument
 * forwards with DataBindingUtil's default component to the deprecated overload that takes one.
 */
package com.ixverel.bhc.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixverel.bhc.im.R;

public abstract class ImItemChatOtherImageBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imItemChatOtherAvatar;
  @NonNull
  public final ImageView imItemChatOtherImage;
  @NonNull
  public final TextView imItemChatOtherTime;

  /**
   * The parameters follow alphabetical field order, not the order in which the subclass finds the
   * views, so the subclass must pass each view under its matching name.
   */
  protected ImItemChatOtherImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imItemChatOtherAvatar,
      ImageView imItemChatOtherImage,
      TextView imItemChatOtherTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imItemChatOtherAvatar = imItemChatOtherAvatar;
    this.imItemChatOtherImage = imItemChatOtherImage;
    this.imItemChatOtherTime = imItemChatOtherTime;
  }

  @NonNull
  public static ImItemChatOtherImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated root is added to root. With false, root, if non-null,
    // only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ImItemChatOtherImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ImItemChatOtherImageBinding>inflateInternal(inflater, R.layout.im_item_chat_other_image, root, attachToRoot, component);
  }

  @NonNull
  public static ImItemChatOtherImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ImItemChatOtherImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root to a
    // view hierarchy.
    return ViewDataBinding.<ImItemChatOtherImageBinding>inflateInternal(inflater, R.layout.im_item_chat_other_image, null, false, component);
  }

  public static ImItemChatOtherImageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ImItemChatOtherImageBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of the im_item_chat_other_image layout, and the result is cast to
    // this class.
    return (ImItemChatOtherImageBinding)bind(component, view, R.layout.im_item_chat_other_image);
  }
}
