/*
 * Captures a handwritten signature, saves it as an image file and uploads it, then hands the
 * server's answer back to the caller as the activity result. initData reads the picture type,
 * button label and hint from the launching intent; initListener wires the pad, the buttons and the
 * upload observer; initViews applies the label and hint. Pressing next writes the pad's bitmap to
 * a cache file, stores its path in mImgPath and asks SignPhotoViewModel to upload it. The observer
 * then either finishes with RESULT_OK or shows the failure message and keeps the screen open.
 */
package com.ixverel.bhc.base.signature_photo.view;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.lifecycle.ViewModelProviders;

import com.ixverel.bhc.base.R;
import com.ixverel.bhc.base.ahbase.cm_request.UploadImageResponse;
import com.ixverel.bhc.base.ahbase.mvvm.base.activity.BaseBindingActivity;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseObserver;
import com.ixverel.bhc.base.ahwidget.signatureView.SignaturePad;
import com.ixverel.bhc.base.databinding.BhcCmActivitySignBinding;
import com.ixverel.bhc.base.net.NetResponseInfo;
import com.ixverel.bhc.base.signature_photo.viewmodel.SignPhotoViewModel;
import com.ixverel.bhc.base.utils.BHCBitmapUtils;

/**
 * @Desc: 电子签名
 */
public class SignPhotoActivity extends BaseBindingActivity<BhcCmActivitySignBinding> {

    private SignPhotoViewModel mSignPhotoViewModel;

    private String mStrNextBtn;
    private String mStrHint;
    private String mImgPath;
    /**
     * Sent as the type argument of the upload request; stays 0 when the intent carries no
     * from_type extra.
     */
    private int mPicType = 0;//0 默认

    @Override
    protected int getLayoutId() {
        return R.layout.bhc_cm_activity_sign;
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Window window = getWindow();
        // The fullscreen flag is set before super.onCreate, so it is already on the window when
        // the base class runs its own creation steps.
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initData() {
        // Scoped to this activity, so the observer registered in initListener and the upload call
        // share one instance.
        mSignPhotoViewModel = ViewModelProviders.of(this).get(SignPhotoViewModel.class);

        Bundle bundle = getIntent().getExtras();
        // Without extras the hint and button label stay null and the picture type keeps its
        // default of 0.
        if (null != bundle) {
            mPicType = bundle.getInt("from_type", 0);
            mStrNextBtn = bundle.getString("signature_next_btn", "");
            mStrHint = bundle.getString("signature_hint", "");
        }
    }

    @Override
    public void initListener() {
        mBinding.signaturePad.setOnSignedListener(new SignaturePad.OnSignedListener() {
            @Override
            public void onStartSigning() {

            }

            @Override
            public void onSigned() {
                mBinding.signHint.setVisibility(View.GONE);
                mBinding.btnSignatureClear.setEnabled(true);
                mBinding.btnSignatureNext.setEnabled(true);
            }

            @Override
            public void onClear() {
                mBinding.signHint.setVisibility(View.VISIBLE);
                mBinding.btnSignatureClear.setEnabled(false);
                mBinding.btnSignatureNext.setEnabled(false);
            }
        });

        mBinding.btnSignatureBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mBinding.btnSignatureClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBinding.signaturePad.clear();
            }
        });

        mBinding.btnSignatureNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bitmap signatureBitmap = mBinding.signaturePad.getSignatureBitmap();
                // The path is kept in a field because uploadSignPhoto reads it from there rather
                // than taking a parameter.
                mImgPath = BHCBitmapUtils.bitmap2CacheDir(SignPhotoActivity.this, signatureBitmap, "sign_path.jpg");
                uploadSignPhoto();
            }
        });

        mSignPhotoViewModel.observe(this, new BaseObserver<UploadImageResponse>() {
            @Override
            public void onSuccess(UploadImageResponse response) {
                dismissLoadingDialog();
                Intent data = new Intent();
                data.putExtra("sign_pic_url", response.getPhotoUrl());
                data.putExtra("sign_pic_path", response.getKanoId());
                setResult(RESULT_OK, data);
                finish();
            }

            @Override
            public void onFail(NetResponseInfo netResponseInfo) {
                dismissLoadingDialog();
                postToast(netResponseInfo.getMessage());
            }
        });
    }

    @Override
    public void initViews() {
        mBinding.signHint.setText(mStrHint);
        mBinding.btnSignatureNext.setText(mStrNextBtn);
        mBinding.btnSignatureBack.setEnabled(true);
    }

    @Override
    public void onReload() {

    }


    public void uploadSignPhoto() {
        mSignPhotoViewModel.uploadSignImg(mPicType, mImgPath);
    }

}
