/*
 * Binds a family-choice item: mapBindings fills a two-slot array with the RelativeLayout root and
 * one TextView, and the TextView shows the bean's name followed by its relation in parentheses.
 * setChooseFamilyBean stores the bean, sets bit 0x1 and requests a rebind, while invalidateAll
 * sets bit 0x2. executeBindings takes and clears the flags under the lock and rebuilds the text
 * whenever either bit is set.
 */
package com.ixverel.bhc.redisent.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ixverel.bhc.redisent.BR;

public class ResidentItemChooseFamilyBindingImpl extends ResidentItemChooseFamilyBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No views are looked up by ID alone; both slots are filled by mapBindings.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;

    public ResidentItemChooseFamilyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ResidentItemChooseFamilyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing observable is tracked, so onFieldChange returns
        // false.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 passes the 0x3 mask in executeBindings, so the first pass after construction
                // sets the text.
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
        // Any other variable ID returns false without storing anything.
        if (BR.chooseFamilyBean == variableId) {
            setChooseFamilyBean((com.ixverel.bhc.resident.purchaseServicePack.ChooseFamilyBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setChooseFamilyBean(@Nullable com.ixverel.bhc.resident.purchaseServicePack.ChooseFamilyBean ChooseFamilyBean) {
        this.mChooseFamilyBean = ChooseFamilyBean;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.chooseFamilyBean);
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
        com.ixverel.bhc.resident.purchaseServicePack.ChooseFamilyBean chooseFamilyBean = mChooseFamilyBean;
        java.lang.String chooseFamilyBeanName = null;
        java.lang.String chooseFamilyBeanRelationShow = null;
        java.lang.String chooseFamilyBeanText = null;

        // Example: name "Li" and relationShow "son" give "Li (son)". With a null bean or null
        // fields, Java string concatenation yields "null (null)".
        if ((dirtyFlags & 0x3L) != 0) {

                if (chooseFamilyBean != null) {
                    // read chooseFamilyBean.name
                    chooseFamilyBeanName = chooseFamilyBean.name;
                    // read chooseFamilyBean.relationShow
                    chooseFamilyBeanRelationShow = chooseFamilyBean.relationShow;
                }

                // read ((chooseFamilyBean.name) + (" (")) + (chooseFamilyBean.relationShow) + (")")
                chooseFamilyBeanText = chooseFamilyBeanName + " (";
                chooseFamilyBeanText = chooseFamilyBeanText + chooseFamilyBeanRelationShow;
                chooseFamilyBeanText = chooseFamilyBeanText + ")";
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, chooseFamilyBeanText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
