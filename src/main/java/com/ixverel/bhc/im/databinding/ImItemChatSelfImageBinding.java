/*
 * Typed data binding for the im_item_chat_self_image layout. It exposes an avatar ImageView, an
 * image ImageView, an image-fail ImageView, a ProgressBar and a time TextView as final fields set
 * once in the constructor. The inflate overloads create the layout and its binding together, and
 * the bind overloads wrap a root view inflated elsewhere. Each overload without a component
 * argument passes DataBindingUtil's default component to the deprecated overload that takes one.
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

public abstract class ImItemChatSelfImageBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imItemChatSelfAvatar;
  @NonNull
  public final ImageView imItemChatSelfImage;
  @NonNull
  public final ImageView imItemChatSelfImageFail;
  @NonNull
  public final ProgressBar imItemChatSelfImageProgress;
  @NonNull
  public final TextView imItemChatSelfTime;

  /**
   * The parameters follow alphabetical field order, so a subclass must pass each view under its
   * matching name, whatever order it finds them in.
   */
  protected ImItemChatSelfImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imItemChatSelfAvatar,
      ImageView imItemChatSelfImage,
      ImageView imItemChatSelfImageFail,
      ProgressBar imItemChatSelfImageProgress,
      TextView imItemChatSelfTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imItemChatSelfAvatar = imItemChatSelfAvatar;
    this.imItemChatSelfImage = imItemChatSelfImage;
    this.imItemChatSelfImageFail = imItemChatSelfImageFail;
    this.imItemChatSelfImageProgress = imItemChatSelfImageProgress;
    this.imItemChatSelfTime = imItemChatSelfTime;
  }

  @NonNull
  public static ImItemChatSelfImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated root is added to root. With false, root, if non-null,
    // only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ImItemChatSelfImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ImItemChatSelfImageBinding>inflateInternal(inflater, R.layout.im_item_chat_self_image, root, attachToRoot, component);
  }

  @NonNull
  public static ImItemChatSelfImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ImItemChatSelfImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attachment, so the returned root has to be added to a hierarchy by the
    // caller.
    return ViewDataBinding.<ImItemChatSelfImageBinding>inflateInternal(inflater, R.layout.im_item_chat_self_image, null, false, component);
  }

  public static ImItemChatSelfImageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ImItemChatSelfImageBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of the im_item_chat_self_image layout, and the result of bind is
    // cast to this class.
    return (ImItemChatSelfImageBinding)bind(component, view, R.layout.im_item_chat_self_image);
  }
}
