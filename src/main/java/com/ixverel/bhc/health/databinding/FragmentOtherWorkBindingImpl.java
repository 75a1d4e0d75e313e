/*
 * Binds fragment_other_work, whose root is a HolderView, and shows three strings from an
 * OtherWorkBean. mapBindings finds six views with ids at slots 1 to 6 and the constructor hands
 * them to the parent. setData stores the bean in the parent's mData, sets the data bit and asks
 * for a rebind. executeBindings then reads the second entry of sumCnt.list and
 * inspectPopulationTagCnt.title with null and size checks and writes them to three text views.
 * invalidateAll and setData share one flag word, and either bit triggers the write.
 */
package com.ixverel.bhc.health.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixverel.bhc.health.R;

/**
 * fragment_other_work: the root at slot 0 and the views with ids after it; the completion rate (the total whose note the
 * question mark explains) and the title of the groups checked show from data.
 */
public class FragmentOtherWorkBindingImpl extends FragmentOtherWorkBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Id to slot; slot 0 is the root, which has no entry here.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ivCompletionRateRise, 1);
        sViewsWithIds.put(R.id.ivQuestionMark, 2);
        sViewsWithIds.put(R.id.rvResidentManager, 3);
        sViewsWithIds.put(R.id.tvCompletionRate, 4);
        sViewsWithIds.put(R.id.tvCompletionRateTitle, 5);
        sViewsWithIds.put(R.id.tvCrowdElectronicArchivesTitle, 6);
    }
    // views
    @NonNull
    private final com.ixverel.bhc.base.ahbase.mvvm.holder_view.HolderView mboundView0;

    public FragmentOtherWorkBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 slots: the root and six views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentOtherWorkBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the slot numbers above, so both lists must change together.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            );
        this.mboundView0 = (com.ixverel.bhc.base.ahbase.mvvm.holder_view.HolderView) bindings[0];
        // Clears the tag on the HolderView root once mapBindings has found it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs after every field is assigned, because the pass it schedules writes to the parent's
        // text view fields.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-rebind bit and 0x1 the data bit; this overwrites the all-ones
                // start.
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
        // Only BR.data is accepted, and the value must be an OtherWorkBean or the cast throws.
        if (com.ixverel.bhc.health.BR.data == variableId) {
            setData((com.ixverel.bhc.health.bean.OtherWorkBean) variable);
        } else {
            // Returning false tells the caller this layout has no such variable.
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setData(@Nullable com.ixverel.bhc.health.bean.OtherWorkBean Data) {
        // Stored before the flag is set, so the pass that follows sees this bean.
        this.mData = Data;
        synchronized(this) {
            // OR keeps any pending full-rebind bit, so construction followed by setData gives 0x3.
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners on the @Bindable data property.
        notifyPropertyChanged(com.ixverel.bhc.health.BR.data);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Bits set after this snapshot remain and cause another pass.
            mDirtyFlags = 0;
        }
        java.lang.String dataSumCntListIndex1Title = null;
        java.lang.String dataSumCntListIndex1Value = null;
        java.lang.String dataInspectPopulationTagCntTitle = null;
        // One read of mData keeps the whole pass on the same bean.
        com.ixverel.bhc.health.bean.OtherWorkBean data = mData;

        // Either bit (data changed or full rebind) recomputes all three strings.
        if ((dirtyFlags & 0x3L) != 0) {
            // A null bean leaves all three strings null, and null text then goes to the three
            // views.
            if (data != null) {
                // read data.sumCnt.list[1]
                if (data.sumCnt != null && data.sumCnt.list != null && data.sumCnt.list.size() > 1
                        && data.sumCnt.list.get(1) != null) {
                    // The element at index 1 is read, so the list needs at least two entries; with
                    // one entry, or a null second entry, both strings stay null.
                    dataSumCntListIndex1Title = data.sumCnt.list.get(1).title;
                    dataSumCntListIndex1Value = data.sumCnt.list.get(1).value;
                }
                // read data.inspectPopulationTagCnt.title
                if (data.inspectPopulationTagCnt != null) {
                    // A null inspectPopulationTagCnt leaves its title null and the views are still
                    // updated.
                    dataInspectPopulationTagCntTitle = data.inspectPopulationTagCnt.title;
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // The second entry's value goes to tvCompletionRate and its title to
            // tvCompletionRateTitle.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCompletionRate, dataSumCntListIndex1Value);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCompletionRateTitle, dataSumCntListIndex1Title);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCrowdElectronicArchivesTitle, dataInspectPopulationTagCntTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
