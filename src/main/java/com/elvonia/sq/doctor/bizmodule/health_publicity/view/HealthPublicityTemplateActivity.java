/*
 * Shows a health-publicity template in a WebView and, when the user chooses to use it, fetches the
 * template's details and posts them as UseHealthPublicityTemplateEvent before closing. initData
 * reads the title id, URL and title from the extras, and finishes when the id is 0 or the URL is
 * empty. It also hands the activity to the layout binding. onUseTemplate shows a loading dialog
 * and requests the template by id. The observer from initListener then either posts the event and
 * closes, or shows the failure message.
 */
package com.elvonia.sq.doctor.bizmodule.health_publicity.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.lifecycle.ViewModelProviders;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.bizmodule.health_publicity.bean.HealthPublicityTemplateBean;
import com.elvonia.sq.doctor.bizmodule.health_publicity.viewmodel.HealthPublicityTemplateViewModel;
import com.elvonia.sq.doctor.databinding.ActivityHealthPublicityTemplateBinding;
import com.elvonia.sq.doctor.event.UseHealthPublicityTemplateEvent;
import com.ixverel.bhc.base.ahbase.mvvm.base.activity.BaseBindingActivity;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseObserver;
import com.ixverel.bhc.base.ahbase.mvvm.utils.RxBus;
import com.ixverel.bhc.base.net.NetResponseInfo;
import com.ixverel.bhc.base.utils.ElvoNiaLog;
import com.ixverel.bhc.base.web.BHCBaseWebChromeClient;
import com.ixverel.bhc.base.web.BHCBaseWebViewClient;
import com.ixverel.bhc.base.web.BHCWebViewSettingHelper;

//健康宣教-模板
@Route(path = "/app/HealthPublicityTemplateActivity")
public class HealthPublicityTemplateActivity extends BaseBindingActivity<ActivityHealthPublicityTemplateBinding> {

    private static final String TAG = "HealthPublicityTemplateActivity";
    private HealthPublicityTemplateViewModel mHealthPublicityTemplateViewModel;
    /**
     * 0 marks a missing id, and initData finishes on it.
     */
    private long healthPublicityTemplateTitleId = 0;
    private String mLoadUrl;
    private String mTitle;
    private BHCBaseWebChromeClient mBaseWebChromeClient;


    @Override
    public void initData() {
        mHealthPublicityTemplateViewModel = ViewModelProviders.of(this).get(HealthPublicityTemplateViewModel.class);
        Intent mIntent = getIntent();
        if (mIntent != null) {
            Bundle requestBundle = mIntent.getExtras();
            if (requestBundle != null) {
                healthPublicityTemplateTitleId = requestBundle.getLong("health_publicity_template_title_id", 0);
                mLoadUrl = requestBundle.getString("loading_weburl");
                mTitle = requestBundle.getString("activity_title");
            }
        }

        // finish() only asks the activity to close; the rest of initData still runs, so the
        // binding is set either way.
        if (healthPublicityTemplateTitleId == 0 || TextUtils.isEmpty(mLoadUrl))
            finish();

        // Makes this activity available to the layout as a binding variable.
        mBinding.setHealthPublicityTemplateActivity(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_health_publicity_template;
    }

    @Override
    public void initListener() {
        mHealthPublicityTemplateViewModel.observe(this, new BaseObserver<HealthPublicityTemplateBean>() {
            @Override
            public void onSuccess(HealthPublicityTemplateBean mBean) {
                // The event is posted before finish(), so subscribers get the template while this
                // screen is still closing.
                RxBus.getInstance().post(new UseHealthPublicityTemplateEvent(mBean));
                finish();
                dismissLoadingDialog();
            }

            @Override
            public void onFail(NetResponseInfo responseInfo) {
                dismissLoadingDialog();
                postToast(responseInfo.getMessage());
            }
        });
    }

    @Override
    public void initViews() {
        ElvoNiaLog.i(TAG, "健康宣教模板H5加载地址:" + mLoadUrl);

        mBinding.BHCToolbar.setBHCTitle(mTitle);
        mBinding.BHCWebView.setWebViewClient(new BHCBaseWebViewClient(mBinding.BHCWebProgress));
        // onWebViewReceivedTitle is overridden with an empty body, so the page's title is not
        // acted on here; the toolbar keeps mTitle from the extras.
        mBaseWebChromeClient = new BHCBaseWebChromeClient(this, mBinding.BHCWebProgress) {
            @Override
            public void onWebViewReceivedTitle(String title) {

            }
        };
        mBinding.BHCWebView.setWebChromeClient(mBaseWebChromeClient);
        // Settings, cookie and load are applied only when a URL exists, which is not the case when
        // the extras were missing.
        if (mLoadUrl != null) {
            BHCWebViewSettingHelper.injectDefaultSetting(this, mBinding.BHCWebView, this);
            BHCWebViewSettingHelper.injectCookie(mLoadUrl);
            BHCWebViewSettingHelper.loadUrl(mBinding.BHCWebView, mLoadUrl);
        }
    }

    @Override
    public void onReload() {

    }

    /**
     * Public so the layout binding can call it. Both observer branches dismiss the loading dialog
     * it shows.
     */
    public void onUseTemplate() {
        showLoadingDialog();
        mHealthPublicityTemplateViewModel.getTemplateInfo(healthPublicityTemplateTitleId);
    }
}
