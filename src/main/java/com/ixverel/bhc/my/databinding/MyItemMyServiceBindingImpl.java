/*
 * Writes a MyService's name into three TextViews: mboundView1, mboundView2 and
 * myItemTvServiceLabel. The other row views get nothing from this binding. setMyService stores the
 * value, sets bit 0x1 and requests a rebind, while invalidateAll sets bit 0x2. executeBindings
 * copies and clears mDirtyFlags under the lock. When either bit is set it rewrites all three
 * texts, using null text when the service is null.
 */
package com.ixverel.bhc.my.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ixverel.bhc.my.BR;
import com.ixverel.bhc.my.R;

/**
 * Binds one service row: the service's name on the label, the toggle row and the more row.
 */
public class MyItemMyServiceBindingImpl extends MyItemMyServiceBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 3 to 8 are found by id. Slots 0 to 2 are the root and two TextViews, found by
        // layout tags.
        sViewsWithIds.put(R.id.my_item_divider_more_service, 3);
        sViewsWithIds.put(R.id.my_item_rl_more_service, 4);
        sViewsWithIds.put(R.id.my_item_rl_toggle_service, 5);
        sViewsWithIds.put(R.id.my_item_sb_toggle_service, 6);
        sViewsWithIds.put(R.id.my_item_tv_more_service_status, 7);
        sViewsWithIds.put(R.id.my_item_tv_service_label, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;

    public MyItemMyServiceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Array size 9 covers slots 0 to 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private MyItemMyServiceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base constructor's order is divider, more row, toggle row, switch, status text,
        // label, which here matches slots 3 to 8 in sequence.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[3]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[5]
            , (com.ixverel.bhc.base.widget.SwitchButton) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Sets bit 0x2 so the first pass writes the three texts even if no service is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Accepts only BR.myService; any other id returns false.
        if (BR.myService == variableId) {
            setMyService((com.ixverel.bhc.my.service.MyService) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Notifies observers of BR.myService and asks for a rebind. After this call the flags include
     * 0x1, which passes the 0x3 mask.
     */
    public void setMyService(@Nullable com.ixverel.bhc.my.service.MyService MyService) {
        this.mMyService = MyService;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.myService);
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
        com.ixverel.bhc.my.service.MyService myService = mMyService;
        // 0x3 covers a new service (0x1) or a full rebind (0x2). Example: flags 0x1 give 0x1 & 0x3
        // = 0x1, so the texts are rewritten from the new service's name.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, myService != null ? myService.name : null);
        }
        // Uses the same test as the block above, so both blocks run together. A null service puts
        // null text on all three views.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView2, myService != null ? myService.name : null);
            TextViewBindingAdapter.setText(this.myItemTvServiceLabel, myService != null ? myService.name : null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): myService
        flag 1 (0x2L): null
    flag mapping end*/
}
