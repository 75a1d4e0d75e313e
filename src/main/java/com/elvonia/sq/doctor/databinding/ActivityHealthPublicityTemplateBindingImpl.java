/*
 * Binds the health publicity template screen to one HealthPublicityTemplateActivity. The
 * constructor pulls the toolbar, web view, progress bar, root LinearLayout and a button out of the
 * inflated tree, then marks the binding dirty. A 64-bit dirty mask, guarded by the instance lock,
 * records what changed. The setter and invalidateAll set bits and ask for a rebind, and
 * executeBindings later takes and clears the mask. The only view work is attaching one click
 * listener to the button, and each click reads the current activity and calls its onUseTemplate.
 */
package com.elvonia.sq.doctor.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.elvonia.sq.doctor.R;

public class ActivityHealthPublicityTemplateBindingImpl extends ActivityHealthPublicityTemplateBinding implements com.elvonia.sq.doctor.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots in the bindings array. Slot 0 is the root. The button at slot 4
        // has no id entry here, so mapBindings locates it by the binding tag the layout gives it
        // instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.BHC_toolbar, 1);
        sViewsWithIds.put(R.id.BHC_web_view, 2);
        sViewsWithIds.put(R.id.BHC_web_progress, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.Button mboundView4;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallbackUse;

    public ActivityHealthPublicityTemplateBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots in total: the root at 0, the three id-mapped views at 1 to 3 and the button
        // at 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityHealthPublicityTemplateBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.ixverel.bhc.base.ahwidget.BHCToolbar) bindings[1]
            , (com.ixverel.bhc.js_bridge.BridgeWebView) bindings[2]
            , (android.widget.ProgressBar) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing the tags removes the layout markers that mapBindings used to recognise these
        // views.
        this.mboundView0.setTag(null);
        this.mboundView4 = (android.widget.Button) bindings[4];
        this.mboundView4.setTag(null);
        // Stores this binding on the root view so it can later be looked up from the view.
        setRootTag(root);
        // The button gets one listener object, built with this binding as its callback target and
        // id 1, so every rebind reuses the same instance.
        mCallbackUse = new com.elvonia.sq.doctor.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x2 is set here. After construction, executeBindings sees 0x2 and
                // attaches the click listener, whether or not an activity has been set yet.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 150 is accepted. Any other id returns false and the value is ignored.
        if (150 == variableId) {
            setHealthPublicityTemplateActivity((com.elvonia.sq.doctor.bizmodule.health_publicity.view.HealthPublicityTemplateActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setHealthPublicityTemplateActivity(@Nullable com.elvonia.sq.doctor.bizmodule.health_publicity.view.HealthPublicityTemplateActivity HealthPublicityTemplateActivity) {
        this.mHealthPublicityTemplateActivity = HealthPublicityTemplateActivity;
        synchronized(this) {
            // Bit 0x1 alone changes no view, because the click handler reads the field at click
            // time. For example, with flags 0x1, 0x1 & 0x2 is 0, so the listener is not
            // reattached.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(150);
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
            // The mask is copied and cleared under the lock so that a setter running during
            // binding sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.elvonia.sq.doctor.bizmodule.health_publicity.view.HealthPublicityTemplateActivity healthPublicityTemplateActivity = mHealthPublicityTemplateActivity;
        if ((dirtyFlags & 0x2L) != 0) {
            this.mboundView4.setOnClickListener(mCallbackUse);
        }
    }

    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // The field is read once into a local so the null check and the call see the same value.
        // With no activity set, a click does nothing. sourceId is not checked because this binding
        // has only one callback.
        com.elvonia.sq.doctor.bizmodule.health_publicity.view.HealthPublicityTemplateActivity healthPublicityTemplateActivity = mHealthPublicityTemplateActivity;
        if (healthPublicityTemplateActivity != null) {
            healthPublicityTemplateActivity.onUseTemplate();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): healthPublicityTemplateActivity
        flag 1 (0x2L): null
    flag mapping end*/
}
