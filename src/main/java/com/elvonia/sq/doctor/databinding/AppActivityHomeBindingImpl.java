/*
 * Drives the home screen's four bottom tabs from two variables: an int index that decides which of
 * four radio buttons is checked, and a HomeActivity that receives tab-switch requests. Setters
 * store a value, raise a bit in mDirtyFlags and ask for a rebind. executeBindings later copies and
 * clears those bits and pushes only the affected state into the views. Eight click listeners, one
 * per radio button and one per surrounding container, all route through _internalCallbackOnClick.
 * That method reads the current HomeActivity when the click arrives, so replacing the activity
 * takes effect without a rebind.
 */
package com.elvonia.sq.doctor.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;

import com.elvonia.sq.doctor.R;

/**
 * Implements the listener interface so each wrapped click listener built in the constructor calls
 * back into this binding with its own numeric source id.
 */
public class AppActivityHomeBindingImpl extends AppActivityHomeBinding implements com.elvonia.sq.doctor.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.app_home_fragment_container, 9);
        sViewsWithIds.put(R.id.app_home_tab_divider, 10);
        sViewsWithIds.put(R.id.app_home_tab_group, 11);
        sViewsWithIds.put(R.id.app_home_tab_home_number, 12);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback17;
    @Nullable
    private final android.view.View.OnClickListener mCallback15;
    @Nullable
    private final android.view.View.OnClickListener mCallback21;
    @Nullable
    private final android.view.View.OnClickListener mCallback19;
    @Nullable
    private final android.view.View.OnClickListener mCallback20;
    @Nullable
    private final android.view.View.OnClickListener mCallback16;
    @Nullable
    private final android.view.View.OnClickListener mCallback22;
    @Nullable
    private final android.view.View.OnClickListener mCallback18;

    /**
     * mapBindings walks the inflated tree into a 13-slot array, indices 0 to 12, which the private
     * constructor then unpacks.
     */
    public AppActivityHomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    /**
     * The 0 is the number of observable fields this binding watches, which is why onFieldChange
     * never has anything to handle.
     */
    private AppActivityHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[9]
            , (android.view.View) bindings[10]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.RadioButton) bindings[2]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.TextView) bindings[12]
            , (android.widget.RadioButton) bindings[8]
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.RadioButton) bindings[6]
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.RadioButton) bindings[4]
            , (android.widget.FrameLayout) bindings[3]
            );
        // Resets the tag of each view this class binds, and the root's below, before setRootTag
        // attaches the binding to the root.
        this.appHomeTabHome.setTag(null);
        this.appHomeTabHomeContainer.setTag(null);
        this.appHomeTabMy.setTag(null);
        this.appHomeTabMyContainer.setTag(null);
        this.appHomeTabPeer.setTag(null);
        this.appHomeTabPeerContainer.setTag(null);
        this.appHomeTabResident.setTag(null);
        this.appHomeTabResidentContainer.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback17 = new com.elvonia.sq.doctor.generated.callback.OnClickListener(this, 3);
        // Source ids pair up per tab: 1 and 2 for home, 3 and 4 for resident, 5 and 6 for peer, 7
        // and 8 for my. In executeBindings the odd id of each pair goes on the container and the
        // even id on the radio button.
        mCallback15 = new com.elvonia.sq.doctor.generated.callback.OnClickListener(this, 1);
        mCallback21 = new com.elvonia.sq.doctor.generated.callback.OnClickListener(this, 7);
        mCallback19 = new com.elvonia.sq.doctor.generated.callback.OnClickListener(this, 5);
        mCallback20 = new com.elvonia.sq.doctor.generated.callback.OnClickListener(this, 6);
        mCallback16 = new com.elvonia.sq.doctor.generated.callback.OnClickListener(this, 2);
        mCallback22 = new com.elvonia.sq.doctor.generated.callback.OnClickListener(this, 8);
        mCallback18 = new com.elvonia.sq.doctor.generated.callback.OnClickListener(this, 4);
        // Marks everything dirty and schedules the first pass, so listeners are attached and
        // checked states applied even if no setter is ever called.
        invalidateAll();
    }

    /**
     * Replaces the flags with 0x4 instead of OR-ing it in. That single bit passes both the 0x5
     * test for checked states and the 0x4 test for listeners, so it forces a full refresh.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * True from any setter or invalidateAll until the next executeBindings clears the bits.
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

    /**
     * Returns false for any id this layout does not declare. For checkedIndex the Object must be
     * an Integer, because it is cast and unboxed to int.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 171: checkedIndex
        if (171 == variableId) {
            setCheckedIndex((int) variable);
        }
        // 169: homeActivity
        else if (169 == variableId) {
            setHomeActivity((com.elvonia.sq.doctor.activity.main.HomeActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Raises bit 0x1 even when the index is unchanged, notifies property 171 and schedules a
     * rebind that rewrites the four checked states.
     */
    @Override
    public void setCheckedIndex(int CheckedIndex) {
        this.mCheckedIndex = CheckedIndex;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(171);
        super.requestRebind();
    }
    /**
     * Bit 0x2 is tested by no branch of executeBindings, so this value only matters to click
     * handling. Passing null makes later clicks do nothing.
     */
    @Override
    public void setHomeActivity(@Nullable com.elvonia.sq.doctor.activity.main.HomeActivity HomeActivity) {
        this.mHomeActivity = HomeActivity;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(169);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Applies pending changes in two independent blocks: checked states when bit 0x1 or 0x4 is
     * set, and listeners only on the 0x4 full refresh.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a setter that runs during this pass raises
        // fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int checkedIndex = mCheckedIndex;
        boolean appHomeTabHomeCompoundButtonChecked = false;
        boolean appHomeTabMyCompoundButtonChecked = false;
        boolean appHomeTabPeerCompoundButtonChecked = false;
        com.elvonia.sq.doctor.activity.main.HomeActivity homeActivity = mHomeActivity;
        boolean appHomeTabResidentCompoundButtonChecked = false;

        // Exactly one flag becomes true for an index from 0 to 3. Any other value, such as -1 or
        // 4, leaves all four false and unchecks every tab. Example: checkedIndex 2 sets only the
        // peer flag.
        if ((dirtyFlags & 0x5L) != 0) {



                if (checkedIndex == 2) {
                    appHomeTabPeerCompoundButtonChecked = true;
                }



                if (checkedIndex == 0) {
                    appHomeTabHomeCompoundButtonChecked = true;
                }




                if (checkedIndex == 3) {
                    appHomeTabMyCompoundButtonChecked = true;
                }

                if (checkedIndex == 1) {
                    appHomeTabResidentCompoundButtonChecked = true;
                }

        }
        // All four buttons are written, including the unchecked ones, so the previously checked
        // tab is cleared when the index moves.
        if ((dirtyFlags & 0x5L) != 0) {

            CompoundButtonBindingAdapter.setChecked(this.appHomeTabHome, appHomeTabHomeCompoundButtonChecked);
            CompoundButtonBindingAdapter.setChecked(this.appHomeTabMy, appHomeTabMyCompoundButtonChecked);
            CompoundButtonBindingAdapter.setChecked(this.appHomeTabPeer, appHomeTabPeerCompoundButtonChecked);
            CompoundButtonBindingAdapter.setChecked(this.appHomeTabResident, appHomeTabResidentCompoundButtonChecked);
        }
        // The listeners never change, so they are attached only on the full refresh after
        // construction or invalidateAll.
        if ((dirtyFlags & 0x4L) != 0) {

            this.appHomeTabHome.setOnClickListener(mCallback16);
            this.appHomeTabHomeContainer.setOnClickListener(mCallback15);
            this.appHomeTabMy.setOnClickListener(mCallback22);
            this.appHomeTabMyContainer.setOnClickListener(mCallback21);
            this.appHomeTabPeer.setOnClickListener(mCallback20);
            this.appHomeTabPeerContainer.setOnClickListener(mCallback19);
            this.appHomeTabResident.setOnClickListener(mCallback18);
            this.appHomeTabResidentContainer.setOnClickListener(mCallback17);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Each case reads mHomeActivity once into a local and skips the call when it is null, so a
        // click before setHomeActivity is ignored. The container id and button id of a tab pass
        // the same string, so tapping either one has the same effect.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // homeActivity
                com.elvonia.sq.doctor.activity.main.HomeActivity homeActivity = mHomeActivity;
                // homeActivity != null
                boolean homeActivityJavaLangObjectNull = false;



                homeActivityJavaLangObjectNull = (homeActivity) != (null);
                if (homeActivityJavaLangObjectNull) {


                    homeActivity.switchTabAndPage("navigate_tab_home");
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // homeActivity
                com.elvonia.sq.doctor.activity.main.HomeActivity homeActivity = mHomeActivity;
                // homeActivity != null
                boolean homeActivityJavaLangObjectNull = false;



                homeActivityJavaLangObjectNull = (homeActivity) != (null);
                if (homeActivityJavaLangObjectNull) {


                    homeActivity.switchTabAndPage("navigate_tab_home");
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // homeActivity
                com.elvonia.sq.doctor.activity.main.HomeActivity homeActivity = mHomeActivity;
                // homeActivity != null
                boolean homeActivityJavaLangObjectNull = false;



                homeActivityJavaLangObjectNull = (homeActivity) != (null);
                if (homeActivityJavaLangObjectNull) {


                    homeActivity.switchTabAndPage("navigate_tab_resident");
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // homeActivity
                com.elvonia.sq.doctor.activity.main.HomeActivity homeActivity = mHomeActivity;
                // homeActivity != null
                boolean homeActivityJavaLangObjectNull = false;



                homeActivityJavaLangObjectNull = (homeActivity) != (null);
                if (homeActivityJavaLangObjectNull) {


                    homeActivity.switchTabAndPage("navigate_tab_resident");
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                // homeActivity
                com.elvonia.sq.doctor.activity.main.HomeActivity homeActivity = mHomeActivity;
                // homeActivity != null
                boolean homeActivityJavaLangObjectNull = false;



                homeActivityJavaLangObjectNull = (homeActivity) != (null);
                if (homeActivityJavaLangObjectNull) {


                    homeActivity.switchTabAndPage("navigate_tab_peer");
                }
                break;
            }
            case 6: {
                // localize variables for thread safety
                // homeActivity
                com.elvonia.sq.doctor.activity.main.HomeActivity homeActivity = mHomeActivity;
                // homeActivity != null
                boolean homeActivityJavaLangObjectNull = false;



                homeActivityJavaLangObjectNull = (homeActivity) != (null);
                if (homeActivityJavaLangObjectNull) {


                    homeActivity.switchTabAndPage("navigate_tab_peer");
                }
                break;
            }
            case 7: {
                // localize variables for thread safety
                // homeActivity
                com.elvonia.sq.doctor.activity.main.HomeActivity homeActivity = mHomeActivity;
                // homeActivity != null
                boolean homeActivityJavaLangObjectNull = false;



                homeActivityJavaLangObjectNull = (homeActivity) != (null);
                if (homeActivityJavaLangObjectNull) {


                    homeActivity.switchTabAndPage("navigate_tab_my");
                }
                break;
            }
            case 8: {
                // localize variables for thread safety
                // homeActivity
                com.elvonia.sq.doctor.activity.main.HomeActivity homeActivity = mHomeActivity;
                // homeActivity != null
                boolean homeActivityJavaLangObjectNull = false;



                homeActivityJavaLangObjectNull = (homeActivity) != (null);
                if (homeActivityJavaLangObjectNull) {


                    homeActivity.switchTabAndPage("navigate_tab_my");
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): checkedIndex
        flag 1 (0x2L): homeActivity
        flag 2 (0x4L): null
    flag mapping end*/
}
