/*
 * Screen listing a resident's service records page by page, using pid and patientFid from the
 * launching intent. initData creates the ServiceRecordViewModel and copies those extras into it.
 * initListener and initViews both read mViewModel, so initData has to run first. The base list
 * activity drives refresh and load-more, and this class turns each into a page number on the
 * ViewModel and a new fetch. A LiveDataBus event after another service is added also reloads from
 * page 1.
 */
package com.ixverel.bhc.resident.residentDetail.serviceRecord;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.ixverel.bhc.base.ahbase.mvvm.base.activity.BaseBindingListActivity;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseObserver;
import com.ixverel.bhc.base.bus.LiveDataBus;
import com.ixverel.bhc.base.module.UrlManager;
import com.ixverel.bhc.base.net.NetResponseInfo;
import com.ixverel.bhc.base.router.RouterUtils;
import com.ixverel.bhc.base.utils.ElvoNiaLog;
import com.ixverel.bhc.base.utils.BHCContextCompat;
import com.ixverel.bhc.encryption.Encryption;
import com.ixverel.bhc.redisent.R;
import com.ixverel.bhc.redisent.databinding.ActivityServiceRecordBinding;

import java.net.URLEncoder;

public class ServiceRecordActivity extends BaseBindingListActivity<ActivityServiceRecordBinding, ServiceRecordAdapter> {

    private ServiceRecordViewModel mViewModel;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_service_record;
    }

    @Override
    public void initData() {
        mViewModel = ViewModelProviders.of(this).get(ServiceRecordViewModel.class);
        Bundle bundle = getIntent().getExtras();
        // Without extras the ViewModel keeps its own initial mFid and mPid. With extras but a
        // missing key, the defaults 0 and "" are used.
        if (bundle != null) {
            mViewModel.mFid = bundle.getInt("patientFid", 0);
            mViewModel.mPid = bundle.getString("pid", "");
        }
    }

    @Override
    public void initListener() {
        mViewModel.observe(this, new BaseObserver<ServiceRecordBean>() {
            @Override
            public void onSuccess(ServiceRecordBean result) {
                mBinding.bhcCmWidgetIdHolderView.showRealContentView();
                // The base list activity receives result.data together with the flag true; onFail
                // below passes null and false.
                updateData(result.data, true);

                // The add-other-service button is shown only when at least one record came back. A
                // null list and an empty list both hide it.
                if (result.data == null || result.data.size() == 0) {
                    mBinding.btnAddOtherService.setVisibility(View.GONE);
                } else {
                    mBinding.btnAddOtherService.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void onFail(NetResponseInfo response) {
                mBinding.bhcCmWidgetIdHolderView.showFailView(response.getMessage());
                updateData(null, false);
                mBinding.btnAddOtherService.setVisibility(View.GONE);
            }
        });

        mBinding.btnAddOtherService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Bundle bundle = new Bundle();
                    // The target page URL is the general base URL plus
                    // /ServiceExtra/serviceExtraAdd?pid=, followed by the pid after
                    // Encryption.encrypt3DES and URL encoding in UTF-8. Encoding keeps the
                    // encrypted text intact inside the query string.
                    StringBuilder builder = new StringBuilder(UrlManager.getGeneralUrl("/ServiceExtra/serviceExtraAdd"));
                    String encodePid = URLEncoder.encode(Encryption.encrypt3DES(mViewModel.mPid), "UTF-8");
                    bundle.putString("loading_weburl", builder.append("?pid=").append(encodePid).toString());
                    bundle.putString("activity_title", BHCContextCompat.getString(R.string.add_other_service));
                    RouterUtils.getInstance().navigationWithBundle("/app/OtherServiceWebActivity", bundle);
                } catch (Exception e) {
                    ElvoNiaLog.logException(e);
                }
            }
        });

        // When the add page reports success on this bus key, the list restarts at page 1. Both the
        // activity's page counter and the ViewModel's pageNum are reset, so the two stay in step.
        LiveDataBus.get().with("app_key_other_service_add_complete", Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isAddSuccess) {
                if (isAddSuccess) {
                    resetPageNum();
                    mViewModel.pageNum = 1;
                    mViewModel.getServiceRecordData();
                }
            }
        });

        // Gives the row binder a way to get the current pid and this activity, so a row can act
        // without holding its own copy of them.
        getAdapter().getBinder().setOnServiceRecordListener(new ServiceRecordViewBinder.OnServiceRecordListener() {
            @Override
            public String getPid() {
                return mViewModel.mPid;
            }

            @Override
            public ServiceRecordActivity getActivity() {
                return ServiceRecordActivity.this;
            }
        });
    }

    @Override
    public void initViews() {
        // The loading view is shown before the first fetch; the observer's onSuccess or onFail
        // then replaces it.
        mBinding.bhcCmWidgetIdHolderView.showLoadingView();
        mViewModel.getServiceRecordData();
    }

    @Override
    public void onReload() {
        resetPageNum();
        mViewModel.pageNum = 1;
        mViewModel.getServiceRecordData();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout, int pageNum) {
        // Pull-to-refresh ignores the pageNum passed in and always reloads page 1.
        resetPageNum();
        mViewModel.pageNum = 1;
        mViewModel.getServiceRecordData();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout, int pageNum, int pageSize) {
        // Load-more uses the page number chosen by the base class, for example 2 after the first
        // page. The base activity's page counter is left as it is.
        mViewModel.pageNum = pageNum;
        mViewModel.getServiceRecordData();
    }
}
