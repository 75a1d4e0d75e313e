/*
 * Concrete binding for the patient report card layout. mapBindings gathers the root and eight
 * id-tagged views into a nine-slot array, and the private constructor casts each slot to the view
 * type the base expects. The root LinearLayout stays private. The layout binds no variables or
 * observable fields, so the dirty flag only tracks whether a rebind was requested, and
 * executeBindings simply resets it.
 */
package com.ixverel.bhc.im.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixverel.bhc.im.R;

public class ImItemChatOtherPatientReportCardBindingImpl extends ImItemChatOtherPatientReportCardBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.im_item_chat_other_time, 1);
    sViewsWithIds.put(R.id.im_item_chat_other_avatar, 2);
    sViewsWithIds.put(R.id.im_item_chat_other_patient_report_card_bubble, 3);
    sViewsWithIds.put(R.id.im_item_chat_other_patient_report_card_label, 4);
    sViewsWithIds.put(R.id.im_item_chat_other_patient_report_card_name_gender_age, 5);
    sViewsWithIds.put(R.id.im_item_chat_other_patient_report_card_result, 6);
    sViewsWithIds.put(R.id.im_item_chat_other_patient_report_card_date, 7);
    // The ids take slots 1 to 8 in this order, and the constructor reads slot 0 as the root
    // LinearLayout.
    sViewsWithIds.put(R.id.im_item_chat_other_patient_report_card_pass_auto_tips, 8);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;
  // Dirty flag stores dirty state for all binding values in this class.
  private long mDirtyFlags = -1L;

  public ImItemChatOtherPatientReportCardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Nine slots: the root plus the eight id-tagged views listed above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  private ImItemChatOtherPatientReportCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots are read out of order to match the base's parameter list: 2 avatar, 3 bubble, 7 date,
    // 4 label, 5 name-gender-age, 8 pass-auto tips, 6 result, 1 time.
    super(bindingComponent, root, 0
      , (android.widget.ImageView) bindings[2]
      , (com.ixverel.bhc.im.widget.ChatLayout) bindings[3]
      , (android.widget.TextView) bindings[7]
      , (android.widget.TextView) bindings[4]
      , (android.widget.TextView) bindings[5]
      , (android.widget.TextView) bindings[8]
      , (android.widget.TextView) bindings[6]
      , (android.widget.TextView) bindings[1]
      );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Leaves the dirty bit set with a rebind requested, so the binding reports pending work until
    // its first executeBindings.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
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
    return variableSet;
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
}
