/*
 * Shows a statistics screen filled from two POST requests. The first returns a sign total, a VIP
 * total, disease groups and age groups. The second is sent with a month start in milliseconds and
 * returns per-date sums for a line chart, plus two count/total pairs for pie charts. onCreate
 * binds the views, wires the listeners and sends both requests. onSuccess tells the replies apart
 * by their flag and hands each data object to its parser, which fills the value objects and then
 * updates the views on the UI thread. Picking a month resends only the second request, while the
 * error view's retry resends both.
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
import com.elvonia.sq.doctor.bean.MyCountVo;
import com.elvonia.sq.doctor.bean.ShequVisit;
import com.elvonia.sq.doctor.bean.SysAge;
import com.elvonia.sq.doctor.bean.SysTags;
import com.elvonia.sq.doctor.okhttputils.OkHttpController;
import com.ixverel.bhc.base.ahnet.exception.RequestException;
import com.elvonia.sq.doctor.okhttputils.request.JSONObjectRequest;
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
 * Function:我的统计
 */
public class MyCountActivity extends BaseFragmentActivity {

    /**
     * Content area; getCountInfo hides it while a retried sign request loads, and parseData shows
     * it again once the sign data is parsed.
     */
    private LinearLayout  llCount;     //内容区域

    /**
     * Five fixed disease rows; setData reveals the first min(total, 5) of them and never hides
     * any.
     */
    private LinearLayout siscaseLL1;
    private LinearLayout siscaseLL2;
    private LinearLayout siscaseLL3;
    private LinearLayout siscaseLL4;
    private LinearLayout siscaseLL5;

    private TextView  tvSignTotal;
    /**
     * Name and count labels for the disease rows, matched by number to siscaseLL1 to siscaseLL5.
     */
    private TextView siscaseName1;
    private TextView siscaseName2;
    private TextView siscaseName3;
    private TextView siscaseName4;
    private TextView siscaseName5;
    private TextView siscaseVelue1;
    private TextView siscaseVelue2;
    private TextView siscaseVelue3;
    private TextView siscaseVelue4;
    private TextView siscaseVelue5;
    /**
     * Name and count labels for the five age rows; setAgeRow fills them by list index.
     */
    private TextView ageName1;
    private TextView ageName2;
    private TextView ageName3;
    private TextView ageName4;
    private TextView ageName5;
    private TextView ageVelue1;
    private TextView ageVelue2;
    private TextView ageVelue3;
    private TextView ageVelue4;
    private TextView ageVelue5;
    /**
     * One pie chart compares the hearltharr count with its total, the other compares the
     * shequ_visit count with its total.
     */
    private PieChart hearltChart;
    private PieChart visitChart;

    /**
     * Shows the chosen month as the year, 年, a two-digit month and 月.
     */
    private TextView tvDate;
    private LinearLayout llDateChange;

    /**
     * Holds the sign reply; its viptotal is also what the header's right item passes to the VIP
     * screen.
     */
    private MyCountVo myCountVo;
    /**
     * These lists are reused across replies: parseData clears and refills them, then attaches them
     * to myCountVo.
     */
    private ArrayList<SysTags> sysSiscase;
    private ArrayList<SysAge> sysAges;
    /**
     * Holds the two count/total pairs from the detail reply that the pie charts read.
     */
    private MyCountDetailVo myCountDetailVo;

    /**
     * Created on first use in showDateTimePicker and kept for later openings.
     */
    private DateTimeSelector dateSelector;
    /**
     * Start of the month being viewed, in milliseconds; sent as the time parameter of the detail
     * request and used to seed the picker.
     */
    private long  dateTimeLong;
    /**
     * Taken once in initView; its date is the picker's upper bound for as long as the screen
     * lives.
     */
    private Calendar mCalendar;
    /**
     * Length of the last discase_group array; setData uses it to choose how many disease rows to
     * show.
     */
    private int total  = 0;

    /**
     * Replaced with fresh lists on each detail reply; dates for the x axis and sums for the y
     * axis, aligned by index.
     */
    private List<String> XData;
    private List<Float> YData;
    private LineChart lineChart;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views must be bound before initListener attaches listeners and before either request is
        // sent, because both replies write into those views.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_count);
        initView();
        initListener();
        getCountInfo();
        getCountDetail();
    }

    private void initView() {
        headerView = (ActivityHeaderView) findViewById(R.id.headerView_activity_my_count);
        // The right header item is first shown and labelled, then kept only when the account's
        // specialSigned is 1; any other value hides it.
        headerView.setVisibility(ActivityHeaderView.Component.RIGHT, View.VISIBLE);
        headerView.setText(ActivityHeaderView.Component.RIGHT, R.string.patitent_vip_title);
        if (app.getAccount().specialSigned == 1) {
            headerView.setVisibility(ActivityHeaderView.Component.RIGHT, View.VISIBLE);
        } else {
            headerView.setVisibility(ActivityHeaderView.Component.RIGHT, View.GONE);
        }
        errorView = (ErrorView) findViewById(R.id.error_view_my_count);
        llCount = (LinearLayout) findViewById(R.id.ll_my_count_content);
        headerView.setTitle(getString(R.string.my_count));

        siscaseLL1= (LinearLayout) findViewById(R.id.ll_discase1);
        siscaseLL2= (LinearLayout) findViewById(R.id.ll_discase2);
        siscaseLL3= (LinearLayout) findViewById(R.id.ll_discase3);
        siscaseLL4= (LinearLayout) findViewById(R.id.ll_discase4);
        siscaseLL5= (LinearLayout) findViewById(R.id.ll_discase5);

        tvSignTotal = (TextView) findViewById(R.id.tv_signtotal);

        siscaseName1 = (TextView) findViewById(R.id.tv_discase_name1);
        siscaseName2 = (TextView) findViewById(R.id.tv_discase_name2);
        siscaseName3 = (TextView) findViewById(R.id.tv_discase_name3);
        siscaseName4 = (TextView) findViewById(R.id.tv_discase_name4);
        siscaseName5 = (TextView) findViewById(R.id.tv_discase_name5);

        siscaseVelue1 = (TextView) findViewById(R.id.tv_discase_num1);
        siscaseVelue2 = (TextView) findViewById(R.id.tv_discase_num2);
        siscaseVelue3 = (TextView) findViewById(R.id.tv_discase_num3);
        siscaseVelue4 = (TextView) findViewById(R.id.tv_discase_num4);
        siscaseVelue5 = (TextView) findViewById(R.id.tv_discase_num5);

        ageName1 = (TextView) findViewById(R.id.tv_age_name1);
        ageName2 = (TextView) findViewById(R.id.tv_age_name2);
        ageName3 = (TextView) findViewById(R.id.tv_age_name3);
        ageName4 = (TextView) findViewById(R.id.tv_age_name4);
        ageName5 = (TextView) findViewById(R.id.tv_age_name5);

        ageVelue1 = (TextView) findViewById(R.id.tv_age_num1);
        ageVelue2 = (TextView) findViewById(R.id.tv_age_num2);
        ageVelue3 = (TextView) findViewById(R.id.tv_age_num3);
        ageVelue4 = (TextView) findViewById(R.id.tv_age_num4);
        ageVelue5 = (TextView) findViewById(R.id.tv_age_num5);

        hearltChart = (PieChart) findViewById(R.id.health_number_pie_chart);
        visitChart = (PieChart) findViewById(R.id.visit_pie_chart);

        lineChart = (LineChart) findViewById(R.id.my_count_lineChart);

        tvDate = (TextView) findViewById(R.id.tv_my_count_date);
        llDateChange = (LinearLayout) findViewById(R.id.ll_my_count_date_change);

        // The screen opens on the current month: dateTimeLong starts at the month's first day, and
        // that month is shown as text.
        dateTimeLong = DateTimeUtils.getMonthFirstDay();
        ElvoNiaLog.e("-----dateTimeLong-----", dateTimeLong + "");
        tvDate.setText(DateTimeUtils.getMonth(dateTimeLong));

        // The value objects and lists are created before any request goes out, so the parsers
        // always have somewhere to write.
        myCountVo = new MyCountVo();
        sysSiscase = new ArrayList<>();
        sysAges = new ArrayList<>();
        myCountDetailVo = new MyCountDetailVo();
        mCalendar = Calendar.getInstance();
    }

    private void initListener() {
        // The right item opens the VIP screen with viptotal as a string under my_vip_count; if it
        // is tapped before a sign reply arrives, it passes whatever myCountVo holds at that
        // moment.
        headerView.setOnHeaderListener(new ActivityHeaderView.HeaderEventListener() {
            @Override
            public void onEvent(ActivityHeaderView.Component component, String... values) {
                switch (component) {
                    case RIGHT:
                        Bundle bundle = new Bundle();
                        bundle.putString("my_vip_count", String.valueOf(myCountVo.getViptotal()));
                        goActivity(bundle, MyCountVipActivity.class);
                        break;
                }
            }
        });
        // Tapping the date area opens the year-month picker.
        llDateChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDateTimePicker();
            }
        });
        errorView.addErrorViewEventListener(new ErrorView.ErrorViewEventListener() {
            @Override
            public void onRetryRequest() {
                // A retry asks for both the sign statistics and the detail statistics again.
                isInited = true;
                getCountInfo();
                getCountDetail();
            }
        });
    }

    /**
     * 获取统计基本信息
     */
    private void getCountInfo() {
        // The content is hidden and the error view switches to loading only once isInited is set,
        // as the retry handler does; parseData reverses both on success.
        if (isInited) {
            llCount.setVisibility(View.GONE);
            errorView.setMode(ErrorView.ErrorMode.MODE_LOADING);
        }
        // Both requests share the call field, so each call goes to addCall at once, before the
        // next request overwrites the field; this reply returns through onSuccess with flag
        // statisticsSign.
        call = OkHttpController.getJsonObjectRequest().post()
                .url(getGeneralUrl("/statistics/sign/"))
                .flag("statisticsSign").builder().enqueue(simpleWrapsRequestCallback);
        addCall(call);
    }

    /**
     * 解析所需数据
     * @param dataJsonObject
     * @throws JSONException
     */
    private void parseData(JSONObject dataJsonObject) throws JSONException {
        // optInt gives 0 for a missing key. getJSONArray throws JSONException for a missing array,
        // and onSuccess turns that into an error shown through ResponseErrorRunnable.
        myCountVo.setSigntotal(dataJsonObject.optInt("signtotal"));
        myCountVo.setViptotal(dataJsonObject.optInt("viptotal"));
        JSONArray discaseArray = dataJsonObject.getJSONArray("discase_group");
        JSONArray ageArray = dataJsonObject.getJSONArray("age_group");
        // Only the array length is kept. setData reads rows from the start of sysSiscase, so the
        // first entries received are the ones displayed. A retry loads them again, so the lists
        // start empty on each response.
        total = discaseArray.length();
        sysSiscase.clear();
        sysAges.clear();
        // Each entry is read with optString and optInt, so a missing tid, name or num falls back
        // to those methods' defaults instead of failing the parse.
        for (int i = 0; i < discaseArray.length(); i++) {
            SysTags discase = new SysTags();
            JSONObject discaseJson = (JSONObject) discaseArray.get(i);
            discase.setTid(discaseJson.optString("tid"));
            discase.setName(discaseJson.optString("name"));
            discase.setNum(discaseJson.optInt("num"));
            sysSiscase.add(discase);
        }
        myCountVo.setDiscaseGroup(sysSiscase);

        for (int i = 0; i < ageArray.length(); i++) {
            SysAge age = new SysAge();
            JSONObject ageJson = (JSONObject) ageArray.get(i);
            age.setAid(ageJson.optInt("aid"));
            age.setName(ageJson.optString("name"));
            age.setNum(ageJson.optInt("num"));
            sysAges.add(age);
        }
        myCountVo.setAgeGroup(sysAges);
        // View changes are posted with runOnUiThread, so the parsing itself can run on whatever
        // thread delivers onSuccess.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                errorView.setVisibility(View.GONE);
                llCount.setVisibility(View.VISIBLE);
                setData();
            }
        });

    }

    private void setData() {
        // The sign total is turned into text by string concatenation; a reply without signtotal
        // shows 0.
        tvSignTotal.setText(myCountVo.getSigntotal() + "");
        // total is the length of discase_group and picks how many of the five fixed disease rows
        // to reveal. With 0 entries no case matches, so no disease row is shown; with more than 5
        // the first five are shown. Rows are only ever set visible here, never hidden.
        switch (Math.min(total, 5)) {
            case 1:
                siscaseLL1.setVisibility(View.VISIBLE);
                siscaseName1.setText(myCountVo.getDiscaseGroup().get(0).getName());
                // Each count is followed by the people string resource, so a num of 12 shows as 12
                // followed by that suffix.
                siscaseVelue1.setText(myCountVo.getDiscaseGroup().get(0).getNum() + getString(R.string.people));
                break;
            case 2:
                siscaseLL1.setVisibility(View.VISIBLE);
                siscaseName1.setText(myCountVo.getDiscaseGroup().get(0).getName());
                siscaseVelue1.setText(myCountVo.getDiscaseGroup().get(0).getNum() + getString(R.string.people));
                siscaseLL2.setVisibility(View.VISIBLE);
                siscaseName2.setText(myCountVo.getDiscaseGroup().get(1).getName());
                siscaseVelue2.setText(myCountVo.getDiscaseGroup().get(1).getNum() + getString(R.string.people));
                break;
            case 3:
                siscaseLL1.setVisibility(View.VISIBLE);
                siscaseName1.setText(myCountVo.getDiscaseGroup().get(0).getName());
                siscaseVelue1.setText(myCountVo.getDiscaseGroup().get(0).getNum() + getString(R.string.people));
                siscaseLL2.setVisibility(View.VISIBLE);
                siscaseName2.setText(myCountVo.getDiscaseGroup().get(1).getName());
                siscaseVelue2.setText(myCountVo.getDiscaseGroup().get(1).getNum() + getString(R.string.people));
                siscaseLL3.setVisibility(View.VISIBLE);
                siscaseName3.setText(myCountVo.getDiscaseGroup().get(2).getName());
                siscaseVelue3.setText(myCountVo.getDiscaseGroup().get(2).getNum() + getString(R.string.people));
                break;
            case 4:
                siscaseLL1.setVisibility(View.VISIBLE);
                siscaseName1.setText(myCountVo.getDiscaseGroup().get(0).getName());
                siscaseVelue1.setText(myCountVo.getDiscaseGroup().get(0).getNum() + getString(R.string.people));
                siscaseLL2.setVisibility(View.VISIBLE);
                siscaseName2.setText(myCountVo.getDiscaseGroup().get(1).getName());
                siscaseVelue2.setText(myCountVo.getDiscaseGroup().get(1).getNum() + getString(R.string.people));
                siscaseLL3.setVisibility(View.VISIBLE);
                siscaseName3.setText(myCountVo.getDiscaseGroup().get(2).getName());
                siscaseVelue3.setText(myCountVo.getDiscaseGroup().get(2).getNum() + getString(R.string.people));
                siscaseLL4.setVisibility(View.VISIBLE);
                siscaseName4.setText(myCountVo.getDiscaseGroup().get(3).getName());
                siscaseVelue4.setText(myCountVo.getDiscaseGroup().get(3).getNum() + getString(R.string.people));
                break;
            case 5:
                siscaseLL1.setVisibility(View.VISIBLE);
                siscaseName1.setText(myCountVo.getDiscaseGroup().get(0).getName());
                siscaseVelue1.setText(myCountVo.getDiscaseGroup().get(0).getNum() + getString(R.string.people));
                siscaseLL2.setVisibility(View.VISIBLE);
                siscaseName2.setText(myCountVo.getDiscaseGroup().get(1).getName());
                siscaseVelue2.setText(myCountVo.getDiscaseGroup().get(1).getNum() + getString(R.string.people));
                siscaseLL3.setVisibility(View.VISIBLE);
                siscaseName3.setText(myCountVo.getDiscaseGroup().get(2).getName());
                siscaseVelue3.setText(myCountVo.getDiscaseGroup().get(2).getNum() + getString(R.string.people));
                siscaseLL4.setVisibility(View.VISIBLE);
                siscaseName4.setText(myCountVo.getDiscaseGroup().get(3).getName());
                siscaseVelue4.setText(myCountVo.getDiscaseGroup().get(3).getNum() + getString(R.string.people));
                siscaseLL5.setVisibility(View.VISIBLE);
                siscaseName5.setText(myCountVo.getDiscaseGroup().get(4).getName());
                siscaseVelue5.setText(myCountVo.getDiscaseGroup().get(4).getNum() + getString(R.string.people));
                break;
        }
        // Only the age rows that age_group has entries for are filled, from entries 0 to 4.
        setAgeRow(ageName1, ageVelue1, 0);
        setAgeRow(ageName2, ageVelue2, 1);
        setAgeRow(ageName3, ageVelue3, 2);
        setAgeRow(ageName4, ageVelue4, 3);
        setAgeRow(ageName5, ageVelue5, 4);
    }

    private void setAgeRow(TextView name, TextView value, int index) {
        // An index past the end of the age list is skipped, and that row keeps its earlier text;
        // with three age entries only rows 1 to 3 are set.
        if (index < myCountVo.getAgeGroup().size()) {
            name.setText(myCountVo.getAgeGroup().get(index).getName());
            value.setText(myCountVo.getAgeGroup().get(index).getNum() + getString(R.string.people));
        }
    }

    /**
     * 获取统计详细信息
     */
    private void getCountDetail() {
        // Sends dateTimeLong as text under time; the reply arrives in onSuccess with flag
        // statisticsWork. This runs at start and after each month pick.
        call = OkHttpController.getJsonObjectRequest().post()
                .url(getGeneralUrl("/statistics/work/"))
                .flag("statisticsWork")
                .addParams("time", String.valueOf(dateTimeLong))
                .builder().enqueue(simpleWrapsRequestCallback);
        addCall(call);
    }

    @Override
    protected void onSuccess(String url, String flag, Object[] wraps, JSONObject jsonObject) {
        // The base class handles the reply first; a reply without a flag gets no further handling
        // here.
        super.onSuccess(url, flag, wraps, jsonObject);
        if (flag != null) {
            switch (flag) {
                case "statisticsSign":
                    try {
                        // A status other than 1 is shown as an error carrying the server's msg. A
                        // JSON problem, such as a missing status or data, uses the jsonException
                        // text instead. Both paths pass isInited to ResponseErrorRunnable.
                        int status = jsonObject.getInt("status");
                        if (status == 1) {
                            JSONObject dataJsonObject = jsonObject.getJSONObject("data");
                            parseData(dataJsonObject);
                        } else {
                            RequestException exception = new RequestException(ErrorCode.ERROR_RESPONSE, jsonObject.optString("msg"));
                            runOnUiThread(new ResponseErrorRunnable(isInited, exception));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        RequestException exception = new RequestException(ErrorCode.ERROR_RESPONSE, getString(R.string.jsonException));
                        runOnUiThread(new ResponseErrorRunnable(isInited, exception));
                    }
                    break;
                case "statisticsWork":
                    try {
                        // Same status and error handling as the sign reply, but success goes to
                        // parseDetailData.
                        int status = jsonObject.getInt("status");
                        if (status == 1) {
                            JSONObject dataJsonObject = jsonObject.getJSONObject("data");
                            parseDetailData(dataJsonObject);
                        } else {
                            RequestException exception = new RequestException(ErrorCode.ERROR_RESPONSE, jsonObject.optString("msg"));
                            runOnUiThread(new ResponseErrorRunnable(isInited, exception));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        RequestException exception = new RequestException(ErrorCode.ERROR_RESPONSE, getString(R.string.jsonException));
                        runOnUiThread(new ResponseErrorRunnable(isInited, exception));
                    }
                    break;
            }
        }
    }

    private void parseDetailData(JSONObject dataJsonObject) throws JSONException {
        // user_sign_count, hearltharr and shequ_visit must all be present; getJSONArray and
        // getJSONObject throw for a missing one, and onSuccess reports that as an error.
        JSONArray countArray = dataJsonObject.getJSONArray("user_sign_count");
        // New lists on each reply mean a month change never mixes in points from the month shown
        // before.
        XData = new ArrayList<>();
        YData = new ArrayList<>();
        for (int i = 0; i < countArray.length(); i++) {
            JSONObject discaseJson = (JSONObject) countArray.get(i);
            ElvoNiaLog.e("---discaseJson-",discaseJson.toString()+"");
            // The date text is used as it arrives, as the x-axis label of its point.
            XData.add(discaseJson.optString("date"));
            // sum is read as a number; a missing or non-numeric sum falls back to 0.
            YData.add((float) discaseJson.optDouble("sum", 0));
        }
        Hearltharr hearltharr = new Hearltharr();
        JSONObject hearltharrJson = dataJsonObject.getJSONObject("hearltharr");
        // Missing counts or totals become 0 through optInt, and the pie data is built from those
        // values.
        hearltharr.setHearltharrCount(hearltharrJson.optInt("hearltharr_count"));
        hearltharr.setTotalNumber(hearltharrJson.optInt("total_number"));
        myCountDetailVo.setHearltharr(hearltharr);

        ShequVisit shequVisit = new ShequVisit();
        JSONObject shequVisitJson = dataJsonObject.getJSONObject("shequ_visit");
        shequVisit.setTotalNumber(shequVisitJson.optInt("total_number"));
        shequVisit.setShequVisitCount(shequVisitJson.optInt("shequ_visit_count"));
        myCountDetailVo.setShequVisit(shequVisit);

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Each pie splits a count against its total; the last argument to showChart is
                // SysUtils.percentage of the same pair.
                PieData hearlthPieData = PieChartManager.getPieData(myCountDetailVo.getHearltharr().getHearltharrCount(), myCountDetailVo.getHearltharr().getTotalNumber());
                PieData visitPieData = PieChartManager.getPieData(myCountDetailVo.getShequVisit().getShequVisitCount(), myCountDetailVo.getShequVisit().getTotalNumber());
                PieChartManager.showChart(hearltChart, true, hearlthPieData, SysUtils.percentage(myCountDetailVo.getHearltharr().getHearltharrCount(), myCountDetailVo.getHearltharr().getTotalNumber()));
                PieChartManager.showChart(visitChart, true, visitPieData, SysUtils.percentage(myCountDetailVo.getShequVisit().getShequVisitCount(), myCountDetailVo.getShequVisit().getTotalNumber()));
                // A new LineChartManager wraps the same chart on each reply; it draws XData
                // against YData with an empty label and then sets an empty description.
                LineChartManager lineChartManager = new LineChartManager(lineChart);
                lineChartManager.showLineChart(XData, YData, "");
                lineChartManager.setDescription("");
            }
        });
    }

    /**
     * 显示年月选择控件
     */
    final void showDateTimePicker() {
        // The selector is built once and reused; the range, start values and listener below are
        // set again on every opening.
        if (dateSelector == null) {
            dateSelector = new DateTimeSelector(this);
        }
        // The picker is seeded from dateTimeLong: the text from millionsToTime is split on
        // hyphens, and its first three parts are read as year, month and day.
        String birhtday = DateTimeUtils.millionsToTime(dateTimeLong);
        String[] strings = birhtday.split("-");
        // The lower bound is the fixed year, month and day shown, and the upper bound is the day
        // mCalendar was taken; Calendar.MONTH counts from zero, hence the +1.
        dateSelector.setRangeLimit(2015, 1, 1, mCalendar.get(Calendar.YEAR),
                mCalendar.get(Calendar.MONTH) + 1, mCalendar.get(Calendar.DAY_OF_MONTH));
        // Only year and month are offered, so the day part comes from the seed values.
        dateSelector.setDisplayDay(false);
        dateSelector.setInitializeData(Integer.parseInt(strings[0]), Integer.parseInt(strings[1]),
                Integer.parseInt(strings[2]));
        dateSelector.initData();
        dateSelector.setDateTimeSelectedListener(new DateTimeSelector.OnDateTimeSelectedListener() {

            @Override
            public void onDateTimeSelectedListener(int year, int month, int day, int hour, int min) {
                // The pick is turned back into milliseconds through the yyyy-MM-dd pattern and
                // becomes the new time parameter.
                dateTimeLong = DateTimeUtils.tranTimeToMillis(year + "-" + month + "-" + day, "yyyy-MM-dd");
                // Months under 10 get a leading zero: month 3 shows as 03 between the year and 月,
                // while month 11 shows as 11.
                if (month >= 10) {
                    tvDate.setText(year + "年" + month + "月");
                } else {
                    tvDate.setText(year + "年0" + month + "月");
                }
                // Only the detail request is resent; getCountInfo sends no time, so it is not
                // repeated.
                getCountDetail();
            }
        });
        // The picker pops up along the bottom edge of the root view.
        dateSelector.showAtLocation(root, Gravity.BOTTOM, 0, 0);
    }
}
