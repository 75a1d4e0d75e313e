/*
 * Records height and weight on two rulers and keeps a third ruler showing the BMI computed from
 * them. Moving either ruler reads the other ruler's current value and recomputes the BMI.
 * getBaseSaveViewModel then builds a type-42 save view model from the time view and all three
 * ruler values.
 */
package com.ixverel.bhc.health.health_data.record;

import android.view.View;

import androidx.lifecycle.ViewModelProviders;

import com.ixverel.bhc.base.utils.ElvoNiaLog;
import com.ixverel.bhc.base.utils.BHCAppHolder;
import com.ixverel.bhc.health.R;
import com.ixverel.bhc.health.databinding.FragmentRecordBmiBinding;
import com.ixverel.bhc.health.health_data.save.viewmodel.BaseSaveViewModel;
import com.ixverel.bhc.health.health_data.save.viewmodel.SaveBMIViewModel;
import com.zjun.widget.RuleView;

import java.math.BigDecimal;

public class RecordBMIFragment extends BaseRecordFragment<FragmentRecordBmiBinding> {

    private final static String TAG = "RecordBMIFragment";

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_record_bmi;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initViews() {

    }

    @Override
    public void initListener() {
        mBinding.rulerRecorderHeight.setOnValueChangedListener(new RuleView.a() {
            @Override
            public void onValueChanged(View view, float value) {
                ElvoNiaLog.i(TAG, "身高:" + value);
                float h = value;
                // The listener only gets the height. The weight is the value the weight ruler
                // shows right now.
                float w = mBinding.rulerRecorderWeight.getCurrentValue4Float();

                float bmi = calculate(h, w);

                ElvoNiaLog.i(TAG, "BMI:" + bmi);

                // Moving the weight ruler below pushes the result into this same BMI ruler.
                mBinding.rulerRecorderBmi.setCurrentValue(bmi);

            }
        });

        mBinding.rulerRecorderWeight.setOnValueChangedListener(new RuleView.a() {
            @Override
            public void onValueChanged(View view, float value) {
                ElvoNiaLog.i(TAG, "体重:" + value);
                float h = mBinding.rulerRecorderHeight.getCurrentValue4Float();
                float w = value;

                float bmi = calculate(h, w);

                ElvoNiaLog.i(TAG, "BMI:" + bmi);

                mBinding.rulerRecorderBmi.setCurrentValue(bmi);
            }
        });
    }

    /**
     * 计算BMI
     *
     * @param height 身高，单位cm
     * @param weight 体重，单位kg
     */
    private float calculate(float height, float weight) {

        // Height is converted from cm to m first. For example, 170 cm and 65 kg give 65 / 2.89 ≈
        // 22.49. A height of 0 makes the result infinite, and BigDecimal rejects that with a
        // NumberFormatException.
        double bmi = weight / Math.pow(height / 100, 2);

        BigDecimal bigDecimal = new BigDecimal(bmi);

        // Rounding is to one decimal place, half up, so 22.49 becomes 22.5.
        bigDecimal = bigDecimal.setScale(1, BigDecimal.ROUND_HALF_UP);

        return bigDecimal.floatValue();
    }

    @Override
    public void onReload() {

    }

    @Override
    protected BaseSaveViewModel getBaseSaveViewModel() {
        // Type 42 matches RecordActivity's BMI case. All values are read from the views at the
        // moment this is called.
        SaveBMIViewModel saveBMIViewModel = ViewModelProviders.of(this, new SaveBMIViewModel.SaveBMIFactory(BHCAppHolder.getApp(), pid, 42, mBinding.inspectTimeView.getTimeInSecond(), mBinding.rulerRecorderHeight.getCurrentValue4Float(), mBinding.rulerRecorderWeight.getCurrentValue4Float(), mBinding.rulerRecorderBmi.getCurrentValue4Float())).get(SaveBMIViewModel.class);

        return saveBMIViewModel;
    }

}
