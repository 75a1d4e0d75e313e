/*
 * Declares the typed view binding for the activity_detection_resident_list layout. It exposes
 * public final references to the layout's views, three bindable variables (a sample number, a flag
 * for showing the population count, and the activity that receives clicks) and static factories
 * that inflate or bind that layout. The setters are abstract, so a subclass decides how a new
 * value reaches the views; the getters only return the last stored value. The factory overloads
 * without a component pass DataBindingUtil's default component to the overloads that take one.
 */
package com.ixverel.bhc.health.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixverel.bhc.base.ahbase.mvvm.holder_view.ListHolderView;
import com.ixverel.bhc.base.ahwidget.BHCToolbar;
import com.ixverel.bhc.health.R;
import com.ixverel.bhc.health.nucleic.DetectionResidentListActivity;

/**
 * @description 核酸检测录入居民Binding类
 */
public abstract class ActivityDetectionResidentListBinding extends ViewDataBinding {

    /**
     * These three fields are written by the subclass setters and read back by the getters. They
     * are protected so the implementing subclass can read them while it binds.
     */
    @Bindable
    protected String mSampleNumber;
    @Bindable
    protected Boolean mIsShowPopulationNumber;
    @Bindable
    protected DetectionResidentListActivity mDetectionResidentListActivity;
    /**
     * The field shares its name with its type. Inside this class, a bare BHCToolbar in an
     * expression therefore resolves to the field, so static members of the type need the qualified
     * name.
     */
    @NonNull
    public final BHCToolbar BHCToolbar;
    @NonNull
    public final ListHolderView bhcCmWidgetIdHolderView;
    @NonNull
    public final ConstraintLayout clDetectionHeader;
    @NonNull
    public final ConstraintLayout clDetectionResident;
    @NonNull
    public final CardView cvSampleContent;
    @NonNull
    public final ImageView imgDetectionStep1;
    @NonNull
    public final ImageView imgDetectionStep2;
    @NonNull
    public final ConstraintLayout llDetectionBtn;
    @NonNull
    public final TextView tvDetectionHasResident;
    @NonNull
    public final TextView tvDetectionResidentNumber;
    @NonNull
    public final TextView tvSampleCode;
    @NonNull
    public final TextView tvSampleCodeNumber;

    /**
     * View references arrive already resolved from the subclass, so this class never looks views
     * up by id; the caller must pass them in this parameter order.
     */
    protected ActivityDetectionResidentListBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                                   BHCToolbar bHCToolbar, ListHolderView bhcCmWidgetIdHolderView, ConstraintLayout clDetectionHeader,
                                                   ConstraintLayout clDetectionResident, CardView cvSampleContent, ImageView imgDetectionStep1,
                                                   ImageView imgDetectionStep2, ConstraintLayout llDetectionBtn, TextView tvDetectionHasResident,
                                                   TextView tvDetectionResidentNumber, TextView tvSampleCode, TextView tvSampleCodeNumber) {
        super(_bindingComponent, _root, _localFieldCount);
        this.BHCToolbar = bHCToolbar;
        this.bhcCmWidgetIdHolderView = bhcCmWidgetIdHolderView;
        this.clDetectionHeader = clDetectionHeader;
        this.clDetectionResident = clDetectionResident;
        this.cvSampleContent = cvSampleContent;
        this.imgDetectionStep1 = imgDetectionStep1;
        this.imgDetectionStep2 = imgDetectionStep2;
        this.llDetectionBtn = llDetectionBtn;
        this.tvDetectionHasResident = tvDetectionHasResident;
        this.tvDetectionResidentNumber = tvDetectionResidentNumber;
        this.tvSampleCode = tvSampleCode;
        this.tvSampleCodeNumber = tvSampleCodeNumber;
    }

    /**
     * The subclass implementation must also mark the value as changed, or the views keep showing
     * the old sample number.
     */
    public abstract void setSampleNumber(@Nullable String sampleNumber);

    @Nullable
    public String getSampleNumber() {
        return mSampleNumber;
    }

    public abstract void setIsShowPopulationNumber(@Nullable Boolean isShowPopulationNumber);

    @Nullable
    public Boolean getIsShowPopulationNumber() {
        return mIsShowPopulationNumber;
    }

    public abstract void setDetectionResidentListActivity(@Nullable DetectionResidentListActivity detectionResidentListActivity);

    @Nullable
    public DetectionResidentListActivity getDetectionResidentListActivity() {
        return mDetectionResidentListActivity;
    }

    /**
     * When attachToRoot is true, the inflated hierarchy is added to root.
     */
    @NonNull
    public static ActivityDetectionResidentListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityDetectionResidentListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates the layout by its resource id; the base class returns the binding instance that
        // matches that layout, and it is typed here as this class.
        return ViewDataBinding.<ActivityDetectionResidentListBinding>inflateInternal(inflater, R.layout.activity_detection_resident_list, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityDetectionResidentListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityDetectionResidentListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes no parent and false for attachToRoot, so the returned root view is detached and
        // the caller must place it, for example as the activity content.
        return ViewDataBinding.<ActivityDetectionResidentListBinding>inflateInternal(inflater, R.layout.activity_detection_resident_list, null, false, component);
    }

    /**
     * For a view hierarchy already inflated from this layout; it uses the default component.
     */
    public static ActivityDetectionResidentListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityDetectionResidentListBinding bind(@NonNull View view, @Nullable Object component) {
        // Looks up the binding by this layout's id and casts the result to this type.
        return (ActivityDetectionResidentListBinding) bind(component, view, R.layout.activity_detection_resident_list);
    }
}
