/*
 * Binds the termination detail screen: it shows the bean's name in a TextView that has no id and
 * forwards clicks on a button and on the manager choice text to the termination activity. Two
 * variables arrive through setVariable or the typed setters. Each setter ORs its own bit into
 * mDirtyFlags (bean 0x1, activity 0x2) and then requests a rebind, while invalidateAll sets 0x4.
 * executeBindings takes and clears the flags under the lock and writes the text only when the bean
 * bit or the full-invalidation bit is set. The click listeners read the activity field at click
 * time, so they do not depend on a rebind.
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
 * resident_activity_termination_detail: the root at slot 0 and the views with ids after it.
 */
public class ResidentActivityTerminationDetailBindingImpl extends ResidentActivityTerminationDetailBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Views with ids take slots 1 to 4, in the same order as the casts passed to the super
    // constructor.
    sViewsWithIds.put(R.id.et_termination_reason, 1);
    sViewsWithIds.put(R.id.resident_detail_iv_sign_info_status, 2);
    sViewsWithIds.put(R.id.tv_num, 3);
    sViewsWithIds.put(R.id.tv_remove_manager_choose, 4);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;
  @NonNull
  private final android.widget.TextView mboundView5;
  @NonNull
  private final android.widget.Button mboundView6;

  public ResidentActivityTerminationDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 7 slots: the root at 0, four views with ids at 1 to 4, and the TextView and Button at 5 and
    // 6. The last two are not in sViewsWithIds and are found through their binding tags.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private ResidentActivityTerminationDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.EditText) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[4]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    // The layout tag on each bound view is cleared once the view has been captured.
    this.mboundView5 = (android.widget.TextView) bindings[5];
    this.mboundView5.setTag(null);
    this.mboundView6 = (android.widget.Button) bindings[6];
    this.mboundView6.setTag(null);
    // The listener checks mTerminationActivity on every click, so a click before
    // setTerminationActivity, or after it is set to null, does nothing.
    this.mboundView6.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (mTerminationActivity != null) {
          mTerminationActivity.btnTerminationOnClick();
        }
      }
    });
    // This listener follows the same rule as the button's listener and calls
    // tvRemoveManagerOnClick only while an activity is set.
    this.tvRemoveManagerChoose.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (mTerminationActivity != null) {
          mTerminationActivity.tvRemoveManagerOnClick();
        }
      }
    });
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x4 is the full-invalidation bit and sits above the two variable bits. executeBindings
      // tests it through mask 0x5, so the name is written on the first pass even if no bean was
      // ever set.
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
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Returns true only for BR.bean and BR.terminationActivity. A value of the wrong type makes
    // the cast throw ClassCastException.
    if (BR.bean == variableId) {
      setBean((com.ixverel.bhc.resident.bean.TerminationDetailBean) variable);
    } else if (BR.terminationActivity == variableId) {
      setTerminationActivity((com.ixverel.bhc.resident.residentSignInfo.terminationDetail.ResidentTerminationDetailActivity) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setBean(@Nullable com.ixverel.bhc.resident.bean.TerminationDetailBean Bean) {
    // The field is assigned before the bit is set, so the next executeBindings reads the new bean.
    // null is accepted and later clears the text.
    this.mBean = Bean;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.bean);
    super.requestRebind();
  }

  @Override
  public void setTerminationActivity(@Nullable com.ixverel.bhc.resident.residentSignInfo.terminationDetail.ResidentTerminationDetailActivity TerminationActivity) {
    // Bit 0x2 is never tested by executeBindings. The activity is read only by the click
    // listeners, so the rebind requested here writes nothing for it.
    this.mTerminationActivity = TerminationActivity;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.terminationActivity);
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
    // Example: after setBean alone the flags are 0x1 and 0x1 & 0x5 = 1, so the text is rewritten.
    // After setTerminationActivity alone, 0x2 & 0x5 = 0 and the views are left as they are.
    if ((dirtyFlags & 0x5L) != 0) {
      com.ixverel.bhc.resident.bean.TerminationDetailBean bean = mBean;
      String text5 = null;
      // A null bean leaves text5 null, so the TextView is shown empty instead of failing.
      if (bean != null) {
        text5 = bean.getName();
      }
      // Only mboundView5 is written. The four views handed to the parent are never set from
      // expressions here.
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, text5);
    }
  }
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;
}
