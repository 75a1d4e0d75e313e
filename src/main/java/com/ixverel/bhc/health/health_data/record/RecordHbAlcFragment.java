/*
 * Record screen for HbAlc. It inflates fragment_record_hbalc and builds a SaveHbAlcViewModel from
 * pid, inspection type 12, the time picked in inspectTimeView (in seconds) and the ruler's float
 * value. Its lifecycle hooks are empty, so its only input comes from those two bound widgets.
 */
package com.ixverel.bhc.health.health_data.record;

import androidx.lifecycle.ViewModelProviders;

import com.ixverel.bhc.base.utils.BHCAppHolder;
import com.ixverel.bhc.health.R;
import com.ixverel.bhc.health.databinding.FragmentRecordHbalcBinding;
import com.ixverel.bhc.health.health_data.save.viewmodel.BaseSaveViewModel;
import com.ixverel.bhc.health.health_data.save.viewmodel.SaveHbAlcViewModel;

public class RecordHbAlcFragment extends BaseRecordFragment<FragmentRecordHbalcBinding> {
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_record_hbalc;
    }

    @Override
    protected BaseSaveViewModel getBaseSaveViewModel() {
        // The factory is used only when this fragment's ViewModelStore holds no SaveHbAlcViewModel
        // yet. A later call returns the existing instance, which keeps the values read the first
        // time.
        return ViewModelProviders.of(this, new SaveHbAlcViewModel.SaveHbAlcFactory(BHCAppHolder.getApp(), pid, 12,
                mBinding.inspectTimeView.getTimeInSecond(),
                mBinding.rulerRecorderHbAlc.getCurrentValue4Float())).get(SaveHbAlcViewModel.class);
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
