/*
 * Connects thirteen rows of the system-settings screen to a MySystemSettingActivity, each tap
 * calling a different handler on it. The constructor maps seventeen slots: the root at 0, the
 * thirteen clickable TextViews at 1 to 13, and at 14 to 16 the toolbar, bell and cache-size views
 * found by id, which go to the base class. It then creates thirteen numbered listeners and calls
 * invalidateAll, whose 0x2 bit makes executeBindings attach them. Taps arrive in
 * _internalCallbackOnClick, which reads the current activity, so setSettingActivity only records
 * the value and sets bit 0x1 without touching views.
 */
package com.ixverel.bhc.my.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ixverel.bhc.my.BR;
import com.ixverel.bhc.my.R;

public class MyActivitySystemSettingBindingImpl extends MyActivitySystemSettingBinding implements com.ixverel.bhc.my.generated.callback.OnClickListener.Listener {

    /**
     * No included layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Id lookups fill slots 14 to 16; slots 0 to 13 come from the other mapped views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.BHC_toolbar, 14);
        sViewsWithIds.put(R.id.tv_setting_bell, 15);
        sViewsWithIds.put(R.id.setting_tv_cache_size, 16);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * mboundView1 through mboundView13 are the tappable rows; the number in each name is both its
     * slot and the id of the listener attached to it.
     */
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;
    @NonNull
    private final android.widget.TextView mboundView8;
    @NonNull
    private final android.widget.TextView mboundView9;
    @NonNull
    private final android.widget.TextView mboundView10;
    @NonNull
    private final android.widget.TextView mboundView11;
    @NonNull
    private final android.widget.TextView mboundView12;
    @NonNull
    private final android.widget.TextView mboundView13;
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
    @Nullable
    private final android.view.View.OnClickListener mCallback6;
    @Nullable
    private final android.view.View.OnClickListener mCallback7;
    @Nullable
    private final android.view.View.OnClickListener mCallback8;
    @Nullable
    private final android.view.View.OnClickListener mCallback9;
    @Nullable
    private final android.view.View.OnClickListener mCallback10;
    @Nullable
    private final android.view.View.OnClickListener mCallback11;
    @Nullable
    private final android.view.View.OnClickListener mCallback12;
    @Nullable
    private final android.view.View.OnClickListener mCallback13;

    public MyActivitySystemSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seventeen slots: 0 for the root, 1 to 13 for the rows, and 14 to 16 for the views mapped
        // by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private MyActivitySystemSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base constructor takes toolbar, cache size, then bell, so slot 16 is passed before
        // slot 15; swapping them would give each field the other view.
        super(bindingComponent, root, 0
            , (com.ixverel.bhc.base.ahwidget.BHCToolbar) bindings[14]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[15]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag after storing the view; the same step repeats for each of the fourteen
        // views below.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.TextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (android.widget.TextView) bindings[13];
        this.mboundView13.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.ixverel.bhc.my.generated.callback.OnClickListener(this, 1);
        mCallback2 = new com.ixverel.bhc.my.generated.callback.OnClickListener(this, 2);
        mCallback3 = new com.ixverel.bhc.my.generated.callback.OnClickListener(this, 3);
        mCallback4 = new com.ixverel.bhc.my.generated.callback.OnClickListener(this, 4);
        mCallback5 = new com.ixverel.bhc.my.generated.callback.OnClickListener(this, 5);
        mCallback6 = new com.ixverel.bhc.my.generated.callback.OnClickListener(this, 6);
        mCallback7 = new com.ixverel.bhc.my.generated.callback.OnClickListener(this, 7);
        mCallback8 = new com.ixverel.bhc.my.generated.callback.OnClickListener(this, 8);
        mCallback9 = new com.ixverel.bhc.my.generated.callback.OnClickListener(this, 9);
        mCallback10 = new com.ixverel.bhc.my.generated.callback.OnClickListener(this, 10);
        mCallback11 = new com.ixverel.bhc.my.generated.callback.OnClickListener(this, 11);
        mCallback12 = new com.ixverel.bhc.my.generated.callback.OnClickListener(this, 12);
        mCallback13 = new com.ixverel.bhc.my.generated.callback.OnClickListener(this, 13);
        // Overwrites the all-ones start value with 0x2 and schedules the first binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment, so a pending 0x1 bit is dropped; that bit causes no view work.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from any setter or invalidateAll call until executeBindings zeroes the
            // flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the settingActivity id is accepted; other ids return false and change nothing. A
        // value that is not a MySystemSettingActivity throws ClassCastException at the cast, while
        // null is allowed.
        if (BR.settingActivity == variableId) {
            setSettingActivity((com.ixverel.bhc.my.setting.MySystemSettingActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setSettingActivity(@Nullable com.ixverel.bhc.my.setting.MySystemSettingActivity SettingActivity) {
        // The field is set before the flag, so the rebind requested below sees the new value.
        this.mSettingActivity = SettingActivity;
        synchronized(this) {
            // Bit 0x1 alone does not reattach listeners, because they read mSettingActivity on
            // each tap.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.settingActivity);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and zeroes the flags under the lock the setters use, so a bit set while binding
        // runs survives for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.ixverel.bhc.my.setting.MySystemSettingActivity settingActivity = mSettingActivity;
        // Bit 0x2 from invalidateAll attaches all thirteen listeners; e.g. flags 0x3 do this,
        // while flags 0x1 do nothing.
        if ((dirtyFlags & 0x2L) != 0) {
            this.mboundView1.setOnClickListener(mCallback1);
            this.mboundView2.setOnClickListener(mCallback2);
            this.mboundView3.setOnClickListener(mCallback3);
            this.mboundView4.setOnClickListener(mCallback4);
            this.mboundView5.setOnClickListener(mCallback5);
            this.mboundView6.setOnClickListener(mCallback6);
            this.mboundView7.setOnClickListener(mCallback7);
            this.mboundView8.setOnClickListener(mCallback8);
            this.mboundView9.setOnClickListener(mCallback9);
            this.mboundView10.setOnClickListener(mCallback10);
            this.mboundView11.setOnClickListener(mCallback11);
            this.mboundView12.setOnClickListener(mCallback12);
            this.mboundView13.setOnClickListener(mCallback13);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // An id outside 1 to 13 matches no case and is ignored.
        switch(sourceId) {
            case 1: {
                // Each case reads mSettingActivity once into a local, so the null check and the
                // call share one reference; with no activity set, the tap is dropped.
                com.ixverel.bhc.my.setting.MySystemSettingActivity settingActivity = mSettingActivity;
                if (settingActivity != null) {
                    settingActivity.onBellSetClick();
                }
                break;
            }
            case 2: {
                com.ixverel.bhc.my.setting.MySystemSettingActivity settingActivity = mSettingActivity;
                if (settingActivity != null) {
                    settingActivity.onMessageNotifyClick();
                }
                break;
            }
            case 3: {
                com.ixverel.bhc.my.setting.MySystemSettingActivity settingActivity = mSettingActivity;
                if (settingActivity != null) {
                    settingActivity.onSuggestionFeedbackClick();
                }
                break;
            }
            case 4: {
                com.ixverel.bhc.my.setting.MySystemSettingActivity settingActivity = mSettingActivity;
                if (settingActivity != null) {
                    settingActivity.onUserRatingClick();
                }
                break;
            }
            case 5: {
                com.ixverel.bhc.my.setting.MySystemSettingActivity settingActivity = mSettingActivity;
                if (settingActivity != null) {
                    settingActivity.onLegalStatementClick();
                }
                break;
            }
            case 6: {
                com.ixverel.bhc.my.setting.MySystemSettingActivity settingActivity = mSettingActivity;
                if (settingActivity != null) {
                    settingActivity.onICPClick();
                }
                break;
            }
            case 7: {
                com.ixverel.bhc.my.setting.MySystemSettingActivity settingActivity = mSettingActivity;
                if (settingActivity != null) {
                    settingActivity.onAboutUsClick();
                }
                break;
            }
            case 8: {
                com.ixverel.bhc.my.setting.MySystemSettingActivity settingActivity = mSettingActivity;
                if (settingActivity != null) {
                    settingActivity.onUseHelpClick();
                }
                break;
            }
            case 9: {
                com.ixverel.bhc.my.setting.MySystemSettingActivity settingActivity = mSettingActivity;
                if (settingActivity != null) {
                    settingActivity.onVersionUpdateClick();
                }
                break;
            }
            case 10: {
                com.ixverel.bhc.my.setting.MySystemSettingActivity settingActivity = mSettingActivity;
                if (settingActivity != null) {
                    settingActivity.onCleanCacheClick();
                }
                break;
            }
            case 11: {
                com.ixverel.bhc.my.setting.MySystemSettingActivity settingActivity = mSettingActivity;
                if (settingActivity != null) {
                    settingActivity.onModifyDoMainClick();
                }
                break;
            }
            case 12: {
                com.ixverel.bhc.my.setting.MySystemSettingActivity settingActivity = mSettingActivity;
                if (settingActivity != null) {
                    // Row 12 calls deleteAccount, unlike the other cases, which call on...Click
                    // handlers.
                    settingActivity.deleteAccount();
                }
                break;
            }
            case 13: {
                com.ixverel.bhc.my.setting.MySystemSettingActivity settingActivity = mSettingActivity;
                if (settingActivity != null) {
                    // Row 13 ends the list; adding a row needs a new slot, listener, attach call
                    // and case, all with the same number.
                    settingActivity.onLogoutClick();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): settingActivity
        flag 1 (0x2L): null
    flag mapping end*/
}
