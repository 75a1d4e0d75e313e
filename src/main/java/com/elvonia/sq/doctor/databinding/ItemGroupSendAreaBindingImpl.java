/*
 * Shows a NextAreaBean's name in the TextView of a LinearLayout row. Three views found by id (an
 * area image, an arrow TextView and a RelativeLayout) are passed up to the superclass for callers
 * to use directly. Setting the bean sets dirty bit 0x1 and schedules a rebind, and invalidateAll
 * sets bit 0x2. executeBindings clears the flags under the lock, then writes the name, or null,
 * whenever either bit was set.
 */
package com.elvonia.sq.doctor.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.elvonia.sq.doctor.R;

public class ItemGroupSendAreaBindingImpl extends ItemGroupSendAreaBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 2 to 4 come from these ids. Slot 1, the name TextView, is found by its tag, and
        // slot 0 is the root.
        sViewsWithIds.put(R.id.ivSelectArea, 2);
        sViewsWithIds.put(R.id.tvSelectArrow, 3);
        sViewsWithIds.put(R.id.rl_group_send_crowd, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;

    public ItemGroupSendAreaBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // A size of 5 matches slots 0 to 4. The highest slot listed in the id table must stay
        // below this size.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemGroupSendAreaBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the slot order given in the id table: slot 2 is the ImageView, slot 3
        // the arrow TextView and slot 4 the RelativeLayout.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.RelativeLayout) bindings[4]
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
                // Bit 0x2 requests a full rebind. The constructor calls this method, so the first
                // pass writes the name even if no bean was ever set, in which case it writes null.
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
        // Unknown ids return false and leave mNextAreaBean unchanged.
        if (168 == variableId) {
            setNextAreaBean((com.elvonia.sq.doctor.bizmodule.health_publicity.bean.NextAreaBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setNextAreaBean(@Nullable com.elvonia.sq.doctor.bizmodule.health_publicity.bean.NextAreaBean NextAreaBean) {
        // Storing the bean before setting the flag means the rebind requested below reads this
        // bean.
        this.mNextAreaBean = NextAreaBean;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners registered for this property id are told that the value changed.
        notifyPropertyChanged(168);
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
        com.elvonia.sq.doctor.bizmodule.health_publicity.bean.NextAreaBean nextAreaBean = mNextAreaBean;
        // Left null unless a non-null bean supplies a name, so a null bean clears the text.
        java.lang.String nextAreaBeanName = null;

        if ((dirtyFlags & 0x3L) != 0) {
                // getName runs at most once per pass, and only on a bean that is not null.
                if (nextAreaBean != null) {
                    // read nextAreaBean.name
                    nextAreaBeanName = nextAreaBean.getName();
                }
        }
        // For example, after setNextAreaBean the flags are 0x1, and 0x1 & 0x3 = 0x1, so the
        // TextView is updated. After a pass with no new changes the flags are 0, so the view is
        // left untouched.
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, nextAreaBeanName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): nextAreaBean
        flag 1 (0x2L): null
    flag mapping end*/
}
