/*
 * Shows an examination report in a WebView and lets the user open the signature list for it.
 * initData reads an ExaminationListVo from the intent, and initListener subscribes to
 * ExaminationSignatureEvent on RxBus, reloading the page whenever one arrives. initViews enables
 * the toolbar's right text only when isSignature is 1, then loads the item's url with default
 * settings and its cookie. Tapping that text opens SignListActivity with the signature endpoints
 * and the item id. onDestroy releases the WebView and the RxBus subscription.
 */
package com.ixverel.bhc.health.examination;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixverel.bhc.base.ahbase.mvvm.base.activity.BaseBindingActivity;
import com.ixverel.bhc.base.ahbase.mvvm.utils.RxBus;
import com.ixverel.bhc.base.utils.BHCContextCompat;
import com.ixverel.bhc.base.utils.BHCKeyboardUtils;
import com.ixverel.bhc.base.web.BHCBaseWebViewClient;
import com.ixverel.bhc.base.web.BHCWebViewSettingHelper;
import com.ixverel.bhc.health.R;
import com.ixverel.bhc.health.bean.ExaminationListVo;
import com.ixverel.bhc.health.constant.IntentKeyConstant;
import com.ixverel.bhc.health.constant.SignatureListConstant;
import com.ixverel.bhc.health.databinding.HealthActivityExaminationDetailWebBinding;
import com.ixverel.bhc.health.event.ExaminationSignatureEvent;
import com.ixverel.bhc.health.signList.HealthInformationVo;
import com.ixverel.bhc.health.signList.SignListActivity;

import io.reactivex.disposables.Disposable;

/**
 * 体格检查 webView-report
 */
@Route(path = "/health/ExaminationDetailWebActivity")
public class ExaminationDetailWebActivity extends BaseBindingActivity<HealthActivityExaminationDetailWebBinding> {

    private ExaminationListVo examinationListVo;
    /**
     * Stored in onSubscribe so that onDestroy can dispose the subscription.
     */
    private Disposable syncResidentRecordEventDisposable;

    @Override
    protected int getLayoutId() {
        return R.layout.health_activity_examination_detail_web;
    }

    @Override
    public void initData() {
        // With no extras at all the activity finishes instead of reading the item.
        if (getIntent().getExtras() != null) {
            examinationListVo = (ExaminationListVo) getIntent().getSerializableExtra("examination_item_info");
        } else {
            finish();
        }
    }


    @Override
    public void initListener() {
        RxBus.getInstance().subscibe(new RxBus.OnReceivedListener<ExaminationSignatureEvent>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                ExaminationDetailWebActivity.this.syncResidentRecordEventDisposable = disposable;
            }

            @Override
            public void onReceived(ExaminationSignatureEvent event) {
                // Reloads the current page so that it is fetched again after a signature event.
                mBinding.BHCWebView.reload();
            }
        });

    }

    @Override
    public void initViews() {
        // Only an isSignature of 1 sets the signature text and enables it; any other value
        // disables the right text and sets no text.
        if (1 == examinationListVo.isSignature) {
            mBinding.BHCToolbar.setBHCRightText(BHCContextCompat.getString(R.string.examination_signature));
            mBinding.BHCToolbar.getBHCRightTextView().setEnabled(true);
        } else {
            mBinding.BHCToolbar.getBHCRightTextView().setEnabled(false);
        }

        mBinding.BHCWebView.setWebViewClient(new BHCBaseWebViewClient(mBinding.BHCWebProgress));
        // With a null url, no settings or cookie are applied and nothing is loaded.
        if (examinationListVo.url != null) {
            BHCWebViewSettingHelper.injectDefaultSetting(this, mBinding.BHCWebView, this);
            BHCWebViewSettingHelper.injectCookie(examinationListVo.url);
            BHCWebViewSettingHelper.loadUrl(mBinding.BHCWebView, examinationListVo.url);
        }
    }

    @Override
    protected void onDestroy() {
        // The WebView is released first, then the subscription is disposed, both before the
        // superclass teardown.
        BHCWebViewSettingHelper.onDestroy(mBinding.BHCWebView);
        RxBus.getInstance().dispose(syncResidentRecordEventDisposable);
        super.onDestroy();
    }

    @Override
    public void onReload() {

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Force-hides the soft keyboard each time the screen pauses, after the superclass pause.
        BHCKeyboardUtils.hideSoftKeyboardForce(this);
    }

    @Override
    protected void onToolbarRightTextClick() {
        // The signature screen gets a title, this item's id, the endpoints for fetching and
        // uploading signatures, and FROM_EXAMINATION as its origin marker.
        HealthInformationVo healthInformationVo = new HealthInformationVo();
        healthInformationVo.setTitle(BHCContextCompat.getString(R.string.examination_signature_title));
        healthInformationVo.setId(examinationListVo.id);
        healthInformationVo.setGetInterfaceUrl("/api/health-exam/signature-list");
        healthInformationVo.setSaveInterfaceUrl("/api/health-exam/upload-signature");
        Bundle bundle = new Bundle();
        bundle.putSerializable("health_sign_information", healthInformationVo);
        bundle.putInt(IntentKeyConstant.SIGNATURE_LIST_FROM, SignatureListConstant.FROM_EXAMINATION);
        goActivity(bundle, SignListActivity.class);
    }
}
