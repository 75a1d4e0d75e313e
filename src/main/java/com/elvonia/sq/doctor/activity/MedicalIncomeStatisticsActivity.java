/*
 * Loads income figures for one month from the incomeCount endpoint and shows two totals and a
 * per-date line chart. onCreate looks up the views, attaches the listeners and calls requestList,
 * which posts dateTimeLong as the time parameter; the JSON response is handled in onSuccess.
 * onSuccess parses the totals and chart points, then posts the view updates to the main thread, or
 * shows an error. Picking a month in showDateTimePicker replaces dateTimeLong and calls
 * requestList again. The shared isInited flag decides whether a request first swaps the content
 * for the loading view.
 */
package com.elvonia.sq.doctor.activity;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.okhttputils.OkHttpController;
import com.ixverel.bhc.base.ahnet.exception.RequestException;
import com.elvonia.sq.doctor.okhttputils.parse.BaseParseResponse;
import com.elvonia.sq.doctor.okhttputils.request.JSONObjectRequest;
import com.ixverel.bhc.base.ahnet.utils.ErrorCode;
import com.elvonia.sq.doctor.utils.DateTimeUtils;
import com.elvonia.sq.doctor.utils.MPChartUtils.LineChartManager;
import com.elvonia.sq.doctor.widget.ErrorView;
import com.elvonia.sq.doctor.widget.dialog.popupwindow.DateTimeSelector;
import com.github.mikephil.charting.charts.LineChart;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * @description: 医生收入统计首页
 */
public class MedicalIncomeStatisticsActivity extends BaseFragmentActivity {

    private LinearLayout llContent; // 收入详情

    private TextView tvAllIncome; //月收入总计
    private TextView tvUnbalanced; //未到账

    private LinearLayout llDateChange;
    private TextView tvIncomeDate; //当月时间
    private LineChart lineChart;
    private LinearLayout llIncomeDetail; //收入明细

    /**
     * X labels and Y sums for the chart are kept as parallel lists, so the i-th date pairs with
     * the i-th sum. Both are rebuilt on each successful response.
     */
    private List<String> XData;
    private List<Float> YData;

    /**
     * Milliseconds of the month being shown. It is sent as the time parameter and also seeds the
     * picker's initial date.
     */
    private long dateTimeLong;
    /**
     * Created on first use of the picker and reused after that.
     */
    private DateTimeSelector dateSelector;

    private int count;
    private int notPaymentCount;
    /**
     * Captured once in initView, so the picker's upper limit is the day the screen was opened.
     */
    private Calendar mCalendar; // 当前日期

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_medical_income_statistics);

        // initView must run before setListener, because the listeners attach to views that it
        // looks up.
        initView();
        setListener();

        //发起收入统计列表请求
        requestList();
    }

    private void initView() {
        headerView = findViewById(R.id.medical_income_statistics_headerView);
        headerView.setTitle(R.string.income_statistics);
        errorView = findViewById(R.id.medical_income_statistics_errorView);
        llContent = findViewById(R.id.medical_center_list);
        tvAllIncome = findViewById(R.id.tv_all_income);
        tvUnbalanced = findViewById(R.id.tv_unbalanced_account);
        tvIncomeDate = findViewById(R.id.tv_medical_income_date);
        llDateChange = findViewById(R.id.ll_medical_income_date_change);
        lineChart = findViewById(R.id.medical_income_lineChart);
        llIncomeDetail = findViewById(R.id.ll_income_statistics);
        // dateTimeLong must be set before the date label below is formatted from it.
        dateTimeLong = DateTimeUtils.getMonthFirstDay();
        tvIncomeDate.setText(DateTimeUtils.getMonth(dateTimeLong));
        mCalendar = Calendar.getInstance();
    }

    private void setListener() {
        errorView.addErrorViewEventListener(new ErrorView.ErrorViewEventListener() {
            @Override
            public void onRetryRequest() {
                // Setting isInited makes requestList hide the content and show the loading state
                // while the retry runs.
                isInited = true;
                requestList();
            }
        });
        //选择时间
        llDateChange.setOnClickListener(new DateChangeClickListener(this));
        //收入明细
        llIncomeDetail.setOnClickListener(new IncomeDetailClickListener(this));
    }

    final void showDateTimePicker() {
        if (dateSelector == null) {
            dateSelector = new DateTimeSelector(this);
        }
        // The formatted time is split on '-' and is expected to give year, month and day in that
        // order; indexes 0 to 2 are parsed below.
        String[] dateArray = DateTimeUtils.millionsToTime(dateTimeLong).split("-");
        // Calendar.MONTH is zero-based, so 1 is added; in March it returns 2, and the selector
        // receives 3.
        dateSelector.setRangeLimit(2015, 1, 1, mCalendar.get(Calendar.YEAR), mCalendar.get(Calendar.MONTH) + 1, mCalendar.get(Calendar.DATE));
        dateSelector.setDisplayDay(false);
        dateSelector.setInitializeData(Integer.parseInt(dateArray[0]), Integer.parseInt(dateArray[1]), Integer.parseInt(dateArray[2]));
        dateSelector.initData();
        // The listener is replaced on every call, so only the latest one fires.
        dateSelector.setDateTimeSelectedListener(new DateTimeSelector.OnDateTimeSelectedListener() {

            @Override
            public void onDateTimeSelectedListener(int year, int month, int day, int hour, int min) {
                dateTimeLong = DateTimeUtils.tranTimeToMillis(year + "-" + month + "-" + day, "yyyy-MM-dd");

                // One-digit months are padded: month 3 gives 03月, while month 11 stays 11月.
                if (month >= 10) {
                    tvIncomeDate.setText(year + "年" + month + "月");
                } else {
                    tvIncomeDate.setText(year + "年0" + month + "月");
                }
                // Clearing isInited keeps the current content visible during the refresh instead
                // of switching to the loading view.
                isInited = false;
                requestList();
            }
        });
        // root is an inherited view used as the popup's anchor.
        dateSelector.showAtLocation(root, Gravity.BOTTOM, 0, 0);
    }

    //请求列表数据
    @SuppressWarnings("unchecked")
    private void requestList() {
        if (isInited) {
            llContent.setVisibility(View.GONE);
            errorView.setMode(ErrorView.ErrorMode.MODE_LOADING);
        }
        // The request handle is kept in the inherited call field.
        call = OkHttpController.getJsonObjectRequest()
                .post()
                .url(getGeneralUrl("/electrocardio/incomeCount"))
                .addParams("time", String.valueOf(dateTimeLong))
                .needDecode(true)
                .builder()
                .enqueue(simpleWrapsRequestCallback);
    }

    @Override
    protected void onSuccess(String url, String flag, Object[] wraps, JSONObject jsonObject) {
        super.onSuccess(url, flag, wraps, jsonObject);
        try {
            BaseParseResponse baseParseResponse = new BaseParseResponse().fromJSONObject(jsonObject);
            // Status 1 is the success case; any other status shows the response's msg through
            // ResponseErrorRunnable.
            if (baseParseResponse.getStatus() == 1) {
                JSONObject dataJsonObject = jsonObject.getJSONObject("data");
                JSONObject json = dataJsonObject.optJSONObject("sum_money");
                count = json.optInt("count");
                notPaymentCount = json.optInt("not_payment_count");

                JSONArray countArray = dataJsonObject.getJSONArray("info");
                XData = new ArrayList<>();
                YData = new ArrayList<>();
                // Each info entry adds one point, so an empty array gives an empty chart.
                for (int i = 0; i < countArray.length(); ++i) {
                    JSONObject discaseJson = (JSONObject) countArray.get(i);
                    XData.add(discaseJson.optString("date"));
                    // A sum that is not a number throws here and is handled by the catch below.
                    YData.add(Float.parseFloat(discaseJson.optString("sum")));
                }

                // Parsing finishes before this block, and only the view updates are posted to the
                // main thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        llContent.setVisibility(View.VISIBLE);
                        errorView.setMode(ErrorView.ErrorMode.MODE_NORMAL);
                        tvAllIncome.setText(getString(R.string.pay_money, String.valueOf(count)));
                        tvUnbalanced.setText(getString(R.string.pay_money, String.valueOf(notPaymentCount)));
                        // A new LineChartManager wraps the same chart on each response.
                        LineChartManager lineChartManager = new LineChartManager(lineChart);
                        lineChartManager.showLineChart(XData, YData, "");
                        lineChartManager.setDescription("");
                    }
                });
            } else {
                runOnUiThread(new ResponseErrorRunnable(true, new RequestException(ErrorCode.ERROR_RESPONSE, baseParseResponse.getMsg())));
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any parsing failure, such as a missing data or info key, is reported as an error
            // response carrying the exception's message.
            runOnUiThread(new ResponseErrorRunnable(true, new RequestException(ErrorCode.ERROR_RESPONSE, e.getMessage())));
        }
    }
}
