/*
 * Binds the group detail layout to a GroupInfo and a GroupDetailActivity: the group name text
 * follows GroupInfo, and two text views forward clicks to the activity by source id. Three dirty
 * bits drive executeBindings: 0x1 for GroupInfo, 0x2 for the activity and 0x4 for a full rebind,
 * and masks decide which view updates run. Setters record their bit under the object's lock and
 * request a rebind, and executeBindings takes and clears the bits in one step. The click callback
 * reads the activity field at click time, not during the binding pass.
 */
package com.ixverel.bhc.im.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixverel.bhc.im.BR;
import com.ixverel.bhc.im.R;
import com.ixverel.bhc.im.generated.callback.OnClickListener;

public class ImActivityGroupDetailBindingImpl extends ImActivityGroupDetailBinding implements OnClickListener.Listener {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
  static {
    // Ids map views to slots 3 to 10. Slots 0 (root), 1 (group name value) and 2 (delete-and-quit)
    // are located without ids, giving the 11 slots passed to mapBindings.
    sViewsWithIds.put(R.id.BHC_toolbar, 3);
    sViewsWithIds.put(R.id.bhc_cm_widget_id_holder_view, 4);
    sViewsWithIds.put(R.id.rvImGroupChatMembers, 5);
    sViewsWithIds.put(R.id.im_group_chat_name_container, 6);
    sViewsWithIds.put(R.id.tvGroupName, 7);
    sViewsWithIds.put(R.id.im_group_chat_disturb_container, 8);
    sViewsWithIds.put(R.id.tvGroupDisturb, 9);
    sViewsWithIds.put(R.id.im_group_chat_disturb_switch, 10);
  }
  // views
  @NonNull
  private final android.widget.RelativeLayout mboundView0;
  // listeners
  @Nullable
  private final android.view.View.OnClickListener mCallback7;
  @Nullable
  private final android.view.View.OnClickListener mCallback8;
  // Dirty flag stores dirty state for all binding values in this class.
  private long mDirtyFlags = -1L;

  public ImActivityGroupDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }
  private ImActivityGroupDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the parent constructor's order, not slot order: slot 2 becomes
    // imGroupChatDeleteAndQuit and slot 1 becomes imGroupChatNameValue.
    super(bindingComponent, root, 0
      , (com.ixverel.bhc.base.ahwidget.BHCToolbar) bindings[3]
      , (com.ixverel.bhc.base.ahbase.mvvm.holder_view.HolderView) bindings[4]
      , (android.widget.TextView) bindings[2]
      , (android.widget.RelativeLayout) bindings[8]
      , (com.ixverel.bhc.base.widget.SwitchButton) bindings[10]
      , (android.widget.RelativeLayout) bindings[6]
      , (android.widget.TextView) bindings[1]
      , (androidx.recyclerview.widget.RecyclerView) bindings[5]
      , (android.widget.TextView) bindings[9]
      , (android.widget.TextView) bindings[7]
      );
    // Tags are cleared only on the views located without ids (slots 0, 1 and 2); the views with
    // ids keep theirs.
    this.imGroupChatDeleteAndQuit.setTag(null);
    this.imGroupChatNameValue.setTag(null);
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // listeners
    mCallback7 = new com.ixverel.bhc.im.generated.callback.OnClickListener(this, 1);
    mCallback8 = new com.ixverel.bhc.im.generated.callback.OnClickListener(this, 2);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigning 0x4 replaces the initial -1 and any pending 0x1 or 0x2, since a full rebind
        // already covers both updates that executeBindings makes.
        mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Accepts only the two variable ids, and any other id returns false. A value of the wrong type
    // fails the cast.
    if (BR.groupInfo == variableId) {
      setGroupInfo((com.ixverel.bhc.im.bean.group.GroupInfo) variable);
    }
    else if (BR.groupDetailActivity == variableId) {
      setGroupDetailActivity((com.ixverel.bhc.im.group.detail.GroupDetailActivity) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setGroupInfo(@Nullable com.ixverel.bhc.im.bean.group.GroupInfo GroupInfo) {
    this.mGroupInfo = GroupInfo;
    synchronized(this) {
      // 0x1 is inside the 0x5 mask, so the next pass rereads groupName and resets the text.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.groupInfo);
    super.requestRebind();
  }
  @Override
  public void setGroupDetailActivity(@Nullable com.ixverel.bhc.im.group.detail.GroupDetailActivity GroupDetailActivity) {
    this.mGroupDetailActivity = GroupDetailActivity;
    synchronized(this) {
      // 0x2 is in neither mask that executeBindings tests. The new activity takes effect on the
      // next click because the callback reads the field then.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.groupDetailActivity);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Reading and clearing under the lock means a setter called mid-pass keeps its bit for the
      // following pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.ixverel.bhc.im.bean.group.GroupInfo groupInfo = mGroupInfo;
    java.lang.String groupInfoGroupName = null;
    com.ixverel.bhc.im.group.detail.GroupDetailActivity groupDetailActivity = mGroupDetailActivity;
    // Example: after setGroupInfo alone the flags are 0x1. Since 0x1 & 0x5 is nonzero the name is
    // refreshed, and since 0x1 & 0x4 is zero the listeners are not reattached. After
    // setGroupDetailActivity alone the flags are 0x2, which matches neither mask, so nothing runs.
    if ((dirtyFlags & 0x5L) != 0) {

      // A null GroupInfo leaves the name null, so the text view is bound with null instead of
      // keeping the old name.
      if (groupInfo != null) {
        // read groupInfo.groupName
        groupInfoGroupName = groupInfo.groupName;
      }
    }
    // Listeners are attached only on a full rebind, and the constructor's call to invalidateAll
    // makes sure the first pass is one.
    if ((dirtyFlags & 0x4L) != 0) {

      this.imGroupChatDeleteAndQuit.setOnClickListener(mCallback8);
      this.imGroupChatNameValue.setOnClickListener(mCallback7);
    }
    if ((dirtyFlags & 0x5L) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.imGroupChatNameValue, groupInfoGroupName);
    }
  }
  // callback impls
  @Override
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    // localize variables for thread safety
    // groupDetailActivity
    com.ixverel.bhc.im.group.detail.GroupDetailActivity groupDetailActivity = mGroupDetailActivity;
    // groupDetailActivity != null
    boolean groupDetailActivityJavaLangObjectNull = false;



    groupDetailActivityJavaLangObjectNull = (groupDetailActivity) != (null);
    // While no activity is set, both clicks are ignored.
    if (groupDetailActivityJavaLangObjectNull) {




      // Case 1 comes from the group name value view and case 2 from delete-and-quit; any other id
      // does nothing.
      switch(sourceId) {
        case 1: {
          groupDetailActivity.onEditGroupName();
          break;
        }
        case 2: {
          groupDetailActivity.deleteAndQuiteGroup();
          break;
        }
      }
    }
  }
}
