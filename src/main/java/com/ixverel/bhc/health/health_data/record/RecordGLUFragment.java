/*
 * Entry screen for blood glucose. initData fills the selector with seven meal-time choices, and
 * getBaseSaveViewModel builds a type-10 save view model from the time, the selected choice's value
 * and the glucose ruler.
 */
package com.ixverel.bhc.health.health_data.record;

import androidx.lifecycle.ViewModelProviders;

import com.ixverel.bhc.base.utils.BHCAppHolder;
import com.ixverel.bhc.health.R;
import com.ixverel.bhc.health.databinding.FragmentRecordGluBinding;
import com.ixverel.bhc.health.health_data.save.viewmodel.BaseSaveViewModel;
import com.ixverel.bhc.health.health_data.save.viewmodel.SaveGLUViewModel;
import com.ixverel.bhc.health.widget.InspectSelectorView;

import java.util.ArrayList;
import java.util.List;

public class RecordGLUFragment extends BaseRecordFragment<FragmentRecordGluBinding> {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_record_glu;
    }

    @Override
    public void initData() {

        List<InspectSelectorView.SelectBean> selectBeans = new ArrayList<>();

        // The codes run from 1 to 7: before breakfast, after breakfast, before lunch, after lunch,
        // before dinner, after dinner and before sleep.
        selectBeans.add(new InspectSelectorView.SelectBean(1, "早餐前"));
        selectBeans.add(new InspectSelectorView.SelectBean(2, "早餐后"));
        selectBeans.add(new InspectSelectorView.SelectBean(3, "午餐前"));
        selectBeans.add(new InspectSelectorView.SelectBean(4, "午餐后"));
        selectBeans.add(new InspectSelectorView.SelectBean(5, "晚餐前"));
        selectBeans.add(new InspectSelectorView.SelectBean(6, "晚餐后"));
        selectBeans.add(new InspectSelectorView.SelectBean(7, "睡觉前"));

        // The choices are loaded in initData, so the selector is filled before the user can pick
        // from it.
        mBinding.inspectSelectorView.initData(selectBeans);

    }

    @Override
    public void initViews() {

    }

    @Override
    public void initListener() {

    }

    @Override
    public void onReload() {

    }

    @Override
    protected BaseSaveViewModel getBaseSaveViewModel() {

        // Type 10 matches RecordActivity's glucose case. The meal-time value comes from the
        // selector's current bean, and the glucose value is read as a float.
        SaveGLUViewModel saveGLUViewModel = ViewModelProviders.of(this, new SaveGLUViewModel.SaveGLUFactory(BHCAppHolder.getApp(), pid, 10, mBinding.inspectTimeView.getTimeInSecond(), mBinding.inspectSelectorView.getSelectBean().getSelectValue(), mBinding.rulerRecorderGLU.getCurrentValue4Float())).get(SaveGLUViewModel.class);

        return saveGLUViewModel;
    }

}
