/*
 * Implements the resident selection row binding. It fills the avatar, name and a record-status
 * line from the current ResidentInfo, choosing the status string from documentState.
 * setResidentInfo and invalidateAll mark bits in mDirtyFlags and call requestRebind. The scheduled
 * executeBindings snapshots and clears the mask under a lock, then works out the values and writes
 * them to the views. Bits 0x1 and 0x2 are kept in the field. Bits 0x4 to 0x20 are only set on the
 * local copy inside executeBindings to steer which branch reads status strings during that pass.
 */
package com.ixverel.bhc.redisent.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ixverel.bhc.base.glide.GlideBindingAdapter;
import com.ixverel.bhc.redisent.BR;
import com.ixverel.bhc.redisent.R;
import com.ixverel.bhc.resident.select_resident.fragment.ResidentInfo;

public class ResidentRecyclerItemResidentSelectBindingImpl extends ResidentRecyclerItemResidentSelectBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Only the row container is listed, at slot 4, since it has an id but no bound expression.
    sViewsWithIds.put(R.id.resident_rl_select_item, 4);
  }
  // views
  @NonNull
  private final RelativeLayout mboundView0;
  @NonNull
  private final TextView mboundView2;

  public ResidentRecyclerItemResidentSelectBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Five slots: root 0, avatar 1, name text 2, status text 3 and the row container 4.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private ResidentRecyclerItemResidentSelectBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Indexes must match the slots: 4 is the container, 1 the avatar and 3 the status text; slot
    // 2, the name, stays private as mboundView2.
    super(bindingComponent, root, 0
        , (RelativeLayout) bindings[4]
        , (ImageView) bindings[1]
        , (TextView) bindings[3]
        );
    this.mboundView0 = (RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView2 = (TextView) bindings[2];
    this.mboundView2.setTag(null);
    this.residentSelectItemAvatar.setTag(null);
    this.residentSelectItemRecordStatus.setTag(null);
    // Clears the per-view tags read by mapBindings and tags the root with this binding.
    setRootTag(root);
    // Queues a first pass; with no ResidentInfo, documentState counts as 0 and the status shows
    // the no-document text.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 alone passes the 0x3 test, so a full refresh reruns every view update.
        mDirtyFlags = 0x2L;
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
    // Any other id yields false; a value that is not a ResidentInfo fails at the cast.
    if (BR.residentInfo == variableId) {
      setResidentInfo((ResidentInfo) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setResidentInfo(@Nullable ResidentInfo ResidentInfo) {
    this.mResidentInfo = ResidentInfo;
    synchronized(this) {
      // Locked because executeBindings clears the same field.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.residentInfo);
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
      dirtyFlags = mDirtyFlags;
      // Taking and zeroing the mask in one locked step keeps a change made during this pass for
      // the next one.
      mDirtyFlags = 0;
    }
    // Stays 0 when residentInfo is null, which later selects the no-document status string.
    int residentInfoDocumentState = 0;
    String otherStatusText = null;
    String recordStatusText = null;
    ResidentInfo residentInfo = mResidentInfo;
    String residentInfoName = null;
    String residentInfoAvatar = null;
    boolean residentInfoDocumentStateInt1 = false;

    if ((dirtyFlags & 0x3L) != 0) {
                if (residentInfo != null) {
                    // read residentInfo.documentState
                    residentInfoDocumentState = residentInfo.documentState;
                    // read residentInfo.name
                    residentInfoName = residentInfo.name;
                    // read residentInfo.avatar
                    residentInfoAvatar = residentInfo.avatar;
                }
                // read residentInfo.documentState == 1
                residentInfoDocumentStateInt1 = (residentInfoDocumentState) == (1);
        // The branch bits are set on the local copy only; 0x8 skips the block below and 0x4
        // enables it.
        if((dirtyFlags & 0x3L) != 0) {
            if(residentInfoDocumentStateInt1) {
                    dirtyFlags |= 0x8L;
            }
            else {
                    dirtyFlags |= 0x4L;
            }
        }
    }
    // status text when no document is on record yet
    if ((dirtyFlags & 0x4L) != 0) {
                // read residentInfo.documentState == 2
                boolean residentInfoDocumentStateInt2 = (residentInfoDocumentState) == (2);

            // These bits also go only into the local copy; nothing later in this pass reads them.
            if((dirtyFlags & 0x4L) != 0) {
                if(residentInfoDocumentStateInt2) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }

                // Reached only when documentState is not 1: a state of 2 gives the wait-confirm
                // string and any other value gives the no-document string.
                otherStatusText = ((residentInfoDocumentStateInt2) ? (residentSelectItemRecordStatus.getResources().getString(R.string.resident_health_record_status_wait_confirm)) : (residentSelectItemRecordStatus.getResources().getString(R.string.resident_health_record_status_no_document)));
    }
    if ((dirtyFlags & 0x3L) != 0) {
                // Worked cases: state 1 gives the has-document string; state 2 gives wait-confirm
                // from the block above; state 0, a null residentInfo, or any other number gives
                // no-document.
                recordStatusText = ((residentInfoDocumentStateInt1) ? (residentSelectItemRecordStatus.getResources().getString(R.string.resident_health_record_status_has_document)) : (otherStatusText));
    }
    if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView2, residentInfoName);
            // A null avatar URL is still passed on, together with the default avatar drawable.
            GlideBindingAdapter.setCircleImageUrl(this.residentSelectItemAvatar, residentInfoAvatar, 0f, getDrawableFromResource(residentSelectItemAvatar, R.drawable.bhc_icon_avatar_user_default_60));
            TextViewBindingAdapter.setText(this.residentSelectItemRecordStatus, recordStatusText);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): residentInfo
      flag 1 (0x2L): null
      flag 2 (0x4L): residentInfo.documentState != 1
      flag 3 (0x8L): residentInfo.documentState == 1
      flag 4 (0x10L): residentInfo.documentState != 2
      flag 5 (0x20L): residentInfo.documentState == 2
    flag mapping end*/
}
