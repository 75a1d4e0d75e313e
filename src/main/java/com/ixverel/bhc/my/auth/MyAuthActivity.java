/*
 * Loads the doctor's certification through MyAuthViewModel and copies it into mUpdateAuthBean,
 * which the layout binds to and edits, and updateAuth sends that bean back. Taps on the photo,
 * signature, title and work-time rows open a gallery, the signature page or a picker only while
 * isEditable allows it. Photos come back through onActivityResult and are uploaded, and their URLs
 * go into the bean. Each edit calls refreshWarningStatus, which compares the bean with the loaded
 * AuthBean to set the flags in mAuthWarningStatus. The toolbar text set by refreshToolbar decides
 * whether a tap turns on editing or submits.
 */
package com.ixverel.bhc.my.auth;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.ViewModelProviders;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bigkoo.pickerview.configure.PickerOptions;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.ixverel.bhc.base.ahbase.cm_request.UploadImageResponse;
import com.ixverel.bhc.base.ahbase.mvvm.base.activity.BaseBindingActivity;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseObserver;
import com.ixverel.bhc.base.ahbean.AuthBean;
import com.ixverel.bhc.base.ahbean.DoctorLevel;
import com.ixverel.bhc.base.ahconstant.UploadPhotoConstant;
import com.ixverel.bhc.base.ahstore.account.AccountServiceManager;
import com.ixverel.bhc.base.ahstore.account.AccountStatusHelper;
import com.ixverel.bhc.base.net.NetResponseInfo;
import com.ixverel.bhc.base.signature_photo.view.SignPhotoActivity;
import com.ixverel.bhc.base.utils.BHCContextCompat;
import com.ixverel.bhc.base.utils.BHCDoctorLevelUtils;
import com.ixverel.bhc.base.utils.BHCKeyboardUtils;
import com.ixverel.bhc.base.utils.BHCNumberConvertUtils;
import com.ixverel.bhc.base.widget.picker_view.BHCPickerView;
import com.ixverel.bhc.my.R;
import com.ixverel.bhc.my.auth.bean.AuthWarningStatus;
import com.ixverel.bhc.my.auth.bean.UpdateAuthBean;
import com.ixverel.bhc.my.auth.bean.UpdateAuthResponse;
import com.ixverel.bhc.my.auth.bindingadapter.AuthBindingAdapter;
import com.ixverel.bhc.my.auth.viewmodel.MyAuthViewModel;
import com.ixverel.bhc.my.databinding.MyActivityAuthBinding;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 医生认证信息: shows the doctor's certification (avatar, name, identity card, title, hospital,
 * department, work start time, certificate photo, signature, certificate number, department
 * phone), marks the fields the review rejected, and submits the edited form. Status 1 (passed)
 * opens read-only until the toolbar's modify is tapped; status 2 stays read-only.
 */
@Route(path = "/my/MyAuthActivity")
public class MyAuthActivity extends BaseBindingActivity<MyActivityAuthBinding> {

    /**
     * Request codes that tell onActivityResult which page answered. Any code other than
     * REQUEST_SIGN_PHOTO and REQUEST_AVATAR is uploaded as a certificate photo.
     */
    private static final int REQUEST_AVATAR = 0x0101;
    private static final int REQUEST_CERTIFICATE_PHOTO = 0x0102;
    private static final int REQUEST_SIGN_PHOTO = 0x0103;

    private MyAuthViewModel mMyAuthViewModel;
    /**
     * The form that is edited and submitted. It is final, so the layout stays bound to one object,
     * and showAuth overwrites its fields instead of replacing it.
     */
    private final UpdateAuthBean mUpdateAuthBean = new UpdateAuthBean();
    /**
     * Per-field warning flags bound into the layout; refreshWarningStatus rewrites them in place.
     */
    private final AuthWarningStatus mAuthWarningStatus = new AuthWarningStatus();

    @Override
    protected int getLayoutId() {
        return R.layout.my_activity_auth;
    }

    @Override
    public void initData() {
        // The view model is created here and is used by initListener and initViews, so this must
        // run before them. Edit mode starts off, which keeps a status 1 certification read-only.
        mMyAuthViewModel = ViewModelProviders.of(this).get(MyAuthViewModel.class);
        mBinding.setMyAuthActivity(this);
        mBinding.setUpdateAuthBean(mUpdateAuthBean);
        mBinding.setAuthWarningStatus(mAuthWarningStatus);
        mBinding.setEditStatus(false);
    }

    @Override
    public void initListener() {
        // Answer to getAuthDetail. On success the form is filled from it. On failure only a toast
        // shows, and if nothing was loaded before, the AuthBean stays null and isEditable keeps
        // returning false.
        mMyAuthViewModel.observe1(this, new BaseObserver<AuthBean>() {
            @Override
            public void onSuccess(AuthBean authBean) {
                dismissLoadingDialog();
                showAuth(authBean);
            }

            @Override
            public void onFail(NetResponseInfo responseInfo) {
                dismissLoadingDialog();
                postToast(responseInfo.getMessage());
            }
        });
        // Answer to uploadImage. bizCode says which photo was uploaded, so the URL goes into the
        // matching bean field and preview. A response with any other code only closes the loading
        // dialog and refreshes the warnings.
        mMyAuthViewModel.observe2(this, new BaseObserver<UploadImageResponse>() {
            @Override
            public void onSuccess(UploadImageResponse response) {
                dismissLoadingDialog();
                if (response.getBizCode() == UploadPhotoConstant.BizCode.AVATAR) {
                    mUpdateAuthBean.setAvatarPath(response.getPhotoUrl());
                    mBinding.setUploadAvatarPhotoResponse(response);
                } else if (response.getBizCode() == UploadPhotoConstant.BizCode.CERTIFICATE_PHOTO) {
                    mUpdateAuthBean.setWorkPhotoPath(response.getPhotoUrl());
                    mBinding.setUploadCertificatePhotoResponse(response);
                }
                refreshWarningStatus();
            }

            @Override
            public void onFail(NetResponseInfo responseInfo) {
                dismissLoadingDialog();
                postToast(responseInfo.getMessage());
            }
        });
        // Answer to updateAuth. The four statuses from the answer are stored before
        // skipByAccountStatus is given the account, and the page closes after that.
        mMyAuthViewModel.observe3(this, new BaseObserver<UpdateAuthResponse>() {
            @Override
            public void onSuccess(UpdateAuthResponse response) {
                dismissLoadingDialog();
                AccountServiceManager.getInstance().setAuthenticationStatus(response.authenticationStatus);
                AccountServiceManager.getInstance().setModifyAuthenticationStatus(response.modifyAuthenticationStatus);
                AccountServiceManager.getInstance().setInspectStatus(response.inspectStatus);
                AccountServiceManager.getInstance().setFrozenStatus(response.frozenStatus);
                AccountStatusHelper.skipByAccountStatus(AccountServiceManager.getInstance().getAccount(), MyAuthActivity.this);
                finish();
            }

            @Override
            public void onFail(NetResponseInfo responseInfo) {
                // A failed submit leaves the page open and the form unchanged.
                dismissLoadingDialog();
                postToast(responseInfo.getMessage());
            }
        });
        // Each row's tap is ignored unless isEditable allows it, so nothing opens while the detail
        // is loading or while the certification is read-only.
        mBinding.llMyAuthAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isEditable()) {
                    goGalleryActivityBySingle(REQUEST_AVATAR);
                }
            }
        });
        mBinding.llMyAuthCertificatePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isEditable()) {
                    goGalleryActivityBySingle(REQUEST_CERTIFICATE_PHOTO);
                }
            }
        });
        mBinding.llMyAuthSignPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isEditable()) {
                    // from_type and the two strings set up SignPhotoActivity; its result comes
                    // back under REQUEST_SIGN_PHOTO.
                    Bundle bundle = new Bundle();
                    bundle.putInt("from_type", UploadPhotoConstant.BizCode.SIGN_PHOTO);
                    bundle.putString("signature_next_btn", BHCContextCompat.getString(R.string.bhc_cm_finish));
                    bundle.putString("signature_hint", BHCContextCompat.getString(R.string.bhc_cm_electronic_signature));
                    goActivityForResult(SignPhotoActivity.class, REQUEST_SIGN_PHOTO, bundle);
                }
            }
        });
        mBinding.llMyAuthDoctorTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isEditable()) {
                    showDoctorLevelPickerView();
                }
            }
        });
        mBinding.llMyAuthWorkBeginTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isEditable()) {
                    showWorkBeginTimePickerView();
                }
            }
        });
    }

    @Override
    public void initViews() {
        // The getAuthDetail observer closes the loading dialog on success and on failure alike.
        showLoadingDialog();
        mMyAuthViewModel.getAuthDetail();
    }

    @Override
    public void onReload() {
        // A reload repeats the first load. showAuth then rewrites every bean field, which drops
        // edits not yet submitted.
        showLoadingDialog();
        mMyAuthViewModel.getAuthDetail();
    }

    /**
     * The form starts from what the server holds; the photos show as already uploaded.
     */
    private void showAuth(AuthBean authBean) {
        // The AuthBean is bound first because refreshWarningStatus and refreshToolbar read it back
        // from the binding; without it, one returns early and the other clears the toolbar text.
        mBinding.setAuthBean(authBean);
        mUpdateAuthBean.setAvatarPath(authBean.avatar);
        mUpdateAuthBean.setDoctorName(authBean.doctorName);
        mUpdateAuthBean.setIdcard(authBean.identityCard);
        mUpdateAuthBean.setDoctorLevelId(authBean.doctorLevel);
        mUpdateAuthBean.setHospitalName(authBean.hospitalName);
        mUpdateAuthBean.setDepartmentName(authBean.departmentName);
        mUpdateAuthBean.setWorkTime(authBean.workStartTime);
        mUpdateAuthBean.setWorkPhotoPath(authBean.certificationPhoto);
        mUpdateAuthBean.setDoctorEleSignImg(authBean.doctorElesignImg);
        mUpdateAuthBean.setCertificationNumber(authBean.certificationNumber);
        mUpdateAuthBean.setDepartmentPhone(authBean.departmentPhone);
        // The previews are built from the server's URLs, so they show the current photos before
        // any new upload.
        mBinding.setUploadAvatarPhotoResponse(photo(authBean.avatar));
        mBinding.setUploadCertificatePhotoResponse(photo(authBean.certificationPhoto));
        refreshWarningStatus();
        refreshToolbar();
    }

    /**
     * A photo already on the server, as its upload answered it.
     */
    private UploadImageResponse photo(String url) {
        // Only photoUrl is set; every other field keeps whatever Gson leaves for a missing key.
        JsonObject json = new JsonObject();
        json.addProperty("photoUrl", url);
        return new Gson().fromJson(json, UploadImageResponse.class);
    }

    private boolean isEditable() {
        // Statuses 0 and 3 are editable at once, and 1 only after modify turns on edit status. Any
        // other value, 2 among them, never is. Before the detail loads, the answer is false.
        AuthBean authBean = mBinding.getAuthBean();
        if (authBean == null) {
            return false;
        }
        return authBean.status == 0 || authBean.status == 3 || (authBean.status == 1 && mBinding.getEditStatus());
    }

    /**
     * A passed certification is modified on request; one under review can't be changed.
     */
    private void refreshToolbar() {
        AuthBean authBean = mBinding.getAuthBean();
        // These branches mirror onToolbarRightTextClick: no text means a tap does nothing, modify
        // means a tap turns on editing, and submit means a tap submits. Changing one side needs
        // the other changed too.
        if (authBean == null || authBean.status == 2) {
            mBinding.BHCToolbar.setBHCRightText("");
        } else if (authBean.status == 1 && !mBinding.getEditStatus()) {
            mBinding.BHCToolbar.setBHCRightText(R.string.my_auth_modify);
        } else {
            mBinding.BHCToolbar.setBHCRightText(R.string.bhc_cm_submit);
        }
    }

    @Override
    protected void onToolbarRightTextClick() {
        AuthBean authBean = mBinding.getAuthBean();
        if (authBean == null || authBean.status == 2) {
            return;
        }
        if (authBean.status == 1 && !mBinding.getEditStatus()) {
            // The first tap on modify only turns on edit mode and relabels the toolbar as submit;
            // the next tap reaches submit.
            mBinding.setEditStatus(true);
            refreshToolbar();
            return;
        }
        submit();
    }

    private void submit() {
        // checkAuthInfo gives a notice when the form can't be sent. TextUtils.isEmpty treats a
        // null and an empty notice the same, and only then is the bean sent.
        BHCKeyboardUtils.hideSoftKeyboardForce(this);
        String notice = mMyAuthViewModel.checkAuthInfo(mUpdateAuthBean);
        if (!TextUtils.isEmpty(notice)) {
            postToast(notice);
            return;
        }
        showLoadingDialog();
        mMyAuthViewModel.updateAuth(mUpdateAuthBean);
    }

    /**
     * A field warns while it still holds the value that the review rejected.
     */
    private void refreshWarningStatus() {
        AuthBean authBean = mBinding.getAuthBean();
        if (authBean == null) {
            return;
        }
        // updateWarning gets the status, the review's pass flag for the field, the value the
        // server holds and the value now in the form.
        mAuthWarningStatus.setShowAvatarPathWarning(AuthBindingAdapter.updateWarning(authBean.status, authBean.avatarPass, authBean.avatar, mUpdateAuthBean.getAvatarPath()));
        mAuthWarningStatus.setShowDoctorNameWarning(AuthBindingAdapter.updateWarning(authBean.status, authBean.doctorNamePass, authBean.doctorName, mUpdateAuthBean.getDoctorName()));
        mAuthWarningStatus.setShowIdentityCardWarning(AuthBindingAdapter.updateWarning(authBean.status, authBean.identityCardPass, authBean.identityCard, mUpdateAuthBean.getIdcard()));
        // String.valueOf puts the title id through the same text comparison as the other fields;
        // the same id on both sides gives equal text.
        mAuthWarningStatus.setShowDoctorLevelIdWarning(AuthBindingAdapter.updateWarning(authBean.status, authBean.doctorLevelPass, String.valueOf(authBean.doctorLevel), String.valueOf(mUpdateAuthBean.getDoctorLevelId())));
        mAuthWarningStatus.setShowHospitalNameWarning(AuthBindingAdapter.updateWarning(authBean.status, authBean.hospitalNamePass, authBean.hospitalName, mUpdateAuthBean.getHospitalName()));
        mAuthWarningStatus.setShowDepartmentNameWarning(AuthBindingAdapter.updateWarning(authBean.status, authBean.departmentNamePass, authBean.departmentName, mUpdateAuthBean.getDepartmentName()));
        mAuthWarningStatus.setShowWorkTimeWarning(AuthBindingAdapter.updateWarning(authBean.status, authBean.workStartTimePass, authBean.workStartTime, mUpdateAuthBean.getWorkTime()));
        mAuthWarningStatus.setShowWorkPhotoPathWarning(AuthBindingAdapter.updateWarning(authBean.status, authBean.certificationPhotoPass, authBean.certificationPhoto, mUpdateAuthBean.getWorkPhotoPath()));
        mAuthWarningStatus.setShowDoctorEleSignImgWarning(AuthBindingAdapter.updateWarning(authBean.status, authBean.doctorElesignImgPass, authBean.doctorElesignImg, mUpdateAuthBean.getDoctorEleSignImg()));
        mAuthWarningStatus.setShowCertificationNumberWarning(AuthBindingAdapter.updateWarning(authBean.status, authBean.certificationNumberPass, authBean.certificationNumber, mUpdateAuthBean.getCertificationNumber()));
        mAuthWarningStatus.setShowDepartmentPhoneWarning(AuthBindingAdapter.updateWarning(authBean.status, authBean.departmentPhonePass, authBean.departmentPhone, mUpdateAuthBean.getDepartmentPhone()));
    }

    public void onClickWarning(String tips) {
        // An empty or null tip shows no dialog.
        if (!TextUtils.isEmpty(tips)) {
            showMessageTipsDialog(tips);
        }
    }

    public void onDoctorNameChanged(CharSequence s, int start, int before, int count) {
        // Each text callback copies the text into the bean and recomputes every warning, so each
        // field's flag follows each keystroke.
        mUpdateAuthBean.setDoctorName(s.toString());
        refreshWarningStatus();
    }

    public void onIdentityCardChanged(CharSequence s, int start, int before, int count) {
        mUpdateAuthBean.setIdcard(s.toString());
        refreshWarningStatus();
    }

    public void onHospitalNameChanged(CharSequence s, int start, int before, int count) {
        mUpdateAuthBean.setHospitalName(s.toString());
        refreshWarningStatus();
    }

    public void onDepartmentNameChanged(CharSequence s, int start, int before, int count) {
        mUpdateAuthBean.setDepartmentName(s.toString());
        refreshWarningStatus();
    }

    public void onCertificationNumberChanged(CharSequence s, int start, int before, int count) {
        mUpdateAuthBean.setCertificationNumber(s.toString());
        refreshWarningStatus();
    }

    public void onDepartmentPhoneChanged(CharSequence s, int start, int before, int count) {
        mUpdateAuthBean.setDepartmentPhone(s.toString());
        refreshWarningStatus();
    }

    /**
     * The work start time and the title show text made from the form's values (a date, a title
     * name); the values themselves are set by the pickers.
     */
    public void onWorkStartTimeChanged(CharSequence s, int start, int before, int count) {
        refreshWarningStatus();
    }

    public void onDoctorLevelIdChanged(CharSequence s, int start, int before, int count) {
        refreshWarningStatus();
    }

    private void showDoctorLevelPickerView() {
        // The keyboard is hidden before the picker opens.
        BHCKeyboardUtils.hideSoftKeyboardForce(this);
        final List<DoctorLevel> levels = BHCDoctorLevelUtils.getDoctorLevelList();
        new BHCPickerView<>(this, BHCContextCompat.getString(R.string.bhc_cm_professional_title), levels,
                new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View v) {
                        // options1 is the chosen row of the single column. The level at that
                        // position gives the title id stored in the bean.
                        mUpdateAuthBean.setDoctorLevelId(BHCDoctorLevelUtils.getDoctorLevelByPosition(options1).levelId);
                    }
                }).show();
    }

    /**
     * 弹出时间选择器
     */
    private void showWorkBeginTimePickerView() {
        PickerOptions options = new PickerOptions(PickerOptions.TYPE_PICKER_TIME);
        // Only the first three of the six flags, the date columns, are shown, so no time of day is
        // picked.
        options.type = new boolean[]{true, true, true, false, false, false};
        options.textContentCancel = BHCContextCompat.getString(R.string.bhc_cm_cancel);
        options.textContentConfirm = BHCContextCompat.getString(R.string.bhc_cm_finish);
        options.textContentTitle = BHCContextCompat.getString(R.string.my_auth_select_time);
        options.context = this;
        options.textColorCancel = BHCContextCompat.getColor(R.color.app_color);
        options.textColorConfirm = BHCContextCompat.getColor(R.color.app_color);
        options.textColorTitle = BHCContextCompat.getColor(R.color.color_333333);
        options.textSizeSubmitCancel = 14;
        options.textSizeTitle = 16;
        Calendar beginCalendar = Calendar.getInstance();
        // The range runs from the day set on beginCalendar up to the current moment, so a future
        // start can't be picked.
        beginCalendar.set(1970, Calendar.JANUARY, 1);
        options.startDate = beginCalendar;
        options.endDate = Calendar.getInstance();
        Calendar selected = Calendar.getInstance();
        // The form keeps the work start time as seconds in text. A positive value such as 86400
        // becomes 86,400,000 ms for the picker; zero or a negative result opens the picker on the
        // current moment.
        long workTime = BHCNumberConvertUtils.String2Long(mUpdateAuthBean.getWorkTime());
        if (workTime > 0) {
            selected.setTimeInMillis(workTime * 1000);
        }
        options.date = selected;
        options.timeSelectListener = new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The chosen date is stored back as whole seconds. Integer division drops the
                // milliseconds, so 86,400,999 ms becomes 86400.
                mUpdateAuthBean.setWorkTime(String.valueOf(date.getTime() / 1000));
            }
        };
        new TimePickerView(options).show();
        BHCKeyboardUtils.hideSoftKeyboardForce(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled page, or a result without an Intent, leaves the form as it was.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        if (requestCode == REQUEST_SIGN_PHOTO) {
            // The signature result goes into the bean as given, with no upload and no loading
            // dialog.
            mUpdateAuthBean.setDoctorEleSignImg(data.getStringExtra("sign_pic_url"));
            refreshWarningStatus();
            return;
        }
        // The gallery hands back a list of paths, and only the first is uploaded. A null or empty
        // list does nothing.
        ArrayList<String> paths = data.getStringArrayListExtra("data");
        if (paths == null || paths.isEmpty()) {
            return;
        }
        // The upload observer closes the loading dialog. The request code picks the bizCode that
        // the observer uses to decide which field gets the URL.
        showLoadingDialog();
        mMyAuthViewModel.uploadImage(requestCode == REQUEST_AVATAR
                ? UploadPhotoConstant.BizCode.AVATAR : UploadPhotoConstant.BizCode.CERTIFICATE_PHOTO, paths.get(0));
    }
}
