/*
 * Base binding for the group member item layout, with an avatar ImageView, a delete ImageView and
 * a GroupMember variable. Static inflate overloads end in ViewDataBinding.inflateInternal with
 * R.layout.im_item_group_member, and bind ends in ViewDataBinding.bind with the same id. The
 * component-free overloads use DataBindingUtil.getDefaultComponent(). The subclass fills the two
 * view fields through the constructor and implements setGroupMember to schedule the view update.
 */
package com.ixverel.bhc.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixverel.bhc.im.R;

public abstract class ImItemGroupMemberBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imItemGroupMemberAvatar;
  @NonNull
  public final ImageView imItemGroupMemberDelete;

  @Bindable
  protected com.ixverel.bhc.im.bean.group.GroupMember mGroupMember;

  /**
   * The parameter order here (avatar, then delete) fixes which mapped slot the subclass must pass
   * in each position.
   */
  protected ImItemGroupMemberBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imItemGroupMemberAvatar,
      ImageView imItemGroupMemberDelete) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imItemGroupMemberAvatar = imItemGroupMemberAvatar;
    this.imItemGroupMemberDelete = imItemGroupMemberDelete;
  }

  /**
   * Implementations store the member, which may be null, and request a rebind.
   */
  public abstract void setGroupMember(@Nullable com.ixverel.bhc.im.bean.group.GroupMember groupMember);

  @Nullable
  public com.ixverel.bhc.im.bean.group.GroupMember getGroupMember() {
    // Returns the last stored member without forcing a pending binding to run.
    return mGroupMember;
  }

  @NonNull
  public static ImItemGroupMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ImItemGroupMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path reaches this call with the group member layout id.
    return ViewDataBinding.<ImItemGroupMemberBinding>inflateInternal(inflater, R.layout.im_item_group_member, root, attachToRoot, component);
  }

  @NonNull
  public static ImItemGroupMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ImItemGroupMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and unattached, so the caller attaches the view.
    return ViewDataBinding.<ImItemGroupMemberBinding>inflateInternal(inflater, R.layout.im_item_group_member, null, false, component);
  }

  public static ImItemGroupMemberBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ImItemGroupMemberBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view is the root of the group member layout.
    return (ImItemGroupMemberBinding)bind(component, view, R.layout.im_item_group_member);
  }
}
