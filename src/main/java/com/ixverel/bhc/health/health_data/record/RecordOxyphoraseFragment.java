/*
 * Oxyphorase record screen. It inflates fragment_record_oxyphorase and passes the picked time in
 * seconds and the ruler's float value to a SaveOxyphoraseViewModel under inspection type 20. Its
 * lifecycle hooks do nothing, so input comes only from the two bound widgets.
 */
package com.ixverel.bhc.health.health_data.record;

import androidx.lifecycle.ViewModelProviders;

import com.ixverel.bhc.base.utils.BHCAppHolder;
import com.ixverel.bhc.health.R;
import com.ixverel.bhc.health.databinding.FragmentRecordOxyphoraseBinding;
import com.ixverel.bhc.health.health_data.save.viewmodel.BaseSaveViewModel;
import com.ixverel.bhc.health.health_data.save.viewmodel.SaveOxyphoraseViewModel;

public class RecordOxyphoraseFragment extends BaseRecordFragment<FragmentRecordOxyphoraseBinding> {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_record_oxyphorase;
    }

    @Override
    protected BaseSaveViewModel getBaseSaveViewModel() {
        // Both widget values are read when this is called. If a SaveOxyphoraseViewModel already
        // exists for this fragment, the new factory and those values are ignored.
        return ViewModelProviders.of(this, new SaveOxyphoraseViewModel.SaveOxyphoraseFactory(BHCAppHolder.getApp(), pid, 20,
                mBinding.inspectTimeView.getTimeInSecond(),
                mBinding.rulerRecorderOxyphorase.getCurrentValue4Float())).get(SaveOxyphoraseViewModel.class);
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
