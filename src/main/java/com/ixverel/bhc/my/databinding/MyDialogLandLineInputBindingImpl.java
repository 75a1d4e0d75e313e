/*
 * Connects the land-line input dialog's thirteen clickable views to the dialog object: ten digit
 * keys, a delete icon, cancel and finish. Each view gets its own click listener, built in the
 * constructor with a source id from 1 to 13. Every listener calls back into
 * _internalCallbackOnClick, which switches on that id and calls the matching dialog method,
 * passing a digit string for the number keys. Listeners are attached once, on the first bindings
 * pass after invalidateAll, and the dialog is read from the field at click time, so setting or
 * replacing it needs no reattachment.
 */
package com.ixverel.bhc.my.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixverel.bhc.my.BR;
import com.ixverel.bhc.my.R;

public class MyDialogLandLineInputBindingImpl extends MyDialogLandLineInputBinding implements com.ixverel.bhc.my.generated.callback.OnClickListener.Listener {

    /**
     * Null because the layout includes no other binding layouts.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The three edit texts have ids but no binding expressions, so mapBindings places them by
        // id at slots 14, 15 and 16 of the seventeen-slot array.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.my_ed_area_number_dialog_land_line, 14);
        sViewsWithIds.put(R.id.my_ed_airline_number_dialog_land_line, 15);
        sViewsWithIds.put(R.id.my_ed_extension_number_dialog_land_line, 16);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Each listener field keeps one callback alive for the binding's lifetime; the number in a
     * field's name differs from the source id it receives in the constructor, for example
     * mCallback39 carries source id 8.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback39;
    @Nullable
    private final android.view.View.OnClickListener mCallback37;
    @Nullable
    private final android.view.View.OnClickListener mCallback35;
    @Nullable
    private final android.view.View.OnClickListener mCallback43;
    @Nullable
    private final android.view.View.OnClickListener mCallback33;
    @Nullable
    private final android.view.View.OnClickListener mCallback42;
    @Nullable
    private final android.view.View.OnClickListener mCallback40;
    @Nullable
    private final android.view.View.OnClickListener mCallback38;
    @Nullable
    private final android.view.View.OnClickListener mCallback36;
    @Nullable
    private final android.view.View.OnClickListener mCallback34;
    @Nullable
    private final android.view.View.OnClickListener mCallback32;
    @Nullable
    private final android.view.View.OnClickListener mCallback44;
    @Nullable
    private final android.view.View.OnClickListener mCallback41;

    public MyDialogLandLineInputBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seventeen slots: 0 to 13 for tagged views and 14 to 16 for the edit texts listed in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private MyDialogLandLineInputBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order: edit texts 15, 14, 16,
        // delete image 13, cancel 1, finish 2, then the digit texts.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[15]
            , (android.widget.EditText) bindings[14]
            , (android.widget.EditText) bindings[16]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[12]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Clears the tags that mapBindings used to find the tagged views; the edit texts were
        // found by id, so their tags are left alone.
        this.myIvLandLineInputDelete.setTag(null);
        this.myTvCancelDialogLandLine.setTag(null);
        this.myTvFinishDialogLandLine.setTag(null);
        this.myTvLandLineInputEight.setTag(null);
        this.myTvLandLineInputFive.setTag(null);
        this.myTvLandLineInputFour.setTag(null);
        this.myTvLandLineInputNine.setTag(null);
        this.myTvLandLineInputOne.setTag(null);
        this.myTvLandLineInputSeven.setTag(null);
        this.myTvLandLineInputSix.setTag(null);
        this.myTvLandLineInputThree.setTag(null);
        this.myTvLandLineInputTwo.setTag(null);
        this.myTvLandLineInputZero.setTag(null);
        // Ties the root view to this binding so later lookups on the root find it.
        setRootTag(root);
        // listeners
        mCallback39 = new com.ixverel.bhc.my.generated.callback.OnClickListener(this, 8);
        mCallback37 = new com.ixverel.bhc.my.generated.callback.OnClickListener(this, 6);
        mCallback35 = new com.ixverel.bhc.my.generated.callback.OnClickListener(this, 4);
        mCallback43 = new com.ixverel.bhc.my.generated.callback.OnClickListener(this, 12);
        mCallback33 = new com.ixverel.bhc.my.generated.callback.OnClickListener(this, 2);
        mCallback42 = new com.ixverel.bhc.my.generated.callback.OnClickListener(this, 11);
        mCallback40 = new com.ixverel.bhc.my.generated.callback.OnClickListener(this, 9);
        mCallback38 = new com.ixverel.bhc.my.generated.callback.OnClickListener(this, 7);
        mCallback36 = new com.ixverel.bhc.my.generated.callback.OnClickListener(this, 5);
        mCallback34 = new com.ixverel.bhc.my.generated.callback.OnClickListener(this, 3);
        mCallback32 = new com.ixverel.bhc.my.generated.callback.OnClickListener(this, 1);
        mCallback44 = new com.ixverel.bhc.my.generated.callback.OnClickListener(this, 13);
        mCallback41 = new com.ixverel.bhc.my.generated.callback.OnClickListener(this, 10);
        // Called only after every listener exists, since the first pass attaches them all.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the only bit executeBindings tests, so this alone schedules the listener
                // attachment.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is still waiting for executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only landLineInputDialog is known here; other ids return false, and a value of another
        // type fails at the cast.
        if (BR.landLineInputDialog == variableId) {
            setLandLineInputDialog((com.ixverel.bhc.my.widget.dialog.LandLineInputDialog) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLandLineInputDialog(@Nullable com.ixverel.bhc.my.widget.dialog.LandLineInputDialog LandLineInputDialog) {
        this.mLandLineInputDialog = LandLineInputDialog;
        synchronized(this) {
            // Bit 0x1 is not tested in executeBindings, so setting the dialog does not reattach
            // listeners; clicks pick the new dialog up from the field.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.landLineInputDialog);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false; no observable fields are registered.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The snapshot and the clear happen together under the lock, so a bit raised during this
        // pass is kept for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.ixverel.bhc.my.widget.dialog.LandLineInputDialog landLineInputDialog = mLandLineInputDialog;

        // True only on a full invalidation, which is the first pass after construction unless
        // invalidateAll is called again.
        if ((dirtyFlags & 0x2L) != 0) {

            // Each view gets the listener whose source id leads to its own action: for example the
            // four key gets mCallback37 (id 6) and the zero key gets mCallback43 (id 12).
            this.myIvLandLineInputDelete.setOnClickListener(mCallback44);
            this.myTvCancelDialogLandLine.setOnClickListener(mCallback32);
            this.myTvFinishDialogLandLine.setOnClickListener(mCallback33);
            this.myTvLandLineInputEight.setOnClickListener(mCallback41);
            this.myTvLandLineInputFive.setOnClickListener(mCallback38);
            this.myTvLandLineInputFour.setOnClickListener(mCallback37);
            this.myTvLandLineInputNine.setOnClickListener(mCallback42);
            this.myTvLandLineInputOne.setOnClickListener(mCallback34);
            this.myTvLandLineInputSeven.setOnClickListener(mCallback40);
            this.myTvLandLineInputSix.setOnClickListener(mCallback39);
            this.myTvLandLineInputThree.setOnClickListener(mCallback36);
            this.myTvLandLineInputTwo.setOnClickListener(mCallback35);
            this.myTvLandLineInputZero.setOnClickListener(mCallback43);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // landLineInputDialog != null
        boolean landLineInputDialogJavaLangObjectNull = false;
        // landLineInputDialog
        com.ixverel.bhc.my.widget.dialog.LandLineInputDialog landLineInputDialog = mLandLineInputDialog;



        // For the keys one to nine, source id equals digit plus 2, so the one key is 3 and the
        // nine key is 11; ids 1, 2 and 13 are cancel, finish and delete.
        switch(sourceId) {
            // Every case re-checks the dialog for null, so a click that arrives before a dialog is
            // set, or after it is cleared, does nothing.
            case 13: {
                // landLineInputDialog != null
                landLineInputDialogJavaLangObjectNull = (landLineInputDialog) != (null);
                if (landLineInputDialogJavaLangObjectNull) {


                    // Delete icon, source id 13.
                    landLineInputDialog.onDeleteClick();
                }
                break;
            }
            // Source id 8 belongs to the six key.
            case 8: {
                // landLineInputDialog != null
                landLineInputDialogJavaLangObjectNull = (landLineInputDialog) != (null);
                if (landLineInputDialogJavaLangObjectNull) {


                    // Digits are sent as one-character strings, not as numbers.
                    landLineInputDialog.onNumberInput("6");
                }
                break;
            }
            case 9: {
                // landLineInputDialog != null
                landLineInputDialogJavaLangObjectNull = (landLineInputDialog) != (null);
                if (landLineInputDialogJavaLangObjectNull) {


                    landLineInputDialog.onNumberInput("7");
                }
                break;
            }
            case 10: {
                // landLineInputDialog != null
                landLineInputDialogJavaLangObjectNull = (landLineInputDialog) != (null);
                if (landLineInputDialogJavaLangObjectNull) {


                    landLineInputDialog.onNumberInput("8");
                }
                break;
            }
            case 11: {
                // landLineInputDialog != null
                landLineInputDialogJavaLangObjectNull = (landLineInputDialog) != (null);
                if (landLineInputDialogJavaLangObjectNull) {


                    landLineInputDialog.onNumberInput("9");
                }
                break;
            }
            // Zero breaks the digit-plus-2 pattern and sits at id 12, between nine (11) and delete
            // (13).
            case 12: {
                // landLineInputDialog != null
                landLineInputDialogJavaLangObjectNull = (landLineInputDialog) != (null);
                if (landLineInputDialogJavaLangObjectNull) {


                    landLineInputDialog.onNumberInput("0");
                }
                break;
            }
            case 7: {
                // landLineInputDialog != null
                landLineInputDialogJavaLangObjectNull = (landLineInputDialog) != (null);
                if (landLineInputDialogJavaLangObjectNull) {


                    landLineInputDialog.onNumberInput("5");
                }
                break;
            }
            case 4: {
                // landLineInputDialog != null
                landLineInputDialogJavaLangObjectNull = (landLineInputDialog) != (null);
                if (landLineInputDialogJavaLangObjectNull) {


                    landLineInputDialog.onNumberInput("2");
                }
                break;
            }
            case 3: {
                // landLineInputDialog != null
                landLineInputDialogJavaLangObjectNull = (landLineInputDialog) != (null);
                if (landLineInputDialogJavaLangObjectNull) {


                    landLineInputDialog.onNumberInput("1");
                }
                break;
            }
            case 6: {
                // landLineInputDialog != null
                landLineInputDialogJavaLangObjectNull = (landLineInputDialog) != (null);
                if (landLineInputDialogJavaLangObjectNull) {


                    landLineInputDialog.onNumberInput("4");
                }
                break;
            }
            case 5: {
                // landLineInputDialog != null
                landLineInputDialogJavaLangObjectNull = (landLineInputDialog) != (null);
                if (landLineInputDialogJavaLangObjectNull) {


                    landLineInputDialog.onNumberInput("3");
                }
                break;
            }
            case 2: {
                // landLineInputDialog != null
                landLineInputDialogJavaLangObjectNull = (landLineInputDialog) != (null);
                if (landLineInputDialogJavaLangObjectNull) {


                    // Finish view, source id 2.
                    landLineInputDialog.onInputFinish();
                }
                break;
            }
            case 1: {
                // landLineInputDialog != null
                landLineInputDialogJavaLangObjectNull = (landLineInputDialog) != (null);
                if (landLineInputDialogJavaLangObjectNull) {


                    // Cancel view, source id 1; as the last case it needs no break.
                    landLineInputDialog.onCancel();
                }
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): landLineInputDialog
        flag 1 (0x2L): null
    flag mapping end*/
}
