/*
 * Shows a patient's follow-up list, loading pages through the view model and updating rows when a
 * status-change event arrives on the bus. The pid comes from the launching intent, and each load
 * sends it with the page number and the optional date range. Tapping the toolbar icon opens two
 * date pickers in turn, first for the begin date and then for the end date. Only after the second
 * pick does the subtitle show the range and the list reload from page 1.
 */
package com.ixverel.bhc.resident.onlineDiagnosisList;

import android.os.Bundle;
import android.view.Gravity;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.ixverel.bhc.base.ahbase.mvvm.base.activity.BaseBindingListActivity;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseObserver;
import com.ixverel.bhc.base.bus.LiveDataBus;
import com.ixverel.bhc.base.net.NetResponseInfo;
import com.ixverel.bhc.base.utils.BHCContextCompat;
import com.ixverel.bhc.base.utils.BHCDateTimeUtils;
import com.ixverel.bhc.base.utils.BHCKeyboardUtils;
import com.ixverel.bhc.base.widget.popupwindow.BHCDateTimeSelector;
import com.ixverel.bhc.redisent.R;
import com.ixverel.bhc.redisent.databinding.ResidentActivityOnlineDiagnosisListBinding;

import java.util.Calendar;
import java.util.List;

import org.json.JSONObject;

/** 互联网门诊随访列表页 */
public class OnlineDiagnosisListActivity extends BaseBindingListActivity<ResidentActivityOnlineDiagnosisListBinding, OnlineDiagnosisListAdapter> {

    private OnlineDiagnosisListViewModel mOnlineDiagnosisListViewModel;
    /**
     * Never null after initData: a missing pid extra becomes an empty string.
     */
    private String mPid;

    /**
     * Both stay null until a range is picked; the request sends neither unless both are non-empty.
     */
    private String beginTime;
    private String endTime;

    /**
     * Tracks which picker the next selection answers: it flips on each pick, so it is true after
     * the begin pick and false after the end pick.
     */
    private boolean isBegin;

    @Override
    protected int getLayoutId() {
        return R.layout.resident_activity_online_diagnosis_list;
    }

    @Override
    public void initData() {
        Bundle extras = getIntent().getExtras();
        if (extras != null && extras.containsKey("pid")) {
            mPid = extras.getString("pid", "");
        } else {
            mPid = "";
        }
        mOnlineDiagnosisListViewModel = ViewModelProviders.of(this).get(OnlineDiagnosisListViewModel.class);
    }

    @Override
    public void initListener() {
        mOnlineDiagnosisListViewModel.observe(this, new BaseObserver<List<OnlineDiagnosis.ResultsBean>>() {
            @Override
            public void onSuccess(List<OnlineDiagnosis.ResultsBean> result) {
                updateData(result, true);
            }

            @Override
            public void onFail(NetResponseInfo info) {
                mBinding.bhcCmWidgetIdHolderView.setErrorMsg(info);
                updateData(null, false);
            }
        });

        // 随访状态变化时刷新对应条目
        LiveDataBus.get().with("online_diagnosis_key_follow_status_change", JSONObject.class)
                .observe(this, new Observer<JSONObject>() {

                    @Override
                    public void onChanged(@Nullable JSONObject object) {
                        try {
                            // Nothing to update while no rows are loaded.
                            if (getAdapter() == null || getAdapter().getDatas() == null ||
                                    getAdapter().getItemCount() == 0) {
                                return;
                            }
                            // The payload must carry followId and followStatus; a missing key
                            // throws JSONException, which the catch below absorbs, leaving the
                            // rows untouched.
                            OnlineDiagnosis.ResultsBean resultsBean = new OnlineDiagnosis.ResultsBean(object.getLong("followId"));

                            if (getAdapter().getDatas().contains(resultsBean)) {
                                int index = getAdapter().getDatas().indexOf(resultsBean);
                                getAdapter().getDatas().get(index).followStatus = object.getInt("followStatus");
                                // Rebinds just that row so its status text redraws without
                                // reloading the list.
                                getAdapter().notifyItemChanged(index);

                            }
                        }catch (Exception e){

                        }


                    }
                });

        mBinding.bhcCmWidgetIdHolderView.showLoadingView();
        loadData(1);
    }

    @Override
    public void initViews() {
        mBinding.BHCToolbar.setBHCRightDrawable(R.mipmap.resident_icon_select_time_white);
    }

    @Override
    protected void onToolbarRightImageClick() {
        super.onToolbarRightImageClick();
        // Resetting here makes the first selection of this round count as the begin date, even if
        // an earlier round stopped after one pick.
        isBegin = false;
        // The first picker uses a fixed minimum; the second picker gets the chosen begin date as
        // its minimum.
        showDatePicker(-28800);
    }

    private void showDatePicker(long minDate) {
        if (BHCKeyboardUtils.isSoftKeyboardShow()) {
            BHCKeyboardUtils.hideSoftKeyboardForce(this);
        }
        BHCDateTimeSelector dateTimeSelector = new BHCDateTimeSelector(this);
        //初始化时间数据（默认选中时间、最小时间、最大时间）
        int[] initSelectDate = BHCDateTimeUtils.second2YearMonthDay_Array(Calendar.getInstance().getTimeInMillis() / 1000);
        int[] mimsDate = BHCDateTimeUtils.second2YearMonthDay_Array(minDate);
        dateTimeSelector.setInitializeData(initSelectDate[0], initSelectDate[1], initSelectDate[2]);
        // The upper bound is today; Calendar.MONTH counts from 0, hence the +1.
        dateTimeSelector.setRangeLimit(mimsDate[0], mimsDate[1], mimsDate[2], Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.MONTH) + 1, Calendar.getInstance().get(Calendar.DATE));

        dateTimeSelector.initData();
        dateTimeSelector.setDateTimeSelectedListener(new BHCDateTimeSelector.OnDateTimeSelectedListener() {
            @Override
            public void onDateTimeSelectedListener(int year, int month, int day, int hour, int minute) {
                // Zero-pads month and day, so month 3 and day 5 give the suffix -03-05.
                String choiceDate = year + "-" + (month < 10 ? "0" + month : String.valueOf(month)) + "-" + (day < 10 ? "0" + day : String.valueOf(day));
                isBegin = !isBegin;
                if (isBegin) {
                    beginTime = choiceDate;
                    // Reopens the picker with the begin date, converted back to seconds, as its
                    // lower limit so the end date cannot come before it.
                    showDatePicker(BHCDateTimeUtils.yyyyMMdd2Second(beginTime));
                } else {
                    endTime = choiceDate;
                    mBinding.BHCToolbar.setBHCSubtitle(BHCContextCompat.getString(R.string.resident_online_diagnosis_subtitle_placeholder, beginTime, endTime));
                    onReload();
                }
            }
        });
        try {
            // Anchors the popup at the bottom of the first child of the content frame; if showing
            // it throws, the exception is absorbed and no picker appears.
            dateTimeSelector.showAtLocation(((FrameLayout) getWindow().getDecorView().findViewById(android.R.id.content)).getChildAt(0), Gravity.BOTTOM, 0, 0);
        }catch (Exception e){

        }
    }

    @Override
    public void onReload() {
        mBinding.bhcCmWidgetIdHolderView.showLoadingView();
        // Reloading restarts paging: the page counter is reset along with the request for page 1.
        resetPageNum();
        loadData(1);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout, int currentPage) {
        loadData(1);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout, int currentPage, int pageSize) {
        loadData(currentPage);
    }

    private void loadData(int page) {
        // Each call fires a new request; its result arrives through the observer registered in
        // initListener.
        mOnlineDiagnosisListViewModel.getOnlineDiagnosis(mPid, page, beginTime, endTime);
    }

}
