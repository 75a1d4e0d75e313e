/*
 * Hosts the entry screen for one kind of health measurement. The inspect_type extra picks which
 * record fragment to add and also builds the toolbar title. The finish button asks that fragment
 * for its save view model, observes it, shows a loading dialog and calls save. A success posts a
 * SaveHealthDataSuccessEvent and closes the screen; a failure shows the returned message. The
 * activity also subscribes to that event, and the subscription is disposed in onDestroy.
 */
package com.ixverel.bhc.health.health_data.record;

import android.os.Bundle;
import android.view.View;

import com.ixverel.bhc.base.ahbase.mvvm.base.activity.BaseBindingActivity;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseObserver;
import com.ixverel.bhc.base.ahbase.mvvm.utils.RxBus;
import com.ixverel.bhc.base.net.NetResponseInfo;
import com.ixverel.bhc.base.utils.ElvoNiaLog;
import com.ixverel.bhc.base.utils.BHCToastUtils;
import com.ixverel.bhc.health.R;
import com.ixverel.bhc.health.databinding.ActivityRecordBinding;
import com.ixverel.bhc.health.event.SaveHealthDataSuccessEvent;
import com.ixverel.bhc.health.health_data.save.viewmodel.BaseSaveViewModel;
import com.ixverel.bhc.health.utils.HealthDataUtils;

import io.reactivex.disposables.Disposable;

public class RecordActivity extends BaseBindingActivity<ActivityRecordBinding> {

    private final static String TAG = "RecordActivity";

    /**
     * This stays null unless initData matches a known type. An unknown type finishes the activity,
     * so the click handler expects it to be set.
     */
    private BaseRecordFragment baseRecordFragment = null;
    private int inspectType;

    private BaseSaveViewModel baseSaveViewModel;

    private Disposable mDisposable;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_record;
    }

    @Override
    public void initData() {
        String pid = getIntent().getStringExtra("pid");
        // The default of 0 matches no case below and leads to the error path.
        inspectType = getIntent().getIntExtra("inspect_type", 0);


        Bundle bundle = new Bundle();

        // These codes are the same numbers each fragment passes to its save factory, for example 8
        // for blood pressure, 10 for glucose, 42 for BMI and 52 for breathing.
        switch (inspectType) {
            case 8:
                baseRecordFragment = new RecordBloodPressureFragment();
                break;

            case 10:
                baseRecordFragment = new RecordGLUFragment();
                break;

            case 12:
                baseRecordFragment = new RecordHbAlcFragment();
                break;

            case 44:
                baseRecordFragment = new RecordHeartRateFragment();
                break;

            case 42:
                baseRecordFragment = new RecordBMIFragment();
                break;

            case 40:

                baseRecordFragment = new RecordTemperatureFragment();
                break;

            case 20:
                baseRecordFragment = new RecordOxyphoraseFragment();
                break;

            case 52:
                baseRecordFragment = new RecordBreatheFragment();
                break;

            case 60:
                baseRecordFragment = new RecordWaistlineFragment();
                break;

        }

        mBinding.BHCToolbar.setBHCTitle("记录" + HealthDataUtils.getHealthDataName(inspectType));

        if (baseRecordFragment != null) {
            bundle.putString("pid", pid);
            baseRecordFragment.setArguments(bundle);
            // commitAllowingStateLoss lets the add go ahead even after the activity's state has
            // been saved.
            getSupportFragmentManager().beginTransaction().add(R.id.rulerScrollView, baseRecordFragment).commitAllowingStateLoss();
        } else {
            // For an unknown type, the toast shows the raw code and the screen closes without
            // adding a fragment.
            postToast("跳转错误,inspectType:" + inspectType);
            this.finish();
        }

    }

    @Override
    public void initViews() {

    }

    @Override
    public void initListener() {
        mBinding.btnFinish.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Only heart rate is checked before saving. The cast holds because case 44 creates
                // a RecordHeartRateFragment. If checkValue returns false, the click stops before
                // any dialog or save.
                if (inspectType == 44) {
                    RecordHeartRateFragment heartRateFragment = (RecordHeartRateFragment) baseRecordFragment;
                    if (!heartRateFragment.checkValue()) {
                        return;
                    }
                }

                // The view model is requested from the fragment on each click. The fragment builds
                // it from its inputs at that moment.
                baseSaveViewModel = baseRecordFragment.getBaseSaveViewModel();

                // The observer is registered before save is called, so the result of this save
                // reaches it.
                baseSaveViewModel.observe(RecordActivity.this, new BaseObserver<Object>() {

                    @Override
                    public void onSuccess(Object o) {
                        ElvoNiaLog.i(TAG, "保存健康数据成功");
                        dismissLoadingDialog();

                        // The event reaches every subscriber of its type, including this
                        // activity's own bus listener below.
                        RxBus.getInstance().post(new SaveHealthDataSuccessEvent());

                        RecordActivity.this.finish();
                    }

                    @Override
                    public void onFail(NetResponseInfo netResponseInfo) {
                        ElvoNiaLog.i(TAG, "保存健康数据失败:" + netResponseInfo.getMessage());
                        dismissLoadingDialog();
                        BHCToastUtils.popUpToast(netResponseInfo.getMessage());
                    }
                });

                // The loading dialog appears before the save starts. Both observer callbacks
                // dismiss it.
                showLoadingDialog();
                baseSaveViewModel.save();
            }
        });

        // The method name subscibe is used as it stands. onSubscribe keeps the Disposable so that
        // onDestroy can release it.
        RxBus.getInstance().subscibe(new RxBus.OnReceivedListener<SaveHealthDataSuccessEvent>() {

            @Override
            public void onSubscribe(Disposable disposable) {
                mDisposable = disposable;
            }

            @Override
            public void onReceived(SaveHealthDataSuccessEvent saveHealthDataSuccessEvent) {
                RecordActivity.this.finish();
            }
        });

    }

    @Override
    public void onReload() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releasing the subscription stops later events from calling finish on this destroyed
        // activity.
        RxBus.getInstance().dispose(mDisposable);
    }
}
