/*
 * Concrete binding for fragment_electronic_archives that copies an ElectronicArchivesBean into
 * eleven text views. setData and invalidateAll set bits in mDirtyFlags and ask for a rebind.
 * executeBindings later takes and clears those bits under the object's lock, walks the bean's
 * nested fields with a null check at each level, and writes the results with
 * TextViewBindingAdapter.setText. The constructor maps every view into the bindings array in one
 * pass, then clears the tags it used to find the bound views.
 */
package com.ixverel.bhc.health.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixverel.bhc.health.BR;
import com.ixverel.bhc.health.R;

/**
 * Only the data variable is supported. No field of the bean is observed, so changing the bean's
 * fields in place does not refresh the views until setData or invalidateAll runs again.
 */
public class FragmentElectronicArchivesBindingImpl extends FragmentElectronicArchivesBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots in the bindings array for views that carry no binding expression.
        // Slots 0 to 11 go to the root and the eleven bound text views, which are located by tag
        // instead.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.cardView, 12);
        sViewsWithIds.put(R.id.ivQuestionMark1, 13);
        sViewsWithIds.put(R.id.ivQuestionMark2, 14);
        sViewsWithIds.put(R.id.ll1, 15);
        sViewsWithIds.put(R.id.ll2, 16);
        sViewsWithIds.put(R.id.rvResidentManager, 17);
        sViewsWithIds.put(R.id.tvYear, 18);
        sViewsWithIds.put(R.id.tvMonth, 19);
        sViewsWithIds.put(R.id.tvStartTime, 20);
        sViewsWithIds.put(R.id.tvEndTime, 21);
        sViewsWithIds.put(R.id.chart, 22);
    }
    // views
    @NonNull
    private final com.ixverel.bhc.base.ahbase.mvvm.holder_view.HolderView mboundView0;

    public FragmentElectronicArchivesBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 23 is the size of the bindings array: slots 0 to 22, where 22 is the highest slot used,
        // for the chart.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private FragmentElectronicArchivesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 as the local field count because no observable objects are tracked. Each
        // argument is cast from its slot in the order the parent constructor declares its
        // parameters. For example, tvManageNumber comes from slot 1 and tvArchiveSumCnt from slot
        // 11.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[12]
            , (com.github.mikephil.charting.charts.LineChart) bindings[22]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[16]
            , (androidx.recyclerview.widget.RecyclerView) bindings[17]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[18]
            );
        // Slot 0 is the layout's root, a HolderView, kept privately rather than exposed as a
        // public field.
        this.mboundView0 = (com.ixverel.bhc.base.ahbase.mvvm.holder_view.HolderView) bindings[0];
        // Mapping is done, so the tags used to find the root and the eleven bound text views are
        // cleared.
        this.mboundView0.setTag(null);
        this.tvArchiveSumCnt.setTag(null);
        this.tvCrowdElectronicArchivesTitle.setTag(null);
        this.tvCrowdManagerTitle.setTag(null);
        this.tvElectronicArchivesNumber.setTag(null);
        this.tvElectronicArchivesNumberTitle.setTag(null);
        this.tvFollowUpNumber.setTag(null);
        this.tvFollowUpNumberTitle.setTag(null);
        this.tvManageNumber.setTag(null);
        this.tvManageNumberTitle.setTag(null);
        this.tvSignNumber.setTag(null);
        this.tvSignNumberTitle.setTag(null);
        // Stores this binding on the root, so a later lookup of the binding for the same view
        // returns this instance.
        setRootTag(root);
        // Marks everything dirty so the first executeBindings writes the views even before setData
        // is called. With mData still null, every bound view receives null text.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the catch-all flag from the mapping below. executeBindings tests the mask
                // 0x3, so this bit alone forces a full rebind. Assigning replaces any pending
                // bits, but 0x2 already passes that test.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flags under the same lock that setData and executeBindings use, so a pending
        // change made on another thread is seen.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Dispatches on the BR id. Only BR.data is recognised, and any other id returns false
        // without touching the binding. The cast throws ClassCastException if the value is not an
        // ElectronicArchivesBean.
        boolean variableSet = true;
        if (BR.data == variableId) {
            setData((com.ixverel.bhc.health.bean.ElectronicArchivesBean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setData(@Nullable com.ixverel.bhc.health.bean.ElectronicArchivesBean Data) {
        // The field is written before the flag is set, so the rebind requested below reads the new
        // bean.
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // mData is @Bindable, so observers of this binding are told the data property changed.
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes the pending bits and clears them in one locked step. A setData that arrives while
        // the views are being written then sets a fresh bit and schedules another pass instead of
        // being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.util.List<com.ixverel.bhc.health.bean.ElectronicArchivesBean.SumCntBean.ListBean> dataSumCntList = null;
        com.ixverel.bhc.health.bean.ElectronicArchivesBean.ChartBean dataChart = null;
        java.lang.String dataSumCntListIndex2Title = null;
        java.lang.String dataSumCntListIndex3Value = null;
        java.lang.String dataSumCntListIndex1Title = null;
        java.lang.String dataSumCntListIndex0Value = null;
        java.lang.String dataSumCntListIndex0Title = null;
        java.lang.String dataSumCntListIndex1Value = null;
        com.ixverel.bhc.health.bean.ElectronicArchivesBean.ArchivePopulationTagCntBean dataArchivePopulationTagCnt = null;
        java.lang.String dataChartArchiveSumCnt = null;
        com.ixverel.bhc.health.bean.ElectronicArchivesBean data = mData;
        java.lang.String dataSumCntListIndex2Value = null;
        java.lang.String dataArchivePopulationTagCntTitle = null;
        com.ixverel.bhc.health.bean.ElectronicArchivesBean.SumCntBean.ListBean dataSumCntListIndex2 = null;
        com.ixverel.bhc.health.bean.ElectronicArchivesBean.SumCntBean dataSumCnt = null;
        com.ixverel.bhc.health.bean.ElectronicArchivesBean.SumCntBean.ListBean dataSumCntListIndex1 = null;
        java.lang.String dataChartTitle = null;
        com.ixverel.bhc.health.bean.ElectronicArchivesBean.SumCntBean.ListBean dataSumCntListIndex3 = null;
        com.ixverel.bhc.health.bean.ElectronicArchivesBean.SumCntBean.ListBean dataSumCntListIndex0 = null;
        java.lang.String dataSumCntListIndex3Title = null;

        // 0x3 covers both the data flag (0x1) and the invalidate-all flag (0x2). Either one
        // recomputes every value, since every bound text depends on mData.
        if ((dirtyFlags & 0x3L) != 0) {



                // Every intermediate starts as null, so a null bean or a null nested object makes
                // all texts below it null.
                if (data != null) {
                    // read data.sumCnt
                    dataSumCnt = data.sumCnt;
                    // read data.chart
                    dataChart = data.chart;
                    // read data.archivePopulationTagCnt
                    dataArchivePopulationTagCnt = data.archivePopulationTagCnt;
                }


                if (dataSumCnt != null) {
                    // read data.sumCnt.list
                    dataSumCntList = dataSumCnt.list;
                }
                if (dataChart != null) {
                    // read data.chart.title
                    dataChartTitle = dataChart.title;
                    // read data.chart.archiveSumCnt
                    dataChartArchiveSumCnt = dataChart.archiveSumCnt;
                }
                if (dataArchivePopulationTagCnt != null) {
                    // read data.archivePopulationTagCnt.title
                    dataArchivePopulationTagCntTitle = dataArchivePopulationTagCnt.title;
                }


                // Both null and size are checked, so a missing entry leaves its count and title
                // blank.
                if (dataSumCntList != null) {
                    // read data.sumCnt.list[2]
                    dataSumCntListIndex2 = dataSumCntList.size() > 2 ? dataSumCntList.get(2) : null;
                    // read data.sumCnt.list[3]
                    dataSumCntListIndex3 = dataSumCntList.size() > 3 ? dataSumCntList.get(3) : null;
                    // read data.sumCnt.list[1]
                    dataSumCntListIndex1 = dataSumCntList.size() > 1 ? dataSumCntList.get(1) : null;
                    // read data.sumCnt.list[0]
                    dataSumCntListIndex0 = dataSumCntList.size() > 0 ? dataSumCntList.get(0) : null;
                }


                // list[0] feeds the manage pair, list[1] the sign pair, list[2] the follow-up pair
                // and list[3] the electronic archives number pair. For example, a list of size 2
                // fills the manage and sign views and sends null to the follow-up and archives
                // number views.
                if (dataSumCntListIndex2 != null) {
                    // read data.sumCnt.list[2].value
                    dataSumCntListIndex2Value = dataSumCntListIndex2.value;
                    // read data.sumCnt.list[2].title
                    dataSumCntListIndex2Title = dataSumCntListIndex2.title;
                }
                if (dataSumCntListIndex3 != null) {
                    // read data.sumCnt.list[3].title
                    dataSumCntListIndex3Title = dataSumCntListIndex3.title;
                    // read data.sumCnt.list[3].value
                    dataSumCntListIndex3Value = dataSumCntListIndex3.value;
                }
                if (dataSumCntListIndex1 != null) {
                    // read data.sumCnt.list[1].title
                    dataSumCntListIndex1Title = dataSumCntListIndex1.title;
                    // read data.sumCnt.list[1].value
                    dataSumCntListIndex1Value = dataSumCntListIndex1.value;
                }
                if (dataSumCntListIndex0 != null) {
                    // read data.sumCnt.list[0].title
                    dataSumCntListIndex0Title = dataSumCntListIndex0.title;
                    // read data.sumCnt.list[0].value
                    dataSumCntListIndex0Value = dataSumCntListIndex0.value;
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // Runs only when a relevant flag was set. Each call passes the computed string, which
            // may be null when any link in its chain was missing.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvArchiveSumCnt, dataChartArchiveSumCnt);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCrowdElectronicArchivesTitle, dataArchivePopulationTagCntTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCrowdManagerTitle, dataChartTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvElectronicArchivesNumber, dataSumCntListIndex3Value);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvElectronicArchivesNumberTitle, dataSumCntListIndex3Title);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvFollowUpNumber, dataSumCntListIndex2Value);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvFollowUpNumberTitle, dataSumCntListIndex2Title);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvManageNumber, dataSumCntListIndex0Value);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvManageNumberTitle, dataSumCntListIndex0Title);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSignNumber, dataSumCntListIndex1Value);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSignNumberTitle, dataSumCntListIndex1Title);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
    flag mapping end*/
}
