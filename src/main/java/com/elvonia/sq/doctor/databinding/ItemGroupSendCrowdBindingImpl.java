/*
 * Keeps the TextView of item_group_send_crowd showing the trimmed name of the bound SendTypeBean.
 * Setting the bean raises dirty bit 0x1 and requests a rebind, and invalidateAll raises 0x2.
 * executeBindings later takes and clears the bits under the instance lock, and rewrites the text
 * when either bit is set. mDirtyFlags is the state shared by the setters and the binding pass. The
 * constructor's invalidateAll call makes one pass happen even if no bean is ever set.
 */
package com.elvonia.sq.doctor.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.elvonia.sq.doctor.R;

public class ItemGroupSendCrowdBindingImpl extends ItemGroupSendCrowdBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only the two id-bearing views get slots here, 2 and 3; slots 0 and 1 hold the root and
        // the TextView, which are cast below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_group_send_crowd, 2);
        sViewsWithIds.put(R.id.iv_group_send_crowd, 3);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;

    public ItemGroupSendCrowdBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots cover indices 0 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemGroupSendCrowdBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed local fields, so onFieldChange never has a change to handle.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.RelativeLayout) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR drops a pending 0x1. This changes nothing, because
                // executeBindings tests both bits together with mask 0x3.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The field starts with every bit set, so this is true from construction until the
            // first pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 164: binding variable id of sendTypeBean
        if (164 == variableId) {
            // A variable of any other type throws ClassCastException here.
            setSendTypeBean((com.elvonia.sq.doctor.bizmodule.health_publicity.bean.SendTypeBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSendTypeBean(@Nullable com.elvonia.sq.doctor.bizmodule.health_publicity.bean.SendTypeBean SendTypeBean) {
        this.mSendTypeBean = SendTypeBean;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(164);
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
            // Taking and zeroing the bits in one locked step means a setter that runs during the
            // pass marks the flags again and is bound on a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.elvonia.sq.doctor.bizmodule.health_publicity.bean.SendTypeBean sendTypeBean = mSendTypeBean;
        java.lang.String sendTypeBeanNameString = null;

        // Example: a bean named ' Group A ' yields 'Group A', while a null bean or a null name
        // leaves the string null.
        if ((dirtyFlags & 0x3L) != 0) {



                if (sendTypeBean != null) {
                    // read sendTypeBean.name
                    sendTypeBeanNameString = sendTypeBean.getName();
                }


                // read sendTypeBean.name.trim()
                if (sendTypeBeanNameString != null) {
                    sendTypeBeanNameString = sendTypeBeanNameString.trim();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, sendTypeBeanNameString);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): sendTypeBean
        flag 1 (0x2L): null
    flag mapping end*/
}
