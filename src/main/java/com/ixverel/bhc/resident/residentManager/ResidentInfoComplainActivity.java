/*
 * Collects an appeal against a resident's recorded identity info and submits it. The appeal
 * consists of an optional corrected name, an explanation, and certificate images. Each image
 * button records which slot it fills in picType and opens the gallery. The picked file is uploaded
 * in onActivityResult, and the upload result is routed back to that slot by picType. Submit runs
 * checkInfo, builds the name and image-id string, and calls addAppeal. A successful appeal posts
 * ResidentInfoComplainSuccessEvent, opens the result screen with the pid and closes this one.
 */
package com.ixverel.bhc.resident.residentManager;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;

import com.ixverel.bhc.base.ahbase.cm_request.UploadImageResponse;
import com.ixverel.bhc.base.ahbase.mvvm.base.activity.BaseBindingActivity;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseObserver;
import com.ixverel.bhc.base.ahbase.mvvm.utils.RxBus;
import com.ixverel.bhc.base.ahconstant.UploadPhotoConstant;
import com.ixverel.bhc.base.net.NetResponseInfo;
import com.ixverel.bhc.base.utils.BHCContextCompat;
import com.ixverel.bhc.base.utils.BHCDensityUtils;
import com.ixverel.bhc.base.utils.BHCStringUtils;
import com.ixverel.bhc.base.utils.BHCToastUtils;
import com.ixverel.bhc.redisent.R;
import com.ixverel.bhc.redisent.databinding.ResidentActivityInfoComplainBinding;
import com.ixverel.bhc.resident.constant.ResidentConstant;
import com.ixverel.bhc.resident.event.ResidentInfoComplainSuccessEvent;
import com.ixverel.bhc.resident.residentManager.bean.AppealDateBean;
import com.ixverel.bhc.resident.residentManager.bean.ResidentBaseInfoBean;
import com.ixverel.bhc.resident.residentManager.viewmodel.ResidentInfoComplainViewModel;

import java.io.File;
import java.util.ArrayList;

/**
 * 信息申诉
 */
public class ResidentInfoComplainActivity extends BaseBindingActivity<ResidentActivityInfoComplainBinding> {

    private ResidentInfoComplainViewModel mResidentInfoComplainViewModel;
    /**
     * Request code for the single-image gallery pick; it is the only code onActivityResult acts
     * on.
     */
    private static final int REQUEST_CODE_SELECT_PIC = 1000;

    /**
     * Read from the "resident_complain_from_type" extra, defaulting to 0. When it equals
     * EDIT_NAME, the name field is marked and required.
     */
    private int fromType;
    private String pid;
    private ResidentBaseInfoBean residentBaseInfoBean;
    /**
     * Set to 200 in initData and shown as the upper number in the explanation counter.
     */
    private int maxMum;
    /**
     * Holds the kanoId of the uploaded front image, not its photo URL. The photo URL only goes to
     * the binding for display.
     */
    private String idCardFrontUrl;
    /**
     * 国徽面
     */
    private String idCardOtherUrl;
    private String birthUrl;

    /**
     * 1=身份证的正面，2=身份证的国徽面 ，3=出生医学证明书
     */
    private int picType;


    @Override
    protected int getLayoutId() {
        return R.layout.resident_activity_info_complain;
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initData() {

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            fromType = bundle.getInt("resident_complain_from_type", 0);
            pid = bundle.getString("pid", "");
            residentBaseInfoBean = bundle.getParcelable("resident_base_info");
        } else {
            fromType = 0;
            pid = "";
        }

        mResidentInfoComplainViewModel = ViewModelProviders.of(this).get(ResidentInfoComplainViewModel.class);
        if (residentBaseInfoBean == null) {
            finish();
            return;
        }

        Drawable starDrawable = BHCContextCompat.getDrawable(R.drawable.icon_small_star);
        //对图片宽度和高度进行赋值
        starDrawable.setBounds(0, 0, starDrawable.getMinimumWidth(), starDrawable.getMinimumHeight());
        // setCompoundDrawables uses the drawable's own bounds, which is why they are set just
        // above. Only the EDIT_NAME mode gets the star; other modes clear all four drawables.
        if (fromType == ResidentConstant.ResidentComplainFrom.EDIT_NAME) {
            //此处只设置了左drawable
            mBinding.residentComplainNameTv.setCompoundDrawables(starDrawable, null, null, null);
            mBinding.residentComplainNameTv.setCompoundDrawablePadding(BHCDensityUtils.dip2px( 2f));
        }else {
            mBinding.residentComplainNameTv.setCompoundDrawables(null, null, null, null);
        }
        mBinding.setFromType(fromType);
        mBinding.setResidentBaseInfoBean(residentBaseInfoBean);
        mBinding.setIsBirthType(2 == residentBaseInfoBean.identityType || 3 == residentBaseInfoBean.identityType);
        // The counter starts as 0 out of 200 before anything is typed.
        maxMum = 200;
        mBinding.complainContentNumTv.setText(BHCContextCompat.getString(R.string.bhc_cm_contract_termination_reason_num, 0, maxMum));
    }

    @Override
    public void initListener() {
        mResidentInfoComplainViewModel.observe1(this, new BaseObserver<UploadImageResponse>() {
            @Override
            public void onSuccess(UploadImageResponse uploadImageResponse) {
                dismissLoadingDialog();
                // picType still holds the slot of the last image button tapped. The upload result
                // is stored into that slot's binding URL and kanoId field.
                switch (picType) {
                    case ResidentConstant.ResidentCertificatePicType.ID_CARD_FRONT:
                        mBinding.setIdCardFrontUrl(uploadImageResponse.getPhotoUrl());
                        idCardFrontUrl = uploadImageResponse.getKanoId();
                        break;
                    case ResidentConstant.ResidentCertificatePicType.ID_CARD_OTHER:
                        mBinding.setIdCardOtherUrl(uploadImageResponse.getPhotoUrl());
                        idCardOtherUrl = uploadImageResponse.getKanoId();
                        break;
                    case ResidentConstant.ResidentCertificatePicType.BIRTH_PIC:
                        mBinding.setBirthUrl(uploadImageResponse.getPhotoUrl());
                        birthUrl = uploadImageResponse.getKanoId();
                        break;
                }
            }

            @Override
            public void onFail(NetResponseInfo responseInfo) {
                dismissLoadingDialog();
                BHCToastUtils.popUpToast(responseInfo.getMessage());
            }
        });

        mResidentInfoComplainViewModel.observe2(this, new BaseObserver<AppealDateBean>() {
            @Override
            public void onSuccess(AppealDateBean appealDateBean) {
                dismissLoadingDialog();
                // The event is posted before navigating, so bus subscribers learn of the appeal
                // before this screen finishes.
                RxBus.getInstance().post(new ResidentInfoComplainSuccessEvent());
                Bundle bundle = new Bundle();
                bundle.putString("pid", pid);
                goActivity(bundle, ResidentInfoComplainResultActivity.class);
                finish();
            }

            @Override
            public void onFail(NetResponseInfo responseInfo) {
                dismissLoadingDialog();
                BHCToastUtils.popUpToast(responseInfo.getMessage());
            }
        });

        mBinding.complainContentNumEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The counter shows the current character count, e.g. typing "abc" gives 3 out of
                // 200; an empty field shows 0.
                int nub = editable.toString().length();
                if (editable.length() != 0) {
                    mBinding.complainContentNumTv.setText(BHCContextCompat.getString(R.string.bhc_cm_contract_termination_reason_num, nub, maxMum));
                } else {
                    mBinding.complainContentNumTv.setText(BHCContextCompat.getString(R.string.bhc_cm_contract_termination_reason_num, 0, maxMum));
                }
            }
        });

        mBinding.idCardFrontIm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                picType = ResidentConstant.ResidentCertificatePicType.ID_CARD_FRONT;
                // All three image buttons share one request code, so only picType tells the result
                // apart.
                goGalleryActivityBySingle(REQUEST_CODE_SELECT_PIC);
            }
        });

        mBinding.idCardOtherSideIm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                picType = ResidentConstant.ResidentCertificatePicType.ID_CARD_OTHER;
                goGalleryActivityBySingle(REQUEST_CODE_SELECT_PIC);
            }
        });

        mBinding.birthPicIm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                picType = ResidentConstant.ResidentCertificatePicType.BIRTH_PIC;
                goGalleryActivityBySingle(REQUEST_CODE_SELECT_PIC);
            }
        });

        mBinding.residentComplainSureTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // checkInfo returns the first problem's message, or null when everything passes.
                String hintMsg = checkInfo();
                if (BHCStringUtils.isNotNull(hintMsg)) {
                    postToast(checkInfo());
                    return;
                }
                showLoadingDialog();
                // In EDIT_NAME mode, the trimmed typed name is sent; otherwise the name already
                // stored in the bean is sent.
                String name = fromType == ResidentConstant.ResidentComplainFrom.EDIT_NAME ?
                        mBinding.residentComplainNameEt.getText().toString().trim() : residentBaseInfoBean.name;

                // For identityType 1, the front and other-side kanoIds are joined with a comma,
                // e.g. "a1" and "b2" give "a1,b2". Any other type sends only the birth image's
                // kanoId.
                String idKanoIdUrls = residentBaseInfoBean.identityType == 1 ?
                        idCardFrontUrl + "," + idCardOtherUrl : birthUrl;

                mResidentInfoComplainViewModel.addAppeal(pid, name, residentBaseInfoBean.identityCard, residentBaseInfoBean.identityType, idKanoIdUrls, mBinding.complainContentNumEt.getText().toString().trim());
            }
        });

    }

    /**
     * Checks run in this order: name (EDIT_NAME only), then explanation, then images. It relies on
     * residentBaseInfoBean being non-null, which initData ensures by finishing otherwise.
     */
    private String checkInfo() {
        if (fromType == ResidentConstant.ResidentComplainFrom.EDIT_NAME && BHCStringUtils.isNull(mBinding.residentComplainNameEt.getText().toString().trim())) {
            return BHCContextCompat.getString(R.string.please_enter_correction_name);
        }
        if (BHCStringUtils.isNull(mBinding.complainContentNumEt.getText().toString().trim())) {
            return BHCContextCompat.getString(R.string.bhc_cm_sign_service_complain_explain_content);
        }

        // identityType 1 needs both the front and the other-side image. Every other type needs the
        // birth image instead.
        if (residentBaseInfoBean.identityType == 1) {
            if (BHCStringUtils.isNull(idCardFrontUrl)) {
                return BHCContextCompat.getString(R.string.upload_your_hand_held_id);
            }
            if (BHCStringUtils.isNull(idCardOtherUrl)) {
                return BHCContextCompat.getString(R.string.upload_national_emblem_noodle);
            }
        } else {
            if (BHCStringUtils.isNull(birthUrl)) {
                return BHCContextCompat.getString(R.string.upload_medical_certificate_of_birth);
            }
        }
        return null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed pick returns silently and keeps any earlier upload.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (data != null && data.getExtras() != null) {
            Bundle bundle = data.getExtras();
            // A result without a "data" list is treated as a failed pick and shows a toast.
            if (!bundle.containsKey("data")) {
                BHCToastUtils.popUpToast(R.string.bhc_cm_get_photo_fail);
                return;
            }
            ArrayList<String> paths = bundle.getStringArrayList("data");
            if (paths == null || paths.size() == 0) {
                return;
            }
            // Only the first path is used, because the gallery is opened for a single pick.
            String path = paths.get(0);
            // A path that is empty or points to a missing file is rejected before any upload
            // starts.
            if (TextUtils.isEmpty(path) || !new File(path).exists()) {
                BHCToastUtils.popUpToast(R.string.bhc_cm_get_photo_fail);
                return;
            }
            switch (requestCode) {
                case REQUEST_CODE_SELECT_PIC:
                    showLoadingDialog();
                    // The upload result arrives in the observe1 observer, which dismisses this
                    // loading dialog.
                    mResidentInfoComplainViewModel.uploadImage(UploadPhotoConstant.BizCode.CERTIFICATE_PHOTO, path);
                    break;
            }
        }
    }

    @Override
    public void onReload() {

    }
}
