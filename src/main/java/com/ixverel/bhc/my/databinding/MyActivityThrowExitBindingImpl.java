/*
 * Connects the screen's six LinearLayouts and twelve id-only views to one binding object, and
 * sends clicks on five of the rows to a MyThrowExitActivity. The constructor maps the views,
 * builds five click listeners with source ids 1 to 5 and calls invalidateAll. That call sets bit
 * 0x2 and requests a rebind, and executeBindings then puts the listeners on the rows.
 * setThrowExitActivity only stores the activity and sets bit 0x1, because _internalCallbackOnClick
 * reads mThrowExitActivity again at every click. The shared state is mDirtyFlags, which is read
 * and written only while holding this object's monitor.
 */
package com.ixverel.bhc.my.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ixverel.bhc.my.BR;
import com.ixverel.bhc.my.R;

public class MyActivityThrowExitBindingImpl extends MyActivityThrowExitBinding implements com.ixverel.bhc.my.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slots 0 to 5 are filled from layout
        // tags, so they need no entry. For example, R.id.et_input lands in slot 17.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.BHC_toolbar, 6);
        sViewsWithIds.put(R.id.tv_throw_print_word, 7);
        sViewsWithIds.put(R.id.iv_throw_print_word, 8);
        sViewsWithIds.put(R.id.tv_consult_doc, 9);
        sViewsWithIds.put(R.id.iv_consult_doc, 10);
        sViewsWithIds.put(R.id.tv_up_photo, 11);
        sViewsWithIds.put(R.id.iv_up_photo, 12);
        sViewsWithIds.put(R.id.tv_start_photo_send, 13);
        sViewsWithIds.put(R.id.iv_start_photo_send, 14);
        sViewsWithIds.put(R.id.tv_send_voice, 15);
        sViewsWithIds.put(R.id.iv_send_voice, 16);
        sViewsWithIds.put(R.id.et_input, 17);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * mboundView1 to mboundView5 are the clickable rows, each given the callback with the same
     * number in executeBindings. The root row, mboundView0, gets none.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    @NonNull
    private final android.widget.LinearLayout mboundView3;
    @NonNull
    private final android.widget.LinearLayout mboundView4;
    @NonNull
    private final android.widget.LinearLayout mboundView5;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback5;

    /**
     * The bindings array has size 18 because the highest slot used is 17. It is filled in one walk
     * of the view tree and then passed to the private constructor.
     */
    public MyActivityThrowExitBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private MyActivityThrowExitBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 observable local fields, so onFieldChange has nothing to react to. The views
        // follow the base constructor's parameter order, not slot order: the toolbar from slot 6
        // comes first and et_input from slot 17 second.
        super(bindingComponent, root, 0
            , (com.ixverel.bhc.base.ahwidget.BHCToolbar) bindings[6]
            , (android.widget.EditText) bindings[17]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[11]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the layout tag that mapBindings used to find this row.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        // Tags the root view with this binding so the binding can be looked up from the view
        // later.
        setRootTag(root);
        // listeners
        mCallback1 = new com.ixverel.bhc.my.generated.callback.OnClickListener(this, 1);
        mCallback2 = new com.ixverel.bhc.my.generated.callback.OnClickListener(this, 2);
        mCallback3 = new com.ixverel.bhc.my.generated.callback.OnClickListener(this, 3);
        mCallback4 = new com.ixverel.bhc.my.generated.callback.OnClickListener(this, 4);
        mCallback5 = new com.ixverel.bhc.my.generated.callback.OnClickListener(this, 5);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing. With 0x2 set, executeBindings does all of its work, so
                // a pending 0x1 bit adds nothing.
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
        // Accepts only the throwExitActivity variable; any other id returns false and changes
        // nothing.
        if (BR.throwExitActivity == variableId) {
            setThrowExitActivity((com.ixverel.bhc.my.setting.MyThrowExitActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the activity and sets bit 0x1, which executeBindings does not test. No view is
     * rebound, and later clicks simply read the new value. Example: after the first bind the flags
     * become 0x1, and 0x1 & 0x2 is 0, so no listener is reset.
     */
    public void setThrowExitActivity(@Nullable com.ixverel.bhc.my.setting.MyThrowExitActivity ThrowExitActivity) {
        this.mThrowExitActivity = ThrowExitActivity;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.throwExitActivity);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the flags under the lock. A setter that runs meanwhile then marks a
        // fresh pass instead of having its bit wiped after the fact.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.ixverel.bhc.my.setting.MyThrowExitActivity throwExitActivity = mThrowExitActivity;
        // Listeners are set only on full invalidation. Example: if setThrowExitActivity runs
        // before the first bind, the flags are 0x3, and 0x3 & 0x2 = 0x2 still passes.
        if ((dirtyFlags & 0x2L) != 0) {
            this.mboundView1.setOnClickListener(mCallback1);
            this.mboundView2.setOnClickListener(mCallback2);
            this.mboundView3.setOnClickListener(mCallback3);
            this.mboundView4.setOnClickListener(mCallback4);
            this.mboundView5.setOnClickListener(mCallback5);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // Read at click time so the newest activity is used. A click before any activity
                // is set is dropped by the null check, as is a click with an id outside 1 to 5,
                // which matches no case.
                com.ixverel.bhc.my.setting.MyThrowExitActivity throwExitActivity = mThrowExitActivity;
                if (throwExitActivity != null) {
                    throwExitActivity.onPrintWordClick();
                }
                break;
            }
            case 2: {
                com.ixverel.bhc.my.setting.MyThrowExitActivity throwExitActivity = mThrowExitActivity;
                if (throwExitActivity != null) {
                    throwExitActivity.onConsultDocClick();
                }
                break;
            }
            case 3: {
                com.ixverel.bhc.my.setting.MyThrowExitActivity throwExitActivity = mThrowExitActivity;
                if (throwExitActivity != null) {
                    throwExitActivity.onUpPhotoClick();
                }
                break;
            }
            case 4: {
                com.ixverel.bhc.my.setting.MyThrowExitActivity throwExitActivity = mThrowExitActivity;
                if (throwExitActivity != null) {
                    throwExitActivity.onStartPhotoSendClick();
                }
                break;
            }
            case 5: {
                com.ixverel.bhc.my.setting.MyThrowExitActivity throwExitActivity = mThrowExitActivity;
                if (throwExitActivity != null) {
                    throwExitActivity.onSendVoiceClick();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): throwExitActivity
        flag 1 (0x2L): null
    flag mapping end*/
}
