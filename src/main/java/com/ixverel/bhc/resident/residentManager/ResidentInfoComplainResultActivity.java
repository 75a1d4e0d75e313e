/*
 * Shows the date an information appeal was submitted for the resident given by the "pid" extra.
 * initData reads the pid, shows the holder's loading view and requests the appeal date. The
 * observer in initListener then shows either the content with the formatted date or the failure
 * view. onReload repeats the same request for the same pid.
 */
package com.ixverel.bhc.resident.residentManager;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProviders;

import com.ixverel.bhc.base.ahbase.mvvm.base.activity.BaseBindingActivity;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseObserver;
import com.ixverel.bhc.base.net.NetResponseInfo;
import com.ixverel.bhc.base.utils.BHCContextCompat;
import com.ixverel.bhc.redisent.R;
import com.ixverel.bhc.redisent.databinding.ResidentActivityInfoComplainResultBinding;
import com.ixverel.bhc.resident.residentManager.bean.AppealDateBean;
import com.ixverel.bhc.resident.residentManager.viewmodel.ResidentInfoComplainResultViewModel;

/**
 * 信息申诉结果
 */
public class ResidentInfoComplainResultActivity extends BaseBindingActivity<ResidentActivityInfoComplainResultBinding> {

    private ResidentInfoComplainResultViewModel residentInfoComplainResultViewModel;

    private String pid;

    @Override
    protected int getLayoutId() {
        return R.layout.resident_activity_info_complain_result;
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // A missing extra leaves pid as "". The request is still made with that empty value.
            pid = bundle.getString("pid", "");
        } else {
            pid = "";
        }
        residentInfoComplainResultViewModel = ViewModelProviders.of(this).get(ResidentInfoComplainResultViewModel.class);
        mHolderView.showLoadingView();
        residentInfoComplainResultViewModel.getAppealDate(pid);
    }

    @Override
    public void initListener() {
        residentInfoComplainResultViewModel.observe(this, new BaseObserver<AppealDateBean>() {
            @Override
            public void onSuccess(AppealDateBean appealDateBean) {
                mHolderView.showRealContentView();
                // appealDate is inserted into the complain_commit_date string as its format
                // argument.
                mBinding.complainDateTv.setText(BHCContextCompat.getString(R.string.complain_commit_date, appealDateBean.appealDate));
            }

            @Override
            public void onFail(NetResponseInfo responseInfo) {
                // The error message is set on the holder before the fail view is shown, so that
                // the view can display it.
                mHolderView.setErrorMsg(responseInfo);
                mHolderView.showFailView();
            }
        });
    }

    @Override
    public void onReload() {
        // Uses the same pid as the first request in initData.
        mHolderView.showLoadingView();
        residentInfoComplainResultViewModel.getAppealDate(pid);

    }
}
