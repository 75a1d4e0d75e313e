/*
 * Implements the publicity-success binding: it maps the layout's views into fields and wires a
 * close button to the bound activity. The button's click listener is created once in the
 * constructor and attached only during a full refresh, when dirty bit 0x2 is set. A click goes
 * through _internalCallbackOnClick, which reads the activity field at that moment, so replacing
 * the activity later needs no new listener. Setting the activity sets only bit 0x1, which
 * executeBindings does not act on.
 */
package com.elvonia.sq.doctor.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.bizmodule.health_publicity.view.NewCreatePublicitySuccessedActivity;

public class ActivityNewCreatePublicitySuccessedBindingImpl extends ActivityNewCreatePublicitySuccessedBinding implements com.elvonia.sq.doctor.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The numbers are bindings-array slots; slots 0 and 1 are filled separately with the root
        // LinearLayout and the close button.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.BHC_toolbar, 2);
        sViewsWithIds.put(R.id.rl_release_success, 3);
        sViewsWithIds.put(R.id.iv_publicity_release_success, 4);
    }
    @NonNull
    private final android.widget.LinearLayout contentLayout;
    @NonNull
    private final android.widget.Button closeButton;
    /**
     * Click listener tied to callback id 1; _internalCallbackOnClick does not check the id, so any
     * click reaching it runs the close action.
     */
    @Nullable
    private final View.OnClickListener mCallback6;

    public ActivityNewCreatePublicitySuccessedBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots cover indices 0 through 4, all of which the private constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityNewCreatePublicitySuccessedBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.ixverel.bhc.base.ahwidget.BHCToolbar) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.RelativeLayout) bindings[3]
            );
        this.contentLayout = (android.widget.LinearLayout) bindings[0];
        this.contentLayout.setTag(null);
        this.closeButton = (android.widget.Button) bindings[1];
        this.closeButton.setTag(null);
        setRootTag(root);
        // listeners
        mCallback6 = new com.elvonia.sq.doctor.generated.callback.OnClickListener(this, 1);
        // The listener is assigned before invalidateAll requests the first pass, and that pass
        // attaches it to the button.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // 161 is the id for the activity variable, matching the id sent to notifyPropertyChanged;
        // other ids return false.
        if (161 == variableId) {
            setNewCreatePublicitySuccessedActivity((com.elvonia.sq.doctor.bizmodule.health_publicity.view.NewCreatePublicitySuccessedActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setNewCreatePublicitySuccessedActivity(@Nullable com.elvonia.sq.doctor.bizmodule.health_publicity.view.NewCreatePublicitySuccessedActivity NewCreatePublicitySuccessedActivity) {
        // Storing the activity is enough for clicks to reach it, because the callback reads this
        // field when the button is pressed.
        this.mNewCreatePublicitySuccessedActivity = NewCreatePublicitySuccessedActivity;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(161);
        super.requestRebind();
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
        com.elvonia.sq.doctor.bizmodule.health_publicity.view.NewCreatePublicitySuccessedActivity newCreatePublicitySuccessedActivity = mNewCreatePublicitySuccessedActivity;
        // Only bit 0x2 matters here: invalidateAll sets it, so the listener is attached on the
        // first pass and after any full refresh, while setting the activity alone (bit 0x1) skips
        // this block.
        if ((dirtyFlags & 0x2L) != 0) {

            this.closeButton.setOnClickListener(mCallback6);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // Copied into a local so the null check and the call use the same object; if no activity
        // is bound, the click does nothing.
        NewCreatePublicitySuccessedActivity newCreatePublicitySuccessedActivity = mNewCreatePublicitySuccessedActivity;
        if (newCreatePublicitySuccessedActivity != null) {
            newCreatePublicitySuccessedActivity.onCloseClick();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): newCreatePublicitySuccessedActivity
        flag 1 (0x2L): null
    flag mapping end*/
}
