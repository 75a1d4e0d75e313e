/*
 * Binds the activity_sign_group_photo layout. The constructor maps six views, hands the toolbar,
 * image view and text view to the superclass, and wires two buttons without ids to the bound
 * SignGroupPhotoActivity. Each click reads mActivity at that moment, so setActivity can come
 * before or after the screen shows, and clicks made before it do nothing. setActivity and
 * invalidateAll set bits in mDirtyFlags under the object's lock and request a rebind.
 * executeBindings then just clears the flags, since no view's content depends on the activity.
 */
package com.ixverel.bhc.redisent.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixverel.bhc.redisent.BR;
import com.ixverel.bhc.redisent.R;

/**
 * activity_sign_group_photo: the root at slot 0 and the views with ids after it.
 */
public class ActivitySignGroupPhotoBindingImpl extends ActivitySignGroupPhotoBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.BHC_toolbar, 1);
    sViewsWithIds.put(R.id.sign_group_photo_iv, 2);
    sViewsWithIds.put(R.id.sign_group_photo_tv, 3);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;
  @NonNull
  private final android.widget.Button mboundView4;
  @NonNull
  private final android.widget.Button mboundView5;

  public ActivitySignGroupPhotoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Six slots: 0 is the root, 1 to 3 are the views with ids above, and 4 and 5 are the two
    // buttons that have no entry in sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private ActivitySignGroupPhotoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.ixverel.bhc.base.ahwidget.BHCToolbar) bindings[1]
        , (com.ixverel.bhc.base.widget.BHCIDCardImageView) bindings[2]
        , (android.widget.TextView) bindings[3]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView4 = (android.widget.Button) bindings[4];
    this.mboundView4.setTag(null);
    this.mboundView5 = (android.widget.Button) bindings[5];
    this.mboundView5.setTag(null);
    // The upload-again button checks mActivity on every click, so while no activity is bound the
    // click is a no-op instead of a NullPointerException.
    this.mboundView4.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (mActivity != null) {
          mActivity.btnUploadAgain();
        }
      }
    });
    // The save button uses the same click-time null check and calls btnSave instead.
    this.mboundView5.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (mActivity != null) {
          mActivity.btnSave();
        }
      }
    });
    // Marks the root with this binding so a later bind on the same view finds it. This happens
    // after the listeners are set, just before the first rebind is scheduled.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x2 marks a full invalidation. It stays distinct from 0x1, the bit that setActivity sets.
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
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Only BR.activity is accepted, and the cast throws ClassCastException if another type is
    // passed for it. Any other id returns false and changes nothing.
    if (BR.activity == variableId) {
      setActivity((com.ixverel.bhc.resident.residentSignInfo.signGroupPhoto.SignGroupPhotoActivity) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setActivity(@Nullable com.ixverel.bhc.resident.residentSignInfo.signGroupPhoto.SignGroupPhotoActivity Activity) {
    this.mActivity = Activity;
    // The lock keeps this OR from racing with the read-and-clear in executeBindings, which would
    // lose the bit.
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // Notifies observers of the @Bindable activity property before the rebind is scheduled.
    notifyPropertyChanged(BR.activity);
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
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;
}
