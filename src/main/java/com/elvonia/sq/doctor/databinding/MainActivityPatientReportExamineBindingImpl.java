/*
 * Binds a patient-report review screen. It locates the layout's views into a fixed array and fills
 * the avatar, the name/gender/age, result, date, time and tips texts, and the visibility of two
 * buttons from a report object. Taps on those two buttons are routed to a screen object. Each
 * setter ORs a bit into mDirtyFlags and asks for a rebind, and executeBindings later takes and
 * clears those bits under the lock and redoes only the work they select. The report is read only
 * while binding, and the screen object is read only when a button is tapped.
 */
package com.elvonia.sq.doctor.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elvonia.sq.doctor.R;

/**
 * Implementing Listener lets the two click callbacks built in the constructor call back into
 * _internalCallbackOnClick with their source id.
 */
public class MainActivityPatientReportExamineBindingImpl extends MainActivityPatientReportExamineBinding implements com.elvonia.sq.doctor.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that receive no bound value but have an id go to fixed array slots 10 to 16. Slots
        // 1 to 9 hold the views that do receive values, and slot 0 holds the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.BHC_toolbar, 10);
        sViewsWithIds.put(R.id.bhc_cm_widget_id_holder_view, 11);
        sViewsWithIds.put(R.id.patient_report_examine_rl, 12);
        sViewsWithIds.put(R.id.patient_report_examine_bubble, 13);
        sViewsWithIds.put(R.id.patient_report_examine_label, 14);
        sViewsWithIds.put(R.id.patient_report_examine_divider, 15);
        sViewsWithIds.put(R.id.patient_report_examine_btn_layout, 16);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mNoPassCallback;
    @Nullable
    private final android.view.View.OnClickListener mPassCallback;

    public MainActivityPatientReportExamineBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 is the size of the bindings array (slots 0 through 16), so it must grow if a slot is
        // added here or in the super call.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private MainActivityPatientReportExamineBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observed local fields; none are watched, which is why
        // onFieldChange has no cases. Each cast must match the view type at that slot in the
        // layout, or construction fails with a ClassCastException.
        super(bindingComponent, root, 0
            , (com.ixverel.bhc.base.ahwidget.BHCToolbar) bindings[10]
            , (com.ixverel.bhc.base.ahbase.mvvm.holder_view.HolderView) bindings[11]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.RelativeLayout) bindings[16]
            , (android.widget.Button) bindings[6]
            , (android.widget.Button) bindings[7]
            , (com.ixverel.bhc.im.widget.ChatView) bindings[13]
            , (android.widget.TextView) bindings[4]
            , (android.view.View) bindings[15]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[9]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // The root and each view that receives bound values has its tag reset to null once it has
        // been placed in the bindings array.
        this.rootLayout.setTag(null);
        this.patientReportExamineAvatar.setTag(null);
        this.patientReportExamineBtnNoPass.setTag(null);
        this.patientReportExamineBtnPass.setTag(null);
        this.patientReportExamineDate.setTag(null);
        this.patientReportExamineNameGenderAge.setTag(null);
        this.patientReportExaminePassAutoTips.setTag(null);
        this.patientReportExamineResult.setTag(null);
        this.patientReportExamineTime.setTag(null);
        this.patientReportExamineTipsText.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // listeners
        mNoPassCallback = new com.elvonia.sq.doctor.generated.callback.OnClickListener(this, 1);
        mPassCallback = new com.elvonia.sq.doctor.generated.callback.OnClickListener(this, 2);
        // Starts the first pass with only the full-refresh bit, which both fills the report views
        // and attaches the listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-refresh bit. It replaces pending bits rather than adding to
                // them, because 0x4 alone already passes both masks tested in executeBindings (0x5
                // and 0x4).
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit means a rebind was requested but has not run yet.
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
        // 151 is the id for the report and 170 the id for the screen object. Any other id returns
        // false, telling the caller this layout has no such variable.
        if (151 == variableId) {
            setPatientReportExamine((com.elvonia.sq.doctor.bizmodule.patientReport.patientReportExamine.PatientReportExamine) variable);
        }
        else if (170 == variableId) {
            setPatientReportExamineActivity((com.elvonia.sq.doctor.bizmodule.patientReport.patientReportExamine.PatientReportExamineActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPatientReportExamine(@Nullable com.elvonia.sq.doctor.bizmodule.patientReport.patientReportExamine.PatientReportExamine PatientReportExamine) {
        this.mPatientReportExamine = PatientReportExamine;
        synchronized(this) {
            // Bit 0x1 marks only the report; notifyPropertyChanged(151) then tells observers of
            // this binding that the variable changed.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(151);
        super.requestRebind();
    }
    @Override
    public void setPatientReportExamineActivity(@Nullable com.elvonia.sq.doctor.bizmodule.patientReport.patientReportExamine.PatientReportExamineActivity PatientReportExamineActivity) {
        this.mPatientReportExamineActivity = PatientReportExamineActivity;
        synchronized(this) {
            // Bit 0x2 is in neither mask that executeBindings tests, so a new screen object
            // triggers a pass that touches no view; the next tap simply reads the new object.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(170);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        // No observable fields are registered, so no change arrives here and the result is always
        // false.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags under the lock means a setter called during this pass
        // raises fresh bits for the next pass instead of having them wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The field is read once so that every value in this pass comes from the same report, even
        // if a setter swaps it mid-pass.
        com.elvonia.sq.doctor.bizmodule.patientReport.patientReportExamine.PatientReportExamine patientReportExamine = mPatientReportExamine;
        java.lang.String avatarUrl = null;
        java.lang.String dateText = null;
        java.lang.String nameGenderAgeText = null;
        java.lang.String resultText = null;
        java.lang.String timeText = null;
        java.lang.String tipsText = null;
        // These ints start at 0, which is View.VISIBLE, so with a null report both buttons and
        // both tip views stay shown.
        int noPassBtnVisibility = 0;
        int passBtnVisibility = 0;
        int autoTipsVisibility = 0;
        int tipsVisibility = 0;

        // Mask 0x5 is bit 0 (report set) or bit 2 (full refresh).
        if ((dirtyFlags & 0x5L) != 0) {
            long time = 0;
            int age = 0;
            java.lang.String name = null;
            java.lang.String gender = null;
            java.lang.String seekDate = null;
            java.lang.String diagnosisResult = null;

                // With a null report every read is skipped, so the strings stay null and age and
                // time stay 0.
                if (patientReportExamine != null) {
                    // read patientReportExamine.time
                    time = patientReportExamine.time;
                    // read patientReportExamine.getExamineAutoTipsVisibility()
                    autoTipsVisibility = patientReportExamine.getExamineAutoTipsVisibility();
                    // read patientReportExamine.age
                    age = patientReportExamine.age;
                    // read patientReportExamine.name
                    name = patientReportExamine.name;
                    // read patientReportExamine.gender
                    gender = patientReportExamine.gender;
                    // read patientReportExamine.getExamineTipsVisibility()
                    tipsVisibility = patientReportExamine.getExamineTipsVisibility();
                    // read patientReportExamine.getExamineTipsText()
                    tipsText = patientReportExamine.getExamineTipsText();
                    // read patientReportExamine.diagnosisResult
                    diagnosisResult = patientReportExamine.diagnosisResult;
                    // read patientReportExamine.getPassBtnVisibility()
                    passBtnVisibility = patientReportExamine.getPassBtnVisibility();
                    // read patientReportExamine.getNoPassBtnVisibility()
                    noPassBtnVisibility = patientReportExamine.getNoPassBtnVisibility();
                    // read patientReportExamine.avatar
                    avatarUrl = patientReportExamine.avatar;
                    // read patientReportExamine.seekDate
                    seekDate = patientReportExamine.seekDate;
                }

            // read (patientReportExamine.time) * (1000L)
            long timeMillis = time * 1000L;
            // Each label is joined to its raw value, and Java appends the text null for a null
            // value. For example, name N, gender G and age 35 give the people label, then N, then
            // " (G 35", then the age-unit string, then ")".
            java.lang.String peopleText = this.patientReportExamineNameGenderAge.getResources().getString(R.string.main_patient_report_diagnosis_people) + name;
            resultText = this.patientReportExamineResult.getResources().getString(R.string.main_patient_report_diagnosis_result) + diagnosisResult;
            dateText = this.patientReportExamineDate.getResources().getString(R.string.main_patient_report_diagnosis_date) + seekDate;
            // The time was scaled by 1000 just above, so a time of 90 is formatted as 90000
            // milliseconds.
            timeText = com.ixverel.bhc.base.utils.BHCDateTimeUtils.millisecond2IMFormat(timeMillis);
            // "<people><name> (<gender> <age><age unit>)"
            nameGenderAgeText = peopleText + " (" + gender + " " + age
                    + this.patientReportExamineNameGenderAge.getResources().getString(R.string.main_patient_report_diagnosis_people_age)
                    + ")";
        }
        // batch finished
        if ((dirtyFlags & 0x5L) != 0) {
            // Loads the avatar URL into the round image view, passing the default avatar drawable
            // from resources to the adapter alongside it.
            com.ixverel.bhc.base.glide.GlideBindingAdapter.setCircleImageUrl(this.patientReportExamineAvatar, avatarUrl, 0.0f, getDrawableFromResource(this.patientReportExamineAvatar, R.drawable.bhc_icon_avatar_user_default_40));
            this.patientReportExamineBtnNoPass.setVisibility(noPassBtnVisibility);
            this.patientReportExamineBtnPass.setVisibility(passBtnVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.patientReportExamineDate, dateText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.patientReportExamineNameGenderAge, nameGenderAgeText);
            this.patientReportExaminePassAutoTips.setVisibility(autoTipsVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.patientReportExamineResult, resultText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.patientReportExamineTime, timeText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.patientReportExamineTipsText, tipsText);
            this.patientReportExamineTipsText.setVisibility(tipsVisibility);
        }
        // Listeners are attached only on a full refresh because the callback objects are final and
        // never change; setting a new report leaves them in place.
        if ((dirtyFlags & 0x4L) != 0) {
            this.patientReportExamineBtnNoPass.setOnClickListener(mNoPassCallback);
            this.patientReportExamineBtnPass.setOnClickListener(mPassCallback);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.elvonia.sq.doctor.bizmodule.patientReport.patientReportExamine.PatientReportExamineActivity patientReportExamineActivity = mPatientReportExamineActivity;
        // The screen object was copied into a local above, so the null check and the call see the
        // same reference; when it is null the tap is ignored.
        boolean patientReportExamineActivityJavaLangObjectNull = false;
        // Case 1 (not-pass) calls switchExamineStatus(false) and case 2 (pass) calls
        // switchExamineStatus(true); any other id does nothing.
        switch(sourceId) {
            case 1: {
                // patientReportExamineActivity != null
                patientReportExamineActivityJavaLangObjectNull = (patientReportExamineActivity) != (null);
                if (patientReportExamineActivityJavaLangObjectNull) {


                    // patientReportExamineActivity.switchExamineStatus(false)
                    patientReportExamineActivity.switchExamineStatus(false);
                }
                break;
            }
            case 2: {
                // patientReportExamineActivity != null
                patientReportExamineActivityJavaLangObjectNull = (patientReportExamineActivity) != (null);
                if (patientReportExamineActivityJavaLangObjectNull) {


                    // patientReportExamineActivity.switchExamineStatus(true)
                    patientReportExamineActivity.switchExamineStatus(true);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): patientReportExamine
        flag 1 (0x2L): patientReportExamineActivity
        flag 2 (0x3L): null
    flag mapping end*/
}
