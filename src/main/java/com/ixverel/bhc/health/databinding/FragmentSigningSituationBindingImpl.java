/*
 * Binds a SigningSituationBean to the signing-situation layout and writes its text into seventeen
 * TextViews. The constructor maps the view tree into a 25-slot array and hands the id-bearing and
 * bound views to the superclass. It then clears their tags and marks everything dirty. setData
 * stores the bean, sets bit 0x1 of mDirtyFlags and requests a rebind; invalidateAll sets bit 0x2.
 * executeBindings later takes and clears mDirtyFlags under the lock, then walks the bean's four
 * sections with null checks and sets each view's text. mDirtyFlags is the only state the setters
 * and executeBindings share, and either bit causes a full rewrite of all seventeen views.
 */
package com.ixverel.bhc.health.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixverel.bhc.health.BR;
import com.ixverel.bhc.health.R;

/**
 * Holds the one bindable variable, data, and has no observable fields, so a view changes only
 * after setData or invalidateAll.
 */
public class FragmentSigningSituationBindingImpl extends FragmentSigningSituationBinding  {

    /**
     * Null because the layout includes no other layouts; mapBindings receives it as is.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Lists the views that have an id but no binding expression, keyed by id, with slots 18 to 24
     * in the bindings array; slots 0 to 17 hold the root and the expression-bound views.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // For example, cardView lands in slot 18, which the private constructor casts to CardView
        // and passes first to the superclass.
        sViewsWithIds.put(R.id.cardView, 18);
        sViewsWithIds.put(R.id.ivElectronicRate, 19);
        sViewsWithIds.put(R.id.ivCrowdElectronicRate, 20);
        sViewsWithIds.put(R.id.ll1, 21);
        sViewsWithIds.put(R.id.ll2, 22);
        sViewsWithIds.put(R.id.rvResidentManager, 23);
        sViewsWithIds.put(R.id.ll3, 24);
    }
    /**
     * Root view in slot 0, kept here because the superclass does not expose it.
     */
    @NonNull
    private final com.ixverel.bhc.base.ahbase.mvvm.holder_view.HolderView mboundView0;
    /**
     * Bound TextViews without ids, private to this class: 11 to 14 show the archive entries, and
     * 15 to 17 show the visit section.
     */
    @NonNull
    private final android.widget.TextView mboundView11;
    @NonNull
    private final android.widget.TextView mboundView12;
    @NonNull
    private final android.widget.TextView mboundView13;
    @NonNull
    private final android.widget.TextView mboundView14;
    @NonNull
    private final android.widget.TextView mboundView15;
    @NonNull
    private final android.widget.TextView mboundView16;
    @NonNull
    private final android.widget.TextView mboundView17;

    /**
     * mapBindings walks root and fills an array of 25 slots, numbered 0 to 24, so the count must
     * stay one above the highest slot used.
     */
    public FragmentSigningSituationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    /**
     * The casts follow the superclass parameter order, not the slot order. For example, slot 20 is
     * passed before slot 19 and slot 9 before slot 7.
     */
    private FragmentSigningSituationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[18]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[24]
            , (androidx.recyclerview.widget.RecyclerView) bindings[23]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            );
        // Each bound view's tag is cleared once mapping has used it.
        this.mboundView0 = (com.ixverel.bhc.base.ahbase.mvvm.holder_view.HolderView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView11 = (android.widget.TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.TextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (android.widget.TextView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (android.widget.TextView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (android.widget.TextView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (android.widget.TextView) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView17 = (android.widget.TextView) bindings[17];
        this.mboundView17.setTag(null);
        // These views are fields of the superclass, set by the super call above, and their tags
        // are cleared the same way.
        this.tvCrowdElectronicArchivesTitle.setTag(null);
        this.tvCrowdManagerTitle.setTag(null);
        this.tvElectronicArchivesNumber.setTag(null);
        this.tvFollowUpNumber.setTag(null);
        this.tvFollowUpNumberTitle.setTag(null);
        this.tvManageNumber.setTag(null);
        this.tvManageNumberTitle.setTag(null);
        this.tvSignNumber.setTag(null);
        this.tvSignNumberTitle.setTag(null);
        this.tvtvElectronicArchivesNumberTitle.setTag(null);
        // Stores this binding on the root so it can be found again from that view.
        setRootTag(root);
        // Sets bit 0x2 and schedules a pass, so the views are filled once even if setData is never
        // called; with a null bean they get null text.
        invalidateAll();
    }

    /**
     * Assigns rather than ORs, so a pending 0x1 bit is dropped; nothing is lost, because
     * executeBindings tests both bits with the same 0x3 mask.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * True from any setter or invalidateAll until the next executeBindings clears the flags.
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
     * Only BR.data is accepted, and the value is cast to SigningSituationBean, so a wrong type
     * throws ClassCastException. Any other id returns false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.data == variableId) {
            setData((com.ixverel.bhc.health.bean.SigningSituationBean) variable);
        }
        else {
            variableSet = false;
                    }
        return variableSet;
    }

    /**
     * The field is stored before the flag is set, so the pass that requestRebind schedules reads
     * the new bean. A null bean is allowed and blanks every bound view.
     */
    @Override
    public void setData(@Nullable com.ixverel.bhc.health.bean.SigningSituationBean Data) {
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    /**
     * No observable fields are registered (local field count 0), so no field change ever asks for
     * a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Copying and zeroing mDirtyFlags inside the lock means a setData that arrives during this
     * pass sets a fresh bit and gets its own pass.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every local starts as null, and any link of the chain that is missing leaves it null, so
        // the matching view gets null text.
        java.lang.String javaLangStringSignPopulationTagCntTitle = null;
        java.lang.String apiLocalSigningSituationBeanSignVisitCntTitle = null;
        java.lang.String javaLangStringSignArchiveCntTitle = null;
        java.lang.String javaLangStringValue3 = null;
        java.lang.String javaLangStringTitle1 = null;
        java.lang.String javaLangStringValue1 = null;
        java.lang.String javaLangStringTitle4 = null;
        com.ixverel.bhc.health.bean.SigningSituationBean.SignSumCntBean apiLocalSigningSituationBeanSignSumCnt3 = null;
        java.lang.String javaLangStringValue2 = null;
        com.ixverel.bhc.health.bean.SigningSituationBean.SignVisitCntBean apiLocalSigningSituationBeanSignVisitCnt4 = null;
        java.util.List<com.ixverel.bhc.health.bean.SigningSituationBean.SignArchiveCntBean.ListBeanXX> apiLocalSigningSituationBeanSignArchiveCntList = null;
        java.util.List<com.ixverel.bhc.health.bean.SigningSituationBean.SignVisitCntBean.ListBeanXXX> apiLocalSigningSituationBeanSignVisitCntList = null;
        com.ixverel.bhc.health.bean.SigningSituationBean.SignSumCntBean.ListBean apiLocalSigningSituationBeanSignSumCntListList2 = null;
        com.ixverel.bhc.health.bean.SigningSituationBean.SignSumCntBean.ListBean apiLocalSigningSituationBeanSignSumCntListList3 = null;
        com.ixverel.bhc.health.bean.SigningSituationBean.SignArchiveCntBean.ListBeanXX apiLocalSigningSituationBeanSignArchiveCntListXList0 = null;
        java.lang.String javaLangStringTitle = null;
        java.lang.String javaLangStringTitle2 = null;
        java.lang.String apiLocalSigningSituationBeanSignVisitCntListXList0Title2 = null;
        java.lang.String javaLangStringValue = null;
        com.ixverel.bhc.health.bean.SigningSituationBean.SignVisitCntBean.ListBeanXXX apiLocalSigningSituationBeanSignVisitCntListXList02 = null;
        com.ixverel.bhc.health.bean.SigningSituationBean.SignArchiveCntBean apiLocalSigningSituationBeanSignArchiveCnt1 = null;
        java.lang.String javaLangStringValue4 = null;
        java.lang.String javaLangStringTitle5 = null;
        java.util.List<com.ixverel.bhc.health.bean.SigningSituationBean.SignSumCntBean.ListBean> apiLocalSigningSituationBeanSignSumCntList = null;
        com.ixverel.bhc.health.bean.SigningSituationBean.SignPopulationTagCntBean apiLocalSigningSituationBeanSignPopulationTagCnt2 = null;
        java.lang.String javaLangStringValue5 = null;
        com.ixverel.bhc.health.bean.SigningSituationBean.SignSumCntBean.ListBean apiLocalSigningSituationBeanSignSumCntListList5 = null;
        // The bean is read once into a local, so a setData call during the pass cannot mix fields
        // from two beans.
        com.ixverel.bhc.health.bean.SigningSituationBean mData = this.mData;
        java.lang.String javaLangStringTitle6 = null;
        java.lang.String apiLocalSigningSituationBeanSignVisitCntListXList0Value2 = null;
        com.ixverel.bhc.health.bean.SigningSituationBean.SignSumCntBean.ListBean apiLocalSigningSituationBeanSignSumCntListList4 = null;
        com.ixverel.bhc.health.bean.SigningSituationBean.SignArchiveCntBean.ListBeanXX apiLocalSigningSituationBeanSignArchiveCntListXList1 = null;

        // 0x3 covers both the data bit (0x1) and the invalidate bit (0x2).
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null bean, none of the four sections is read and all seventeen texts stay
                // null.
                if (mData != null) {
                    // read data.signSumCnt
                    apiLocalSigningSituationBeanSignSumCnt3 = mData.signSumCnt;
                    // read data.signPopulationTagCnt
                    apiLocalSigningSituationBeanSignPopulationTagCnt2 = mData.signPopulationTagCnt;
                    // read data.signArchiveCnt
                    apiLocalSigningSituationBeanSignArchiveCnt1 = mData.signArchiveCnt;
                    // read data.signVisitCnt
                    apiLocalSigningSituationBeanSignVisitCnt4 = mData.signVisitCnt;
                }


                // Each section is read only when present; a null section blanks just the views fed
                // from it.
                if (apiLocalSigningSituationBeanSignSumCnt3 != null) {
                    // read data.signSumCnt.list
                    apiLocalSigningSituationBeanSignSumCntList = apiLocalSigningSituationBeanSignSumCnt3.list;
                }
                if (apiLocalSigningSituationBeanSignPopulationTagCnt2 != null) {
                    // read data.signPopulationTagCnt.title
                    javaLangStringSignPopulationTagCntTitle = apiLocalSigningSituationBeanSignPopulationTagCnt2.title;
                }
                if (apiLocalSigningSituationBeanSignArchiveCnt1 != null) {
                    // read data.signArchiveCnt.list
                    apiLocalSigningSituationBeanSignArchiveCntList = apiLocalSigningSituationBeanSignArchiveCnt1.list;
                    // read data.signArchiveCnt.title
                    javaLangStringSignArchiveCntTitle = apiLocalSigningSituationBeanSignArchiveCnt1.title;
                }
                if (apiLocalSigningSituationBeanSignVisitCnt4 != null) {
                    // read data.signVisitCnt.title
                    apiLocalSigningSituationBeanSignVisitCntTitle = apiLocalSigningSituationBeanSignVisitCnt4.title;
                    // read data.signVisitCnt.list
                    apiLocalSigningSituationBeanSignVisitCntList = apiLocalSigningSituationBeanSignVisitCnt4.list;
                }


                // Both null and size are checked, so a missing entry leaves its count and title
                // blank. Entries 0 to 3 feed tvManageNumber,
                // tvSignNumber, tvFollowUpNumber and tvElectronicArchivesNumber, each with its
                // title view.
                if (apiLocalSigningSituationBeanSignSumCntList != null) {
                    // read data.signSumCnt.list.get(3)
                    apiLocalSigningSituationBeanSignSumCntListList5 = apiLocalSigningSituationBeanSignSumCntList.size() > 3 ? apiLocalSigningSituationBeanSignSumCntList.get(3) : null;
                    // read data.signSumCnt.list.get(2)
                    apiLocalSigningSituationBeanSignSumCntListList4 = apiLocalSigningSituationBeanSignSumCntList.size() > 2 ? apiLocalSigningSituationBeanSignSumCntList.get(2) : null;
                    // read data.signSumCnt.list.get(1)
                    apiLocalSigningSituationBeanSignSumCntListList3 = apiLocalSigningSituationBeanSignSumCntList.size() > 1 ? apiLocalSigningSituationBeanSignSumCntList.get(1) : null;
                    // read data.signSumCnt.list.get(0)
                    apiLocalSigningSituationBeanSignSumCntListList2 = apiLocalSigningSituationBeanSignSumCntList.size() > 0 ? apiLocalSigningSituationBeanSignSumCntList.get(0) : null;
                }
                // A missing entry in this list leaves its views blank. Entry 0 feeds
                // mboundView11 and mboundView13; entry 1 feeds mboundView12 and mboundView14.
                if (apiLocalSigningSituationBeanSignArchiveCntList != null) {
                    // read data.signArchiveCnt.list.get(0)
                    apiLocalSigningSituationBeanSignArchiveCntListXList0 = apiLocalSigningSituationBeanSignArchiveCntList.size() > 0 ? apiLocalSigningSituationBeanSignArchiveCntList.get(0) : null;
                    // read data.signArchiveCnt.list.get(1)
                    apiLocalSigningSituationBeanSignArchiveCntListXList1 = apiLocalSigningSituationBeanSignArchiveCntList.size() > 1 ? apiLocalSigningSituationBeanSignArchiveCntList.get(1) : null;
                }
                // An empty list leaves both views blank. Its value goes to mboundView16 and its title
                // to mboundView17.
                if (apiLocalSigningSituationBeanSignVisitCntList != null) {
                    // read data.signVisitCnt.list.get(0)
                    apiLocalSigningSituationBeanSignVisitCntListXList02 = apiLocalSigningSituationBeanSignVisitCntList.isEmpty() ? null : apiLocalSigningSituationBeanSignVisitCntList.get(0);
                }


                // Example: if signSumCnt.list has three entries, get(3) was skipped by the size
                // check. Entry 3 is then null, so tvElectronicArchivesNumber and
                // tvtvElectronicArchivesNumberTitle get null, while entries 0 to 2 fill their four
                // views.
                if (apiLocalSigningSituationBeanSignSumCntListList5 != null) {
                    // read data.signSumCnt.list.get(3).value
                    javaLangStringValue3 = apiLocalSigningSituationBeanSignSumCntListList5.value;
                    // read data.signSumCnt.list.get(3).title
                    javaLangStringTitle5 = apiLocalSigningSituationBeanSignSumCntListList5.title;
                }
                if (apiLocalSigningSituationBeanSignSumCntListList4 != null) {
                    // read data.signSumCnt.list.get(2).value
                    javaLangStringValue2 = apiLocalSigningSituationBeanSignSumCntListList4.value;
                    // read data.signSumCnt.list.get(2).title
                    javaLangStringTitle4 = apiLocalSigningSituationBeanSignSumCntListList4.title;
                }
                if (apiLocalSigningSituationBeanSignSumCntListList3 != null) {
                    // read data.signSumCnt.list.get(1).value
                    javaLangStringValue1 = apiLocalSigningSituationBeanSignSumCntListList3.value;
                    // read data.signSumCnt.list.get(1).title
                    javaLangStringTitle2 = apiLocalSigningSituationBeanSignSumCntListList3.title;
                }
                if (apiLocalSigningSituationBeanSignSumCntListList2 != null) {
                    // read data.signSumCnt.list.get(0).value
                    javaLangStringValue = apiLocalSigningSituationBeanSignSumCntListList2.value;
                    // read data.signSumCnt.list.get(0).title
                    javaLangStringTitle = apiLocalSigningSituationBeanSignSumCntListList2.title;
                }
                // Archive entry 0 gives the text for mboundView11 (value) and mboundView13
                // (title).
                if (apiLocalSigningSituationBeanSignArchiveCntListXList0 != null) {
                    // read data.signArchiveCnt.list.get(0).value
                    javaLangStringValue4 = apiLocalSigningSituationBeanSignArchiveCntListXList0.value;
                    // read data.signArchiveCnt.list.get(0).title
                    javaLangStringTitle6 = apiLocalSigningSituationBeanSignArchiveCntListXList0.title;
                }
                if (apiLocalSigningSituationBeanSignArchiveCntListXList1 != null) {
                    // read data.signArchiveCnt.list.get(1).value
                    javaLangStringValue5 = apiLocalSigningSituationBeanSignArchiveCntListXList1.value;
                    // read data.signArchiveCnt.list.get(1).title
                    javaLangStringTitle1 = apiLocalSigningSituationBeanSignArchiveCntListXList1.title;
                }
                // Only the first visit entry is used; any later entries are ignored.
                if (apiLocalSigningSituationBeanSignVisitCntListXList02 != null) {
                    // read data.signVisitCnt.list.get(0).title
                    apiLocalSigningSituationBeanSignVisitCntListXList0Title2 = apiLocalSigningSituationBeanSignVisitCntListXList02.title;
                    // read data.signVisitCnt.list.get(0).value
                    apiLocalSigningSituationBeanSignVisitCntListXList0Value2 = apiLocalSigningSituationBeanSignVisitCntListXList02.value;
                }
        }
        // Uses the same mask as the read block, so views are written exactly when values were just
        // read.
        if ((dirtyFlags & 0x3L) != 0) {

            // Archive values go to 11 and 12 and their titles to 13 and 14, pairing entry 0 with
            // 11 and 13 and entry 1 with 12 and 14.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView11, javaLangStringValue4);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView12, javaLangStringValue5);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView13, javaLangStringTitle6);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView14, javaLangStringTitle1);
            // The visit section's own title, separate from its first entry's title shown in
            // mboundView17.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView15, apiLocalSigningSituationBeanSignVisitCntTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView16, apiLocalSigningSituationBeanSignVisitCntListXList0Value2);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView17, apiLocalSigningSituationBeanSignVisitCntListXList0Title2);
            // Section titles: the population-tag title goes to tvCrowdElectronicArchivesTitle, and
            // the archive section title goes to tvCrowdManagerTitle.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCrowdElectronicArchivesTitle, javaLangStringSignPopulationTagCntTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCrowdManagerTitle, javaLangStringSignArchiveCntTitle);
            // signSumCnt entries by index: 3 to tvElectronicArchivesNumber, 2 to tvFollowUpNumber,
            // 0 to tvManageNumber and 1 to tvSignNumber, each with its matching title view.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvElectronicArchivesNumber, javaLangStringValue3);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvFollowUpNumber, javaLangStringValue2);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvFollowUpNumberTitle, javaLangStringTitle4);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvManageNumber, javaLangStringValue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvManageNumberTitle, javaLangStringTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSignNumber, javaLangStringValue1);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSignNumberTitle, javaLangStringTitle2);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvtvElectronicArchivesNumberTitle, javaLangStringTitle5);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
    flag mapping end*/
}
