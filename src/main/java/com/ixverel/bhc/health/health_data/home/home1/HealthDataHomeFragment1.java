/*
 * Shows one body-indicator page for the person id and inspect type read from the fragment
 * arguments: the latest readings, a status distribution and a recent-days chart. loadData shows
 * the loading view and asks the view model to fetch. The observer registered in initListener then
 * renders the result or shows a fail view. The manual-record button opens RecordActivity with the
 * same pid and type, and a save-success event on RxBus triggers a reload; that subscription is
 * disposed in onDestroy. The view model is created in initData, so initListener and loadData
 * depend on initData having run first.
 */
package com.ixverel.bhc.health.health_data.home.home1;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;

import com.ixverel.bhc.base.ahbase.mvvm.base.activity.BaseBindingFragment;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseObserver;
import com.ixverel.bhc.base.ahbase.mvvm.utils.RxBus;
import com.ixverel.bhc.base.net.NetResponseExceptionHelper;
import com.ixverel.bhc.base.net.NetResponseInfo;
import com.ixverel.bhc.base.utils.BHCDensityUtils;
import com.ixverel.bhc.health.R;
import com.ixverel.bhc.health.databinding.FragmentHealthDataHome1Binding;
import com.ixverel.bhc.health.event.SaveHealthDataSuccessEvent;
import com.ixverel.bhc.health.health_data.home.home1.bean.HealthDataHome1Bean;
import com.ixverel.bhc.health.health_data.home.home1.viewmodel.HealthDataHome1ViewModel;
import com.ixverel.bhc.health.health_data.record.RecordActivity;
import com.ixverel.bhc.health.utils.HealthDataUtils;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 健康数据人体指标子页面
 */
public class HealthDataHomeFragment1 extends BaseBindingFragment<FragmentHealthDataHome1Binding> {
    /**
     * Scoped to this fragment; used by the observer, loadData and onReload.
     */
    private HealthDataHome1ViewModel healthDataHome1ViewModel;
    /**
     * Both come from the arguments and are forwarded unchanged to each request and to
     * RecordActivity; without arguments they stay null and 0.
     */
    private String pid;
    private int inspectType;
    /**
     * Subscription handle from RxBus, kept so onDestroy can dispose it.
     */
    private Disposable mDisposable;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_health_data_home1;
    }

    @Override
    public void initData() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            pid = arguments.getString("pid");
            inspectType = arguments.getInt("inspect_type");
        }

        healthDataHome1ViewModel = ViewModelProviders.of(this).get(HealthDataHome1ViewModel.class);
    }

    @Override
    public void initListener() {
        // Each response posted by the view model arrives here; on success the whole page is
        // rendered, and only then is the real content revealed.
        healthDataHome1ViewModel.observe(this, new BaseObserver<HealthDataHome1Bean>() {
            @Override
            public void onSuccess(HealthDataHome1Bean bean) {
                try {
                    showUI(bean);
                    mBinding.bhcCmWidgetIdHolderView.showRealContentView();
                } catch (Exception e) {
                    e.printStackTrace();
                    mBinding.bhcCmWidgetIdHolderView.showFailView(NetResponseExceptionHelper.identifyNetException(e));
                }
            }

            @Override
            public void onFail(NetResponseInfo info) {
                mBinding.bhcCmWidgetIdHolderView.showFailView(info);
            }
        });

        mBinding.btnManualRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the same pid and inspect type so the record screen targets this
                // indicator.
                startActivity(new Intent(getActivity(), RecordActivity.class)
                        .putExtra("pid", pid)
                        .putExtra("inspect_type", inspectType));
            }
        });
        // Each SaveHealthDataSuccessEvent reloads this page with the loading view shown.
        RxBus.getInstance().subscibe(new RxBus.OnReceivedListener<SaveHealthDataSuccessEvent>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                mDisposable = disposable;
            }

            @Override
            public void onReceived(SaveHealthDataSuccessEvent data) {
                loadData();
            }
        });
    }

    @Override
    public void initViews() {
        // Chart setup runs once, before the first request is made.
        initChat();

        loadData();
    }

    private void loadData() {
        mBinding.bhcCmWidgetIdHolderView.showLoadingView();
        healthDataHome1ViewModel.loadData(pid, inspectType);
    }

    @Override
    public void onReload() {
        // Unlike loadData, this does not call showLoadingView first.
        healthDataHome1ViewModel.loadData(pid, inspectType);
    }

    private void showUI(HealthDataHome1Bean bean) {
        showLastDataUI(bean);
        showStatusPointUI(bean);
        // The button is enabled only when canEdit is exactly 1.
        mBinding.btnManualRecord.setEnabled(bean.canEdit == 1);

        // sevenDay and sevenDayData arrive padded on the left by the view model when shorter than
        // seven, with validDataPosition giving the padded count.
        mBinding.healthDataChartView.updateChartUI(
                bean.sevenDay,
                bean.sevenDayData,
                bean.range,
                bean.validDataPosition
        );
    }

    /**
     * 显示数据分布情况
     */
    private void showStatusPointUI(HealthDataHome1Bean bean) {
        mBinding.healthDataStatusView.setData(bean.statusCount);
    }

    /**
     * 显示最后一次测量的数据
     */
    private void showLastDataUI(HealthDataHome1Bean bean) {
        List<HealthDataHome1Bean.LastDataBean> lastDataList = bean.lastData;
        // The number of latest readings decides how many of the three fixed rows are shown; rows
        // beyond that number are hidden.
        int size = lastDataList.size();

        // Filled in row order, so index i of each list lines up with lastData entry i.
        List<TextView> tvValueList = new ArrayList<>();
        List<TextView> tvLabelList = new ArrayList<>();
        switch (size) {
            // No readings: all three rows are hidden and the loop below does nothing.
            case 0:
                mBinding.llLastRecord1.setVisibility(View.GONE);
                mBinding.llLastRecord2.setVisibility(View.GONE);
                mBinding.llLastRecord3.setVisibility(View.GONE);
                break;
            case 1:
                mBinding.llLastRecord1.setVisibility(View.VISIBLE);
                mBinding.llLastRecord2.setVisibility(View.GONE);
                mBinding.llLastRecord3.setVisibility(View.GONE);
                tvValueList.add(mBinding.tvValue1);
                tvLabelList.add(mBinding.tvLabel1);
                break;
            case 2:
                mBinding.llLastRecord1.setVisibility(View.VISIBLE);
                mBinding.llLastRecord2.setVisibility(View.VISIBLE);
                mBinding.llLastRecord3.setVisibility(View.GONE);
                tvValueList.add(mBinding.tvValue1);
                tvLabelList.add(mBinding.tvLabel1);
                tvValueList.add(mBinding.tvValue2);
                tvLabelList.add(mBinding.tvLabel2);
                break;
            case 3:
                mBinding.llLastRecord1.setVisibility(View.VISIBLE);
                mBinding.llLastRecord2.setVisibility(View.VISIBLE);
                mBinding.llLastRecord3.setVisibility(View.VISIBLE);
                tvValueList.add(mBinding.tvValue1);
                tvLabelList.add(mBinding.tvLabel1);
                tvValueList.add(mBinding.tvValue2);
                tvLabelList.add(mBinding.tvLabel2);
                tvValueList.add(mBinding.tvValue3);
                tvLabelList.add(mBinding.tvLabel3);
                break;
        }


        // For each reading, value plus unit goes into the value view and the name into the label
        // view of the matching row.
        for (int i = 0; i < size; i++) {
            HealthDataHome1Bean.LastDataBean lastDataBean = lastDataList.get(i);
            tvValueList.get(i).setText(createSpannableString2(lastDataBean.value, lastDataBean.unit));
            tvLabelList.get(i).setText(lastDataBean.name);
        }

    }

    private SpannableString createSpannableString2(String value, String unit) {
        // Value and unit sit on two lines; the value gets the large size, and the newline plus the
        // unit get 12sp.
        SpannableString ss = new SpannableString(value + "\n" + unit);

        //体征类型为8且数值较长(>=7个字符)时, 减小字体
        int textSize = 20;
        // For example, type 8 with a seven-character value gives 16sp, while a six-character value
        // keeps 20sp.
        if (inspectType == 8 && value.length() >= 7) {
            textSize = 16;
        }
        // For value "98" and unit "%", the text is "98\n%": characters 0 to 2 are sized 20sp and
        // characters 2 to 4 are sized 12sp.
        ss.setSpan(new AbsoluteSizeSpan(BHCDensityUtils.sp2px(textSize)), 0, value.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        ss.setSpan(new AbsoluteSizeSpan(BHCDensityUtils.sp2px(12)), value.length(), ss.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        return ss;
    }

    /**
     * 初始化图表
     */
    private void initChat() {
        // Name and unit are looked up from the inspect type; the middle argument to initChart is
        // passed empty.
        String inspectName = HealthDataUtils.getHealthDataName(inspectType);
        String unit = HealthDataUtils.getHealthDataUnit(inspectType);
        mBinding.healthDataChartView.initChart(inspectName, "", unit);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends the RxBus subscription so save events no longer reach this fragment after it is
        // destroyed.
        RxBus.getInstance().dispose(mDisposable);
    }
}
