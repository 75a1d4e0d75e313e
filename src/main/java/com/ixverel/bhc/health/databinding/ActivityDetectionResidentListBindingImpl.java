/*
 * Implements the resident list binding. It maps the layout's views into a fixed slot array, tracks
 * which bound variables changed in a bit mask, and on each rebind applies only the view updates
 * those bits affect. Bits 0x1, 0x2 and 0x4 mark the sample number, the show-population flag and
 * the activity as changed; 0x8 marks a full refresh, which is also the only case that installs the
 * three click listeners. Clicks come back through _internalCallbackOnClick with source ids 1 to 3
 * and reach the activity only when one has been set.
 */
package com.ixverel.bhc.health.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixverel.bhc.health.R;
import com.ixverel.bhc.health.generated.callback.OnClickListener;

/**
 * @description 核酸检测录入居民Binding实现类
 */
public class ActivityDetectionResidentListBindingImpl extends ActivityDetectionResidentListBinding implements com.ixverel.bhc.health.generated.callback.OnClickListener.Listener {

    /**
     * No included layouts carry bindings. sViewsWithIds maps view ids to slots 6 to 15 of the
     * bindings array; slots 0 to 5 are the views whose tags the constructor clears.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.BHC_toolbar, 6);
        sViewsWithIds.put(R.id.cl_detection_header, 7);
        sViewsWithIds.put(R.id.img_detection_step1, 8);
        sViewsWithIds.put(R.id.img_detection_step2, 9);
        sViewsWithIds.put(R.id.cv_sample_content, 10);
        sViewsWithIds.put(R.id.tv_sample_code, 11);
        sViewsWithIds.put(R.id.cl_detection_resident, 12);
        sViewsWithIds.put(R.id.tv_detection_has_resident, 13);
        sViewsWithIds.put(R.id.bhc_cm_widget_id_holder_view, 14);
        sViewsWithIds.put(R.id.ll_detection_btn, 15);
    }

    /**
     * These views have no ids and are reachable only through these fields. They hold the three
     * clickable views (slots 2, 4 and 5) and the root (slot 0).
     */
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView4;
    @NonNull
    private final TextView mboundView5;
    /**
     * Each listener wraps this binding with a source id: mCallback4 uses 1, mCallback5 uses 2 and
     * mCallback6 uses 3, matching the cases in _internalCallbackOnClick.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback6;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    /**
     * Reads and writes of mDirtyFlags happen under synchronized(this). Bit 0x1 marks sampleNumber,
     * 0x2 marks isShowPopulationNumber, 0x4 marks the activity and 0x8 marks a full refresh.
     */
    private long mDirtyFlags;

    public ActivityDetectionResidentListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Sixteen is the slot count, covering indices 0 through 15 used below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    private ActivityDetectionResidentListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes a local field count of 0 because nothing observable is bound, which is why
        // onFieldChange always returns false. Slot 3 becomes tvDetectionResidentNumber and slot 1
        // becomes tvSampleCodeNumber.
        super(bindingComponent, root, 0
                , (com.ixverel.bhc.base.ahwidget.BHCToolbar) bindings[6]
                , (com.ixverel.bhc.base.ahbase.mvvm.holder_view.ListHolderView) bindings[14]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
                , (androidx.cardview.widget.CardView) bindings[10]
                , (android.widget.ImageView) bindings[8]
                , (android.widget.ImageView) bindings[9]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
                , (android.widget.TextView) bindings[13]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[11]
                , (android.widget.TextView) bindings[1]
        );
        this.mDirtyFlags = -1L;
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that was used to locate this view while mapping slots.
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.tvDetectionResidentNumber.setTag(null);
        this.tvSampleCodeNumber.setTag(null);
        // Associates this binding with the root view.
        setRootTag(root);
        // listeners
        mCallback6 = new OnClickListener(this, 3);
        mCallback4 = new OnClickListener(this, 1);
        mCallback5 = new OnClickListener(this, 2);
        // Sets the full-refresh bit and schedules the first bind, so the listeners and initial
        // values are applied without any setter being called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, yet nothing is lost: 0x8 & 0xa and 0x8 & 0x9 are both
            // non-zero, so a full refresh rewrites visibility, text and listeners.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (com.ixverel.bhc.health.BR.sampleNumber == variableId) {
            setSampleNumber((String) variable);
        } else if (com.ixverel.bhc.health.BR.isShowPopulationNumber == variableId) {
            setIsShowPopulationNumber((Boolean) variable);
        } else if (com.ixverel.bhc.health.BR.detectionResidentListActivity == variableId) {
            setDetectionResidentListActivity((com.ixverel.bhc.health.nucleic.DetectionResidentListActivity) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setSampleNumber(@Nullable String SampleNumber) {
        this.mSampleNumber = SampleNumber;
        // The bit stays set until executeBindings clears it, so several setter calls before the
        // next pass are applied together.
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.ixverel.bhc.health.BR.sampleNumber);
        super.requestRebind();
    }

    @Override
    public void setIsShowPopulationNumber(@Nullable Boolean IsShowPopulationNumber) {
        this.mIsShowPopulationNumber = IsShowPopulationNumber;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(com.ixverel.bhc.health.BR.isShowPopulationNumber);
        super.requestRebind();
    }

    @Override
    public void setDetectionResidentListActivity(@Nullable com.ixverel.bhc.health.nucleic.DetectionResidentListActivity DetectionResidentListActivity) {
        this.mDetectionResidentListActivity = DetectionResidentListActivity;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(com.ixverel.bhc.health.BR.detectionResidentListActivity);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes a snapshot of the flags and clears them under the lock. A setter called while
        // binding runs then sets a fresh bit and triggers another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String sampleNumber = this.mSampleNumber;
        java.lang.Boolean isShowPopulationNumber = this.mIsShowPopulationNumber;
        com.ixverel.bhc.health.nucleic.DetectionResidentListActivity detectionResidentListActivity = this.mDetectionResidentListActivity;
        int isShowPopulationNumberVisibility = 0;

        // 0xa is 0x8 | 0x2, so this block runs on a full refresh or when the show-population flag
        // changed.
        if ((dirtyFlags & 0xaL) != 0) {
            // read isShowPopulationNumber
            boolean isShowPopulationNumber1 = false;

            // A null flag unboxes to false, so the resident count view becomes GONE and takes no
            // space, rather than staying invisible.
            isShowPopulationNumber1 = ViewDataBinding.safeUnbox(isShowPopulationNumber);
            if ((dirtyFlags & 0xaL) != 0) {
                if (isShowPopulationNumber1) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }

            // read isShowPopulationNumber ? View.VISIBLE : View.GONE
            isShowPopulationNumberVisibility = ((isShowPopulationNumber1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Listeners are installed only on a full refresh. They call back into this binding rather
        // than into the activity, so a later activity change needs no new listeners.
        if ((dirtyFlags & 0x8L) != 0) {
            this.mboundView2.setOnClickListener(mCallback4);
            this.mboundView4.setOnClickListener(mCallback5);
            this.mboundView5.setOnClickListener(mCallback6);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            this.tvDetectionResidentNumber.setVisibility(isShowPopulationNumberVisibility);
        }
        // 0x9 is 0x8 | 0x1. For example, setSampleNumber alone leaves 0x1 set, so only this text
        // is updated and the visibility block is skipped.
        if ((dirtyFlags & 0x9L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSampleCodeNumber, sampleNumber);
        }
    }

    /**
     * No observable fields are bound, so there is never a change to react to.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // detectionResidentListActivity
        com.ixverel.bhc.health.nucleic.DetectionResidentListActivity detectionResidentListActivity = mDetectionResidentListActivity;
        // detectionResidentListActivity != null
        boolean detectionResidentListActivityJavaLangObjectNull = false;



        // Id 1 comes from slot 2 and calls finishInput, id 2 comes from slot 4 and calls
        // scanResidentQr, and id 3 comes from slot 5 and calls manualInput. If no activity has
        // been set, the click does nothing.
        switch (sourceId) {
            case 1: {
                detectionResidentListActivityJavaLangObjectNull = (detectionResidentListActivity) != (null);
                if (detectionResidentListActivityJavaLangObjectNull) {


                    detectionResidentListActivity.finishInput();
                }
                break;
            }
            case 3: {
                detectionResidentListActivityJavaLangObjectNull = (detectionResidentListActivity) != (null);
                if (detectionResidentListActivityJavaLangObjectNull) {


                    detectionResidentListActivity.manualInput();
                }
                break;
            }
            case 2: {
                detectionResidentListActivityJavaLangObjectNull = (detectionResidentListActivity) != (null);
                if (detectionResidentListActivityJavaLangObjectNull) {


                    detectionResidentListActivity.scanResidentQr();
                }
                break;
            }
        }
    }

}
