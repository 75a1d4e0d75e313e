/*
 * Fills ten TextViews of the online diagnosis list item from one OnlineDiagnosis.ResultsBean. The
 * public constructor has mapBindings walk the inflated tree into a 44-slot array, hands slots 11
 * to 43 to the parent's public fields, keeps slots 0 to 10 in private fields, then calls
 * invalidateAll. setResultsBean, reached directly or through setVariable, stores the bean, sets
 * dirty bit 0x1 and requests a rebind. executeBindings later takes and clears the dirty bits under
 * the object lock and, when either of the two bits is set, copies ten bean values into the
 * TextViews. mDirtyFlags is the only state the setter and the binding pass share, and every read
 * or write of it is guarded by synchronized(this).
 */
package com.ixverel.bhc.redisent.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ixverel.bhc.redisent.BR;
import com.ixverel.bhc.redisent.R;

public class ResidentItemOnlineDiagnosisListBindingImpl extends ResidentItemOnlineDiagnosisListBinding  {

    /**
     * Null because the layout contains no included layouts that mapBindings would need to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps a view's resource id to its slot in the bindings array; for example divider1's id
        // goes to slot 11, and the constructor then passes bindings[11] as the Divider1 argument.
        // Slots 0 to 10 do not appear here, because those views (the root and the ten text views)
        // are found by mapBindings through the tags they carry.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.resident_item_online_diagnosis_list_divider1, 11);
        sViewsWithIds.put(R.id.resident_item_online_diagnosis_list_divider2, 12);
        sViewsWithIds.put(R.id.resident_item_online_diagnosis_list_date, 13);
        sViewsWithIds.put(R.id.resident_item_online_diagnosis_list_divider3, 14);
        sViewsWithIds.put(R.id.resident_item_online_diagnosis_list_hospital, 15);
        sViewsWithIds.put(R.id.resident_item_online_diagnosis_list_hospital_label, 16);
        sViewsWithIds.put(R.id.resident_item_online_diagnosis_list_divider4, 17);
        sViewsWithIds.put(R.id.resident_item_online_diagnosis_list_dept, 18);
        sViewsWithIds.put(R.id.resident_item_online_diagnosis_list_dept_label, 19);
        sViewsWithIds.put(R.id.resident_item_online_diagnosis_list_divider5, 20);
        sViewsWithIds.put(R.id.resident_item_online_diagnosis_list_doctor, 21);
        sViewsWithIds.put(R.id.resident_item_online_diagnosis_list_doctor_label, 22);
        sViewsWithIds.put(R.id.resident_item_online_diagnosis_list_divider6, 23);
        sViewsWithIds.put(R.id.resident_item_online_diagnosis_list_way, 24);
        sViewsWithIds.put(R.id.resident_item_online_diagnosis_list_way_label, 25);
        sViewsWithIds.put(R.id.resident_item_online_diagnosis_list_divider7, 26);
        sViewsWithIds.put(R.id.resident_item_online_diagnosis_list_chief_complaint, 27);
        sViewsWithIds.put(R.id.resident_item_online_diagnosis_list_chief_complaint_label, 28);
        sViewsWithIds.put(R.id.resident_item_online_diagnosis_list_divider8, 29);
        sViewsWithIds.put(R.id.resident_item_online_diagnosis_list_hpi, 30);
        sViewsWithIds.put(R.id.resident_item_online_diagnosis_list_hpi_label, 31);
        sViewsWithIds.put(R.id.resident_item_online_diagnosis_list_divider9, 32);
        sViewsWithIds.put(R.id.resident_item_online_diagnosis_list_result, 33);
        sViewsWithIds.put(R.id.resident_item_online_diagnosis_list_result_label, 34);
        sViewsWithIds.put(R.id.resident_item_online_diagnosis_list_divider10, 35);
        sViewsWithIds.put(R.id.resident_item_online_diagnosis_list_suggestion, 36);
        sViewsWithIds.put(R.id.resident_item_online_diagnosis_list_suggestion_label, 37);
        sViewsWithIds.put(R.id.resident_item_online_diagnosis_list_divider11, 38);
        sViewsWithIds.put(R.id.resident_item_online_diagnosis_list_flow_layout, 39);
        sViewsWithIds.put(R.id.resident_item_online_diagnosis_list_divider12, 40);
        sViewsWithIds.put(R.id.resident_item_online_diagnosis_list_follow, 41);
        sViewsWithIds.put(R.id.resident_item_online_diagnosis_list_follow_label, 42);
        sViewsWithIds.put(R.id.resident_item_online_diagnosis_list_divider13, 43);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * Bound TextViews: slot 1 shows clinicDate, 2 the hospital name, 3 the department, 4 the
     * doctor, 5 the clinic type text, 6 the chief complaint, 7 the present history, 8 the initial
     * diagnosis, 9 the handling opinions and 10 the follow status text.
     */
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView10;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;
    @NonNull
    private final android.widget.TextView mboundView8;
    @NonNull
    private final android.widget.TextView mboundView9;

    /**
     * 44 is the array size, one more than the highest slot (43) in sViewsWithIds; giving a view a
     * higher slot would also require raising this number.
     */
    public ResidentItemOnlineDiagnosisListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 44, sIncludes, sViewsWithIds));
    }
    /**
     * Array entries must follow the parent constructor's parameter order, not slot order: the
     * first argument is bindings[27] because sViewsWithIds places the chief complaint row at 27,
     * and the third is bindings[13], the date row.
     */
    private ResidentItemOnlineDiagnosisListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, since no observable object is tracked; this is why onFieldChange
        // below has nothing to handle.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[27]
            , (android.widget.TextView) bindings[28]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.RelativeLayout) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.view.View) bindings[11]
            , (android.view.View) bindings[35]
            , (android.view.View) bindings[38]
            , (android.view.View) bindings[40]
            , (android.view.View) bindings[43]
            , (android.view.View) bindings[12]
            , (android.view.View) bindings[14]
            , (android.view.View) bindings[17]
            , (android.view.View) bindings[20]
            , (android.view.View) bindings[23]
            , (android.view.View) bindings[26]
            , (android.view.View) bindings[29]
            , (android.view.View) bindings[32]
            , (android.widget.RelativeLayout) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (com.ixverel.bhc.base.widget.BHCFlowLayout) bindings[39]
            , (android.widget.RelativeLayout) bindings[41]
            , (android.widget.TextView) bindings[42]
            , (android.widget.RelativeLayout) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.RelativeLayout) bindings[30]
            , (android.widget.TextView) bindings[31]
            , (android.widget.RelativeLayout) bindings[33]
            , (android.widget.TextView) bindings[34]
            , (android.widget.RelativeLayout) bindings[36]
            , (android.widget.TextView) bindings[37]
            , (android.widget.RelativeLayout) bindings[24]
            , (android.widget.TextView) bindings[25]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Each bound view's tag is cleared once it has been captured, and setRootTag below then
        // tags the root so the root view can later be mapped back to this binding.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        setRootTag(root);
        // Queues the first binding pass, so every TextView is written once even if no bean is ever
        // set; with a null bean each one is given null text.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment rather than OR replaces the all-ones starting value of
                // mDirtyFlags, leaving only the invalidate-all bit 0x2 set.
                mDirtyFlags = 0x2L;
        }
        // Schedules executeBindings to run later instead of running it inside this call.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from any setResultsBean or invalidateAll call until executeBindings takes the
            // flags and resets them to zero.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.resultsBean == variableId) {
            setResultsBean((com.ixverel.bhc.resident.onlineDiagnosisList.OnlineDiagnosis.ResultsBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setResultsBean(@Nullable com.ixverel.bhc.resident.onlineDiagnosisList.OnlineDiagnosis.ResultsBean ResultsBean) {
        // The field is written outside the lock, but the flag is set inside it; executeBindings
        // takes the flags under the same lock, so a set bit is never lost between the two.
        this.mResultsBean = ResultsBean;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers are notified first, and then a rebind is requested so the views pick up the
        // new bean on the next pass.
        notifyPropertyChanged(BR.resultsBean);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and zeroed under the lock, so a setResultsBean that arrives during this
        // pass sets a fresh bit and schedules another pass instead of being cleared by this one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The field is read once into a local, so all ten values in this pass come from the same
        // bean even if the setter runs concurrently.
        com.ixverel.bhc.resident.onlineDiagnosisList.OnlineDiagnosis.ResultsBean resultsBean = mResultsBean;
        // All ten values start as null and stay null when the bean is null, so the TextViews are
        // given null text rather than the pass skipping them.
        java.lang.String resultsBeanClinicDate = null;
        java.lang.String resultsBeanFollowStatusText = null;
        java.lang.String resultsBeanClinicHospName = null;
        java.lang.String resultsBeanClinicDeptName = null;
        java.lang.String resultsBeanClinicDoctorName = null;
        java.lang.String resultsBeanClinicTypeText = null;
        java.lang.String resultsBeanChiefComplaint = null;
        java.lang.String resultsBeanPresentHistory = null;
        java.lang.String resultsBeanInitialDiagnosis = null;
        java.lang.String resultsBeanHandlingOpinions = null;

        // The mask 0x3 covers both bits, 0x1 from the setter and 0x2 from invalidateAll; for
        // example, the first pass has flags 0x2, 0x2 & 0x3 = 2, and so the bean is read. Two
        // values come from getters rather than fields: getFollowStatusText and getClinicTypeText.
        if ((dirtyFlags & 0x3L) != 0) {
                if (resultsBean != null) {
                    // read ResultsBean.clinicDate
                    resultsBeanClinicDate = resultsBean.clinicDate;
                    // read ResultsBean.followStatusText
                    resultsBeanFollowStatusText = resultsBean.getFollowStatusText();
                    // read ResultsBean.clinicHospName
                    resultsBeanClinicHospName = resultsBean.clinicHospName;
                    // read ResultsBean.clinicDeptName
                    resultsBeanClinicDeptName = resultsBean.clinicDeptName;
                    // read ResultsBean.clinicDoctorName
                    resultsBeanClinicDoctorName = resultsBean.clinicDoctorName;
                    // read ResultsBean.clinicTypeText
                    resultsBeanClinicTypeText = resultsBean.getClinicTypeText();
                    // read ResultsBean.chiefComplaint
                    resultsBeanChiefComplaint = resultsBean.chiefComplaint;
                    // read ResultsBean.presentHistory
                    resultsBeanPresentHistory = resultsBean.presentHistory;
                    // read ResultsBean.initialDiagnosis
                    resultsBeanInitialDiagnosis = resultsBean.initialDiagnosis;
                    // read ResultsBean.handlingOpinions
                    resultsBeanHandlingOpinions = resultsBean.handlingOpinions;
                }
        }
        // The same mask as the read step, so the views are written in exactly the passes where the
        // values were read, and never from stale null locals.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, resultsBeanClinicDate);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView10, resultsBeanFollowStatusText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, resultsBeanClinicHospName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, resultsBeanClinicDeptName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, resultsBeanClinicDoctorName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, resultsBeanClinicTypeText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, resultsBeanChiefComplaint);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, resultsBeanPresentHistory);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, resultsBeanInitialDiagnosis);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView9, resultsBeanHandlingOpinions);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): resultsBean
        flag 1 (0x2L): null
    flag mapping end*/
}
