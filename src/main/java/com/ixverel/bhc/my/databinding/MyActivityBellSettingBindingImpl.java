/*
 * Connects the bell setting layout to its activity. Each of four row layouts gets a click
 * listener, and a click runs the matching activity handler for the echo, chord, twinkle or tinkle
 * bell. No view content is bound: executeBindings only installs the listeners when constant bit
 * 0x2 is dirty. Setters, invalidateAll and executeBindings share the dirty-flag word under a lock
 * on the binding. Click dispatch reads the activity field only when a click arrives.
 */
package com.ixverel.bhc.my.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ixverel.bhc.my.BR;
import com.ixverel.bhc.my.R;

public class MyActivityBellSettingBindingImpl extends MyActivityBellSettingBinding implements com.ixverel.bhc.my.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 5 to 9 are views found by id. Slots 0 to 4, the root and the four rows, are found
        // by binding tags and so are absent here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.BHC_toolbar, 5);
        sViewsWithIds.put(R.id.tv_bell_echo, 6);
        sViewsWithIds.put(R.id.tv_bell_chord, 7);
        sViewsWithIds.put(R.id.tv_bell_twinkle, 8);
        sViewsWithIds.put(R.id.tv_bell_tinkle, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.RelativeLayout mboundView1;
    @NonNull
    private final android.widget.RelativeLayout mboundView2;
    @NonNull
    private final android.widget.RelativeLayout mboundView3;
    @NonNull
    private final android.widget.RelativeLayout mboundView4;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback25;
    @Nullable
    private final android.view.View.OnClickListener mCallback23;
    @Nullable
    private final android.view.View.OnClickListener mCallback24;
    @Nullable
    private final android.view.View.OnClickListener mCallback22;

    public MyActivityBellSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 is the array size: five tagged views plus five id views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private MyActivityBellSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from argument order, matching the put calls above: chord is slot 7,
        // echo slot 6, tinkle slot 9 and twinkle slot 8.
        super(bindingComponent, root, 0
            , (com.ixverel.bhc.base.ahwidget.BHCToolbar) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears each row's and the root's binding tag once mapBindings has used it to find the
        // view.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.RelativeLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.RelativeLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.RelativeLayout) bindings[4];
        this.mboundView4.setTag(null);
        // Records this binding on the root so it can later be looked up from that view.
        setRootTag(root);
        // listeners
        mCallback25 = new com.ixverel.bhc.my.generated.callback.OnClickListener(this, 4);
        mCallback23 = new com.ixverel.bhc.my.generated.callback.OnClickListener(this, 2);
        mCallback24 = new com.ixverel.bhc.my.generated.callback.OnClickListener(this, 3);
        mCallback22 = new com.ixverel.bhc.my.generated.callback.OnClickListener(this, 1);
        // Starts the first binding pass, which attaches the four listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the only bit executeBindings tests. Assigning it drops a pending 0x1,
                // which affects no view anyway.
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
        // For any id other than BR.bellSettingActivity, nothing changes and false is returned.
        if (BR.bellSettingActivity == variableId) {
            setBellSettingActivity((com.ixverel.bhc.my.setting.MyBellSettingActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setBellSettingActivity(@Nullable com.ixverel.bhc.my.setting.MyBellSettingActivity BellSettingActivity) {
        this.mBellSettingActivity = BellSettingActivity;
        synchronized(this) {
            // Sets only 0x1, which no branch of executeBindings tests, so a new activity causes no
            // view work. Clicks use it anyway because the field is read when they happen.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.bellSettingActivity);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero observed fields, this is never given a change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Swapping the flags under the lock keeps any bit set mid-pass for the following pass.
            mDirtyFlags = 0;
        }
        com.ixverel.bhc.my.setting.MyBellSettingActivity bellSettingActivity = mBellSettingActivity;
        if ((dirtyFlags & 0x2L) != 0) {
            // Trace: mboundView1 gets mCallback22, built with id 1, so tapping it reaches case 1
            // and calls onEchoClick. Likewise row 2 goes to chord, row 3 to twinkle and row 4 to
            // tinkle.
            this.mboundView1.setOnClickListener(mCallback22);
            this.mboundView2.setOnClickListener(mCallback23);
            this.mboundView3.setOnClickListener(mCallback24);
            this.mboundView4.setOnClickListener(mCallback25);
        }
    }
    // Listener Stub Implementations
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // bellSettingActivity
        com.ixverel.bhc.my.setting.MyBellSettingActivity bellSettingActivity = mBellSettingActivity;
        // bellSettingActivity != null
        boolean bellSettingActivityJavaLangObjectNull = false;

        // Each case checks the local copy, so a click while no activity is set is ignored rather
        // than throwing. An id outside 1–4 matches no case and does nothing.
        switch(sourceId) {
            case 4: {
                // bellSettingActivity != null
                bellSettingActivityJavaLangObjectNull = (bellSettingActivity) != (null);
                if (bellSettingActivityJavaLangObjectNull) {


                    bellSettingActivity.onTinkleClick();
                }
                break;
            }
            case 2: {
                // bellSettingActivity != null
                bellSettingActivityJavaLangObjectNull = (bellSettingActivity) != (null);
                if (bellSettingActivityJavaLangObjectNull) {


                    bellSettingActivity.onChordClick();
                }
                break;
            }
            case 3: {
                // bellSettingActivity != null
                bellSettingActivityJavaLangObjectNull = (bellSettingActivity) != (null);
                if (bellSettingActivityJavaLangObjectNull) {


                    bellSettingActivity.onTwinkleClick();
                }
                break;
            }
            case 1: {
                // bellSettingActivity != null
                bellSettingActivityJavaLangObjectNull = (bellSettingActivity) != (null);
                if (bellSettingActivityJavaLangObjectNull) {


                    bellSettingActivity.onEchoClick();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): bellSettingActivity
        flag 1 (0x2L): null
    flag mapping end*/
}
