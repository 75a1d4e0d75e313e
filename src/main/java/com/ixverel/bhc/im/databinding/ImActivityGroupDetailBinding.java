/*
 * Declares the view handles and two bindable variables for the group detail layout: a GroupInfo
 * whose group name is shown, and a GroupDetailActivity that receives clicks. Subclasses implement
 * the abstract setters so that storing a variable also flags it for the next binding pass, and the
 * getters return whatever was last stored. The static inflate and bind methods create an instance
 * for im_activity_group_detail, using the default binding component when none is given.
 */
package com.ixverel.bhc.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixverel.bhc.im.R;
import com.ixverel.bhc.im.bean.group.GroupInfo;
import com.ixverel.bhc.im.group.detail.GroupDetailActivity;

public abstract class ImActivityGroupDetailBinding extends ViewDataBinding {
  @NonNull
  public final com.ixverel.bhc.base.ahwidget.BHCToolbar BHCToolbar;
  @NonNull
  public final com.ixverel.bhc.base.ahbase.mvvm.holder_view.HolderView bhcCmWidgetIdHolderView;
  @NonNull
  public final TextView imGroupChatDeleteAndQuit;
  @NonNull
  public final RelativeLayout imGroupChatDisturbContainer;
  @NonNull
  public final com.ixverel.bhc.base.widget.SwitchButton imGroupChatDisturbSwitch;
  @NonNull
  public final RelativeLayout imGroupChatNameContainer;
  @NonNull
  public final TextView imGroupChatNameValue;
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvImGroupChatMembers;
  @NonNull
  public final TextView tvGroupDisturb;
  @NonNull
  public final TextView tvGroupName;
  /**
   * Written through setGroupInfo in the subclass, which also notifies under BR.groupInfo.
   */
  @Bindable
  protected GroupInfo mGroupInfo;

  /**
   * The subclass reads this when a click happens, so clicks do nothing while it is null.
   */
  @Bindable
  protected com.ixverel.bhc.im.group.detail.GroupDetailActivity mGroupDetailActivity;

  /**
   * Handles are assigned once and stay final. The subclass passes them in this parameter order
   * from its mapped views.
   */
  protected ImActivityGroupDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, com.ixverel.bhc.base.ahwidget.BHCToolbar BHCToolbar,
      com.ixverel.bhc.base.ahbase.mvvm.holder_view.HolderView bhcCmWidgetIdHolderView,
      TextView imGroupChatDeleteAndQuit, RelativeLayout imGroupChatDisturbContainer,
      com.ixverel.bhc.base.widget.SwitchButton imGroupChatDisturbSwitch,
      RelativeLayout imGroupChatNameContainer, TextView imGroupChatNameValue,
      androidx.recyclerview.widget.RecyclerView rvImGroupChatMembers, TextView tvGroupDisturb,
      TextView tvGroupName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.BHCToolbar = BHCToolbar;
    this.bhcCmWidgetIdHolderView = bhcCmWidgetIdHolderView;
    this.imGroupChatDeleteAndQuit = imGroupChatDeleteAndQuit;
    this.imGroupChatDisturbContainer = imGroupChatDisturbContainer;
    this.imGroupChatDisturbSwitch = imGroupChatDisturbSwitch;
    this.imGroupChatNameContainer = imGroupChatNameContainer;
    this.imGroupChatNameValue = imGroupChatNameValue;
    this.rvImGroupChatMembers = rvImGroupChatMembers;
    this.tvGroupDisturb = tvGroupDisturb;
    this.tvGroupName = tvGroupName;
  }
  /**
   * Implementations must store the value, mark it dirty and request a rebind. Assigning mGroupInfo
   * directly would leave the name text stale.
   */
  public abstract void setGroupInfo(@Nullable GroupInfo groupInfo);
  @Nullable
  public GroupInfo getGroupInfo() {
    return mGroupInfo;
  }
  public abstract void setGroupDetailActivity(@Nullable GroupDetailActivity groupDetailActivity);
  @Nullable
  public GroupDetailActivity getGroupDetailActivity() {
    return mGroupDetailActivity;
  }
  @NonNull
  public static ImActivityGroupDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  @NonNull
  public static ImActivityGroupDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Both inflate paths that take a parent end here with the im_activity_group_detail layout id.
    return ViewDataBinding.<ImActivityGroupDetailBinding>inflateInternal(inflater, R.layout.im_activity_group_detail, root, attachToRoot, component);
  }
  @NonNull
  public static ImActivityGroupDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  @NonNull
  public static ImActivityGroupDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ImActivityGroupDetailBinding>inflateInternal(inflater, R.layout.im_activity_group_detail, null, false, component);
  }
  public static ImActivityGroupDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  public static ImActivityGroupDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing view tree; the cast relies on that view having come from
    // im_activity_group_detail.
    return (ImActivityGroupDetailBinding)bind(component, view, R.layout.im_activity_group_detail);
  }
}
