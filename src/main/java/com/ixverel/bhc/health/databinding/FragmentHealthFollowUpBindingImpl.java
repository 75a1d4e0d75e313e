/*
 * Fills the follow-up view fields and keeps their text in step with a HealthFollowUpBean. setData,
 * or setVariable with BR.data, stores the bean, sets dirty bit 0x1 and requests a rebind, while
 * invalidateAll sets bit 0x2 instead. executeBindings, run later by ViewDataBinding, swaps the
 * flags to zero under the lock. If either bit was set, it reads the bean's tag-count title and the
 * first two sumCnt list entries and writes them into five text views. hasPendingBindings reads the
 * same flags under the same lock.
 */
package com.ixverel.bhc.health.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ixverel.bhc.health.BR;
import com.ixverel.bhc.health.R;
import com.ixverel.bhc.health.bean.HealthFollowUpBean;

import java.util.List;

public class FragmentHealthFollowUpBindingImpl extends FragmentHealthFollowUpBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have ids but show no bean data get fixed slots 6 to 10 in the mapped array.
        // Slots 0 to 5 hold the root and the five text views that show bean data.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.cardView, 6);
        sViewsWithIds.put(R.id.tvCrowdFollowUpTotal, 7);
        sViewsWithIds.put(R.id.tvKeyCrowd, 8);
        sViewsWithIds.put(R.id.divider, 9);
        sViewsWithIds.put(R.id.rvResidentManager, 10);
    }
    /**
     * All bits are set, so hasPendingBindings is true even before the constructor's invalidateAll
     * replaces the flags with 0x2.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    @NonNull
    private final com.ixverel.bhc.base.ahbase.mvvm.holder_view.HolderView holderView;

    public FragmentHealthFollowUpBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the array size, covering slots 0 through 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentHealthFollowUpBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[6]
            , (android.view.View) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        // The root HolderView has no public field, so only this class keeps a reference to it.
        this.holderView = (com.ixverel.bhc.base.ahbase.mvvm.holder_view.HolderView) bindings[0];
        // Clears the tags on the root and the five bound text views; the views in slots 6 to 10
        // keep theirs.
        this.holderView.setTag(null);
        this.tvCrowdElectronicArchivesTitle.setTag(null);
        this.tvManageNumber.setTag(null);
        this.tvManageNumberTitle.setTag(null);
        this.tvSignNumber.setTag(null);
        this.tvSignNumberTitle.setTag(null);
        setRootTag(root);
        // Forces the first pass to write all five texts, which stay null until a bean is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 means all views. Assigning it rather than OR-ing drops a pending 0x1,
                // and both bits run the same branch in executeBindings.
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
        // Any other id is ignored and reported with false.
        if (BR.data == variableId) {
            setData((com.ixverel.bhc.health.bean.HealthFollowUpBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable com.ixverel.bhc.health.bean.HealthFollowUpBean Data) {
        // Bit 0x1 marks the data as changed. notifyPropertyChanged tells listeners on BR.data, and
        // requestRebind schedules executeBindings.
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the flags under the lock means a setData that arrives during
            // binding sets a fresh bit and gets its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        HealthFollowUpBean data = mData;
        HealthFollowUpBean.VisitPopulationTagCntBean dataVisitPopulationTagCnt = null;
        HealthFollowUpBean.SumCntBean dataSumCnt = null;
        List<HealthFollowUpBean.SumCntBean.ListBean> dataSumCntList = null;
        HealthFollowUpBean.SumCntBean.ListBean dataSumCntListGet1 = null;
        HealthFollowUpBean.SumCntBean.ListBean dataSumCntListGet0 = null;
        String dataVisitPopulationTagCntTitle = null;
        String dataSumCntListGet1Title = null;
        String dataSumCntListGet1Value = null;
        String dataSumCntListGet0Title = null;
        String dataSumCntListGet0Value = null;

        // Mask 0x3 covers both the data bit and the invalidate-all bit, so either one rebuilds
        // every text. For example, flags 0x1 after setData give 0x1 & 0x3 = 1, which is non-zero.
        if ((dirtyFlags & 0x3L) != 0) {

                if (data != null) {
                    // read data.visitPopulationTagCnt
                    dataVisitPopulationTagCnt = data.visitPopulationTagCnt;
                    // read data.sumCnt
                    dataSumCnt = data.sumCnt;
                }

                if (dataVisitPopulationTagCnt != null) {
                    // read data.visitPopulationTagCnt.title
                    dataVisitPopulationTagCntTitle = dataVisitPopulationTagCnt.title;
                }
                if (dataSumCnt != null) {
                    // read data.sumCnt.list
                    dataSumCntList = dataSumCnt.list;
                }

                // Each entry is read only if the list is long enough. A missing entry leaves its
                // strings null.
                if (dataSumCntList != null) {
                    // With a list of one entry, size 1 fails this test and passes the next one.
                    // Only the manage-number views then get text, and the sign-number views are
                    // set to null.
                    if (dataSumCntList.size() > 1) {
                        // read data.sumCnt.list.get(1)
                        dataSumCntListGet1 = dataSumCntList.get(1);
                    }
                    if (dataSumCntList.size() > 0) {
                        // read data.sumCnt.list.get(0)
                        dataSumCntListGet0 = dataSumCntList.get(0);
                    }
                }

                if (dataSumCntListGet1 != null) {
                    // read data.sumCnt.list.get(1).title and .value
                    dataSumCntListGet1Title = dataSumCntListGet1.title;
                    dataSumCntListGet1Value = dataSumCntListGet1.value;
                }
                if (dataSumCntListGet0 != null) {
                    // read data.sumCnt.list.get(0).title and .value
                    dataSumCntListGet0Title = dataSumCntListGet0.title;
                    dataSumCntListGet0Value = dataSumCntListGet0.value;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // With no bean, no sumCnt or no tag count, these calls pass null, which empties the
            // matching text views.
            TextViewBindingAdapter.setText(this.tvCrowdElectronicArchivesTitle, dataVisitPopulationTagCntTitle);
            TextViewBindingAdapter.setText(this.tvManageNumber, dataSumCntListGet0Value);
            TextViewBindingAdapter.setText(this.tvManageNumberTitle, dataSumCntListGet0Title);
            TextViewBindingAdapter.setText(this.tvSignNumber, dataSumCntListGet1Value);
            TextViewBindingAdapter.setText(this.tvSignNumberTitle, dataSumCntListGet1Title);
        }
    }
}
