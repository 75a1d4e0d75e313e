/*
 * Shows and replaces the group photo for a signing, then saves its reference. Intent extras seed
 * the view model with any existing picture path, its upload time, the doctor id and pid. Picking a
 * gallery image stores its local path and uploads it under business code 3. A successful upload
 * with that code records the returned fileId as signPicture and refreshes the preview. Saving
 * sends pid, doctorId and signPicture, and the screen closes once the save succeeds.
 */
package com.ixverel.bhc.resident.residentSignInfo.signGroupPhoto;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;

import com.ixverel.bhc.base.ahbase.cm_request.UploadImagePHPResponse;
import com.ixverel.bhc.base.ahbase.mvvm.base.activity.BaseBindingActivity;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseObserver;
import com.ixverel.bhc.base.glide.GlideBindingAdapter;
import com.ixverel.bhc.base.net.NetResponseInfo;
import com.ixverel.bhc.base.utils.BHCContextCompat;
import com.ixverel.bhc.base.utils.BHCDateTimeUtils;
import com.ixverel.bhc.base.utils.BHCDensityUtils;
import com.ixverel.bhc.base.utils.BHCStringUtils;
import com.ixverel.bhc.base.utils.BHCToastUtils;
import com.ixverel.bhc.redisent.R;
import com.ixverel.bhc.redisent.databinding.ActivitySignGroupPhotoBinding;
import com.ixverel.bhc.resident.constant.KeyConstant;

public class SignGroupPhotoActivity extends BaseBindingActivity<ActivitySignGroupPhotoBinding> {

    private SignGroupPhotoViewModel mViewModel;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sign_group_photo;
    }

    @Override
    public void initData() {
        mBinding.setActivity(this);
        mViewModel = ViewModelProviders.of(this).get(SignGroupPhotoViewModel.class);
        // Without extras, the view model keeps its empty-string defaults. initViews then shows no
        // picture or time, and btnSave sees no existing picture.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mViewModel.uploadTime = bundle.getString("sign_group_photo_upload_time");
            mViewModel.uploadPic = bundle.getString("sign_group_photo_upload_pic");
            mViewModel.doctorId = bundle.getString("sign_doctor_id");
            mViewModel.pid = bundle.getString("pid");
        }
    }

    @Override
    public void initListener() {
        mViewModel.observe1(this, new BaseObserver<UploadImagePHPResponse>() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onSuccess(UploadImagePHPResponse uploadImagePHPResponse) {
                dismissLoadingDialog();
                // Only responses stamped with code 3 by uploadImage update the screen. The success
                // toast below is still shown for any code.
                if (uploadImagePHPResponse.getBizCode() == 3) {
                    mViewModel.signPicture = uploadImagePHPResponse.fileId;
                    // Previews the local path picked in onActivityResult, not the server's fileId.
                    GlideBindingAdapter.setRoundImageUrl(mBinding.signGroupPhotoIv.getImageView(), mViewModel.uploadPic, BHCDensityUtils.dip2px(10), null, null);
                    // The displayed time is the device's current date, not a value returned by the
                    // upload.
                    mBinding.signGroupPhotoTv.setText(SignGroupPhotoActivity.this.getString(R.string.bhc_cm_upload_time) + BHCDateTimeUtils.currentTime2yyyyMMdd());
                    mBinding.signGroupPhotoIv.getTvUpload().setText(BHCContextCompat.getString(R.string.bhc_cm_upload_again));
                }

                BHCToastUtils.popUpToast(SignGroupPhotoActivity.this.getString(R.string.bhc_cm_upload_succeeded));
            }

            @Override
            public void onFail(NetResponseInfo netResponseInfo) {
                dismissLoadingDialog();
                postToast(netResponseInfo.getMessage());
            }
        });

        // Channel 2 reports the save. Success closes the screen, and failure keeps it open and
        // shows the server message.
        mViewModel.observe2(this, new BaseObserver<String>() {
            @Override
            public void onSuccess(String s) {
                dismissLoadingDialog();
                finish();
            }

            @Override
            public void onFail(NetResponseInfo netResponseInfo) {
                dismissLoadingDialog();
                postToast(netResponseInfo.getMessage());
            }
        });
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void initViews() {
        // A picture path from the extras means one already exists, so the upload button is
        // relabelled to upload again.
        if (BHCStringUtils.isNotNull(mViewModel.uploadPic)) {
            mBinding.signGroupPhotoIv.getTvUpload().setText(getString(R.string.bhc_cm_upload_again));
            GlideBindingAdapter.setRoundImageUrl(mBinding.signGroupPhotoIv.getImageView(), mViewModel.uploadPic, BHCDensityUtils.dip2px(10), null, null);
        }
        if (BHCStringUtils.isNotNull(mViewModel.uploadTime)) {
            mBinding.signGroupPhotoTv.setText(getString(R.string.bhc_cm_upload_time) + mViewModel.uploadTime);
        }
    }

    @Override
    public void onReload() {

    }

    public void btnUploadAgain() {
        goGalleryActivityBySingle(KeyConstant.REQUEST_CODE_UPLOAD_IMAGE);
    }

    /**
     * uploadPic is set as soon as an image is picked, so a non-empty signPicture is what shows
     * that an upload finished. With an existing picture and no new upload, the screen just closes
     * without a request. With nothing at all, it asks the user to choose a picture.
     */
    public void btnSave() {
        if (BHCStringUtils.isNotNull(mViewModel.uploadPic)) {
            if (BHCStringUtils.isNotNull(mViewModel.signPicture)) {
                mViewModel.saveSignGroupPhoto();
            } else {
                finish();
            }
        } else {
            if (BHCStringUtils.isNotNull(mViewModel.signPicture)){
                mViewModel.saveSignGroupPhoto();
            } else {
                BHCToastUtils.popUpToast(getString(R.string.please_choose_upload_picture));
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled gallery pick returns no data and changes nothing.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (data == null) {
            return;
        }
        Bundle bundle = data.getExtras();
        if (bundle != null) {
            if (bundle.containsKey("data")) {
                // Only the first path in the returned list is used, since the gallery was opened
                // for a single image. uploadPic is overwritten before the upload result is known.
                mViewModel.uploadPic = bundle.getStringArrayList("data").get(0);
                mViewModel.uploadImage(3, mViewModel.uploadPic);
            } else {
                BHCToastUtils.popUpToast(R.string.bhc_cm_get_photo_fail);
            }
        }
    }
}
