/*
 * Shows a doctor's statistics for key-attention people for one month. The count comes from the
 * launching intent, and the chart data comes from a POST request keyed by the month's start time.
 * onCreate finds the views, sets the month to the current one, wires the listeners and sends the
 * first request. A successful reply is parsed into two pie charts (health records and community
 * visits, each as a share of a total) and a line chart of counts per date. Choosing another month
 * in the date selector stores a new time in dateTimeLong and sends the request again.
 */
package com.elvonia.sq.doctor.activity;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.bean.Hearltharr;
import com.elvonia.sq.doctor.bean.MyCountDetailVo;
import com.elvonia.sq.doctor.bean.ShequVisit;
import com.elvonia.sq.doctor.okhttputils.OkHttpController;
import com.ixverel.bhc.base.ahnet.exception.RequestException;
import com.ixverel.bhc.base.ahnet.utils.ErrorCode;
import com.ixverel.bhc.base.utils.ElvoNiaLog;
import com.elvonia.sq.doctor.utils.DateTimeUtils;
import com.elvonia.sq.doctor.utils.MPChartUtils.LineChartManager;
import com.elvonia.sq.doctor.utils.MPChartUtils.PieChartManager;
import com.elvonia.sq.doctor.utils.SysUtils;
import com.elvonia.sq.doctor.widget.ActivityHeaderView;
import com.elvonia.sq.doctor.widget.ErrorView;
import com.elvonia.sq.doctor.widget.dialog.popupwindow.DateTimeSelector;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 重点关注人统计
 */
public class MyCountVipActivity extends BaseFragmentActivity {

    private TextView tvVipCount, tvDate;
    /**
     * Count text passed by the caller under "my_vip_count" and shown as is; getExtras() must not
     * be null or onCreate fails.
     */
    private String VipCount;

    private PieChart hearltChart, visitChart;//饼状图
    /**
     * XData and YData are parallel lists, rebuilt on each parse: index i holds the date label and
     * the count of the same array entry.
     */
    private List<String> XData;
    private List<Float> YData;
    private LineChart lineChart;
    private LinearLayout llDateChange;//日期选择
    private DateTimeSelector dateSelector;//时间选择器

    /**
     * Epoch millis of the chosen month. It is sent as the "time" parameter and also seeds the
     * selector's initial year, month and day.
     */
    private long dateTimeLong;
    /**
     * Read once in initView, so the selector's upper limit is the date when the screen was
     * created, not when the picker opens.
     */
    private Calendar mCalendar;
    private LinearLayout llCount;

    private MyCountDetailVo myCountDetailVo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_count_vip);
        VipCount = getIntent().getExtras().getString("my_vip_count");
        initView();
        initListener();
        getCountDetail();
    }

    private void initView() {
        headerView = (ActivityHeaderView) findViewById(R.id.headerView_activity_my_count_vip);
        headerView.setVisibility(ActivityHeaderView.Component.RIGHT, View.VISIBLE);
        headerView.setText(ActivityHeaderView.Component.RIGHT, R.string.my_patient);
        errorView = (ErrorView) findViewById(R.id.error_view_my_count_vip);
        llCount = (LinearLayout) findViewById(R.id.ll_my_count_vip_content);
        tvVipCount = (TextView) findViewById(R.id.my_count_vip_tv_signtotal);
        hearltChart = (PieChart) findViewById(R.id.vip_health_number_pie_chart);
        visitChart = (PieChart) findViewById(R.id.vip_visit_pie_chart);
        lineChart = (LineChart) findViewById(R.id.my_vip_count_lineChart);

        headerView.setTitle(getString(R.string.my_count));
        tvVipCount.setText(VipCount);

        tvDate = (TextView) findViewById(R.id.tv_my_count_vip_date);
        llDateChange = (LinearLayout) findViewById(R.id.ll_my_count_vip_date_change);

        myCountDetailVo = new MyCountDetailVo();
        // The first request covers the current month, from its first day.
        dateTimeLong = DateTimeUtils.getMonthFirstDay();
        ElvoNiaLog.e("-----dateTimeLong-----", "" + dateTimeLong);

        tvDate.setText(DateTimeUtils.getMonth(dateTimeLong));

        mCalendar = Calendar.getInstance();

    }

    private void initListener() {
        headerView.setOnHeaderListener(new ActivityHeaderView.HeaderEventListener() {
            @Override
            public void onEvent(ActivityHeaderView.Component c, String... arg) {
                switch (c) {
                    case LEFT:
                        // Left button and system back also close MyCount2Activity; the right
                        // button closes only this screen.
                        HandlerBack();
                        break;
                    case RIGHT:
                        MyCountVipActivity.this.finish();
                        break;
                    default:
                        break;
                }
            }
        }, true);

        errorView.addErrorViewEventListener(new ErrorView.ErrorViewEventListener() {
            @Override
            public void onRetryRequest() {
                // A retry sets isInited to true, so getCountDetail hides the content and shows the
                // loading view.
                isInited = true;
                getCountDetail();
            }
        });

        llDateChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDateTimePicker();
            }
        });
    }

    private void HandlerBack() {
        app.finishActivity(MyCount2Activity.class);
        MyCountVipActivity.this.finish();
    }

    @Override
    public void onBackPressed() {
        HandlerBack();
    }

    private void getCountDetail() {
        // Only when isInited is true does the content hide behind a loading indicator. A month
        // change clears isInited first, so the old charts stay visible while the new data loads.
        if (isInited) {
            llCount.setVisibility(View.GONE);
            errorView.setMode(ErrorView.ErrorMode.MODE_LOADING);
        }
        call = OkHttpController.getJsonObjectRequest()
            .post()
            .url(getGeneralUrl("/statistics/getdoctorvipuserinfo/"))
            .addParams("time", String.valueOf(dateTimeLong))
            .builder()
            .enqueue(simpleWrapsRequestCallback);
    }

    @Override
    protected void onSuccess(String url, String flag, Object[] wraps, JSONObject jsonObject) {
        super.onSuccess(url, flag, wraps, jsonObject);
        try {
            // Only status 1 counts as success. Any other status is turned into a RequestException
            // carrying the server's "msg" text, and the error is shown on the UI thread.
            if (jsonObject.getInt("status") == 1) {//表示数据返回正常
                JSONObject dataJsonObject = jsonObject.getJSONObject("data");
                ElvoNiaLog.e("--dataJsonObject--", dataJsonObject.toString());
                parseDetailData(dataJsonObject);
            } else {//其他情况则错误处理
                RequestException exception = new RequestException(ErrorCode.ERROR_RESPONSE, jsonObject.optString("msg"));
                runOnUiThread(new ResponseErrorRunnable(isInited, exception));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            RequestException exception = new RequestException(ErrorCode.ERROR_RESPONSE, getString(R.string.jsonException));
            runOnUiThread(new ResponseErrorRunnable(isInited, exception));
        }
    }

    private void parseDetailData(JSONObject dataJsonObject) throws JSONException {//解析数据
        JSONArray countArray = dataJsonObject.getJSONArray("user_sign_vip_count");
        // New lists replace the old ones, so a second month's data never appends to the first. An
        // empty array gives a line chart with no points.
        XData = new ArrayList<String>();
        YData = new ArrayList<Float>();
        for (int i = 0; i < countArray.length(); i++) {
            JSONObject discaseJson = (JSONObject) countArray.get(i);
            ElvoNiaLog.e("---discaseJson-", discaseJson.toString());
            XData.add(discaseJson.optString("date"));
            // The count arrives as a string and is parsed as a float. For example, "12" becomes
            // 12.0.
            YData.add(Float.parseFloat(discaseJson.optString("count")));
        }
        Hearltharr hearltharr = new Hearltharr();
        // Both nested objects are required (getJSONObject throws if absent), but their inner
        // numbers default to 0 through optInt when missing.
        JSONObject hearltharrJson = dataJsonObject.getJSONObject("hearltharr");
        hearltharr.setHearltharrCount(hearltharrJson.optInt("hearltharr_count"));
        hearltharr.setTotalNumber(hearltharrJson.optInt("total_number"));
        myCountDetailVo.setHearltharr(hearltharr);

        ShequVisit shequVisit = new ShequVisit();
        JSONObject shequVisitJson = dataJsonObject.getJSONObject("shequ_visit_arr");
        shequVisit.setTotalNumber(shequVisitJson.optInt("total_number"));
        shequVisit.setShequVisitCount(shequVisitJson.optInt("shequ_visit_count"));
        myCountDetailVo.setShequVisit(shequVisit);

        // All view and chart updates are posted to the UI thread. The parsed values are read back
        // from myCountDetailVo at that point.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                errorView.setVisibility(View.GONE);
                llCount.setVisibility(View.VISIBLE);
                PieData hearlthPieData = PieChartManager.getPieData(myCountDetailVo.getHearltharr().getHearltharrCount(), myCountDetailVo.getHearltharr().getTotalNumber());
                // The pie shows count against total, and the centre label is SysUtils.percentage
                // of the same pair. For example, 30 of 120 gives a quarter.
                PieChartManager.showChart(hearltChart, true, hearlthPieData, SysUtils.percentage(myCountDetailVo.getHearltharr().getHearltharrCount(),
                    myCountDetailVo.getHearltharr().getTotalNumber()));

                PieData visitPieData = PieChartManager.getPieData(myCountDetailVo.getShequVisit().getShequVisitCount(), myCountDetailVo.getShequVisit().getTotalNumber());
                PieChartManager.showChart(visitChart, true, visitPieData, SysUtils.percentage(myCountDetailVo.getShequVisit().getShequVisitCount(),
                    myCountDetailVo.getShequVisit().getTotalNumber()));

                // A new manager is built around the same LineChart view on every successful load.
                LineChartManager lineChartManager = new LineChartManager(lineChart);
                //前台显示的折线图的X轴是日期 Y轴的单位是个数
                lineChartManager.showLineChart(XData, YData, "");

                lineChartManager.setDescription("");
            }
        });
    }
    /**
     * 显示日期时间选择器
     */
    final void showDateTimePicker() {
        if (dateSelector == null) dateSelector = new DateTimeSelector(this);
        // The stored millis are formatted and split on "-", so index 0, 1 and 2 are taken as year,
        // month and day for the selector's initial value.
        String[] dateArray = DateTimeUtils.millionsToTime(dateTimeLong).split("-");
        // Selectable range runs from 2015-01-01 to the date held in mCalendar. Calendar months are
        // zero-based, hence the +1.
        dateSelector.setRangeLimit(2015, 1, 1, mCalendar.get(Calendar.YEAR),
            mCalendar.get(Calendar.MONTH) + 1, mCalendar.get(Calendar.DAY_OF_MONTH));
        // Day is hidden, so in effect only year and month are picked.
        dateSelector.setDisplayDay(false);
        dateSelector.setInitializeData(Integer.parseInt(dateArray[0]), Integer.parseInt(dateArray[1]), Integer.parseInt(dateArray[2]));
        dateSelector.initData();
        dateSelector.setDateTimeSelectedListener(new DateTimeSelector.OnDateTimeSelectedListener() {

            @Override
            public void onDateTimeSelectedListener(int year, int month, int day, int hour, int min) {
                // Month and day are joined without padding and parsed with "yyyy-MM-dd". For
                // example, 2016, 3, 1 gives "2016-3-1", and that date's millis become the next
                // request's time.
                dateTimeLong = DateTimeUtils.tranTimeToMillis(year + "-" + month + "-" + day, "yyyy-MM-dd");
                // Months below 10 get a leading zero in the label. For example, 3 shows as
                // 2016年03月 and 11 as 2016年11月.
                if (month >= 10) {
                    tvDate.setText(year + "年" + month + "月");
                } else {
                    tvDate.setText(year + "年0" + month + "月");
                }
                isInited = false;
                getCountDetail();
            }
        });
        // The selector is reused across opens and gets a new listener each time. It is shown at
        // the bottom of the root view.
        dateSelector.showAtLocation(root, Gravity.BOTTOM, 0, 0);
    }
}
