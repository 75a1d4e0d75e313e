/*
 * Typed view holder for the my_activity_auth layout. It exposes final references to the toolbar,
 * three inputs (a LandLineEditText, an EditText and an IdCardEditText), five row containers and
 * the enclosing scroll view. Seven bindable variables carry the state the layout reads: an edit
 * flag, the MyAuthActivity handler, the stored and updated auth data, a warning status, and two
 * upload responses. Each setter is abstract so a concrete subclass decides which views refresh on
 * a change, while each getter returns the last stored value. Instances come from the static
 * inflate and bind methods, which all target my_activity_auth.
 */
package com.ixverel.bhc.my.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixverel.bhc.base.ahbase.cm_request.UploadImageResponse;
import com.ixverel.bhc.base.ahbean.AuthBean;
import com.ixverel.bhc.base.ahwidget.BHCToolbar;
import com.ixverel.bhc.base.widget.edit_text.IdCardEditText;
import com.ixverel.bhc.my.R;
import com.ixverel.bhc.my.auth.MyAuthActivity;
import com.ixverel.bhc.my.auth.bean.AuthWarningStatus;
import com.ixverel.bhc.my.auth.bean.UpdateAuthBean;
import com.ixverel.bhc.my.widget.LandLineEditText;

@SuppressWarnings(value = {"unchecked", "deprecation"})
public abstract class MyActivityAuthBinding extends ViewDataBinding {
    // Field shares its name with its type: in an expression the simple name means this field, in a
    // type position it still names the class, and the constructor parameter shadows it, hence
    // this.BHCToolbar.
    @NonNull
    public final BHCToolbar BHCToolbar;
    @NonNull
    public final LandLineEditText etDepartmentPhone;
    @NonNull
    public final EditText etMyAuthDoctorName;
    @NonNull
    public final IdCardEditText idCardEditText;
    @NonNull
    public final LinearLayout llMyAuthAvatar;
    @NonNull
    public final LinearLayout llMyAuthCertificatePhoto;
    @NonNull
    public final LinearLayout llMyAuthDoctorTitle;
    @NonNull
    public final LinearLayout llMyAuthSignPhoto;
    @NonNull
    public final LinearLayout llMyAuthWorkBeginTime;
    @NonNull
    public final ScrollView svRoot;

    // Primitive, so it starts as false and getEditStatus never returns null, unlike the other six
    // variables.
    @Bindable
    protected boolean mEditStatus;
    @Bindable
    protected MyAuthActivity mMyAuthActivity;
    @Bindable
    protected AuthBean mAuthBean;
    // Held apart from mAuthBean, so setting one leaves the other unchanged.
    @Bindable
    protected UpdateAuthBean mUpdateAuthBean;
    @Bindable
    protected AuthWarningStatus mAuthWarningStatus;
    // The avatar and certificate responses share a type but use separate variables, so setting one
    // leaves the other as it was.
    @Bindable
    protected UploadImageResponse mUploadAvatarPhotoResponse;
    @Bindable
    protected UploadImageResponse mUploadCertificatePhotoResponse;

    // _localFieldCount tells the base class how many observable fields the subclass will register
    // listeners for.
    protected MyActivityAuthBinding(Object _bindingComponent, View _root, int _localFieldCount,
        BHCToolbar BHCToolbar, LandLineEditText etDepartmentPhone, EditText etMyAuthDoctorName,
        IdCardEditText idCardEditText, LinearLayout llMyAuthAvatar, LinearLayout llMyAuthCertificatePhoto,
        LinearLayout llMyAuthDoctorTitle, LinearLayout llMyAuthSignPhoto, LinearLayout llMyAuthWorkBeginTime,
        ScrollView svRoot) {
        super(_bindingComponent, _root, _localFieldCount);
        this.BHCToolbar = BHCToolbar;
        this.etDepartmentPhone = etDepartmentPhone;
        this.etMyAuthDoctorName = etMyAuthDoctorName;
        this.idCardEditText = idCardEditText;
        this.llMyAuthAvatar = llMyAuthAvatar;
        this.llMyAuthCertificatePhoto = llMyAuthCertificatePhoto;
        this.llMyAuthDoctorTitle = llMyAuthDoctorTitle;
        this.llMyAuthSignPhoto = llMyAuthSignPhoto;
        this.llMyAuthWorkBeginTime = llMyAuthWorkBeginTime;
        this.svRoot = svRoot;
    }
    public abstract void setEditStatus(boolean editStatus);
    public boolean getEditStatus() {
        return mEditStatus;
    }

    public abstract void setMyAuthActivity(@Nullable MyAuthActivity myAuthActivity);
    @Nullable
    public MyAuthActivity getMyAuthActivity() {
        return mMyAuthActivity;
    }

    public abstract void setAuthBean(@Nullable AuthBean authBean);
    @Nullable
    public AuthBean getAuthBean() {
        return mAuthBean;
    }

    public abstract void setUpdateAuthBean(@Nullable UpdateAuthBean updateAuthBean);
    @Nullable
    public UpdateAuthBean getUpdateAuthBean() {
        return mUpdateAuthBean;
    }

    public abstract void setAuthWarningStatus(@Nullable AuthWarningStatus authWarningStatus);
    @Nullable
    public AuthWarningStatus getAuthWarningStatus() {
        return mAuthWarningStatus;
    }

    public abstract void setUploadAvatarPhotoResponse(@Nullable UploadImageResponse uploadAvatarPhotoResponse);
    @Nullable
    public UploadImageResponse getUploadAvatarPhotoResponse() {
        return mUploadAvatarPhotoResponse;
    }

    public abstract void setUploadCertificatePhotoResponse(@Nullable UploadImageResponse uploadCertificatePhotoResponse);
    @Nullable
    public UploadImageResponse getUploadCertificatePhotoResponse() {
        return mUploadCertificatePhotoResponse;
    }

    // Uses the default binding component; attachToRoot decides whether the new tree is added to
    // root or root only lends layout parameters.
    @NonNull
    public static MyActivityAuthBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static MyActivityAuthBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<MyActivityAuthBinding>inflateInternal(inflater, R.layout.my_activity_auth, root, attachToRoot, component);
    }

    // Inflates with no parent, so the root view comes back detached.
    @NonNull
    public static MyActivityAuthBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static MyActivityAuthBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<MyActivityAuthBinding>inflateInternal(inflater, R.layout.my_activity_auth, null, false, component);
    }

    // Expects view to be the root of my_activity_auth; the cast in the two-argument form ties the
    // result to this class.
    public static MyActivityAuthBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static MyActivityAuthBinding bind(@NonNull View view, @Nullable Object component) {
        return (MyActivityAuthBinding)bind(component, view, R.layout.my_activity_auth);
    }
}
