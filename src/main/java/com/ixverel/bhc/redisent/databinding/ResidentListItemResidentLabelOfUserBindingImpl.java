/*
 * Implements the resident-label list item binding. It maps the layout's views into fields, keeps a
 * bit mask of pending work, and in executeBindings copies the LabelUser's avatar, masked ID-card
 * text and name into one image view and two text views. setLabelUser and invalidateAll set bits
 * and then call requestRebind, which schedules executeBindings to run later. executeBindings reads
 * and clears the mask under a lock, so a change made during a pass is kept for the next pass. Flag
 * 0x1 means a new LabelUser and flag 0x2 means a full refresh; either one triggers the same view
 * updates.
 */
package com.ixverel.bhc.redisent.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.ixverel.bhc.resident.residentLabel.bean.ResidentLabelOfUser;

public class ResidentListItemResidentLabelOfUserBindingImpl extends ResidentListItemResidentLabelOfUserBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps the ids of views that have no bound expressions to their slots in the array built by
   * mapBindings; slots 0 to 3 hold the views that do carry expressions.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.resident_item_ll_resident_label_of_info, 4);
    sViewsWithIds.put(R.id.resident_item_ll_resident_label_of_sign, 5);
    sViewsWithIds.put(R.id.resident_item_divider_resident_label_of_user, 6);
  }
  // views
  @NonNull
  private final RelativeLayout mboundView0;
  @NonNull
  private final ImageView mboundView1;

  public ResidentListItemResidentLabelOfUserBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The array size of 7 covers slots 0 through 6: the four bound views plus the three listed in
    // sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private ResidentListItemResidentLabelOfUserBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero local fields because LabelUser is not watched for field changes; each index must match
    // the slot used in sViewsWithIds or the layout.
    super(bindingComponent, root, 0
        , (View) bindings[6]
        , (LinearLayout) bindings[4]
        , (TextView) bindings[5]
        , (TextView) bindings[3]
        , (TextView) bindings[2]
        );
    this.mboundView0 = (RelativeLayout) bindings[0];
    // Clears the tags that mapBindings used to find each bound view; setRootTag then tags the root
    // with this binding, so the binding can later be found from the root view.
    this.mboundView0.setTag(null);
    this.mboundView1 = (ImageView) bindings[1];
    this.mboundView1.setTag(null);
    this.tvResidentIdcard.setTag(null);
    this.tvResidentName.setTag(null);
    setRootTag(root);
    // Sets the full-refresh flag so the first pass fills the views even when no LabelUser was ever
    // set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Plain assignment suffices because 0x2 alone passes the 0x3 test in executeBindings.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any nonzero value, including the initial all-ones value, counts as pending work.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Returns false for any other id so callers know this layout has no such variable; a value of
    // the wrong type throws ClassCastException at the cast.
    if (BR.LabelUser == variableId) {
      setLabelUser((ResidentLabelOfUser.LabelUser) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setLabelUser(@Nullable ResidentLabelOfUser.LabelUser LabelUser) {
    this.mLabelUser = LabelUser;
    synchronized(this) {
      // The lock keeps this update from racing with executeBindings, which clears the same mask.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.LabelUser);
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
      // Snapshot and clear happen in one locked step; a setter call that lands after this sets a
      // new bit and schedules another pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    String labelUserName = null;
    String labelUserDesensitizeIdcard = null;
    String labelUserAvatar = null;
    ResidentLabelOfUser.LabelUser labelUser = mLabelUser;

    if ((dirtyFlags & 0x3L) != 0) {
                // With a null LabelUser all three values stay null, so both texts are cleared and
                // the image adapter gets a null URL along with the default avatar drawable.
                if (labelUser != null) {
                    // read LabelUser.name
                    labelUserName = labelUser.name;
                    // read LabelUser.desensitizeIdcard
                    labelUserDesensitizeIdcard = labelUser.getDesensitizeIdcard();
                    // read LabelUser.avatar
                    labelUserAvatar = labelUser.avatar;
                }
    }
    if ((dirtyFlags & 0x3L) != 0) {
            GlideBindingAdapter.setCircleImageUrl(this.mboundView1, labelUserAvatar, 0f, getDrawableFromResource(mboundView1, R.drawable.bhc_icon_avatar_user_default_40));
            TextViewBindingAdapter.setText(this.tvResidentIdcard, labelUserDesensitizeIdcard);
            TextViewBindingAdapter.setText(this.tvResidentName, labelUserName);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): LabelUser
      flag 1 (0x2L): null
    flag mapping end*/
}
