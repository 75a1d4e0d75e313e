/*
 * Binds the peer_activity_doctor_detail layout to a toolbar, a holder view, an avatar image, a
 * button, a flow layout and seven text views. It also declares two bindable variables, a
 * DoctorDetailActivity and a DoctorDetail. The getters return the protected fields, but the
 * setters are abstract, so a concrete subclass decides how setting a variable stores it and
 * triggers a rebind. Every inflate overload ends in ViewDataBinding.inflateInternal with this
 * layout id, and the bind overloads wrap an existing view. When no component is given, the default
 * one is used.
 */
package com.ixverel.bhc.peer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixverel.bhc.base.ahbase.mvvm.holder_view.HolderView;
import com.ixverel.bhc.base.ahwidget.BHCToolbar;
import com.ixverel.bhc.base.widget.BHCFlowLayout;
import com.ixverel.bhc.peer.R;
import com.ixverel.bhc.peer.doctor_detail.DoctorDetail;
import com.ixverel.bhc.peer.doctor_detail.DoctorDetailActivity;

public abstract class PeerActivityDoctorDetailBinding extends ViewDataBinding {
    @NonNull
    public final BHCToolbar BHCToolbar;
    @NonNull
    public final HolderView bhcCmWidgetIdHolderView;
    @NonNull
    public final Button peerBtn;
    @NonNull
    public final BHCFlowLayout peerFlowLayoutNameAndUid;
    @NonNull
    public final ImageView peerIvAvatar;
    @NonNull
    public final TextView peerTvAchieve;
    @NonNull
    public final TextView peerTvDoctorName;
    @NonNull
    public final TextView peerTvHospital;
    @NonNull
    public final TextView peerTvIntro;
    @NonNull
    public final TextView peerTvLevelAndDept;
    @NonNull
    public final TextView peerTvSpecialty;
    @NonNull
    public final TextView peerTvUidPlaceHolder;
    @Bindable
    protected DoctorDetailActivity mDoctorDetailActivity;
    @Bindable
    protected DoctorDetail mDoctorDetail;

    /**
     * Twelve views arrive in the listed order, and a subclass must keep it. Seven of them share
     * the TextView type, so swapping two of those would compile but put text in the wrong view.
     */
    protected PeerActivityDoctorDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
            BHCToolbar BHCToolbar, HolderView bhcCmWidgetIdHolderView, Button peerBtn,
            BHCFlowLayout peerFlowLayoutNameAndUid, ImageView peerIvAvatar, TextView peerTvAchieve,
            TextView peerTvDoctorName, TextView peerTvHospital, TextView peerTvIntro,
            TextView peerTvLevelAndDept, TextView peerTvSpecialty, TextView peerTvUidPlaceHolder) {
        super(_bindingComponent, _root, _localFieldCount);
        this.BHCToolbar = BHCToolbar;
        this.bhcCmWidgetIdHolderView = bhcCmWidgetIdHolderView;
        this.peerBtn = peerBtn;
        this.peerFlowLayoutNameAndUid = peerFlowLayoutNameAndUid;
        this.peerIvAvatar = peerIvAvatar;
        this.peerTvAchieve = peerTvAchieve;
        this.peerTvDoctorName = peerTvDoctorName;
        this.peerTvHospital = peerTvHospital;
        this.peerTvIntro = peerTvIntro;
        this.peerTvLevelAndDept = peerTvLevelAndDept;
        this.peerTvSpecialty = peerTvSpecialty;
        this.peerTvUidPlaceHolder = peerTvUidPlaceHolder;
    }
    /**
     * Abstract: the subclass is responsible for writing mDoctorDetailActivity, and the getter
     * below only reads back whatever it stored.
     */
    public abstract void setDoctorDetailActivity(@Nullable DoctorDetailActivity doctorDetailActivity);
    @Nullable
    public DoctorDetailActivity getDoctorDetailActivity() {
        // Returns null until setDoctorDetailActivity has stored a value.
        return mDoctorDetailActivity;
    }
    /**
     * Abstract like the other setter; the annotation allows null.
     */
    public abstract void setDoctorDetail(@Nullable DoctorDetail doctorDetail);
    @Nullable
    public DoctorDetail getDoctorDetail() {
        // Returns null until setDoctorDetail has stored a value.
        return mDoctorDetail;
    }
    @NonNull
    public static PeerActivityDoctorDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot true adds the inflated root to root; false uses root only for layout
        // parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.peer_activity_doctor_detail, root, attachToRoot, component)
     */
    @NonNull
    @Deprecated
    public static PeerActivityDoctorDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Returns the runtime's binding for peer_activity_doctor_detail typed as this class. Both
        // variables are still null at that point, until their setters run.
        return ViewDataBinding.<PeerActivityDoctorDetailBinding>inflateInternal(inflater, R.layout.peer_activity_doctor_detail, root, attachToRoot, component);
    }
    @NonNull
    public static PeerActivityDoctorDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attach.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.peer_activity_doctor_detail, null, false, component)
     */
    @NonNull
    @Deprecated
    public static PeerActivityDoctorDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // With a null parent, the layout_ attributes on the inflated root are ignored until it is
        // added to a container.
        return ViewDataBinding.<PeerActivityDoctorDetailBinding>inflateInternal(inflater, R.layout.peer_activity_doctor_detail, null, false, component);
    }
    public static PeerActivityDoctorDetailBinding bind(@NonNull View view) {
        // Wraps a view already inflated from this layout.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     * @Deprecated Use DataBindingUtil.bind(view, component)
     */
    @Deprecated
    public static PeerActivityDoctorDetailBinding bind(@NonNull View view, @Nullable Object component) {
        // Finds or creates the binding for this layout id on view and casts it to this type.
        return (PeerActivityDoctorDetailBinding)bind(component, view, R.layout.peer_activity_doctor_detail);
    }
}
