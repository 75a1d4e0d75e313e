/*
 * Entry screen for blood pressure that needs no setup of its own. The input lives in the layout's
 * time view and two rulers. getBaseSaveViewModel reads them when RecordActivity's finish button
 * asks for it.
 */
package com.ixverel.bhc.health.health_data.record;

import androidx.lifecycle.ViewModelProviders;

import com.ixverel.bhc.base.utils.BHCAppHolder;
import com.ixverel.bhc.health.R;
import com.ixverel.bhc.health.databinding.FragmentRecordBloodPressureBinding;
import com.ixverel.bhc.health.health_data.save.viewmodel.BaseSaveViewModel;
import com.ixverel.bhc.health.health_data.save.viewmodel.SaveBloodPressureViewModel;

public class RecordBloodPressureFragment extends BaseRecordFragment<FragmentRecordBloodPressureBinding> {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_record_blood_pressure;
    }

    @Override
    public void initData() {

    }


    @Override
    public void initListener() {

    }

    @Override
    public void initViews() {

    }

    @Override
    public void onReload() {

    }

    @Override
    protected BaseSaveViewModel getBaseSaveViewModel() {

        // Type 8 matches RecordActivity's blood pressure case. The sbp ruler value is passed
        // before the dbp ruler value, and both are read as floats at call time.
        SaveBloodPressureViewModel saveBloodPressureViewModel = ViewModelProviders.of(this, new SaveBloodPressureViewModel.SaveBloodPressureFactory(BHCAppHolder.getApp(), pid, 8, mBinding.inspectTimeView.getTimeInSecond(), mBinding.rulerRecorderSbp.getCurrentValue4Float(), mBinding.rulerRecorderDbp.getCurrentValue4Float())).get(SaveBloodPressureViewModel.class);

        return saveBloodPressureViewModel;
    }
}
