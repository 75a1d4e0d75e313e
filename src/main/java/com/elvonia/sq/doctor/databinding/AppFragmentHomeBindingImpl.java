/*
 * Concrete binding for the app_fragment_home layout. The constructor maps fifteen views by
 * resource ID into slots 1 to 15 of a 16-slot array, hands them to the superclass in slot order,
 * and keeps the root LinearLayout from slot 0. setHomeFragment, reached directly or through
 * setVariable with ID 158, stores the fragment, sets dirty bit 0x1, notifies listeners of property
 * 158 and schedules a rebind. executeBindings then takes and clears the bits under the object's
 * lock and reads the stored fragment. invalidateAll uses bit 0x2 to mark a full refresh.
 */
package com.elvonia.sq.doctor.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.elvonia.sq.doctor.R;

public class AppFragmentHomeBindingImpl extends AppFragmentHomeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.BHC_toolbar, 1);
        sViewsWithIds.put(R.id.appFragmentHomeScrollView, 2);
        sViewsWithIds.put(R.id.appHomeFragmentAuthGroup, 3);
        sViewsWithIds.put(R.id.appHomeFragmentAuthTv, 4);
        sViewsWithIds.put(R.id.appHomeFragmentBanner, 5);
        sViewsWithIds.put(R.id.appHomeFragmentGradientDivider, 6);
        sViewsWithIds.put(R.id.appHomeFragmentMenu, 7);
        sViewsWithIds.put(R.id.appHomeFragmentRecyclerView, 8);
        sViewsWithIds.put(R.id.appHomeFragmentSecretaryAvatar, 9);
        sViewsWithIds.put(R.id.appHomeFragmentSecretaryContent, 10);
        sViewsWithIds.put(R.id.appHomeFragmentSecretaryGroup, 11);
        sViewsWithIds.put(R.id.appHomeFragmentSecretaryTime, 12);
        sViewsWithIds.put(R.id.appHomeFragmentSecretaryTitle, 13);
        sViewsWithIds.put(R.id.appHomeFragmentSecretaryUnreadNum, 14);
        // Each slot number here must match the cast at the same index in the superclass call
        // below. A mismatch gives a ClassCastException or puts a view into the wrong field.
        sViewsWithIds.put(R.id.bhc_cm_widget_id_holder_view, 15);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public AppFragmentHomeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private AppFragmentHomeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.ixverel.bhc.base.ahwidget.BHCToolbar) bindings[1]
            , (androidx.core.widget.NestedScrollView) bindings[2]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (com.ixverel.bhc.base.ahwidget.ElvoniaBannerView) bindings[5]
            , (android.view.View) bindings[6]
            , (com.elvonia.sq.doctor.widget.function_menu.FunctionMenu) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (com.ixverel.bhc.base.ahbase.mvvm.holder_view.HolderView) bindings[15]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the lookup tag on the root container, which is kept only in this private field
        // and not exposed publicly.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // After this call only bit 0x2 is set; the initial all-ones value of mDirtyFlags is
        // replaced, not combined.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only ID 158 is accepted. Any other ID returns false and leaves the stored fragment
        // unchanged.
        if (158 == variableId) {
            setHomeFragment((com.elvonia.sq.doctor.activity.main.fragment.HomeFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setHomeFragment(@Nullable com.elvonia.sq.doctor.activity.main.fragment.HomeFragment HomeFragment) {
        this.mHomeFragment = HomeFragment;
        synchronized(this) {
            // ORing keeps a pending full refresh: for example 0x2 | 0x1 = 0x3, and the next pass
            // sees both bits.
            mDirtyFlags |= 0x1L;
        }
        // Notifies registered property-change callbacks of property 158 before the rebind is
        // scheduled.
        notifyPropertyChanged(158);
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
            dirtyFlags = mDirtyFlags;
            // Reset to 0 inside the lock, so a set arriving after this point raises bits for the
            // next pass instead of being lost.
            mDirtyFlags = 0;
        }
        com.elvonia.sq.doctor.activity.main.fragment.HomeFragment homeFragment = mHomeFragment;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): homeFragment
        flag 1 (0x2L): null
    flag mapping end*/
}
