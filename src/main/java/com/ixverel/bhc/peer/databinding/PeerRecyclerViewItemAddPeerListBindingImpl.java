/*
 * Concrete binding for the add-peer list row. It resolves the row's views, keeps a dirty bitmask,
 * and copies the current PeerAddListBean's avatar, name, hospital, dept and level into the views.
 * Setting the bean, or calling invalidateAll, marks a bit and requests a rebind. The data binding
 * runtime later calls executeBindings, which snapshots and clears the bits under the instance lock
 * and then writes the views. The bean's fields are read once per pass and are not observed. A
 * field changed on a bean that is already set therefore shows nothing until the bean is set again
 * or the binding is invalidated.
 */
package com.ixverel.bhc.peer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixverel.bhc.peer.BR;
import com.ixverel.bhc.peer.R;
import com.ixverel.bhc.peer.add_peer.fragment.PeerAddListBean;

public class PeerRecyclerViewItemAddPeerListBindingImpl extends PeerRecyclerViewItemAddPeerListBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Maps the ids of views that have no binding expression to their slots in the bindings array.
   * Slot 0 is the root, and slots 1 to 4 are found through the binding tags on the bound views.
   */
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.peer_flow_layout_name_dept_level, 5);
    sViewsWithIds.put(R.id.peer_add_status_group, 6);
    sViewsWithIds.put(R.id.peer_btn_add, 7);
    sViewsWithIds.put(R.id.peer_tv_has_send, 8);
    sViewsWithIds.put(R.id.peer_tv_has_add, 9);
  }
  // views
  @NonNull
  private final android.widget.RelativeLayout mboundView0;

  public PeerRecyclerViewItemAddPeerListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Ten slots cover indices 0 to 9: the root, the four bound views and the five id-only views
    // listed above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }
  private PeerRecyclerViewItemAddPeerListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Passes a local field count of 0, so no observable object is ever registered for change
    // callbacks.
    super(bindingComponent, root, 0
        , (android.widget.RelativeLayout) bindings[6]
        , (android.widget.Button) bindings[7]
        , (com.ixverel.bhc.base.widget.BHCFlowLayout) bindings[5]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[2]
        );
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    // Clears the binding tags that mapBindings used to find these views, leaving their tag slots
    // free.
    this.mboundView0.setTag(null);
    this.peerIvAvatar.setTag(null);
    this.peerTvDeptLevel.setTag(null);
    this.peerTvHospital.setTag(null);
    this.peerTvName.setTag(null);
    setRootTag(root);
    // The field initializer ran after the super call and set every bit. This call narrows the mask
    // to flag 1, which still meets executeBindings' 0x3 test, so the first pass fills every view
    // even before a bean is set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Flag 1 alone is enough, because any bit inside 0x3 makes executeBindings recompute and
        // write every view.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Pending as long as any dirty bit is still set, whether from the setter or from
        // invalidateAll.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Returns false for any other variable id, so a caller setting variables generically can tell
    // this layout lacks that variable. A value of another type throws ClassCastException at the
    // cast.
    if (BR.peerAddListBean == variableId) {
      setPeerAddListBean((PeerAddListBean) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setPeerAddListBean(@Nullable PeerAddListBean PeerAddListBean) {
    // The bean is stored before the flag is raised under the lock, and executeBindings reads it
    // after taking the same lock. A pass that sees flag 0 therefore sees this bean.
    this.mPeerAddListBean = PeerAddListBean;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // Tells property listeners about the change, then only schedules executeBindings. Several
    // setter calls in a row can therefore share one pass.
    notifyPropertyChanged(BR.peerAddListBean);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // With no observable objects registered, there is never a field change to react to.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Copying and clearing happen under the lock. A setter that runs while the views are being
    // written sets a fresh bit, which keeps hasPendingBindings true and leads to another pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String peerAddListBeanLevel = null;
    java.lang.String avatarHighLightBeanLevelAvatarPeerAddListBeanAvatarPeerAddListBeanHospitalPeerAddListBeanName = null;
    java.lang.String avatarHighLightBeanDept = null;
    java.lang.String avatarHighLightBeanHospital = null;
    com.ixverel.bhc.peer.add_peer.fragment.PeerAddListBean peerAddListBean = mPeerAddListBean;
    java.lang.String avatarHighLightBeanName = null;
    java.lang.String avatarHighLightBeanAvatar = null;
    java.lang.String avatarHighLightBeanLevelBHCDoctorLevelUtilsGetLevelByStringGetRootGetContextAvatarHighLightBeanLevel = null;
    java.lang.String avatarHighLightBeanDeptLevel = null;

    // 0x3 covers both the bean flag and the invalidate flag. Either bit recomputes every value
    // below.
    if ((dirtyFlags & 0x3L) != 0) {



        // With a null bean, hospital, name and avatar stay null. TextView shows null text as
        // empty, and the avatar loader receives a null url.
        if (peerAddListBean != null) {
          // read peerAddListBean.level
          peerAddListBeanLevel = peerAddListBean.level;
          // read peerAddListBean.hospital
          avatarHighLightBeanHospital = peerAddListBean.hospital;
          // read peerAddListBean.avatar
          avatarHighLightBeanAvatar = peerAddListBean.avatar;
          // read peerAddListBean.name
          avatarHighLightBeanName = peerAddListBean.name;
          // read peerAddListBean.dept
          avatarHighLightBeanDept = peerAddListBean.dept;
        }


        // read com.ixverel.bhc.base.utils.BHCDoctorLevelUtils.getLevelByString(getRoot().getContext(),peerAddListBean.level)
        avatarHighLightBeanLevelBHCDoctorLevelUtilsGetLevelByStringGetRootGetContextAvatarHighLightBeanLevel = com.ixverel.bhc.base.utils.BHCDoctorLevelUtils.getLevelByString(getRoot().getContext(), peerAddListBeanLevel);
        // read peerAddListBean.dept + " "
        avatarHighLightBeanLevelAvatarPeerAddListBeanAvatarPeerAddListBeanHospitalPeerAddListBeanName = avatarHighLightBeanDept + " ";
        // read (peerAddListBean.dept + " ") + (com.ixverel.bhc.base.utils.BHCDoctorLevelUtils.getLevelByString(getRoot().getContext(),peerAddListBean.level))
        avatarHighLightBeanDeptLevel = avatarHighLightBeanLevelAvatarPeerAddListBeanAvatarPeerAddListBeanHospitalPeerAddListBeanName + avatarHighLightBeanLevelBHCDoctorLevelUtilsGetLevelByStringGetRootGetContextAvatarHighLightBeanLevel;
    }
    // The dept/level view gets dept, one space, then whatever getLevelByString returns for level.
    // For example, dept Surgery and a returned label X give "Surgery X".
    if ((dirtyFlags & 0x3L) != 0) {

        // The avatar url and the bhc_icon_avatar_doctor_default_40 drawable are passed to
        // GlideBindingAdapter.setCircleImageUrl, together with 0.0F.
        com.ixverel.bhc.base.glide.GlideBindingAdapter.setCircleImageUrl(this.peerIvAvatar, avatarHighLightBeanAvatar, 0.0F, getDrawableFromResource(peerIvAvatar, com.ixverel.bhc.peer.R.drawable.bhc_icon_avatar_doctor_default_40));
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.peerTvDeptLevel, avatarHighLightBeanDeptLevel);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.peerTvHospital, avatarHighLightBeanHospital);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.peerTvName, avatarHighLightBeanName);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): peerAddListBean
      flag 1 (0x2L): null
    flag mapping end*/
}
