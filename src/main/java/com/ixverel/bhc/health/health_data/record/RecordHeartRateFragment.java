/*
 * Heart-rate entry screen. The integer typed into etHeartRate and the time from inspectTimeView go
 * to a SaveHeartRateViewModel under inspection type 44. checkValue screens the text first,
 * rejecting empty input and zero with a toast. initListener forces the soft keyboard down whenever
 * the time picker opens.
 */
package com.ixverel.bhc.health.health_data.record;

import android.text.TextUtils;

import androidx.lifecycle.ViewModelProviders;

import com.ixverel.bhc.base.utils.BHCAppHolder;
import com.ixverel.bhc.base.utils.BHCKeyboardUtils;
import com.ixverel.bhc.base.utils.BHCToastUtils;
import com.ixverel.bhc.health.R;
import com.ixverel.bhc.health.databinding.FragmentRecordHeartRateBinding;
import com.ixverel.bhc.health.health_data.save.viewmodel.BaseSaveViewModel;
import com.ixverel.bhc.health.health_data.save.viewmodel.SaveBMIViewModel;
import com.ixverel.bhc.health.health_data.save.viewmodel.SaveHeartRateViewModel;
import com.ixverel.bhc.health.widget.InspectTimeView;

public class RecordHeartRateFragment extends BaseRecordFragment<FragmentRecordHeartRateBinding> {
    @Override
    public void initViews() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        //软键盘优化
        mBinding.inspectTimeView.setOnPickerViewListener(new InspectTimeView.OnPickerViewListener() {
            @Override
            public void onShow() {
                BHCKeyboardUtils.hideSoftKeyboardForce(activity);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_record_heart_rate;
    }

    @Override
    protected BaseSaveViewModel getBaseSaveViewModel() {
        // Integer.parseInt throws NumberFormatException on empty or non-digit text, so the field
        // must already hold digits, as checkValue checks. The factory is used only if this
        // fragment has no SaveHeartRateViewModel yet.
        return ViewModelProviders.of(this, new SaveHeartRateViewModel.SaveHeartRateFactory(BHCAppHolder.getApp(), pid, 44,
                mBinding.inspectTimeView.getTimeInSecond(),
                Integer.parseInt(mBinding.etHeartRate.getText().toString()))).get(SaveHeartRateViewModel.class);
    }

    @Override
    public void onReload() {

    }

    /**
     * Returns false after a toast for empty text, or for text that parses to 0, such as "0" or
     * "00". Any other integer passes.
     */
    public boolean checkValue() {
        String heartRateInput = mBinding.etHeartRate.getText().toString();
        if (TextUtils.isEmpty(heartRateInput)) {
            BHCToastUtils.popUpToast("请输入心率值");
            return false;
        } else if (Integer.parseInt(heartRateInput)==0) {
            BHCToastUtils.popUpToast("心率值不能是0,请重新记录");
            return false;
        }
        return true;
    }
}
