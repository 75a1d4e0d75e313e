/*
 * Entry screen for breathing with no setup of its own. It supplies a type-52 save view model built
 * from the time view and one ruler.
 */
package com.ixverel.bhc.health.health_data.record;

import androidx.lifecycle.ViewModelProviders;

import com.ixverel.bhc.base.utils.BHCAppHolder;
import com.ixverel.bhc.health.R;
import com.ixverel.bhc.health.databinding.FragmentRecordBreatheBinding;
import com.ixverel.bhc.health.health_data.save.viewmodel.BaseSaveViewModel;
import com.ixverel.bhc.health.health_data.save.viewmodel.SaveBreatheViewModel;

public class RecordBreatheFragment extends BaseRecordFragment<FragmentRecordBreatheBinding> {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_record_breathe;
    }

    @Override
    public void initData() {

    }


    @Override
    public void initViews() {

    }

    @Override
    public void onReload() {

    }


    @Override
    public void initListener() {

    }

    @Override
    protected BaseSaveViewModel getBaseSaveViewModel() {

        // Unlike the other rulers, this one is read as an int. Type 52 matches RecordActivity's
        // breathing case.
        SaveBreatheViewModel saveBreatheViewModel = ViewModelProviders.of(this, new SaveBreatheViewModel.SaveBreatheFactory(BHCAppHolder.getApp(), pid, 52, mBinding.inspectTimeView.getTimeInSecond(), mBinding.rulerRecorderBreathe.getCurrentValue4Int())).get(SaveBreatheViewModel.class);

        return saveBreatheViewModel;
    }
}
