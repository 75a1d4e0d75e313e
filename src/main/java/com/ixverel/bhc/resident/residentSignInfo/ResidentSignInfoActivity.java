/*
 * Shows a resident's signing details for the pid taken from the launching intent, loading them
 * through ResidentSignInfoViewModel and rendering each success into the data binding and setUI. A
 * load is requested from initData, on every onResume, from onReload and after a termination
 * result, and every outcome reaches the observer registered in initListener. setUI caches values
 * from the bean (message text, agreement path, group photo data, id) that the click handlers later
 * pass to other screens. An RxBus subscription patches the deputy rows when a deputy change event
 * arrives, and it is disposed in onDestroy. Once a termination result has arrived, leaving through
 * the toolbar or the back key returns RESULT_OK with is_remove_manager.
 */
package com.ixverel.bhc.resident.residentSignInfo;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.lifecycle.ViewModelProviders;

import com.ixverel.bhc.base.ahbase.mvvm.base.activity.BaseBindingActivity;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseObserver;
import com.ixverel.bhc.base.ahbase.mvvm.utils.RxBus;
import com.ixverel.bhc.base.ahconfig.ConfigServiceManager;
import com.ixverel.bhc.base.glide.GlideBindingAdapter;
import com.ixverel.bhc.base.net.NetResponseInfo;
import com.ixverel.bhc.base.router.RouterUtils;
import com.ixverel.bhc.base.signature_photo.signatureOfSigningRepresentative.SignatureOfSigningRepresentativeActivity;
import com.ixverel.bhc.base.utils.BHCContextCompat;
import com.ixverel.bhc.base.utils.BHCStringUtils;
import com.ixverel.bhc.base.widget.dialog.BHCCommonDialog;
import com.ixverel.bhc.redisent.R;
import com.ixverel.bhc.redisent.databinding.ResidentActivityResidentSignInfoBinding;
import com.ixverel.bhc.resident.bean.ResidentSignInfoBean;
import com.ixverel.bhc.resident.constant.KeyConstant;
import com.ixverel.bhc.resident.residentSignInfo.changeSignDeputy.ChangeDeputyListActivity;
import com.ixverel.bhc.resident.residentSignInfo.changeSignDeputy.event.ChangeResidentDeputyInfoEvent;
import com.ixverel.bhc.resident.residentSignInfo.signGroupPhoto.SignGroupPhotoActivity;
import com.ixverel.bhc.resident.residentSignInfo.terminationDetail.ResidentTerminationDetailActivity;

import io.reactivex.disposables.Disposable;

/**
 * @中文名 : 居民签约信息页面
 * @用途 : 居民签约信息页面
 */
public class ResidentSignInfoActivity extends BaseBindingActivity<ResidentActivityResidentSignInfoBinding> {

    /**
     * Message record text shown by tvMsgInfo; it stays empty when the loaded bean has no mobile
     * info.
     */
    private String msgInfo = "";
    /**
     * Relative agreement path from the last load; tvAgreement prefixes it with the configured
     * server URL.
     */
    private String mAgreementUrl;
    private ResidentSignInfoViewModel mViewModel;
    private Disposable mDisposable;
    /**
     * The pid extra from the launching intent; every load and every bundle sent to another screen
     * uses it.
     */
    private String mPid;
    /**
     * Becomes true once a termination result has been handled, and from then on both exit paths
     * return RESULT_OK carrying isRemoveManage.
     */
    private boolean mIsRefresh = false;
    /**
     * The is_remove_manager value read from the termination screen's result, echoed back to this
     * screen's caller on exit.
     */
    private int isRemoveManage;
    /**
     * Group photo values cached by setUI and forwarded by tvSignGroupPhoto.
     */
    private String signPictureUploadDate = "";
    private String signPicture = "";
    private String doctorId = "";
    /**
     * Assigned from every loaded bean; null until the first load succeeds.
     */
    private String id;
    /**
     * Set by tvSignGroupPhoto and cleared by onResume after it requests a load.
     */
    private boolean isNowRefresh = false;

    @Override
    protected int getLayoutId() {
        return R.layout.resident_activity_resident_sign_info;
    }

    @Override
    public void initData() {
        mBinding.setSignInfoActivity(this);
        // Scoped to this activity, so the same ViewModel and its observed value survive
        // configuration changes.
        mViewModel = ViewModelProviders.of(this).get(ResidentSignInfoViewModel.class);
        if (getIntent() != null) {
            mPid = getIntent().getExtras().getString("pid");
            // No request is made unless BHCStringUtils.isNotNull accepts the pid, so the holder
            // keeps showing the loading view.
            if (BHCStringUtils.isNotNull(mPid)) {
                mViewModel.getSignInfo(mPid);
            }
        }
    }

    @Override
    public void initListener() {
        // Every getSignInfo outcome arrives here: a success binds the bean, runs setUI, fills the
        // validity text and swaps the holder to the content; a failure shows the error message in
        // the fail view.
        mViewModel.observe(this, new BaseObserver<ResidentSignInfoBean>() {
            @Override
            public void onSuccess(ResidentSignInfoBean bean) {
                mBinding.setBean(bean);
                setUI(bean);
                String bean1;
                // Without renewTime the validity text is serviceTime alone; otherwise it is three
                // lines, e.g. serviceTime A and renewTime B give "A", "B", then the renew_sign
                // string.
                if (BHCStringUtils.isNull(bean.renewTime)) {
                    bean1 = bean.serviceTime;
                } else {
                    bean1 = bean.serviceTime + "\n" + bean.renewTime + "\n" + BHCContextCompat.getString(R.string.renew_sign);
                }
                mBinding.signServicePeriodOfValidityTv.setText(bean1);
                mHolderView.showRealContentView();
            }

            @Override
            public void onFail(NetResponseInfo errorInfo) {
                mHolderView.setErrorMsg(errorInfo.getMessage());
                mHolderView.showFailView();
            }
        });
        // A deputy change updates the deputy name and mobile in place without reloading, and
        // resets the signature row to the empty image with its arrow shown and the row enabled, so
        // the new deputy can sign.
        RxBus.getInstance().subscibe(new RxBus.OnReceivedListener<ChangeResidentDeputyInfoEvent>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                // Kept so onDestroy can dispose this subscription.
                mDisposable = disposable;
            }

            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onReceived(ChangeResidentDeputyInfoEvent event) {
                mBinding.residentDetailTvSignInfoDeputyName.setText(event.residentDeputyBasicBean.deputyName);
                mBinding.residentDetailTvSignInfoDeputyMobile.setText(event.residentDeputyBasicBean.deputyMobile);
                mBinding.residentSignatureOfSigningRepresentativeArrow.setVisibility(View.VISIBLE);
                mBinding.residentSignatureOfSigningRepresentativeLl.setEnabled(true);
                mBinding.residentSignatureOfSigningRepresentative.setImageResource(R.drawable.bhc_cm_my_auth_sign_photo_empty);
            }
        });
    }

    @Override
    protected void onResume() {
        // A load is requested on each resume, so changes made in screens opened from here show up
        // on return.
        super.onResume();
        if (isNowRefresh){
            mViewModel.getSignInfo(mPid);
            // Clearing the flag limits it to the first resume after returning from the group photo
            // screen.
            isNowRefresh = false;
        }
        mViewModel.getSignInfo(mPid);
    }

    @Override
    public void initViews() {
        mHolderView.showLoadingView();
    }

    @Override
    protected void onToolbarLeftImageClick() {
        // Same exit handling as the back key: the result is set only after a termination result
        // was handled.
        super.onToolbarLeftImageClick();
        if (mIsRefresh) {
            Intent intent = new Intent();
            intent.putExtra("is_remove_manager", isRemoveManage);
            // 调用 setResult 方法
            setResult(RESULT_OK, intent);
        }
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only OK results with data are handled, and only the termination request code leads to a
        // reload.
        if (resultCode == RESULT_OK) {
            if (data == null) {
                return;
            }
            // REQUEST_CODE_SIGNINFO_TERMINATIONDETAIL is the request code used by btnTerminationOnClick.
            if (requestCode == KeyConstant.REQUEST_CODE_SIGNINFO_TERMINATIONDETAIL) {
                Bundle bundle = data.getExtras();
                if (bundle == null) {
                    return;
                }
                // Bundle.getInt yields 0 when the key is absent.
                isRemoveManage = bundle.getInt("is_remove_manager");
                // Shows the loading view until the reload's result reaches the observer, then
                // marks the screen so exits report the change.
                mHolderView.showLoadingView();
                mViewModel.getSignInfo(mPid);
                mIsRefresh = true;
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //监听返回键
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back is consumed here by returning true, so super.onKeyDown is not called for it.
            if (mIsRefresh) {
                Intent intent = new Intent();
                intent.putExtra("is_remove_manager", isRemoveManage);
                // 调用 setResult 方法
                setResult(RESULT_OK, intent);
            }
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 设置UI
     *
     * @param bean
     */
    @SuppressLint("SetTextI18n")
    private void setUI(ResidentSignInfoBean bean) {
        // Any state other than 1 or 2 takes the last branch, the same styling as terminated.
        if (bean.getState() == 1) {
            // 服务中
            mBinding.residentDetailIvSignInfoStatus.setImageDrawable(BHCContextCompat.getDrawable(R.mipmap.resident_icon_sign_info_have_signed));
            //申请解约按钮
            mBinding.residentSignInfoTv.setVisibility(View.VISIBLE);
            // The termination and change buttons are visible only when canEdit allows it.
            mBinding.residentSignInfoTv.setVisibility(bean.canEdit() ? View.VISIBLE : View.GONE);
            //信息解冻按钮
            mBinding.residentSignInfoLl.setVisibility(View.GONE);
            mBinding.line.setVisibility(View.GONE);
            //申请变更按钮
            mBinding.residentDetailTvSignInfoChangeDeputy.setVisibility(View.VISIBLE);
            mBinding.residentDetailTvSignInfoChangeDeputy.setVisibility(bean.canEdit() ? View.VISIBLE : View.GONE);
        } else if (bean.getState() == 2) {
            // 已过期
            mBinding.residentDetailIvSignInfoStatus.setImageDrawable(BHCContextCompat.getDrawable(R.mipmap.resident_icon_sign_info_have_expired));
            //申请解约按钮
            mBinding.residentSignInfoTv.setVisibility(View.GONE);
            //信息解冻按钮
            mBinding.residentSignInfoLl.setVisibility(View.VISIBLE);
            mBinding.line.setVisibility(View.VISIBLE);
            //申请变更按钮
            mBinding.residentDetailTvSignInfoChangeDeputy.setVisibility(View.GONE);
        } else {
            // 已解约
            mBinding.residentDetailIvSignInfoStatus.setImageDrawable(BHCContextCompat.getDrawable(R.mipmap.resident_icon_sign_info_cancelled));
            //申请解约按钮
            mBinding.residentSignInfoTv.setVisibility(View.GONE);
            //信息解冻按钮
            mBinding.residentSignInfoLl.setVisibility(View.VISIBLE);
            mBinding.line.setVisibility(View.VISIBLE);
            //申请变更按钮
            mBinding.residentDetailTvSignInfoChangeDeputy.setVisibility(View.GONE);
        }
        // 短信记录内容
        if (bean.getMobileInfo() != null) {
            // msgInfo keeps its previous value when a later load has no mobile info.
            msgInfo = bean.getMobileInfo().getContent();
        }
        mAgreementUrl = bean.getAgreementUrl();

        /**
         * terminateAuth
         * 0 不能解约
         * 其他 可以解约
         */
        if (bean.getTerminateAuth() == 0) {
            // This check runs after the state branches and decides the termination button's final
            // visibility, e.g. state 2 with terminateAuth 1 and canEdit true ends with the button
            // visible.
            mBinding.residentSignInfoTv.setVisibility(View.GONE);
        } else {
            mBinding.residentSignInfoTv.setVisibility(View.VISIBLE);
            mBinding.residentSignInfoTv.setVisibility(bean.canEdit() ? View.VISIBLE : View.GONE);
        }
        // Cached for the click handlers; each load overwrites them.
        signPictureUploadDate = bean.signPictureUploadDate;
        signPicture = bean.signPicture;
        doctorId = bean.doctorId;
        id = bean.id;
        // signPhoto 2 hides the group photo row; any other value shows it.
        if (bean.signPhoto == 2) {
            mBinding.residentSignInfoSignPhoto.setVisibility(View.GONE);
        } else {
            mBinding.residentSignInfoSignPhoto.setVisibility(View.VISIBLE);
        }
        //显示电子签章状态
        if (BHCStringUtils.isNotNull(bean.userElesignImg)) {
            // An existing electronic signature is shown as the image and the row is disabled with
            // no arrow, so it cannot be tapped.
            GlideBindingAdapter.setRoundImageUrl(mBinding.residentSignatureOfSigningRepresentative, bean.userElesignImg, 0.0f, null, null);
            mBinding.residentSignatureOfSigningRepresentativeArrow.setVisibility(View.GONE);
            mBinding.residentSignatureOfSigningRepresentativeLl.setEnabled(false);
        } else {
            //服务中可点击签署，否则不可点击
            if (bean.getState() != 1) {
                // Outside state 1 an unsigned row shows only its text, with the image hidden and
                // the row disabled.
                mBinding.residentSignatureOfSigningRepresentativeArrow.setVisibility(View.GONE);
                mBinding.residentSignatureOfSigningRepresentativeLl.setEnabled(false);
                mBinding.residentSignatureOfSigningRepresentativeTv.setVisibility(View.VISIBLE);
                mBinding.residentSignatureOfSigningRepresentative.setVisibility(View.GONE);
            } else {
                // In state 1 an unsigned row is enabled with arrow and image shown, which
                // signatureOfSigningRepresentativeClick then handles.
                mBinding.residentSignatureOfSigningRepresentativeArrow.setVisibility(View.VISIBLE);
                mBinding.residentSignatureOfSigningRepresentativeLl.setEnabled(true);
                mBinding.residentSignatureOfSigningRepresentativeTv.setVisibility(View.GONE);
                mBinding.residentSignatureOfSigningRepresentative.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onReload() {
        // Shows loading first so the observer's success or fail view replaces it.
        mHolderView.showLoadingView();
        mViewModel.getSignInfo(mPid);
    }

    public void tvMsgInfo() {
        // Shows the cached msgInfo from the last load in a confirm dialog.
        BHCCommonDialog.showConfirm(this, "短信记录", this.msgInfo, "确定", "取消",
                false, false, getSupportFragmentManager(), null, null);
    }

    public void tvAgreement() {
        Bundle bundle = new Bundle();
        // The page URL is the configured server URL followed by the agreement path cached by
        // setUI.
        bundle.putString("loading_weburl", ConfigServiceManager.getInstance().getServerUrl() + this.mAgreementUrl);
        RouterUtils.getInstance().navigationWithBundle("/app/SignProtocolActivity", bundle);
    }

    public void tvSignGroupPhoto() {
        // Set before leaving so the next onResume reloads and picks up any uploaded group photo.
        isNowRefresh = true;
        Bundle bundle = new Bundle();
        bundle.putString("sign_group_photo_upload_time", signPictureUploadDate);
        bundle.putString("sign_group_photo_upload_pic", signPicture);
        bundle.putString("sign_doctor_id", doctorId);
        bundle.putString("pid", mPid);
        goActivity(bundle, SignGroupPhotoActivity.class);
    }
    /**
     * 申请解约按钮
     */
    public void btnTerminationOnClick() {
        //申请解约
        Bundle bundle = new Bundle();
        bundle.putString("pid", mPid);
        // The result comes back through onActivityResult under REQUEST_CODE_SIGNINFO_TERMINATIONDETAIL.
        goActivityForResult(ResidentTerminationDetailActivity.class, KeyConstant.REQUEST_CODE_SIGNINFO_TERMINATIONDETAIL, bundle);
    }

    /**
     * 申请变更按钮
     */
    public void changeDeputyClick() {
        //申请变更
        Bundle bundle = new Bundle();
        // Sends the pid with key_change_deputy_from_type 1; the resulting deputy change comes back
        // through the RxBus event handled in initListener.
        bundle.putString("pid", mPid);
        bundle.putInt("key_change_deputy_from_type", 1);
        goActivity(bundle, ChangeDeputyListActivity.class);
    }
    public void signatureOfSigningRepresentativeClick(){
        //电子签章
        Bundle bundle = new Bundle();
        // id is the one cached from the last loaded bean, sent with from_type "0".
        bundle.putString("id", id);
        bundle.putString("from_type", "0");
        goActivity(bundle, SignatureOfSigningRepresentativeActivity.class);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing the subscription stops deputy events from reaching this destroyed activity's
        // views.
        RxBus.getInstance().dispose(mDisposable);
    }

}
