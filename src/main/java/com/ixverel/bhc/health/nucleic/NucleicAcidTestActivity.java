/*
 * Entry screen that binds the logged-in account's doctor name, doctor id and hospital into its
 * layout, and starts a sample QR scan. Each scan with this screen's type opens
 * DetectionResidentListActivity, passing the scanned text as the sample number under
 * "nucleic_sample_id".
 */
package com.ixverel.bhc.health.nucleic;

import android.os.Bundle;

import androidx.lifecycle.Observer;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixverel.bhc.base.ahbase.mvvm.base.activity.BaseBindingActivity;
import com.ixverel.bhc.base.ahstore.account.Account;
import com.ixverel.bhc.base.ahstore.account.AccountServiceManager;
import com.ixverel.bhc.base.bus.LiveDataBus;
import com.ixverel.bhc.base.router.RouterUtils;
import com.ixverel.bhc.base.scan.ScanResult;
import com.ixverel.bhc.health.R;
import com.ixverel.bhc.health.databinding.ActivityNucleicAcidTestBinding;

@Route(path = "/health/NucleicAcidTestActivity")
public class NucleicAcidTestActivity extends BaseBindingActivity<ActivityNucleicAcidTestBinding> {

    /**
     * Differs from the 10002 used by DetectionResidentListActivity, so each screen reacts only to
     * scans it started.
     */
    private static final int SCAN_TYPE = 10001;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_nucleic_acid_test;
    }

    @Override
    public void initData() {
        Account account = AccountServiceManager.getInstance().getAccount();

        mBinding.setNucleicAcidTestActivity(this);
        mBinding.setDoctorName(account.doctorname);
        mBinding.setDoctorID(account.doctoruid);
        mBinding.setHospitalName(account.hospital_name);
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initListener() {
        LiveDataBus.get().with("cm_scan", ScanResult.class).observe(this, new Observer<ScanResult>() {
            @Override
            public void onChanged(ScanResult scanResult) {
                // The raw code text is passed on unparsed, and every matching scan opens a new
                // resident list screen.
                if (scanResult.getScanType() != SCAN_TYPE) return;
                Bundle bundle = new Bundle();
                bundle.putString("nucleic_sample_id", scanResult.getCodeText());
                RouterUtils.getInstance().navigationWithBundle("/health/DetectionResidentListActivity", bundle);
            }
        });
    }

    public void scanSampleQr() {
        // The scanner receives this code under "scan_request_code", and the result comes back on
        // the "cm_scan" bus handled in initListener.
        Bundle bundle = new Bundle();
        bundle.putInt("scan_request_code", SCAN_TYPE);
        RouterUtils.getInstance().navigationWithBundle("/base/BHCScanActivity", bundle);
    }

    @Override
    public void onReload() {

    }


}
