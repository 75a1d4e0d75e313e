/*
 * Screen for adding a signature in one of two modes, chosen by the "from_type" extra: "0" for the
 * signing confirmation and any other value for the physique test report. initData copies the
 * extras into the view model. initViews sets the title and, outside mode "0", fetches any
 * signature already stored. Tapping the add area opens SignPhotoActivity, whose result fills the
 * local path and url. Save then uploads through one of two requests or simply closes. Each request
 * answers on its own observer channel: 1 for the deputy upload, 2 for the fetched url and 3 for
 * the physique save.
 */
package com.ixverel.bhc.base.signature_photo.signatureOfSigningRepresentative;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;

import com.ixverel.bhc.base.R;
import com.ixverel.bhc.base.ahbase.mvvm.base.activity.BaseBindingActivity;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseObserver;
import com.ixverel.bhc.base.databinding.BhcCmActivitySignatureOfSigningRepresentativeBinding;
import com.ixverel.bhc.base.glide.GlideBindingAdapter;
import com.ixverel.bhc.base.module.UrlManager;
import com.ixverel.bhc.base.net.NetResponseInfo;
import com.ixverel.bhc.base.router.RouterUtils;
import com.ixverel.bhc.base.signature_photo.view.SignPhotoActivity;
import com.ixverel.bhc.base.utils.ElvoNiaLog;
import com.ixverel.bhc.base.utils.BHCContextCompat;
import com.ixverel.bhc.base.utils.BHCStringUtils;
import com.ixverel.bhc.base.utils.BHCToastUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class SignatureOfSigningRepresentativeActivity extends BaseBindingActivity<BhcCmActivitySignatureOfSigningRepresentativeBinding> {

    /**
     * Shared by goActivityForResult and onActivityResult; the two must match or the picked
     * signature is ignored.
     */
    private final static int REQUEST_CODE_SIGNATURE = 1000;//签名的请求码
    private SignatureOfSigningRepresentativeViewModel mViewModel;

    @Override
    protected int getLayoutId() {
        return R.layout.bhc_cm_activity_signature_of_signing_representative;
    }

    @Override
    public void initData() {
        // mViewModel is created here, so initListener and initViews only work if this has already
        // run; ViewModelProviders ties it to this activity so it survives configuration changes.
        mViewModel = ViewModelProviders.of(this).get(SignatureOfSigningRepresentativeViewModel.class);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            if (extras.containsKey("from_type")) {
                // A missing key keeps the view model's defaults: fromType "0" and mPid "".
                mViewModel.fromType = extras.getString("from_type");
            }
            if (extras.containsKey("id")) {
                mViewModel.resultId = extras.getString("id");
            }
            if (extras.containsKey("pid")) {
                mViewModel.mPid = extras.getString("pid");
            }
        }
    }

    @Override
    public void initListener() {
        // Result of uploadImage: success shows the message and closes the screen, while failure
        // keeps it open so the user can retry.
        mViewModel.observe1(this, new BaseObserver<String>() {
            @Override
            public void onSuccess(String baseSuccessResponse) {
                dismissLoadingDialog();
                BHCToastUtils.popUpToast(baseSuccessResponse);
                finish();
            }

            @Override
            public void onFail(NetResponseInfo baseFailResponse) {
                dismissLoadingDialog();
                BHCToastUtils.popUpToast(baseFailResponse.getMessage());
            }
        });
        // Result of the get-sign fetch in physique mode. The url is stored so that Save can finish
        // without uploading again. An empty url leaves the add placeholder visible.
        mViewModel.observe2(this, new BaseObserver<String>() {
            @Override
            public void onSuccess(String signPicUrl) {
                dismissLoadingDialog();
                mViewModel.signPicUrl = signPicUrl;

                if (BHCStringUtils.isNotNull(signPicUrl)) {
                    mBinding.addSignatureTv.setVisibility(View.GONE);
                    mBinding.signatureImage.setVisibility(View.VISIBLE);
                    GlideBindingAdapter.setRoundImageUrl(mBinding.signatureImage, signPicUrl, 10.0F, null, null);
                }
            }

            @Override
            public void onFail(NetResponseInfo baseFailResponse) {
                dismissLoadingDialog();
                BHCToastUtils.popUpToast(baseFailResponse.getMessage());
            }
        });
        // Result of the physique save; in mode "1" it opens the report page before closing, and
        // any other non-"0" mode just closes.
        mViewModel.observe3(this, new BaseObserver<String>() {
            @Override
            public void onSuccess(String baseSuccessResponse) {
                dismissLoadingDialog();
                BHCToastUtils.popUpToast(baseSuccessResponse);
                if (mViewModel.fromType.equals("1")) {
                    //知柚体测
                    Bundle bundle = new Bundle();
                    bundle.putString("activity_title", BHCContextCompat.getString(R.string.physique_report));
                    try {
                        // Only pid is URL-encoded, so a pid of "a b" is sent as "a+b"; if encoding
                        // throws, the page is still opened without a url.
                        bundle.putString("loading_weburl", UrlManager.getGeneralUrl("/appH5/#/newphysique/report") + "?&resultId=" + mViewModel.resultId + "&pid=" + URLEncoder.encode(mViewModel.mPid, "utf-8"));
                    } catch (UnsupportedEncodingException e) {
                        ElvoNiaLog.logException(e);
                    }
                    RouterUtils.getInstance().navigationWithBundle("/app/PhysiqueWebActivity", bundle);
                }
                finish();
            }

            @Override
            public void onFail(NetResponseInfo baseFailResponse) {
                dismissLoadingDialog();
                BHCToastUtils.popUpToast(baseFailResponse.getMessage());
            }
        });

        mBinding.addSignatureRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Button text and hint for the signature pad; the result comes back under
                // REQUEST_CODE_SIGNATURE.
                Bundle bundle = new Bundle();
                bundle.putInt("from_type", 1);
                bundle.putString("signature_next_btn", BHCContextCompat.getString(R.string.bhc_cm_finish));
                bundle.putString("signature_hint", BHCContextCompat.getString(R.string.bhc_cm_signature_doctor));
                goActivityForResult(SignPhotoActivity.class, REQUEST_CODE_SIGNATURE, bundle);
            }
        });

        mBinding.btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The action depends on what exists. A new local signature is uploaded. With only
                // an existing url, the screen reports success and closes. With nothing, mode "1"
                // opens the report before closing.
                if (BHCStringUtils.isNotNull(mViewModel.userSignatureImg)) {
                    showLoadingDialog();
                    // Only "0" uses the deputy upload; every other fromType goes through the
                    // physique save request.
                    if (mViewModel.fromType.equals("0")) {
                        //签约主动调用
                        mViewModel.uploadImage();
                    } else {
                        //知柚体测
                        mViewModel.zyPhysiqueSaveSign();
                    }
                } else if (BHCStringUtils.isNotNull(mViewModel.signPicUrl)) {
                    BHCToastUtils.popUpToast(BHCContextCompat.getString(R.string.bhc_cm_success_add));
                    finish();
                } else {
                    //知柚体测
                    if (mViewModel.fromType.equals("1")) {
                        Bundle bundle = new Bundle();
                        bundle.putString("activity_title", BHCContextCompat.getString(R.string.physique_report));
                        try {
                            bundle.putString("loading_weburl", UrlManager.getGeneralUrl("/appH5/#/newphysique/report") + "?&resultId=" + mViewModel.resultId + "&pid=" + URLEncoder.encode(mViewModel.mPid, "utf-8"));
                        } catch (UnsupportedEncodingException e) {
                            ElvoNiaLog.logException(e);
                        }
                        RouterUtils.getInstance().navigationWithBundle("/app/PhysiqueWebActivity", bundle);
                    }
                    finish();
                }

            }
        });
    }

    @Override
    public void onReload() {

    }

    @Override
    public void initViews() {
        // Mode "0" only sets the title. Other modes also fetch the stored signature, and the
        // loading dialog stays up until the observe2 callback dismisses it.
        if (mViewModel.fromType.equals("0")) {
            //签约主动调用
            mBinding.BHCToolbar.setBHCTitle(getString(R.string.bhc_cm_sign_service_confirm_deputy_ele));
        } else {
            mBinding.BHCToolbar.setBHCTitle(getString(R.string.bhc_cm_sign_service_confirm_doctor_ele));
            showLoadingDialog();
            mViewModel.zyPhysiqueGetSign();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker, or one that returns no data, leaves the current signature untouched.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (data == null) {
            return;
        }

        Bundle extras = data.getExtras();
        if (requestCode == REQUEST_CODE_SIGNATURE) {//签名
            if (extras == null) {
                return;
            }
            // getString returns null for an absent key; a null path makes Save skip the upload
            // branch.
            mViewModel.userSignatureImg = extras.getString("sign_pic_path");
            mViewModel.signPicUrl = extras.getString("sign_pic_url");

            // The placeholder is swapped for the image view even when no url came back; the image
            // is loaded only when a url is present.
            mBinding.addSignatureTv.setVisibility(View.GONE);
            mBinding.signatureImage.setVisibility(View.VISIBLE);
            if (BHCStringUtils.isNotNull(mViewModel.signPicUrl)) {
                GlideBindingAdapter.setRoundImageUrl(mBinding.signatureImage, mViewModel.signPicUrl, 10.0F, null, null);
            }
        }
    }
}
