/*
 * Base binding for the admin member item layout, holding one avatar ImageView and a GroupMember
 * variable. Static inflate and bind overloads resolve to ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with R.layout.im_item_group_member_admin. The overloads without a component
 * use DataBindingUtil.getDefaultComponent(). The subclass implements setGroupMember and turns the
 * stored member into view updates. getGroupMember simply returns whatever was last stored.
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

public abstract class ImItemGroupMemberAdminBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imItemGroupMemberAvatar;

  @Bindable
  protected com.ixverel.bhc.im.bean.group.GroupMember mGroupMember;

  protected ImItemGroupMemberAdminBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imItemGroupMemberAvatar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imItemGroupMemberAvatar = imItemGroupMemberAvatar;
  }

  /**
   * Implementations must store the member and schedule a rebind; null is accepted.
   */
  public abstract void setGroupMember(@Nullable com.ixverel.bhc.im.bean.group.GroupMember groupMember);

  @Nullable
  public com.ixverel.bhc.im.bean.group.GroupMember getGroupMember() {
    // Returns the stored reference and triggers no binding work.
    return mGroupMember;
  }

  @NonNull
  public static ImItemGroupMemberAdminBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ImItemGroupMemberAdminBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // All inflate paths reach here with the admin layout id, so a returned binding always belongs
    // to that layout.
    return ViewDataBinding.<ImItemGroupMemberAdminBinding>inflateInternal(inflater, R.layout.im_item_group_member_admin, root, attachToRoot, component);
  }

  @NonNull
  public static ImItemGroupMemberAdminBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ImItemGroupMemberAdminBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and unattached.
    return ViewDataBinding.<ImItemGroupMemberAdminBinding>inflateInternal(inflater, R.layout.im_item_group_member_admin, null, false, component);
  }

  public static ImItemGroupMemberAdminBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ImItemGroupMemberAdminBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast means the view should be the root of the admin member layout.
    return (ImItemGroupMemberAdminBinding)bind(component, view, R.layout.im_item_group_member_admin);
  }
}
