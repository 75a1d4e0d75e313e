/*
 * Connects the web detail layout's three id'd views to the inherited fields; the layout has no
 * bound variables or expressions. The constructor maps the inflated hierarchy into a four-slot
 * array, hands slots 1 to 3 to the parent and keeps slot 0 as the root, then marks the binding
 * dirty, and the rebind pass only clears that mark.
 */
package com.ixverel.bhc.health.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ixverel.bhc.health.R;

public class ControlSaltWebDetailActivityBindingImpl extends ControlSaltWebDetailActivityBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.BHC_toolbar, 1);
    sViewsWithIds.put(R.id.BHC_web_view, 2);
    sViewsWithIds.put(R.id.BHC_web_progress, 3);
  }

  // views
  @NonNull
  private final android.widget.RelativeLayout mboundView0;

  public ControlSaltWebDetailActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Four slots: the root plus the three views listed in sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private ControlSaltWebDetailActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Indices follow sViewsWithIds (toolbar 1, web view 2, progress bar 3), so a change to that
    // map must be mirrored here.
    super(bindingComponent, root, 0
        , (com.ixverel.bhc.base.ahwidget.BHCToolbar) bindings[1]
        , (android.widget.ProgressBar) bindings[3]
        , (com.ixverel.bhc.js_bridge.BridgeWebView) bindings[2]
        );
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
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
        // With no variables there is nothing to apply; clearing the flags under the lock is what
        // makes hasPendingBindings report false afterwards.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): null
    flag mapping end*/
}
