/*
 * Waistline record screen. It inflates fragment_record_waistline and builds a
 * SaveWaistlineViewModel from pid, inspection type 60, the picked time in seconds and the ruler's
 * float value. Its lifecycle hooks are all empty.
 */
package com.ixverel.bhc.health.health_data.record;

import androidx.lifecycle.ViewModelProviders;

import com.ixverel.bhc.base.utils.BHCAppHolder;
import com.ixverel.bhc.health.R;
import com.ixverel.bhc.health.databinding.FragmentRecordWaistlineBinding;
import com.ixverel.bhc.health.health_data.save.viewmodel.BaseSaveViewModel;
import com.ixverel.bhc.health.health_data.save.viewmodel.SaveTemperatureViewModel;
import com.ixverel.bhc.health.health_data.save.viewmodel.SaveWaistlineViewModel;

public class RecordWaistlineFragment extends BaseRecordFragment<FragmentRecordWaistlineBinding> {
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_record_waistline;
    }

    @Override
    protected BaseSaveViewModel getBaseSaveViewModel() {
        // The values are sampled from the widgets when this is called. An existing
        // SaveWaistlineViewModel for this fragment is returned unchanged, carrying whatever values
        // it was first built from.
        return ViewModelProviders.of(this, new SaveWaistlineViewModel.SaveWaistlineFactory(BHCAppHolder.getApp(), pid, 60,
                mBinding.inspectTimeView.getTimeInSecond(),
                mBinding.rulerRecorderWaistline.getCurrentValue4Float())).get(SaveWaistlineViewModel.class);
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    @Override
    public void onReload() {

    }
}
