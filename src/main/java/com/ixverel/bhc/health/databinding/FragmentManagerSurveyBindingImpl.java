/*
 * Binds a ManagerSurveyBean to the manager survey screen. The constructor finds the 16 views of
 * the inflated layout, hands them to the base class and queues a first pass. setData stores the
 * bean and sets flag 0x1, invalidateAll sets flag 0x2, and both then request a rebind.
 * executeBindings later takes and clears those flags under the object lock, walks the bean
 * null-safely and writes twelve strings into the text views. mDirtyFlags is the state these
 * methods share, so every write to it happens while holding the lock.
 */
package com.ixverel.bhc.health.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixverel.bhc.health.BR;
import com.ixverel.bhc.health.R;

public class FragmentManagerSurveyBindingImpl extends FragmentManagerSurveyBinding  {

    /**
     * No layouts are included, so mapBindings gets null for included-layout data.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // cardView takes slot 13, right after the 13 tagged views in slots 0 to 12.
        sViewsWithIds.put(R.id.cardView, 13);
        sViewsWithIds.put(R.id.rvResidentManager, 14);
        sViewsWithIds.put(R.id.rvCrowdManager, 15);
    }
    /**
     * Root of the layout in slot 0. It has no field in the base class, so it is kept here only to
     * clear its tag.
     */
    @NonNull
    private final com.ixverel.bhc.base.ahbase.mvvm.holder_view.HolderView mboundView0;

    public FragmentManagerSurveyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 is the size of the bindings array, slots 0 to 15, matching the highest index read
        // below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private FragmentManagerSurveyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the base constructor's parameter order, not slot order; bindings[15]
        // comes before bindings[14]. Swapping entries would give fields the wrong view or throw
        // ClassCastException. The 0 means no observable fields are tracked.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[13]
            , (androidx.recyclerview.widget.RecyclerView) bindings[15]
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[8]
            );
        this.mboundView0 = (com.ixverel.bhc.base.ahbase.mvvm.holder_view.HolderView) bindings[0];
        // Clears the tags the views carried for lookup, so each view's tag is free again once
        // mapping is done.
        this.mboundView0.setTag(null);
        this.tvArchiveTitle.setTag(null);
        this.tvCrowdManagerTitle.setTag(null);
        this.tvElectronicArchivesNumber.setTag(null);
        this.tvFollowUpNumber.setTag(null);
        this.tvFollowUpNumberTitle.setTag(null);
        this.tvManageNumber.setTag(null);
        this.tvManageNumberTitle.setTag(null);
        this.tvManagerResidentTitle.setTag(null);
        this.tvSignNumber.setTag(null);
        this.tvSignNumberTitle.setTag(null);
        this.tvSignTitle.setTag(null);
        this.tvtvElectronicArchivesNumberTitle.setTag(null);
        // Ties the root view to this binding so DataBindingUtil.getBinding on the root can find
        // it.
        setRootTag(root);
        // Queues the first full pass, so the text views are filled even if setData is never
        // called.
        invalidateAll();
    }

    /**
     * Replaces rather than ORs the flags. 0x2 alone falls inside the 0x3 mask in executeBindings,
     * so the next pass rereads everything from mData.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * True while a setData or invalidateAll has not yet been consumed by executeBindings, which
     * resets the flags to 0.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only BR.data is accepted. The value is cast to ManagerSurveyBean, so another type throws
     * ClassCastException. Any other id returns false without changing state.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.data == variableId) {
            setData((com.ixverel.bhc.health.bean.ManagerSurveyBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * mData is written before the flag is set, so a pass that sees flag 0x1 reads the new bean.
     * notifyPropertyChanged tells this binding's listeners that data changed. requestRebind
     * schedules executeBindings instead of running it here. Null is allowed and blanks all twelve
     * texts on the next pass.
     */
    @Override
    public void setData(@Nullable com.ixverel.bhc.health.bean.ManagerSurveyBean Data) {
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    /**
     * No observable field or object is registered, so there is never a change to react to and
     * false is returned.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Runs the scheduled pass. Reads cascade from mData down to each string, and any null link
     * leaves every string below it null.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags in one locked step matters: a setData arriving during this
        // pass sets its bit again and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dataSumCntListIndex1Title = null;
        java.lang.String dataSumCntListIndex1Value = null;
        // mData is read once, after the lock, so the whole pass works from one bean even if
        // setData replaces it meanwhile.
        com.ixverel.bhc.health.bean.ManagerSurveyBean Data = mData;
        java.lang.String  dataPopulationTagCntTitle = null;
        java.lang.String  dataPopulationTagServiceCntTitle = null;
        com.ixverel.bhc.health.bean.ManagerSurveyBean.SumCntBean DataSumCnt = null;
        com.ixverel.bhc.health.bean.ManagerSurveyBean.PopulationTagCntBean DataPopulationTagCnt = null;
        java.lang.String dataPopulationTagServiceCntSubTitleArchiveTitle = null;
        java.lang.String dataPopulationTagServiceCntSubTitleSignTitle = null;
        com.ixverel.bhc.health.bean.ManagerSurveyBean.PopulationTagServiceCntBean DataPopulationTagServiceCnt = null;
        com.ixverel.bhc.health.bean.ManagerSurveyBean.PopulationTagServiceCntBean.SubTitleBean DataPopulationTagServiceCntSubTitle = null;
        java.lang.String dataSumCntListIndex2Value = null;
        java.lang.String dataSumCntListIndex0Value = null;
        java.lang.String dataSumCntListIndex3Value = null;
        java.lang.String dataSumCntListIndex2Title = null;
        java.lang.String dataSumCntListIndex0Title = null;
        java.lang.String dataSumCntListIndex3Title = null;
        java.util.List<com.ixverel.bhc.health.bean.ManagerSurveyBean.SumCntBean.ListBean> dataSumCntList = null;
        com.ixverel.bhc.health.bean.ManagerSurveyBean.SumCntBean.ListBean DataSumCntListIndex1 = null;
        com.ixverel.bhc.health.bean.ManagerSurveyBean.SumCntBean.ListBean DataSumCntListIndex0 = null;
        com.ixverel.bhc.health.bean.ManagerSurveyBean.SumCntBean.ListBean DataSumCntListIndex2 = null;
        com.ixverel.bhc.health.bean.ManagerSurveyBean.SumCntBean.ListBean DataSumCntListIndex3 = null;

        // 0x3 covers both the data flag and the full-rebind flag. With neither set, no field is
        // read.
        if ((dirtyFlags & 0x3L) != 0) {



                // Null data leaves every intermediate and string null, which later clears each
                // text view.
                if (Data != null) {
                    // read data.sumCnt
                    DataSumCnt = Data.sumCnt;
                    // read data.populationTagCnt
                    DataPopulationTagCnt = Data.populationTagCnt;
                    // read data.populationTagServiceCnt
                    DataPopulationTagServiceCnt = Data.populationTagServiceCnt;
                }


                if (DataSumCnt != null) {
                    // read data.sumCnt.list
                    dataSumCntList = DataSumCnt.list;
                }
                if (DataPopulationTagCnt != null) {
                    // read data.populationTagCnt.title
                    dataPopulationTagCntTitle = DataPopulationTagCnt.title;
                }
                if (DataPopulationTagServiceCnt != null) {
                    // read data.populationTagServiceCnt.title
                    dataPopulationTagServiceCntTitle = DataPopulationTagServiceCnt.title;
                    // read data.populationTagServiceCnt.subTitle
                    DataPopulationTagServiceCntSubTitle = DataPopulationTagServiceCnt.subTitle;
                }


                // Both null and size are checked, so a missing entry leaves its count and title
                // blank. Null entries inside the list are tolerated.
                if (dataSumCntList != null) {
                    // read data.sumCnt.list[1]
                    DataSumCntListIndex1 = dataSumCntList.size() > 1 ? dataSumCntList.get(1) : null;
                    // read data.sumCnt.list[0]
                    DataSumCntListIndex0 = dataSumCntList.size() > 0 ? dataSumCntList.get(0) : null;
                    // read data.sumCnt.list[2]
                    DataSumCntListIndex2 = dataSumCntList.size() > 2 ? dataSumCntList.get(2) : null;
                    // read data.sumCnt.list[3]
                    DataSumCntListIndex3 = dataSumCntList.size() > 3 ? dataSumCntList.get(3) : null;
                }
                // archiveTitle and signTitle feed tvArchiveTitle and tvSignTitle; a null subTitle
                // blanks both.
                if (DataPopulationTagServiceCntSubTitle != null) {
                    // read data.populationTagServiceCnt.subTitle.archiveTitle
                    dataPopulationTagServiceCntSubTitleArchiveTitle = DataPopulationTagServiceCntSubTitle.archiveTitle;
                    // read data.populationTagServiceCnt.subTitle.signTitle
                    dataPopulationTagServiceCntSubTitleSignTitle = DataPopulationTagServiceCntSubTitle.signTitle;
                }


                // Example: a list of two entries fills the manage and sign views from indices 0
                // and 1. Indices 2 and 3 stay null, so the follow-up and electronic archive count
                // and title views show empty text.
                if (DataSumCntListIndex1 != null) {
                    // read data.sumCnt.list[1].title
                    dataSumCntListIndex1Title = DataSumCntListIndex1.title;
                    // read data.sumCnt.list[1].value
                    dataSumCntListIndex1Value = DataSumCntListIndex1.value;
                }
                if (DataSumCntListIndex0 != null) {
                    // read data.sumCnt.list[0].value
                    dataSumCntListIndex0Value = DataSumCntListIndex0.value;
                    // read data.sumCnt.list[0].title
                    dataSumCntListIndex0Title = DataSumCntListIndex0.title;
                }
                if (DataSumCntListIndex2 != null) {
                    // read data.sumCnt.list[2].value
                    dataSumCntListIndex2Value = DataSumCntListIndex2.value;
                    // read data.sumCnt.list[2].title
                    dataSumCntListIndex2Title = DataSumCntListIndex2.title;
                }
                if (DataSumCntListIndex3 != null) {
                    // read data.sumCnt.list[3].value
                    dataSumCntListIndex3Value = DataSumCntListIndex3.value;
                    // read data.sumCnt.list[3].title
                    dataSumCntListIndex3Title = DataSumCntListIndex3.title;
                }
        }
        // Writing is kept apart from reading so every value is computed before any view changes.
        // The mask is the same, so both blocks always run together.
        if ((dirtyFlags & 0x3L) != 0) {

            // Null strings are written too, so a field missing from the new bean clears whatever
            // the previous bean showed.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvArchiveTitle, dataPopulationTagServiceCntSubTitleArchiveTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCrowdManagerTitle, dataPopulationTagServiceCntTitle);
            // Index 3 of sumCnt.list feeds tvElectronicArchivesNumber here and
            // tvtvElectronicArchivesNumberTitle below.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvElectronicArchivesNumber, dataSumCntListIndex3Value);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvFollowUpNumber, dataSumCntListIndex2Value);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvFollowUpNumberTitle, dataSumCntListIndex2Title);
            // Index 0 feeds the manage pair, index 1 the sign pair, and index 2 the follow-up
            // pair.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvManageNumber, dataSumCntListIndex0Value);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvManageNumberTitle, dataSumCntListIndex0Title);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvManagerResidentTitle, dataPopulationTagCntTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSignNumber, dataSumCntListIndex1Value);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSignNumberTitle, dataSumCntListIndex1Title);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSignTitle, dataPopulationTagServiceCntSubTitleSignTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvtvElectronicArchivesNumberTitle, dataSumCntListIndex3Title);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
    flag mapping end*/
}
