/*
 * Wires the seven option rows of the suggestion screen to a MySuggestionActivity, so that tapping
 * a row calls that activity's matching handler. The constructor maps the layout's views into an
 * eight-slot array and keeps the root LinearLayout and seven TextViews. It then creates one
 * numbered click listener per row and calls invalidateAll to schedule the first binding.
 * executeBindings attaches the listeners only while the 0x2 dirty bit is set, and only
 * invalidateAll sets that bit; setSuggestionActivity sets only 0x1. Taps reach
 * _internalCallbackOnClick, which reads the current activity at tap time, so replacing the
 * activity needs no rewiring.
 */
package com.ixverel.bhc.my.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ixverel.bhc.my.BR;
import com.ixverel.bhc.my.R;

public class MyActivitySuggestionBindingImpl extends MyActivitySuggestionBinding implements com.ixverel.bhc.my.generated.callback.OnClickListener.Listener {

    /**
     * No included layouts, so mapBindings receives null here.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * No views are looked up by id alone; all eight come from positions mapped in the layout.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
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

    public MyActivitySuggestionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: index 0 is the root LinearLayout and 1 through 7 are the clickable
        // TextViews, matching the casts in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private MyActivitySuggestionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed local fields, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the view's tag once the view is stored in its field; the same step repeats for
        // every mapped view below.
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
        setRootTag(root);
        // listeners
        mCallback1 = new com.ixverel.bhc.my.generated.callback.OnClickListener(this, 1);
        mCallback2 = new com.ixverel.bhc.my.generated.callback.OnClickListener(this, 2);
        mCallback3 = new com.ixverel.bhc.my.generated.callback.OnClickListener(this, 3);
        mCallback4 = new com.ixverel.bhc.my.generated.callback.OnClickListener(this, 4);
        mCallback5 = new com.ixverel.bhc.my.generated.callback.OnClickListener(this, 5);
        mCallback6 = new com.ixverel.bhc.my.generated.callback.OnClickListener(this, 6);
        mCallback7 = new com.ixverel.bhc.my.generated.callback.OnClickListener(this, 7);
        // Replaces the all-ones start value with 0x2 and requests a rebind, so the listeners are
        // attached on the first pass even before any activity is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Plain assignment, so a pending 0x1 bit is dropped; executeBindings does no work for that
        // bit alone.
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Stays true while any dirty bit is set, that is, until executeBindings has taken and
        // cleared the flags.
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
        // Returns true only for the suggestionActivity id; any other id changes nothing and
        // returns false. A value of the wrong type fails at the cast with ClassCastException,
        // while null is accepted and makes taps do nothing.
        if (BR.suggestionActivity == variableId) {
            setSuggestionActivity((com.ixverel.bhc.my.setting.MySuggestionActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setSuggestionActivity(@Nullable com.ixverel.bhc.my.setting.MySuggestionActivity SuggestionActivity) {
        // The field is written before the flag, so the rebind requested below sees the new
        // activity.
        this.mSuggestionActivity = SuggestionActivity;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.suggestionActivity);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and zeroes the flags under the same lock the setters use, so a bit set while
        // binding runs is kept for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.ixverel.bhc.my.setting.MySuggestionActivity suggestionActivity = mSuggestionActivity;
        // Only bit 0x2 causes work. For example, flags 0x3 from construction plus
        // setSuggestionActivity attach all seven listeners, while 0x1 alone from a later
        // setSuggestionActivity changes no view.
        if ((dirtyFlags & 0x2L) != 0) {
            this.mboundView1.setOnClickListener(mCallback1);
            this.mboundView2.setOnClickListener(mCallback2);
            this.mboundView3.setOnClickListener(mCallback3);
            this.mboundView4.setOnClickListener(mCallback4);
            this.mboundView5.setOnClickListener(mCallback5);
            this.mboundView6.setOnClickListener(mCallback6);
            this.mboundView7.setOnClickListener(mCallback7);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the number given to the listener in the constructor; e.g. a tap on
        // mboundView4 carries 4 and calls onRunNotQuickClick. Any other id matches no case and
        // does nothing.
        switch(sourceId) {
            case 1: {
                // Reads the field once into a local, so the null check and the call use the same
                // reference; with no activity set, the tap is ignored.
                com.ixverel.bhc.my.setting.MySuggestionActivity suggestionActivity = mSuggestionActivity;
                if (suggestionActivity != null) {
                    suggestionActivity.onThrowExitClick();
                }
                break;
            }
            case 2: {
                com.ixverel.bhc.my.setting.MySuggestionActivity suggestionActivity = mSuggestionActivity;
                if (suggestionActivity != null) {
                    suggestionActivity.onLoginSlowClick();
                }
                break;
            }
            case 3: {
                com.ixverel.bhc.my.setting.MySuggestionActivity suggestionActivity = mSuggestionActivity;
                if (suggestionActivity != null) {
                    suggestionActivity.onPartNotUseClick();
                }
                break;
            }
            case 4: {
                com.ixverel.bhc.my.setting.MySuggestionActivity suggestionActivity = mSuggestionActivity;
                if (suggestionActivity != null) {
                    suggestionActivity.onRunNotQuickClick();
                }
                break;
            }
            case 5: {
                com.ixverel.bhc.my.setting.MySuggestionActivity suggestionActivity = mSuggestionActivity;
                if (suggestionActivity != null) {
                    suggestionActivity.onFeelElectricClick();
                }
                break;
            }
            case 6: {
                com.ixverel.bhc.my.setting.MySuggestionActivity suggestionActivity = mSuggestionActivity;
                if (suggestionActivity != null) {
                    suggestionActivity.onFeelTrafficClick();
                }
                break;
            }
            case 7: {
                com.ixverel.bhc.my.setting.MySuggestionActivity suggestionActivity = mSuggestionActivity;
                if (suggestionActivity != null) {
                    suggestionActivity.onCommitSuggestionClick();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): suggestionActivity
        flag 1 (0x2L): null
    flag mapping end*/
}
