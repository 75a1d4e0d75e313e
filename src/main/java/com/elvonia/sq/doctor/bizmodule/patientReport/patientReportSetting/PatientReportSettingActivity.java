/*
 * Screen that shows the patient report auto-examine setting and lets the user toggle it. The view
 * model obtained in initData must exist before initListener runs, because every listener uses it.
 * initListener links the switch to the switch request and registers one observer for the loaded
 * status (channel 1) and one for the switch outcome (channel 2). It then shows the loading view
 * and fetches the current status. A failed switch flips the switch back so it again shows the
 * previous state.
 */
package com.elvonia.sq.doctor.bizmodule.patientReport.patientReportSetting;

import androidx.lifecycle.ViewModelProviders;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.databinding.MainActivityPatientReportSettingBinding;
import com.ixverel.bhc.base.ahbase.mvvm.base.activity.BaseBindingActivity;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseObserver;
import com.ixverel.bhc.base.net.NetResponseInfo;
import com.ixverel.bhc.base.widget.SwitchButton;

@Route(path = "/app/PatientReportSettingActivity")
public class PatientReportSettingActivity extends BaseBindingActivity<MainActivityPatientReportSettingBinding> {

    private PatientReportSettingViewModel mPatientReportSettingViewModel;

    @Override
    public void initData() {
        mPatientReportSettingViewModel = ViewModelProviders.of(this).get(PatientReportSettingViewModel.class);
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initListener() {
        mBinding.mainPatientReportSettingNameSb.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                // The switch's new state is sent as the requested status, and the activity is
                // handed on for the request's loading call.
                mPatientReportSettingViewModel.switchPatientReportStatus(PatientReportSettingActivity.this, view.isChecked());
            }
        });
        mPatientReportSettingViewModel.observe1(this, new BaseObserver<PatientReportStatus>() {
            @Override
            public void onSuccess(PatientReportStatus patientReportStatus) {
                mBinding.setPatientReportStatus(patientReportStatus);
                // The switch is set from the server's status so it starts out matching it: status
                // 1 is on, and anything else is off.
                mBinding.mainPatientReportSettingNameSb.setChecked(patientReportStatus.isOpen());
                // Content replaces the loading view only after the status has been bound.
                mBinding.bhcCmWidgetIdHolderView.showRealContentView();
            }

            @Override
            public void onFail(NetResponseInfo responseInfo) {
                mBinding.bhcCmWidgetIdHolderView.setErrorMsg(responseInfo);
                mBinding.bhcCmWidgetIdHolderView.showFailView();
            }
        });

        mPatientReportSettingViewModel.observe2(this, new BaseObserver<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {
                // A success carrying false means the change did not take effect, so the switch is
                // flipped back and a fixed failure toast is shown. A success carrying true leaves
                // the switch as the user set it.
                if (!aBoolean) {
                    mBinding.mainPatientReportSettingNameSb.setChecked(!mBinding.mainPatientReportSettingNameSb.isChecked());
                    postToast("修改失败");
                }
            }

            @Override
            public void onFail(NetResponseInfo responseInfo) {
                // On a request failure the switch is also flipped back, and the toast shows the
                // response's own message instead of the fixed text.
                mBinding.mainPatientReportSettingNameSb.setChecked(!mBinding.mainPatientReportSettingNameSb.isChecked());
                postToast(responseInfo.getMessage());
            }
        });

        mBinding.bhcCmWidgetIdHolderView.showLoadingView();
        mPatientReportSettingViewModel.getPatientReportSetting();

    }

    @Override
    public void onReload() {
        // Repeats the initial fetch under a fresh loading view. Its result is handled by the
        // channel 1 observer registered in initListener.
        mBinding.bhcCmWidgetIdHolderView.showLoadingView();
        mPatientReportSettingViewModel.getPatientReportSetting();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.main_activity_patient_report_setting;
    }
}
