/*
 * Temperature record screen with three inputs, all passed to a SaveTemperatureViewModel under
 * inspection type 40: the time picker, a selector of measuring site, and a ruler value.
 * getBaseSaveViewModel reads the selected bean, so initData must fill the selector before a save
 * view model is built.
 */
package com.ixverel.bhc.health.health_data.record;

import androidx.lifecycle.ViewModelProviders;

import com.ixverel.bhc.base.utils.BHCAppHolder;
import com.ixverel.bhc.health.R;
import com.ixverel.bhc.health.databinding.FragmentRecordTemperatureBinding;
import com.ixverel.bhc.health.health_data.save.viewmodel.BaseSaveViewModel;
import com.ixverel.bhc.health.health_data.save.viewmodel.SaveTemperatureViewModel;
import com.ixverel.bhc.health.widget.InspectSelectorView;

import java.util.ArrayList;
import java.util.List;

public class RecordTemperatureFragment extends BaseRecordFragment<FragmentRecordTemperatureBinding> {
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_record_temperature;
    }

    @Override
    protected BaseSaveViewModel getBaseSaveViewModel() {
        // getSelectBean() is dereferenced directly, so a selection must exist when this runs. The
        // site code sent is whatever getSelectValue returns for the chosen bean.
        return ViewModelProviders.of(this, new SaveTemperatureViewModel.SaveTemperatureFactory(BHCAppHolder.getApp(), pid, 40,
                mBinding.inspectTimeView.getTimeInSecond(),
                mBinding.inspectSelectorView.getSelectBean().getSelectValue(), mBinding.rulerRecorderTemperature.getCurrentValue4Float())).get(SaveTemperatureViewModel.class);
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initData() {
        // Each option pairs a numeric code with its label: 1 armpit, 2 mouth, 3 rectum.
        List<InspectSelectorView.SelectBean> selectBeans = new ArrayList<>();
        selectBeans.add(new InspectSelectorView.SelectBean(1, "腋窝"));
        selectBeans.add(new InspectSelectorView.SelectBean(2, "口腔"));
        selectBeans.add(new InspectSelectorView.SelectBean(3, "直肠"));
        mBinding.inspectSelectorView.initData(selectBeans);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void onReload() {

    }
}
