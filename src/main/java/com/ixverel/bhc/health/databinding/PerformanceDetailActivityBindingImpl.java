/*
 * Concrete binding for performance_detail_activity. A static table gives each id-bearing view a
 * slot in an array, and the public constructor has the library walk the inflated tree once to fill
 * that array. The private constructor then hands those slots to the parent's fields. No variables
 * or observed fields are bound, so the rebind cycle tracks only one dirty flag: the constructor
 * sets it, executeBindings clears it, and hasPendingBindings reports which happened last. Each
 * method that touches mDirtyFlags after construction locks on this.
 */
package com.ixverel.bhc.health.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixverel.bhc.health.R;

public class PerformanceDetailActivityBindingImpl extends PerformanceDetailActivityBinding  {

    /**
     * There are no included layouts, so mapBindings has no nested bindings to create.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Keys are R.id values and values are slots in the bindings array. Slot 0 is left out
        // because it holds the root LinearLayout. Example: R.id.pe maps to 24, so bindings[24]
        // becomes the pe field.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.BHC_toolbar, 1);
        sViewsWithIds.put(R.id.name, 2);
        sViewsWithIds.put(R.id.serviceTime, 3);
        sViewsWithIds.put(R.id.nextServiceTime, 4);
        sViewsWithIds.put(R.id.rg_didian, 5);
        sViewsWithIds.put(R.id.rb_didian1, 6);
        sViewsWithIds.put(R.id.rb_didian2, 7);
        sViewsWithIds.put(R.id.rb_didian3, 8);
        sViewsWithIds.put(R.id.rb_didian4, 9);
        sViewsWithIds.put(R.id.rg_xingshi, 10);
        sViewsWithIds.put(R.id.rb_xingshi1, 11);
        sViewsWithIds.put(R.id.rb_xingshi2, 12);
        sViewsWithIds.put(R.id.rb_xingshi3, 13);
        sViewsWithIds.put(R.id.rb_xingshi4, 14);
        sViewsWithIds.put(R.id.rb_xingshi5, 15);
        sViewsWithIds.put(R.id.smoke, 16);
        sViewsWithIds.put(R.id.wine, 17);
        sViewsWithIds.put(R.id.exerciseNumber, 18);
        sViewsWithIds.put(R.id.exerciseMinutes, 19);
        sViewsWithIds.put(R.id.hypertension, 20);
        sViewsWithIds.put(R.id.hypotension, 21);
        sViewsWithIds.put(R.id.symptom, 22);
        sViewsWithIds.put(R.id.auxiliaryInspect, 23);
        sViewsWithIds.put(R.id.pe, 24);
        sViewsWithIds.put(R.id.nowMedication, 25);
        sViewsWithIds.put(R.id.btn_nowMedication, 26);
        sViewsWithIds.put(R.id.rg_tz, 27);
        sViewsWithIds.put(R.id.rb_tz1, 28);
        sViewsWithIds.put(R.id.rb_tz2, 29);
        sViewsWithIds.put(R.id.proposalMedication, 30);
        sViewsWithIds.put(R.id.btn_proposalMedication, 31);
        sViewsWithIds.put(R.id.instructions, 32);
        sViewsWithIds.put(R.id.otherServiceRecords, 33);
        sViewsWithIds.put(R.id.doctorElesignImg, 34);
        sViewsWithIds.put(R.id.doctorElesign, 35);
        sViewsWithIds.put(R.id.signatureOrHandPrintIm, 36);
        sViewsWithIds.put(R.id.signatureOrHandPrint, 37);
        sViewsWithIds.put(R.id.performancePhoto, 38);
        sViewsWithIds.put(R.id.addperformancePhoto, 39);
        sViewsWithIds.put(R.id.btn_add_control_pre, 40);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * 41 is the slot count: the highest slot in sViewsWithIds is 40 and slot 0 is the root, so
     * slots 0 to 40 are needed. Adding a view with a higher slot means raising this count too.
     */
    public PerformanceDetailActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 41, sIncludes, sViewsWithIds));
    }
    /**
     * The casts follow the parent constructor's parameter order, not slot order; for example
     * addperformancePhoto, second in the list, comes from bindings[39]. A cast throws
     * ClassCastException if the view at a slot is not the widget type named here.
     */
    private PerformanceDetailActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.ixverel.bhc.base.ahwidget.BHCToolbar) bindings[1]
            , (android.widget.ImageView) bindings[39]
            , (android.widget.EditText) bindings[23]
            , (android.widget.Button) bindings[40]
            , (android.widget.Button) bindings[26]
            , (android.widget.Button) bindings[31]
            , (android.widget.TextView) bindings[35]
            , (android.widget.ImageView) bindings[34]
            , (android.widget.EditText) bindings[19]
            , (android.widget.EditText) bindings[18]
            , (android.widget.EditText) bindings[20]
            , (android.widget.EditText) bindings[21]
            , (android.widget.EditText) bindings[32]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.EditText) bindings[33]
            , (android.widget.EditText) bindings[24]
            , (android.widget.ImageView) bindings[38]
            , (android.widget.LinearLayout) bindings[30]
            , (android.widget.RadioButton) bindings[6]
            , (android.widget.RadioButton) bindings[7]
            , (android.widget.RadioButton) bindings[8]
            , (android.widget.RadioButton) bindings[9]
            , (android.widget.RadioButton) bindings[28]
            , (android.widget.RadioButton) bindings[29]
            , (android.widget.RadioButton) bindings[11]
            , (android.widget.RadioButton) bindings[12]
            , (android.widget.RadioButton) bindings[13]
            , (android.widget.RadioButton) bindings[14]
            , (android.widget.RadioButton) bindings[15]
            , (android.widget.RadioGroup) bindings[5]
            , (android.widget.RadioGroup) bindings[27]
            , (android.widget.RadioGroup) bindings[10]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[37]
            , (android.widget.ImageView) bindings[36]
            , (android.widget.EditText) bindings[16]
            , (android.widget.EditText) bindings[22]
            , (android.widget.EditText) bindings[17]
            );
        // The root LinearLayout is kept only here; the parent exposes no field for it.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // This clears the plain tag that marked the root for mapping. setRootTag then stores this
        // binding on root under a keyed tag, so the binding can be looked up from the view later.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // This sets the dirty flag and schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This overwrites the all-ones initial value with 1, the only value this binding
                // ever sets; requestRebind runs after the lock is released.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Returns true from construction until executeBindings runs, since only invalidateAll sets the
     * flag and only executeBindings clears it. Example: right after the constructor mDirtyFlags is
     * 1, so this returns true; after the pass it is 0, so it returns false.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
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
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
