/*
 * Concrete binding for the add-request row, following the same pattern as the add-list row with
 * PeerAddBean as its one variable. The setter and invalidateAll set bits in mDirtyFlags and
 * request a rebind. executeBindings takes and clears those bits under the lock, then fills the
 * avatar, name, hospital and combined dept/level views from the bean. No field of the bean is
 * observed, so only a new setPeerAddBean call or invalidateAll refreshes the row.
 */
package com.ixverel.bhc.peer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixverel.bhc.peer.BR;
import com.ixverel.bhc.peer.R;
import com.ixverel.bhc.peer.add_request.PeerAddBean;

public class PeerRecyclerViewItemPeerAddRequestBindingImpl extends PeerRecyclerViewItemPeerAddRequestBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Four views have ids but no expressions, and they take slots 5 to 8. The root takes slot 0, and
   * the four bound views take slots 1 to 4 through their binding tags.
   */
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.peer_flow_layout_name_dept_level, 5);
    sViewsWithIds.put(R.id.peer_rl_right_group, 6);
    sViewsWithIds.put(R.id.peer_btn_accept, 7);
    sViewsWithIds.put(R.id.peer_tv_has_add, 8);
  }
  // views
  @NonNull
  private final android.widget.RelativeLayout mboundView0;

  public PeerRecyclerViewItemPeerAddRequestBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Nine slots: the root, four bound views and four id-only views, indices 0 to 8.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  private PeerRecyclerViewItemPeerAddRequestBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot order here must match the super constructor's parameter order. Swapping two indices
    // would cast the wrong view or throw ClassCastException.
    super(bindingComponent, root, 0
        , (android.widget.Button) bindings[7]
        , (com.ixverel.bhc.base.widget.BHCFlowLayout) bindings[5]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.RelativeLayout) bindings[6]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[2]
        );
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    // Clears the tags mapBindings relied on, now that each view is held in a field.
    this.mboundView0.setTag(null);
    this.peerIvAvatar.setTag(null);
    this.peerTvDeptLevel.setTag(null);
    this.peerTvHospital.setTag(null);
    this.peerTvName.setTag(null);
    setRootTag(root);
    // Replaces the all-ones initial mask with flag 1, so the first pass runs and writes every view
    // even with no bean set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Any bit within 0x3 triggers a full refresh, so setting only the invalidate bit is
        // enough.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // True while either bit is set and no pass has cleared it yet.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only BR.peerAddBean is accepted. Other ids return false and leave the binding untouched, and
    // a non-PeerAddBean value fails at the cast.
    if (BR.peerAddBean == variableId) {
      setPeerAddBean((PeerAddBean) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setPeerAddBean(@Nullable PeerAddBean PeerAddBean) {
    // The bean is assigned before the flag is set under the lock. The pass that clears that flag
    // reads mPeerAddBean afterwards, so it sees this value.
    this.mPeerAddBean = PeerAddBean;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // Listeners hear about the property first. The view update itself is deferred to the scheduled
    // executeBindings pass.
    notifyPropertyChanged(BR.peerAddBean);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The local field count is 0, so nothing is ever registered that could report a change.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Snapshot then clear: bits raised by a setter during the pass stay in mDirtyFlags and cause
    // another pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String avatarCardDoctorBeanHospitalAvatarCardDoctorBeanNamePeerAddBeanName = null;
    java.lang.String avatarCardDoctorBeanDept = null;
    java.lang.String avatarCardDoctorBeanHospital = null;
    com.ixverel.bhc.peer.add_request.PeerAddBean peerAddBean = mPeerAddBean;
    java.lang.String avatarCardDoctorBeanName = null;
    java.lang.String avatarCardDoctorBeanAvatar = null;
    java.lang.String avatarCardDoctorBeanLevel = null;
    java.lang.String avatarCardDoctorBeanLevelBHCDoctorLevelUtilsGetLevelByStringGetRootGetContextAvatarCardDoctorBeanLevel = null;
    java.lang.String avatarCardDoctorBeanDeptLevel = null;

    // Either the bean flag or the invalidate flag recomputes all five values.
    if ((dirtyFlags & 0x3L) != 0) {



        // A null bean leaves every field string null. The name and hospital views then show empty
        // text, and the avatar call gets a null url.
        if (peerAddBean != null) {
          // read peerAddBean.hospital
          avatarCardDoctorBeanHospital = peerAddBean.hospital;
          // read peerAddBean.name
          avatarCardDoctorBeanName = peerAddBean.name;
          // read peerAddBean.dept
          avatarCardDoctorBeanDept = peerAddBean.dept;
          // read peerAddBean.avatar
          avatarCardDoctorBeanAvatar = peerAddBean.avatar;
          // read peerAddBean.level
          avatarCardDoctorBeanLevel = peerAddBean.level;
        }


        // read com.ixverel.bhc.base.utils.BHCDoctorLevelUtils.getLevelByString(getRoot().getContext(),peerAddBean.level)
        avatarCardDoctorBeanLevelBHCDoctorLevelUtilsGetLevelByStringGetRootGetContextAvatarCardDoctorBeanLevel = com.ixverel.bhc.base.utils.BHCDoctorLevelUtils.getLevelByString(getRoot().getContext(), avatarCardDoctorBeanLevel);
        // read peerAddBean.dept + " "
        avatarCardDoctorBeanDeptLevel = avatarCardDoctorBeanDept + " ";
        // read peerAddBean.dept + " " + com.ixverel.bhc.base.utils.BHCDoctorLevelUtils.getLevelByString(getRoot().getContext(),peerAddBean.level)
        avatarCardDoctorBeanHospitalAvatarCardDoctorBeanNamePeerAddBeanName = avatarCardDoctorBeanDeptLevel + avatarCardDoctorBeanLevelBHCDoctorLevelUtilsGetLevelByStringGetRootGetContextAvatarCardDoctorBeanLevel;
    }
    // The dept/level text is dept plus a space plus getLevelByString's result for level. For
    // example, dept Oncology with a returned label Y gives "Oncology Y".
    if ((dirtyFlags & 0x3L) != 0) {

        // Loads the avatar url as a circle through GlideBindingAdapter, with
        // bhc_icon_avatar_doctor_default_40 and 0.0F as its other arguments.
        com.ixverel.bhc.base.glide.GlideBindingAdapter.setCircleImageUrl(this.peerIvAvatar, avatarCardDoctorBeanAvatar, 0.0F, getDrawableFromResource(peerIvAvatar, com.ixverel.bhc.peer.R.drawable.bhc_icon_avatar_doctor_default_40));
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.peerTvDeptLevel, avatarCardDoctorBeanHospitalAvatarCardDoctorBeanNamePeerAddBeanName);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.peerTvHospital, avatarCardDoctorBeanHospital);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.peerTvName, avatarCardDoctorBeanName);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): peerAddBean
      flag 1 (0x2L): null
    flag mapping end*/
}
