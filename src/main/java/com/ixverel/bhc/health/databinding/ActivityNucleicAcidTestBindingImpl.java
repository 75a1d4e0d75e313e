/*
 * Fills three text views from the bound doctor and hospital values and sends clicks on a
 * ConstraintLayout to the bound NucleicAcidTestActivity. Each setter stores its value, sets one
 * bit in mDirtyFlags (activity 0x1, ID 0x2, name 0x4, hospital 0x8), notifies observers and
 * requests a rebind. invalidateAll sets 0x10, which every update mask includes, so it forces a
 * full refresh. executeBindings takes the flags and clears them under the lock, then updates only
 * the views whose inputs changed. The single click listener is created in the constructor and
 * calls _internalCallbackOnClick, which reads the current activity at click time.
 */
package com.ixverel.bhc.health.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ixverel.bhc.health.BR;
import com.ixverel.bhc.health.R;

public class ActivityNucleicAcidTestBindingImpl extends ActivityNucleicAcidTestBinding implements com.ixverel.bhc.health.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 0 to 4 hold the root and the four views that take bound values or the click
        // listener, so the views found by id use slots 5 to 8.
        sViewsWithIds.put(R.id.BHC_toolbar, 5);
        sViewsWithIds.put(R.id.img_detection_step1, 6);
        sViewsWithIds.put(R.id.textView2, 7);
        sViewsWithIds.put(R.id.img_detection_step2, 8);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView4;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    /**
     * Starts with all bits set, so a rebind is reported as pending from construction onwards.
     */
    private long mDirtyFlags = -1L;

    public ActivityNucleicAcidTestBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: five views updated by this binding plus four views found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityNucleicAcidTestBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[8] and bindings[7] are passed in the superclass parameter order (step2 image,
        // then textView2), not in index order.
        super(bindingComponent, root, 0
            , (com.ixverel.bhc.base.ahwidget.BHCToolbar) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[7]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // Created once, after the views are mapped and before invalidateAll, so the first
        // executeBindings can attach it; id 1 comes back as sourceId on each click.
        mCallback1 = new com.ixverel.bhc.health.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 alone triggers all four view updates, because each mask in executeBindings
                // contains this bit.
                mDirtyFlags = 0x10L;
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
        // Dispatches on the BR id; an id that matches none of the four branches returns false.
        if (BR.nucleicAcidTestActivity == variableId) {
            setNucleicAcidTestActivity((com.ixverel.bhc.health.nucleic.NucleicAcidTestActivity) variable);
        }
        else if (BR.doctorID == variableId) {
            // Unboxing cast: a null variable throws NullPointerException, and a non-Integer throws
            // ClassCastException.
            setDoctorID((int) variable);
        }
        else if (BR.doctorName == variableId) {
            setDoctorName((java.lang.String) variable);
        }
        else if (BR.hospitalName == variableId) {
            setHospitalName((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setNucleicAcidTestActivity(@Nullable com.ixverel.bhc.health.nucleic.NucleicAcidTestActivity NucleicAcidTestActivity) {
        this.mNucleicAcidTestActivity = NucleicAcidTestActivity;
        synchronized(this) {
            // No mask in executeBindings tests bit 0x1, so changing the activity updates no view;
            // the click handler picks up the new value directly.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.nucleicAcidTestActivity);
        // Requests a rebind rather than updating views now; several setters in a row OR their bits
        // together and are handled in one later pass.
        super.requestRebind();
    }
    public void setDoctorID(int DoctorID) {
        this.mDoctorID = DoctorID;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.doctorID);
        super.requestRebind();
    }
    public void setDoctorName(@Nullable java.lang.String DoctorName) {
        this.mDoctorName = DoctorName;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.doctorName);
        super.requestRebind();
    }
    public void setHospitalName(@Nullable java.lang.String HospitalName) {
        this.mHospitalName = HospitalName;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.hospitalName);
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
            // Snapshot and clear under one lock, so a setter that runs concurrently sets its bit
            // for the next pass instead of losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads every field into locals once, so a single pass uses one consistent set of values.
        com.ixverel.bhc.health.nucleic.NucleicAcidTestActivity nucleicAcidTestActivity = mNucleicAcidTestActivity;
        int doctorID = mDoctorID;
        java.lang.String doctorName = mDoctorName;
        java.lang.String hospitalName = mHospitalName;
        java.lang.String javaLangStringResidentIdMDoctorID = null;
        java.lang.String javaLangStringResidentHospitalNameMHospitalName = null;

        // 0x12 is the doctor-ID bit or the full-refresh bit. For example, setDoctorID(42) sets
        // 0x2, 0x2 & 0x12 is non-zero, and the text becomes the resident_id_code string followed
        // by "42".
        if ((dirtyFlags & 0x12L) != 0) {
            // read @string/resident_id_code
            javaLangStringResidentIdMDoctorID = mboundView2.getResources().getString(R.string.resident_id_code) + doctorID;
        }
        // 0x18 is the hospital bit or the full-refresh bit; a null hospitalName is appended as
        // "null".
        if ((dirtyFlags & 0x18L) != 0) {
            // read @string/resident_hospital_name
            javaLangStringResidentHospitalNameMHospitalName = mboundView3.getResources().getString(R.string.resident_hospital_name) + hospitalName;
        }
        // 0x14 is the doctor-name bit or the full-refresh bit; the name goes into the view as is,
        // with no prefix.
        if ((dirtyFlags & 0x14L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, doctorName);
        }
        // Uses the same mask as the block that built the string, so the string is always computed
        // whenever it is applied.
        if ((dirtyFlags & 0x12L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, javaLangStringResidentIdMDoctorID);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, javaLangStringResidentHospitalNameMHospitalName);
        }
        // The listener never changes, so it is attached only on a full refresh.
        if ((dirtyFlags & 0x10L) != 0) {
            this.mboundView4.setOnClickListener(mCallback1);
        }
    }
    /**
     * sourceId is not checked, because only one listener, with id 1, routes here.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        com.ixverel.bhc.health.nucleic.NucleicAcidTestActivity nucleicAcidTestActivity = mNucleicAcidTestActivity;
        // nucleicAcidTestActivity != null
        boolean nucleicAcidTestActivityJavaLangObjectNull = false;



        nucleicAcidTestActivityJavaLangObjectNull = (nucleicAcidTestActivity) != (null);
        // Clicks that arrive before an activity is set, or after it is cleared, are dropped.
        if (nucleicAcidTestActivityJavaLangObjectNull) {




            // Runs the activity's sample QR scan in response to the tap on mboundView4.
            nucleicAcidTestActivity.scanSampleQr();
        }
    }
}
