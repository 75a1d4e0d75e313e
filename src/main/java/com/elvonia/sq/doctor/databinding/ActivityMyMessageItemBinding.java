/*
 * Abstract binding for one row of activity_my_message_item. It exposes two ImageViews, a
 * RelativeLayout and three TextViews, and holds one bindable MessageDao item. Views are supplied
 * once through the constructor, while the item can change at any time through setItem, which a
 * subclass must implement. The static inflate and bind overloads build or attach the binding, with
 * DataBindingUtil's default component used when the caller gives none.
 */
package com.elvonia.sq.doctor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elvonia.sq.doctor.R;

/**
 * Binding for one row of activity_my_message_item: a message's title and content.
 */
public abstract class ActivityMyMessageItemBinding extends ViewDataBinding {
  /**
   * Each of the six views is passed in by the subclass and never reassigned. Code reaches them
   * directly through these fields.
   */
  @NonNull
  public final android.widget.ImageView messageImage;

  @NonNull
  public final android.widget.ImageView messageLittleRedDot;

  @NonNull
  public final android.widget.RelativeLayout messageRl;

  @NonNull
  public final android.widget.TextView messageSubTitle;

  @NonNull
  public final android.widget.TextView messageTime;

  @NonNull
  public final android.widget.TextView messageTitle;

  @Bindable
  protected com.ixverel.bhc.app.message.MessageDao mItem;

  /**
   * Views are stored in the parameter order, so the subclass must pass them as image, red dot,
   * layout, subtitle, time and title.
   */
  protected ActivityMyMessageItemBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView messageImage, android.widget.ImageView messageLittleRedDot, android.widget.RelativeLayout messageRl, android.widget.TextView messageSubTitle, android.widget.TextView messageTime, android.widget.TextView messageTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.messageImage = messageImage;
    this.messageLittleRedDot = messageLittleRedDot;
    this.messageRl = messageRl;
    this.messageSubTitle = messageSubTitle;
    this.messageTime = messageTime;
    this.messageTitle = messageTitle;
  }

  /**
   * The subclass decides how storing an item marks the binding dirty and which views change on the
   * next pass. Null is allowed.
   */
  public abstract void setItem(@Nullable com.ixverel.bhc.app.message.MessageDao item);

  @Nullable
  public com.ixverel.bhc.app.message.MessageDao getItem() {
    // Returns whatever setItem last stored, or null before the first call.
    return mItem;
  }

  @NonNull
  public static ActivityMyMessageItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component and delegates to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMyMessageItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // Every inflate path ends here, or in the overload below, with this row layout's id.
    return ViewDataBinding.<ActivityMyMessageItemBinding>inflateInternal(inflater, R.layout.activity_my_message_item, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityMyMessageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMyMessageItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
    // A null parent and false leave the row root detached, so a list container must attach it
    // itself.
    return ViewDataBinding.<ActivityMyMessageItemBinding>inflateInternal(inflater, R.layout.activity_my_message_item, null, false, bindingComponent);
  }

  public static ActivityMyMessageItemBinding bind(@NonNull View view) {
    // Wraps an already inflated row using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMyMessageItemBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The cast assumes the view came from activity_my_message_item.
    return (ActivityMyMessageItemBinding)bind(bindingComponent, view, R.layout.activity_my_message_item);
  }
}
