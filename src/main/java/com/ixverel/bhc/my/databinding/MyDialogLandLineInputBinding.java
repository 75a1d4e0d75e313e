/*
 * Declares the view handles and the dialog variable for the land-line input layout, plus static
 * factories that inflate that layout or bind an existing view to it. The constructor receives
 * every view already located by a subclass and keeps each in a final field. The dialog variable is
 * held here but written only through the abstract setter, which a subclass implements. The factory
 * overloads without a component fall back to DataBindingUtil's default component before reaching
 * inflateInternal or bind with layout my_dialog_land_line_input.
 */
package com.ixverel.bhc.my.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixverel.bhc.my.R;
import com.ixverel.bhc.my.widget.dialog.LandLineInputDialog;

public abstract class MyDialogLandLineInputBinding extends ViewDataBinding {

    /**
     * Three edit texts, one delete image and twelve text views follow; each is final and assigned
     * once in the constructor, so no view can be swapped after construction.
     */
    @NonNull
    public final EditText myEdAirlineNumberDialogLandLine;
    @NonNull
    public final EditText myEdAreaNumberDialogLandLine;
    @NonNull
    public final EditText myEdExtensionNumberDialogLandLine;
    @NonNull
    public final ImageView myIvLandLineInputDelete;
    @NonNull
    public final TextView myTvCancelDialogLandLine;
    @NonNull
    public final TextView myTvFinishDialogLandLine;
    @NonNull
    public final TextView myTvLandLineInputEight;
    @NonNull
    public final TextView myTvLandLineInputFive;
    @NonNull
    public final TextView myTvLandLineInputFour;
    @NonNull
    public final TextView myTvLandLineInputNine;
    @NonNull
    public final TextView myTvLandLineInputOne;
    @NonNull
    public final TextView myTvLandLineInputSeven;
    @NonNull
    public final TextView myTvLandLineInputSix;
    @NonNull
    public final TextView myTvLandLineInputThree;
    @NonNull
    public final TextView myTvLandLineInputTwo;
    @NonNull
    public final TextView myTvLandLineInputZero;
    @Bindable
    protected LandLineInputDialog mLandLineInputDialog;

    /**
     * Views arrive already resolved; a subclass must pass them in exactly this parameter order,
     * since neighbouring parameters of the same type would be swapped without any compile error.
     */
    protected MyDialogLandLineInputBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                           EditText myEdAirlineNumberDialogLandLine, EditText myEdAreaNumberDialogLandLine, EditText myEdExtensionNumberDialogLandLine,
                                           ImageView myIvLandLineInputDelete, TextView myTvCancelDialogLandLine,
                                           TextView myTvFinishDialogLandLine, TextView myTvLandLineInputEight,
                                           TextView myTvLandLineInputFive, TextView myTvLandLineInputFour,
                                           TextView myTvLandLineInputNine, TextView myTvLandLineInputOne,
                                           TextView myTvLandLineInputSeven, TextView myTvLandLineInputSix,
                                           TextView myTvLandLineInputThree, TextView myTvLandLineInputTwo,
                                           TextView myTvLandLineInputZero) {
        // _localFieldCount is the number of observable fields the subclass will track.
        super(_bindingComponent, _root, _localFieldCount);
        this.myEdAirlineNumberDialogLandLine = myEdAirlineNumberDialogLandLine;
        this.myEdAreaNumberDialogLandLine = myEdAreaNumberDialogLandLine;
        this.myEdExtensionNumberDialogLandLine = myEdExtensionNumberDialogLandLine;
        this.myIvLandLineInputDelete = myIvLandLineInputDelete;
        this.myTvCancelDialogLandLine = myTvCancelDialogLandLine;
        this.myTvFinishDialogLandLine = myTvFinishDialogLandLine;
        this.myTvLandLineInputEight = myTvLandLineInputEight;
        this.myTvLandLineInputFive = myTvLandLineInputFive;
        this.myTvLandLineInputFour = myTvLandLineInputFour;
        this.myTvLandLineInputNine = myTvLandLineInputNine;
        this.myTvLandLineInputOne = myTvLandLineInputOne;
        this.myTvLandLineInputSeven = myTvLandLineInputSeven;
        this.myTvLandLineInputSix = myTvLandLineInputSix;
        this.myTvLandLineInputThree = myTvLandLineInputThree;
        this.myTvLandLineInputTwo = myTvLandLineInputTwo;
        this.myTvLandLineInputZero = myTvLandLineInputZero;
    }

    /**
     * An implementation stores the dialog in mLandLineInputDialog and schedules a rebind.
     */
    public abstract void setLandLineInputDialog(@Nullable LandLineInputDialog landLineInputDialog);

    @Nullable
    public LandLineInputDialog getLandLineInputDialog() {
        // Returns whatever the last setter call stored, or null before any call.
        return mLandLineInputDialog;
    }

    @NonNull
    public static MyDialogLandLineInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the inflated layout is added to root; with false, root only
        // supplies layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @Deprecated
    @NonNull
    public static MyDialogLandLineInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                       boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the fixed layout resource and returns the binding for its root;
        // the type argument fixes the return type.
        return ViewDataBinding.<MyDialogLandLineInputBinding>inflateInternal(inflater, R.layout.my_dialog_land_line_input,
                root, attachToRoot, component);
    }

    @NonNull
    public static MyDialogLandLineInputBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the inflated root gets no layout parameters from a container and
        // is not attached to one.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @Deprecated
    @NonNull
    public static MyDialogLandLineInputBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable Object component) {
        return ViewDataBinding.<MyDialogLandLineInputBinding>inflateInternal(inflater, R.layout.my_dialog_land_line_input, null, false, component);
    }

    public static MyDialogLandLineInputBinding bind(@NonNull View view) {
        // For a view that was already inflated from my_dialog_land_line_input by other means.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @Deprecated
    public static MyDialogLandLineInputBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only for a view whose layout is my_dialog_land_line_input, because that
        // layout id selects which binding is returned.
        return (MyDialogLandLineInputBinding)bind(component, view, R.layout.my_dialog_land_line_input);
    }
}
