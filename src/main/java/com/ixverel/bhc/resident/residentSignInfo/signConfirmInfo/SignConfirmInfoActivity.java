/*
 * Drives the sign-confirmation screen for one or more residents plus a deputy pid. initData reads
 * the extras and asks SignConfirmInfoViewModel for the confirmation data. initListener's first
 * observer turns the reply into a shared SignConfirmCommitInfoBean and fills the views.
 * Layout-bound handlers open the team-doctor picker, the signature pad, the gallery and the
 * agreement page, and onActivityResult writes each result back into that bean. onFinishClick
 * checks the bean in a fixed order and passes it to commitSignInfo; the second observer routes to
 * the next screen, and an OK result from the completion page closes this one.
 */
package com.ixverel.bhc.resident.residentSignInfo.signConfirmInfo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.lifecycle.ViewModelProviders;

import com.talriro.android.utils.WYStringUtils;
import com.ixverel.bhc.base.ahbase.cm_request.UploadImagePHPResponse;
import com.ixverel.bhc.base.ahbase.cm_request.UploadImagePHPViewModel;
import com.ixverel.bhc.base.ahbase.mvvm.base.activity.BaseBindingActivity;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseObserver;
import com.ixverel.bhc.base.ahstore.account.AccountServiceManager;
import com.ixverel.bhc.base.glide.BHCImageUtils;
import com.ixverel.bhc.base.glide.GlideBindingAdapter;
import com.ixverel.bhc.base.net.NetResponseInfo;
import com.ixverel.bhc.base.router.RouterUtils;
import com.ixverel.bhc.base.signature_photo.view.SignPhotoActivity;
import com.ixverel.bhc.base.utils.BHCContextCompat;
import com.ixverel.bhc.base.utils.BHCDensityUtils;
import com.ixverel.bhc.base.utils.BHCStringUtils;
import com.ixverel.bhc.base.utils.BHCToastUtils;
import com.ixverel.bhc.encryption.Encryption;
import com.ixverel.bhc.redisent.R;
import com.ixverel.bhc.redisent.databinding.ResidentActivitySignConfirmInfoBinding;
import com.ixverel.bhc.resident.constant.KeyConstant;

import java.util.ArrayList;

public class SignConfirmInfoActivity extends BaseBindingActivity<ResidentActivitySignConfirmInfoBinding> {

    /**
     * Resident ids from the sign_pid_s extra; sent with every load and copied into each new commit
     * bean.
     */
    private ArrayList<String> pidS;
    private String deputyPid;

    private SignConfirmInfoViewModel mSignConfirmInfoViewModel;
    private SignConfirmCommitInfoBean signConfirmCommitInfoBean;
    private UploadImagePHPViewModel uploadImagePHPViewModel;
    /**
     * Local path of the picked group photo, kept so the upload observer can show it once the
     * server returns a file id.
     */
    private String selectSignGroupImage;
    /**
     * Agreement checkbox state, flipped by selectSignAgreement; onFinishClick refuses to submit
     * while it is false.
     */
    private boolean selectAgreement;
    private boolean mIsMultiplayer;//是否为多人签约

    private boolean isFromServicePackage;//是否是从选择服务包跳过来

    @Override
    public void initViews() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.resident_activity_sign_confirm_info;
    }

    @Override
    public void initData() {
        // Without extras nothing is loaded and the ViewModels stay unset; initListener observes
        // these ViewModels, so this method has to run before it.
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            return;
        }
        pidS = bundle.getStringArrayList("sign_pid_s");
        deputyPid = bundle.getString("deputy_pid", "");
        isFromServicePackage = bundle.getBoolean("key_is_from_service_package");
        mIsMultiplayer = bundle.getBoolean("isMultiplayer");
        mSignConfirmInfoViewModel = ViewModelProviders.of(this).get(SignConfirmInfoViewModel.class);
        // The ViewModel is told the entry route before the first request goes out.
        mSignConfirmInfoViewModel.setFromServicePackage(isFromServicePackage);
        uploadImagePHPViewModel = ViewModelProviders.of(this).get(UploadImagePHPViewModel.class);

        // Loading stays up until the first observer shows either the content or the fail view.
        mHolderView.showLoadingView();
        mBinding.setSignConfirmInfoActivity(this);
        mSignConfirmInfoViewModel.getSignConfirmInfoBean(pidS, deputyPid);
    }

    @Override
    public void initListener() {
        mSignConfirmInfoViewModel.observe1(this, new BaseObserver<SignConfirmInfoBean>() {
            @Override
            public void onSuccess(SignConfirmInfoBean bean) {
                // A fresh commit bean is built on each successful load, so a reload drops any
                // signatures, photo id or agreement text captured earlier.
                signConfirmCommitInfoBean = new SignConfirmCommitInfoBean();
                signConfirmCommitInfoBean.deputyPid = deputyPid;
                signConfirmCommitInfoBean.pidS.addAll(pidS);
                signConfirmCommitInfoBean.doctorId = bean.doctorInfo.doctorId;
                // The team id arrives as a string and is parsed to the int the commit sends; the
                // team picker may replace it later.
                signConfirmCommitInfoBean.teamId = Integer.parseInt(bean.doctorTeamId);
                // The doctor's stored signature path seeds doctorEleSignImg, so a doctor with one
                // on file passes the doctor-signature check in onFinishClick without drawing.
                signConfirmCommitInfoBean.doctorEleSignImg = bean.doctorInfo.doctorEleSignPath;
                signConfirmCommitInfoBean.agreementUrl = bean.url;

                // setViewsData writes hasTeam and hasSignPicture into the bean just built, so it
                // has to come after the bean is filled.
                setViewsData(bean);
                mHolderView.showRealContentView();
            }

            @Override
            public void onFail(NetResponseInfo netResponseInfo) {
                // The server message is shown on the fail view, whose reload ends up in onReload.
                mHolderView.setErrorMsg(netResponseInfo.getMessage());
                mHolderView.showFailView();
            }
        });
        mSignConfirmInfoViewModel.observe2(this, new BaseObserver<SignSuccessInfoBean>() {
            @Override
            public void onSuccess(SignSuccessInfoBean bean) {
                dismissLoadingDialog();
                // Entry from the service package picker goes to the order page; otherwise the
                // completion page opens for a result under REQUEST_SIGN_FISH with the service
                // package url, deputy pid and multi-person flag.
                if (isFromServicePackage) {
                    RouterUtils.getInstance().navigation("/my/OrderWebActivity");
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putInt("from", 2);
                    bundle.putString("loading_weburl", bean.servicePackageUrl);
                    bundle.putString("pid", deputyPid);
                    bundle.putBoolean("isMultiplayer", mIsMultiplayer);
                    RouterUtils.getInstance().navigationWithBundle(
                            SignConfirmInfoActivity.this,
                            KeyConstant.REQUEST_SIGN_FISH,
                            "/resident/SignAppealCompletedActivity", bundle);

                }
            }

            @Override
            public void onFail(NetResponseInfo netResponseInfo) {
                dismissLoadingDialog();
                // A failed commit only closes the dialog and toasts, leaving the bean untouched so
                // the user can submit again.
                postToast(netResponseInfo.formatMsg);
            }
        });

        uploadImagePHPViewModel.observe(this, new BaseObserver<UploadImagePHPResponse>() {
            @Override
            public void onSuccess(UploadImagePHPResponse response) {

                // The server file id, not the local path, is what gets sent as signPicture and
                // what onFinishClick checks when a photo is required.
                signConfirmCommitInfoBean.signPicture = response.fileId;

                mBinding.signConfirmGroupPhotoIm.getTvUpload().setText(getString(R.string.bhc_cm_upload_again));
                // The local image is previewed with 10dp rounded corners only after the upload
                // succeeds.
                GlideBindingAdapter.setRoundImageUrl(mBinding.signConfirmGroupPhotoIm.getImageView(), selectSignGroupImage,
                        BHCDensityUtils.dip2px(10f), null, null);
                BHCToastUtils.popUpToast(getString(R.string.bhc_cm_upload_succeeded));
            }

            @Override
            public void onFail(NetResponseInfo netResponseInfo) {
                // On failure signPicture keeps whatever value it had before.
                BHCToastUtils.popUpToast(netResponseInfo.getMessage());
            }
        });
    }

    private void setViewsData(SignConfirmInfoBean signConfirmInfoBean) {
        mBinding.setSignConfirmInfoBean(signConfirmInfoBean);
        // teamNumber picks the team row mode: 0 disables the doctor row and strips the team row's
        // drawables; 1 enables the doctor row but locks the team; any other value, such as 3, also
        // unlocks the team row so a team can be chosen.
        switch (signConfirmInfoBean.teamNumber) {
            case 0:
                mBinding.setHaveTeam(false);
                signConfirmCommitInfoBean.hasTeam = false;
                mBinding.signConfirmDoctorNameTv.setEnabled(false);
                mBinding.signConfirmTeamNameTv.setCompoundDrawables(null, null, null, null);
                break;
            case 1:
                mBinding.signConfirmDoctorNameTv.setEnabled(true);
                mBinding.setHaveTeam(true);
                signConfirmCommitInfoBean.hasTeam = true;
                mBinding.signConfirmTeamNameTv.setEnabled(false);
                mBinding.signConfirmTeamNameTv.setCompoundDrawables(null, null, null, null);
                break;
            default:
                mBinding.signConfirmDoctorNameTv.setEnabled(true);
                mBinding.setHaveTeam(true);
                signConfirmCommitInfoBean.hasTeam = true;
                mBinding.signConfirmTeamNameTv.setEnabled(true);
                break;
        }

        // Builds name(relation) pairs each ending in a comma, e.g. "A(self),B(spouse)," and the
        // substring then drops the last comma; an empty population leaves the binding unset.
        StringBuilder signPersonName = new StringBuilder();
        for (int i = 0; i < signConfirmInfoBean.population.size(); i++) {
            signPersonName.append(signConfirmInfoBean.population.get(i).name);
            signPersonName.append("(");
            signPersonName.append(signConfirmInfoBean.population.get(i).relationType);
            signPersonName.append("),");
        }
        if (!TextUtils.isEmpty(signPersonName)) {
            mBinding.setSignPersonName(signPersonName.substring(0, signPersonName.length() - 1));
        }

        //用户电子签名始终隐藏，不能编辑
        mBinding.setIsDoctorSelf(true);
        // A signature already on file locks the doctor signature image and hides its arrow; a
        // blank path leaves both enabled so one can be drawn.
        if (BHCStringUtils.isBlank(signConfirmInfoBean.doctorInfo.doctorEleSignPath)) {
            mBinding.doctorElectronicSignatureIm.setEnabled(true);
            mBinding.imDoctorEleMore.setVisibility(View.VISIBLE);
            mBinding.imDoctorEleMore.setEnabled(true);
        } else {
            mBinding.doctorElectronicSignatureIm.setEnabled(false);
            mBinding.imDoctorEleMore.setVisibility(View.INVISIBLE);
            mBinding.imDoctorEleMore.setEnabled(false);
        }

        // signPhoto "2" hides the group photo row, "0" shows it as optional, and any other value
        // shows it and makes an uploaded photo required on finish.
        if (signConfirmInfoBean.signPhoto.equals("2")) {
            mBinding.setHaveSignGroupPhoto(false);
            signConfirmCommitInfoBean.hasSignPicture = false;
        } else if (signConfirmInfoBean.signPhoto.equals("0")) {
            mBinding.setHaveSignGroupPhoto(true);
            signConfirmCommitInfoBean.hasSignPicture = false;
        } else {
            mBinding.setHaveSignGroupPhoto(true);
            signConfirmCommitInfoBean.hasSignPicture = true;
        }
        String str0 = BHCContextCompat.getString(R.string.sign_confirm_agreement_notice);
        String str1 = BHCContextCompat.getString(R.string.sign_confirm_agreement_name);
        // The notice and agreement name form one string: characters 0 to str0.length() get the
        // grey color and the rest the app color, so a 10-char notice and a 6-char name give spans
        // 0–10 and 10–16.
        SpannableString spannableString = new SpannableString(str0 + str1);
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_999999)), 0, str0.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.app_color)), str0.length(), (str0 + str1).length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        mBinding.signAgreementTv.setText(spannableString);
    }

    @Override
    public void onReload() {
        // Repeats the initData request with the same ids; the first observer then rebuilds the
        // commit bean from scratch.
        mHolderView.showLoadingView();
        mSignConfirmInfoViewModel.getSignConfirmInfoBean(pidS, deputyPid);
    }

    /**
     * 点击去选择团队医生
     */
    public void goTeamDoctorList() {
        // No extras are sent; the pick returns under REQUEST_CODE_TEAM_DOCTOR_LIST and its team
        // and doctor fields are read in onActivityResult.
        RouterUtils.getInstance().navigationWithBundle(this, KeyConstant.REQUEST_CODE_TEAM_DOCTOR_LIST,
                "/app/SignConfirmSelectDoctorActivity", null);
    }

    /**
     * 签名照片类型
     */
    private static class SignPhotoType {
        /**
         * These values go out as from_type and are compared in onActivityResult to tell which
         * signature came back.
         */
        public static int DOCTOR_PHOTO = 1;
        public static int USER_PHOTO = 2;
    }

    /**
     * Both signature requests share REQUEST_ELECTRONIC_SIGNATURE, so this records which one was
     * opened last.
     */
    private int currentPhotoType;

    /**
     * Opens the signature pad with a finish label and a doctor hint; the returned path lands in
     * doctorEleSignImg.
     */
    public void setDoctorEleSign() {
        currentPhotoType = SignPhotoType.DOCTOR_PHOTO;
        Bundle bundle = new Bundle();
        bundle.putInt("from_type", currentPhotoType);
        bundle.putString("signature_next_btn", BHCContextCompat.getString(R.string.bhc_cm_finish));
        bundle.putString("signature_hint", BHCContextCompat.getString(R.string.bhc_cm_signature_doctor));
        goActivityForResult(SignPhotoActivity.class, KeyConstant.REQUEST_ELECTRONIC_SIGNATURE, bundle);
    }

    /**
     * Same flow as setDoctorEleSign, but for the resident, whose returned path lands in
     * userEleSignImg.
     */
    public void setUserEleSign() {
        currentPhotoType = SignPhotoType.USER_PHOTO;
        Bundle bundle = new Bundle();
        bundle.putInt("from_type", currentPhotoType);
        bundle.putString("signature_next_btn", BHCContextCompat.getString(R.string.bhc_cm_finish));
        bundle.putString("signature_hint", BHCContextCompat.getString(R.string.sign_confirm_user_sign_notice));
        goActivityForResult(SignPhotoActivity.class, KeyConstant.REQUEST_ELECTRONIC_SIGNATURE, bundle);
    }

    /**
     * 上传签约组照片
     */
    public void uploadSignGroup() {
        // Asks for a single image; the result comes back under REQUEST_CODE_UPLOAD_IMAGE and is
        // uploaded there.
        goGalleryActivityBySingle(KeyConstant.REQUEST_CODE_UPLOAD_IMAGE);
    }

    /**
     * 签约协议选择
     */
    public void selectSignAgreement() {
        // The image is set for the new state, the opposite of the flag before it flips on the next
        // line.
        if (selectAgreement) {
            mBinding.signAgreementChooseIm.setImageResource(R.drawable.icon_single_box_default);
        } else {
            mBinding.signAgreementChooseIm.setImageResource(R.drawable.icon_single_box_selected);
        }
        selectAgreement = !selectAgreement;
    }

    /**
     * 跳转到签约协议界面
     */
    public void goSignAgreement() {
        Bundle bundle = new Bundle();
        // agreement holds any text returned from the protocol page; it also selects which URL form
        // is built below.
        bundle.putString("agreement_content", signConfirmCommitInfoBean.agreement);
        if (WYStringUtils.isNotEmpty(signConfirmCommitInfoBean.agreement)) {
            // The URL is agreementUrl followed directly by the encrypted doctor id, then teamId;
            // once agreement text exists, datahave=true is inserted before teamId.
            bundle.putString("loading_weburl", signConfirmCommitInfoBean.agreementUrl + Encryption.encrypt3DES(String.valueOf(signConfirmCommitInfoBean.doctorId))
                    + "&datahave=true&teamId=" + signConfirmCommitInfoBean.teamId);
        } else {
            bundle.putString("loading_weburl", signConfirmCommitInfoBean.agreementUrl + Encryption.encrypt3DES(String.valueOf(signConfirmCommitInfoBean.doctorId))
                    + "&teamId=" + signConfirmCommitInfoBean.teamId);
        }
        bundle.putBoolean("reset_title", true);
        RouterUtils.getInstance().navigationWithBundle(this, KeyConstant.REQUEST_CODE_SIGN_AGREEMENT, "/app/SignProtocolActivity", bundle);
    }

    /**
     * 点击完成
     */
    public void onFinishClick() {
        //如果有团队必须选择团队
        if (signConfirmCommitInfoBean.hasTeam) {
            // When the reply says there is a team, a blank team name means none was chosen yet.
            if (BHCStringUtils.isBlank(mBinding.signConfirmTeamNameTv.getText().toString())) {
                BHCToastUtils.popUpToast(BHCContextCompat.getString(R.string.sign_confirm_team_hint));
                return;
            }
        }
        // The doctor's signature row is hidden when another team doctor is chosen; that doctor's
        // signing needs none from here.
        if (mBinding.getIsDoctorSelf() && TextUtils.isEmpty(signConfirmCommitInfoBean.doctorEleSignImg)) {
            BHCToastUtils.popUpToast(BHCContextCompat.getString(R.string.sign_confirm_doctor_sign_hint));
            return;
        }
        // The resident signature is required in every case.
        if (TextUtils.isEmpty(signConfirmCommitInfoBean.userEleSignImg)) {
            BHCToastUtils.popUpToast(BHCContextCompat.getString(R.string.sign_confirm_user_sign_hint));
            return;
        }
        //是否需要照片
        if (signConfirmCommitInfoBean.hasSignPicture) {
            if (WYStringUtils.isEmpty(signConfirmCommitInfoBean.signPicture)) {
                BHCToastUtils.popUpToast(BHCContextCompat.getString(R.string.please_choose_upload_picture));
                return;
            }
        }
        if (!selectAgreement) {
            BHCToastUtils.popUpToast(BHCContextCompat.getString(R.string.sign_confirm_agreement_hint));
            return;
        }
        // Reaching here means every check passed, in this order: team, doctor signature, resident
        // signature, photo when required, agreement ticked; the first failure toasts and returns.
        showLoadingDialog();
        // When another doctor was picked, the doctor signature is blanked for the commit call only
        // and put back right after, so the captured path stays in the bean.
        String doctorSign = signConfirmCommitInfoBean.doctorEleSignImg;
        if (!mBinding.getIsDoctorSelf()) {
            signConfirmCommitInfoBean.doctorEleSignImg = "";
        }
        mSignConfirmInfoViewModel.commitSignInfo(signConfirmCommitInfoBean);
        signConfirmCommitInfoBean.doctorEleSignImg = doctorSign;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Non-OK results are ignored for every request, including the completion page, so only an
        // OK return from it closes this screen.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case KeyConstant.REQUEST_CODE_UPLOAD_IMAGE://选择图片
                if (data == null) {
                    return;
                }
                Bundle bundle = data.getExtras();
                if (bundle == null) {
                    return;
                }
                if (!bundle.containsKey("data")) {
                    BHCToastUtils.popUpToast(R.string.bhc_cm_get_photo_fail);
                    return;
                }
                // Only the first path of the returned list is used.
                selectSignGroupImage = bundle.getStringArrayList("data").get(0);
                if (!WYStringUtils.isNotEmpty(selectSignGroupImage)) {
                    BHCToastUtils.popUpToast(R.string.bhc_cm_get_photo_fail);
                    return;
                }

                // The reply goes to the upload observer set in initListener, which stores the file
                // id.
                uploadImagePHPViewModel.uploadImage(3, selectSignGroupImage);
                break;
            case KeyConstant.REQUEST_CODE_SIGN_AGREEMENT://签约协议
                if (data == null) {
                    return;
                }
                bundle = data.getExtras();
                if (bundle == null) {
                    return;
                }
                // The stored text changes the URL built in goSignAgreement and is sent as
                // agreement on commit.
                signConfirmCommitInfoBean.agreement = bundle.getString("sign_protocol_content");
                break;
            case KeyConstant.REQUEST_CODE_TEAM_DOCTOR_LIST://选择团队、选择医生
                if (data == null) {
                    return;
                }
                bundle = data.getExtras();
                if (bundle == null) {
                    return;
                }
                // getInt gives 0 for a missing key; the picked doctor then decides isDoctorSelf by
                // matching the signed-in account uid, which keeps or drops the doctor signature
                // check and its value on commit.
                signConfirmCommitInfoBean.teamId = bundle.getInt("selectTeamId");
                signConfirmCommitInfoBean.doctorId = bundle.getInt("selectDoctorId");
                //设置用户电子签名是否显示
                if (signConfirmCommitInfoBean.doctorId == AccountServiceManager.getInstance().getAccountUid()) {
                    mBinding.setIsDoctorSelf(true);
                } else {
                    mBinding.setIsDoctorSelf(false);
                }
                mBinding.signConfirmDoctorNameTv.setText(bundle.getString("selectDoctorName"));
                mBinding.signConfirmTeamNameTv.setText(bundle.getString("selectTeamName"));
                mBinding.signConfirmHospitalNameTv.setText(bundle.getString("selectDoctorHospital"));
                break;
            case KeyConstant.REQUEST_ELECTRONIC_SIGNATURE://医生或用户电子签名照片
                if (data == null) {
                    return;
                }
                bundle = data.getExtras();
                if (bundle == null) {
                    return;
                }
                // currentPhotoType routes the path to the doctor or resident field; the preview
                // updates only when a url came back.
                if (currentPhotoType == SignPhotoType.DOCTOR_PHOTO) {
                    signConfirmCommitInfoBean.doctorEleSignImg = bundle.getString("sign_pic_path");
                    if (!TextUtils.isEmpty(bundle.getString("sign_pic_url"))) {
                        BHCImageUtils.showGalleryAvatar(mBinding.doctorElectronicSignatureIm, bundle.getString("sign_pic_url"));
                    }
                } else if (currentPhotoType == SignPhotoType.USER_PHOTO) {
                    signConfirmCommitInfoBean.userEleSignImg = bundle.getString("sign_pic_path");
                    if (!TextUtils.isEmpty(bundle.getString("sign_pic_url"))) {
                        BHCImageUtils.showGalleryAvatar(mBinding.userElectronicSignatureIm, bundle.getString("sign_pic_url"));
                    }
                }
                break;
            case KeyConstant.REQUEST_SIGN_FISH://签约完成页面返回
                // Passes the completion on to this screen's caller.
                setResult(RESULT_OK);
                finish();
                break;
            default:
                break;
        }
    }
}
