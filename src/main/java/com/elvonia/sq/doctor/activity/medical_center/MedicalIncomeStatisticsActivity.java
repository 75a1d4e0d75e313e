/*
 * Shows income figures for one month: two totals and a line chart built from the incomeCount
 * endpoint's reply for the month held in mDateTimeLong. onCreate binds the views, wires the
 * listeners and sends the first request. Picking a month in the bottom date selector, or tapping
 * retry on the error view, calls requestList again; onSuccess parses the reply and hands every
 * view update to runOnUiThread. The inherited isInited flag decides whether a reload hides the
 * content behind the loading view or leaves it on screen. Both click listeners pass each click
 * through a ClickFilterHook interval check that can drop rapid repeat taps before opening the
 * picker or the income detail screen.
 */
package com.elvonia.sq.doctor.activity.medical_center;

import android.os.Bundle;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.activity.BaseFragmentActivity;
import com.elvonia.sq.doctor.utils.ClickFilterHook;
import com.github.mikephil.charting.charts.LineChart;
import com.ixverel.bhc.base.ahnet.OkHttpController;
import com.ixverel.bhc.base.ahnet.exception.RequestException;
import com.ixverel.bhc.base.ahnet.parse.BaseParseResponse;
import com.ixverel.bhc.base.ahnet.request.JSONObjectRequest;
import com.ixverel.bhc.base.ahnet.utils.ErrorCode;
import com.ixverel.bhc.base.ahwidget.ActivityHeaderView;
import com.ixverel.bhc.base.ahwidget.ErrorView;
import com.ixverel.bhc.base.module.UrlManager;
import com.ixverel.bhc.base.utils.ElvoNiaLog;
import com.ixverel.bhc.base.utils.BHCContextCompat;
import com.ixverel.bhc.base.utils.BHCDateTimeUtils;
import com.ixverel.bhc.base.utils.BHCNumberConvertUtils;
import com.ixverel.bhc.base.utils.MPChartUtils.LineChartManager;
import com.ixverel.bhc.base.widget.popupwindow.BHCDateTimeSelector;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.json.JSONObject;

/**
 * mHeaderView, mErrorview, mCall, isInited and simpleWrapsRequestCallback are not declared here;
 * they come from the BaseFragmentActivity chain, and this class only assigns or reads them.
 */
public class MedicalIncomeStatisticsActivity extends BaseFragmentActivity {

    /**
     * Wrapper for the totals and the chart; requestList hides it while the loading view shows, and
     * the success runnable makes it visible again.
     */
    private LinearLayout mLlContent;
    /**
     * Filled with sum_money.count through the pay_money string resource.
     */
    private TextView mTvAllIncome;
    /**
     * Filled with sum_money.not_payment_count through the same pay_money resource.
     */
    private TextView mTvUnbalanced;
    /**
     * Tapping this row opens the month picker through DateChangeClickListener.
     */
    private LinearLayout mLlDateChange;
    /**
     * initView fills it from mDateTimeLong, and the picker callback rewrites it with a zero-padded
     * month.
     */
    private TextView mTvIncomeDate;
    /**
     * 被选中的时间
     */
    private long mDateTimeLong ;
    /**
     * Captured once in initView, so the picker's upper limit stays at the date the screen was
     * created.
     */
    private Calendar mCalendar;
    /**
     * Redrawn through a new LineChartManager on every successful response.
     */
    private LineChart mLineChart;
    /**
     * 日期选择器
     */
    private BHCDateTimeSelector mDateSelector;
    /**
     * Tap target that opens the income detail list via IncomeDetailClickListener.
     */
    private LinearLayout mLinearLayout;
    /**
     * 收入合总计
     */
    private int mCount;
    /**
     * 未打款总议
     */
    private int mNotPaymentCount;

    /**
     * X轴数据集合
     */
    private List<String> mXData;
    /**
     * Y轴数据集合
     */
    private List<Float> mYdata;

    /**
     * The order matters: requestList reads mDateTimeLong and the views, and initView is what
     * assigns them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_medical_income_statistics);
        initView();
        setListener();
        requestList();
    }

    private void initView() {
        mHeaderView = (ActivityHeaderView) findViewById(R.id.medical_income_statistics_headerView);
        mHeaderView.setTitle(R.string.income_statistics);
        mErrorview = (ErrorView) findViewById(R.id.medical_income_statistics_errorView);
        mLlContent = (LinearLayout) findViewById(R.id.medical_center_list);
        mTvAllIncome = (TextView) findViewById(R.id.tv_all_income);
        mTvUnbalanced = (TextView) findViewById(R.id.tv_unbalanced_account);
        mTvIncomeDate = (TextView) findViewById(R.id.tv_medical_income_date);
        mLlDateChange = (LinearLayout) findViewById(R.id.ll_medical_income_date_change);
        mLineChart = (LineChart) findViewById(R.id.medical_income_lineChart);
        mLinearLayout = (LinearLayout) findViewById(R.id.ll_income_statistics);
        // The value is in seconds and starts at the first day of the current month; requestList
        // sends it as the time parameter.
        mDateTimeLong = BHCDateTimeUtils.getCurrentTime_Second_Of_FirstDay_Of_Month();
        mTvIncomeDate.setText(BHCDateTimeUtils.second2yyyyMM_Chinese(mDateTimeLong));
        mCalendar = Calendar.getInstance();
    }

    private void setListener() {
        mErrorview.addErrorViewEventListener(new ErrorView.ErrorViewEventListener() {
            @Override
            public void onRetryRequest() {
                // Forcing isInited to true makes requestList hide the content and show the loading
                // view during the retry.
                isInited = true;
                requestList();
            }
        });
        // Each listener keeps the activity so its static click body can call back into it.
        mLlDateChange.setOnClickListener(new DateChangeClickListener(this));
        mLinearLayout.setOnClickListener(new IncomeDetailClickListener(this));
    }
    /**
     * 时间选择器
     */
    final void showDateTimePicker(){
        // The selector is created on the first tap and reused afterwards; the range, start values
        // and listener are set again on every open.
        if(mDateSelector == null){
            mDateSelector = new BHCDateTimeSelector(this);
        }

        // The date is split on dashes, e.g. "2016-03-01" becomes ["2016","03","01"], so the
        // selector starts at year 2016, month 3, day 1.
        String[] timeArray = BHCDateTimeUtils.second2yyyyMMdd(mDateTimeLong).split("-");
        // The range runs from 1 January 2015 to the creation date. Calendar.MONTH is zero-based,
        // so 1 is added to match the one-based months the selector takes.
        mDateSelector.setRangeLimit(2015,1,1,mCalendar.get(Calendar.YEAR),mCalendar.get(Calendar.MONTH)+1,mCalendar.get(Calendar.DATE));
        // The day column is turned off, so only a year and a month can be chosen.
        mDateSelector.setDisplayDay(false);
        mDateSelector.setInitializeData(BHCNumberConvertUtils.String2Int(timeArray[0]),BHCNumberConvertUtils.String2Int(timeArray[1]), Integer.parseInt(timeArray[2]));
        mDateSelector.initData();

        mDateSelector.setDateTimeSelectedListener(new BHCDateTimeSelector.OnDateTimeSelectedListener() {
            @Override
            public void onDateTimeSelectedListener(int year, int month, int day, int hour, int minute) {
                // Rebuilds the selected time in seconds from the picked parts; the requestList
                // call below sends this value.
                mDateTimeLong = BHCDateTimeUtils.date2SecondByFormat(year + "-" + month + "-" + day, "yyyy-MM-dd");
                // Pads one-digit months: year 2016, month 3 shows 2016年03月, while month 11 shows
                // 2016年11月.
                if (month>=10){
                    mTvIncomeDate.setText(year + "年" + month + "月");
                }else {
                    mTvIncomeDate.setText(year + "年0" + month + "月");
                }

                // Clearing isInited keeps the current figures on screen instead of switching to
                // the loading view while the new month loads.
                isInited = false;
                requestList();
            }
        });
        // Shown at the bottom of the content parent view with no offset.
        mDateSelector.showAtLocation(getContentParentView(), Gravity.BOTTOM,0,0);
    }

    private void requestList() {
        // Only when isInited is set (the retry path sets it) is the content swapped for the
        // loading view; a month change reloads in place.
        if (isInited){
            mLlContent.setVisibility(View.GONE);
            mErrorview.setMode(ErrorView.ErrorMode.MODE_LOADING);
        }

        // The reply goes to the shared simpleWrapsRequestCallback, and the returned call is kept
        // in mCall. The time parameter is mDateTimeLong in seconds, as a decimal string.
        mCall = OkHttpController.getJsonObjectRequest().post()
                .url(UrlManager.getGeneralUrl("/electrocardio/incomeCount")).addParams("time",String.valueOf(mDateTimeLong))
                .needDecode(true).builder().enqueue(simpleWrapsRequestCallback);
    }



    /**
     * The base handling runs first; after that, only parsing happens here, and every view change
     * is posted through runOnUiThread.
     */
    @Override
    protected void onSuccess(String url, String tag, Object[] params, JSONObject response) {
        super.onSuccess(url, tag, params, response);
        try {
            BaseParseResponse responseData = new BaseParseResponse().fromJSONObject(response);
            // Status 1 is treated as success; any other status sends the server's message to
            // ResponseErrorRunnable.
            if(responseData.getStatus() == 1){
                JSONObject responseO = response.getJSONObject("data");

                // optInt gives 0 for an absent count. If the sum_money object itself is missing,
                // sumMoney is null and the next line throws into the catch below.
                JSONObject sumMoney = responseO.optJSONObject("sum_money");
                mCount = sumMoney.optInt("count");
                mNotPaymentCount = sumMoney.optInt("not_payment_count");

                JSONArray responseA = responseO.getJSONArray("info");
                // New lists are made for each response, so points from an earlier month never mix
                // into the new chart.
                mXData = new ArrayList<>();
                mYdata = new ArrayList<>();
                // Each info entry adds one point; e.g. {"date":"01","sum":"12.5"} adds the label
                // "01" and the value 12.5f. An empty array gives an empty chart.
                for (int i = 0; i < responseA.length(); i++){
                    JSONObject info = (JSONObject) responseA.get(i);
                    mXData.add(info.optString("date"));
                    // sum is read as a string; a missing or non-numeric value makes parseFloat
                    // throw, which sends the whole response to the error path.
                    mYdata.add(Float.parseFloat(info.optString("sum")));
                }

                // The runnable reads mCount, mNotPaymentCount and the two lists as they were when
                // it runs, after parsing has filled them.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mLlContent.setVisibility(View.VISIBLE);
                        mErrorview.setMode(ErrorView.ErrorMode.MODE_NORMAL);
                        mTvAllIncome.setText(BHCContextCompat.getString(R.string.pay_money,String.valueOf(mCount)));
                        mTvUnbalanced.setText(BHCContextCompat.getString(R.string.pay_money,String.valueOf(mNotPaymentCount)));
                        // A new manager wraps the same chart each time and redraws it from the two
                        // lists with an empty label.
                        LineChartManager lineChartManager = new LineChartManager(mLineChart);
                        lineChartManager.showLineChart(mXData,mYdata,"");
                        lineChartManager.setDescription("");
                    }
                });

            } else {
                runOnUiThread(new ResponseErrorRunnable(true, new RequestException(ErrorCode.ERROR_RESPONSE, responseData.getMsg())));
            }
        }catch (Exception ex) {
            ElvoNiaLog.logException(ex);
            runOnUiThread(new ResponseErrorRunnable(true, new RequestException(ErrorCode.ERROR_RESPONSE, ex.getMessage())));
        }

    }

    /**
     * After the base handling, the error message is also shown as a toast.
     */
    @Override
    protected void onError(String url, String tag, Object[] params, RequestException requestException) {
        super.onError(url, tag, params, requestException);
        postToast(requestException.getMessage());
    }

    /**
     * Being static, it reaches the activity only through the final field below and holds no
     * implicit outer reference.
     */
    static class DateChangeClickListener implements android.view.View.OnClickListener {
        /**
         * Describes the onClick execution point. It is shared by all instances and set once by the
         * static block.
         */
        private static JoinPoint.StaticPart joinPointStaticPart;
        final MedicalIncomeStatisticsActivity activity;

        static {
            // joinPointStaticPart is built once per class, before any click can use it.
            initJoinPoints();
        }

        DateChangeClickListener(MedicalIncomeStatisticsActivity activity) {
            super();
            this.activity = activity;
        }

        /**
         * Builds the description of onClick for this class: modifiers "1" (public), one View
         * parameter named v, returning void.
         */
        private static void initJoinPoints() {
            Factory factory;
            joinPointStaticPart = (factory = new Factory("MedicalIncomeStatisticsActivity.java",
                    DateChangeClickListener.class))
                    .makeSJP("method-execution",
                    factory.makeMethodSig("1", "onClick",
                    "com.elvonia.sq.doctor.activity.medical_center.MedicalIncomeStatisticsActivity$DateChangeClickListener", "android.view.View",
                    "v", "", "void"), 96);
        }

        @Override
        public void onClick(View v) 
        {
            // Each click gets its own join point, carrying this listener as target and the clicked
            // view as the only argument.
            JoinPoint point = Factory.makeJP(joinPointStaticPart, this, this, v);
            // The same object is passed both as JoinPoint and as ProceedingJoinPoint;
            // ClickFilterHook.aspectOf() supplies the hook used for the interval check.
            onClickAdvice(this, v, point, ClickFilterHook.aspectOf(), (ProceedingJoinPoint) point);
        }

        /**
         * Drops clicks that follow the previous one too quickly; the listed keypad views always pass.
         */
        private static final void onClickAdvice(DateChangeClickListener listener, View v,
                JoinPoint point, ClickFilterHook hook, ProceedingJoinPoint proceedingPoint) {
            // Records whether onClickBody has started, so the catch block runs it only when the
            // failure came first.
            boolean proceeded = false;
            try {
                // The view is taken from the join point's arguments. A null result means no View
                // was found, and the click goes through unfiltered.
                View clickedView = ClickFilterHook.getViewFromArgs(hook,
                        proceedingPoint.getArgs());
                if (clickedView == null) {
                    ElvoNiaLog.d("ClickFilterHook", "unknown type method, so proceed it");
                    proceeded = true;
                    onClickBody(listener, v, proceedingPoint);
                    return;
                }
                int id = clickedView.getId();
                // These six ids break out to the unconditional call after the switches and skip
                // timing; the two digit-key groups below run the body and return directly.
                switch (id) {
                    case R.id.flowTagId:
                    case R.id.iv_accept_register_protocol:
                    case R.id.iv_keyDelete:
                    case R.id.layout_ablum_gridview_item:
                    case R.id.my_iv_land_line_input_delete:
                    case R.id.rl_resident_label_group:
                        break;
                    default:
                        switch (id) {
                            case R.id.my_tv_land_line_input_eight:
                            case R.id.my_tv_land_line_input_five:
                            case R.id.my_tv_land_line_input_four:
                            case R.id.my_tv_land_line_input_nine:
                            case R.id.my_tv_land_line_input_one:
                            case R.id.my_tv_land_line_input_seven:
                            case R.id.my_tv_land_line_input_six:
                            case R.id.my_tv_land_line_input_three:
                            case R.id.my_tv_land_line_input_two:
                            case R.id.my_tv_land_line_input_zero:
                                proceeded = true;
                                onClickBody(listener, v, proceedingPoint);
                                return;
                            default:
                                switch (id) {
                                    case R.id.tv_key0:
                                    case R.id.tv_key1:
                                    case R.id.tv_key2:
                                    case R.id.tv_key3:
                                    case R.id.tv_key4:
                                    case R.id.tv_key5:
                                    case R.id.tv_key6:
                                    case R.id.tv_key7:
                                    case R.id.tv_key8:
                                    case R.id.tv_key9:
                                        proceeded = true;
                                        onClickBody(listener, v, proceedingPoint);
                                        return;
                                    default:
                                        {
                                            // The time of the last accepted click is kept per
                                            // view, as a tag keyed by the single_click_key
                                            // resource id, so throttling follows the view rather
                                            // than the listener.
                                            Long tag = (Long) clickedView.getTag(R.string.single_click_key);
                                            // No tag means this view has never passed here: the
                                            // current time is recorded and the body runs.
                                            if (tag == null) {
                                                ElvoNiaLog.d("ClickFilterHook",
                                                        "\u7b2c\u4e00\u6b21\u70b9\u51fb\u8be5view,\u76f4\u63a5\u6267\u884c");
                                                clickedView.setTag(R.string.single_click_key,
                                                        Long.valueOf(SystemClock.elapsedRealtime()));
                                                proceeded = true;
                                                onClickBody(listener, v, proceedingPoint);
                                                return;
                                            }
                                            // canClick judges the stored time. Only accepted
                                            // clicks refresh the tag, so a burst of rejected taps
                                            // does not push the next allowed click further away.
                                            if (ClickFilterHook.canClick(hook,
                                                    tag)) {
                                                ElvoNiaLog.d("ClickFilterHook",
                                                        "\u70b9\u51fb\u95f4\u9694\u8db3\u591f\u957f,\u76f4\u63a5\u6267\u884c");
                                                clickedView.setTag(R.string.single_click_key,
                                                        Long.valueOf(SystemClock.elapsedRealtime()));
                                                proceeded = true;
                                                onClickBody(listener, v, proceedingPoint);
                                                return;
                                            }
                                            // A rejected click is only logged; onClickBody does
                                            // not run.
                                            ElvoNiaLog.e("ClickFilterHook",
                                                    "\u62e6\u622a\u5feb\u901f\u70b9\u51fb\u4e8b\u4ef6, view id = "
                                                    + clickedView.getId());
                                            return;
                                        }
                                }
                        }
                }
                // Only the six ids that hit the break in the first switch reach this point.
                proceeded = true;
                onClickBody(listener, v, proceedingPoint);
                return;
            } catch (Throwable e) {
                ElvoNiaLog.logException(e);
                ElvoNiaLog.d("ClickFilterHook", e.getMessage());
                if (!proceeded) {
                    onClickBody(listener, v, proceedingPoint);
                }
            }
        }

        private static final void onClickBody(DateChangeClickListener listener, View v, JoinPoint point)
        {
            // Opens the month picker on the owning activity.
            listener.activity.showDateTimePicker();
        }
    }

    /**
     * Filters clicks the same way as DateChangeClickListener; it differs only in its join point
     * description and in what onClickBody does.
     */
    static class IncomeDetailClickListener implements android.view.View.OnClickListener {
        private static JoinPoint.StaticPart joinPointStaticPart;
        final MedicalIncomeStatisticsActivity activity;

        static {
            // Runs once when the class loads, so joinPointStaticPart is set before the first click.
            initJoinPoints();
        }

        IncomeDetailClickListener(MedicalIncomeStatisticsActivity activity) {
            super();
            this.activity = activity;
        }

        /**
         * Built like the other listener's description, but names IncomeDetailClickListener as the
         * declaring type.
         */
        private static void initJoinPoints() {
            Factory factory;
            joinPointStaticPart = (factory = new Factory("MedicalIncomeStatisticsActivity.java",
                    IncomeDetailClickListener.class))
                    .makeSJP("method-execution",
                    factory.makeMethodSig("1", "onClick",
                    "com.elvonia.sq.doctor.activity.medical_center.MedicalIncomeStatisticsActivity$IncomeDetailClickListener", "android.view.View",
                    "v", "", "void"), 105);
        }

        @Override
        public void onClick(View v) 
        {
            // A new join point per click, carrying the clicked view as its argument for
            // getViewFromArgs.
            JoinPoint point = Factory.makeJP(joinPointStaticPart, this, this, v);
            onClickAdvice(this, v, point, ClickFilterHook.aspectOf(), (ProceedingJoinPoint) point);
        }

        /**
         * Drops clicks that follow the previous one too quickly; the listed keypad views always pass.
         */
        private static final void onClickAdvice(IncomeDetailClickListener listener, View v,
                JoinPoint point, ClickFilterHook hook, ProceedingJoinPoint proceedingPoint) {
            // Guards the catch block against running the detail launch twice.
            boolean proceeded = false;
            try {
                View clickedView = ClickFilterHook.getViewFromArgs(hook,
                        proceedingPoint.getArgs());
                if (clickedView == null) {
                    ElvoNiaLog.d("ClickFilterHook", "unknown type method, so proceed it");
                    proceeded = true;
                    onClickBody(listener, v, proceedingPoint);
                    return;
                }
                int id = clickedView.getId();
                // Id routing matches DateChangeClickListener: the six ids skip timing via the
                // break, both digit sets run directly, and every other id is timed.
                switch (id) {
                    case R.id.flowTagId:
                    case R.id.iv_accept_register_protocol:
                    case R.id.iv_keyDelete:
                    case R.id.layout_ablum_gridview_item:
                    case R.id.my_iv_land_line_input_delete:
                    case R.id.rl_resident_label_group:
                        break;
                    default:
                        switch (id) {
                            case R.id.my_tv_land_line_input_eight:
                            case R.id.my_tv_land_line_input_five:
                            case R.id.my_tv_land_line_input_four:
                            case R.id.my_tv_land_line_input_nine:
                            case R.id.my_tv_land_line_input_one:
                            case R.id.my_tv_land_line_input_seven:
                            case R.id.my_tv_land_line_input_six:
                            case R.id.my_tv_land_line_input_three:
                            case R.id.my_tv_land_line_input_two:
                            case R.id.my_tv_land_line_input_zero:
                                proceeded = true;
                                onClickBody(listener, v, proceedingPoint);
                                return;
                            default:
                                switch (id) {
                                    case R.id.tv_key0:
                                    case R.id.tv_key1:
                                    case R.id.tv_key2:
                                    case R.id.tv_key3:
                                    case R.id.tv_key4:
                                    case R.id.tv_key5:
                                    case R.id.tv_key6:
                                    case R.id.tv_key7:
                                    case R.id.tv_key8:
                                    case R.id.tv_key9:
                                        proceeded = true;
                                        onClickBody(listener, v, proceedingPoint);
                                        return;
                                    default:
                                        {
                                            // The stored time is per view, so it is independent of
                                            // any time stored on the date row.
                                            Long tag = (Long) clickedView.getTag(R.string.single_click_key);
                                            if (tag == null) {
                                                ElvoNiaLog.d("ClickFilterHook",
                                                        "\u7b2c\u4e00\u6b21\u70b9\u51fb\u8be5view,\u76f4\u63a5\u6267\u884c");
                                                clickedView.setTag(R.string.single_click_key,
                                                        Long.valueOf(SystemClock.elapsedRealtime()));
                                                proceeded = true;
                                                onClickBody(listener, v, proceedingPoint);
                                                return;
                                            }
                                            // Only a click that canClick accepts refreshes the
                                            // stored time and opens the detail screen.
                                            if (ClickFilterHook.canClick(hook,
                                                    tag)) {
                                                ElvoNiaLog.d("ClickFilterHook",
                                                        "\u70b9\u51fb\u95f4\u9694\u8db3\u591f\u957f,\u76f4\u63a5\u6267\u884c");
                                                clickedView.setTag(R.string.single_click_key,
                                                        Long.valueOf(SystemClock.elapsedRealtime()));
                                                proceeded = true;
                                                onClickBody(listener, v, proceedingPoint);
                                                return;
                                            }
                                            ElvoNiaLog.e("ClickFilterHook",
                                                    "\u62e6\u622a\u5feb\u901f\u70b9\u51fb\u4e8b\u4ef6, view id = "
                                                    + clickedView.getId());
                                            return;
                                        }
                                }
                        }
                }
                // Only the break from the first switch gets here.
                proceeded = true;
                onClickBody(listener, v, proceedingPoint);
                return;
            } catch (Throwable e) {
                ElvoNiaLog.logException(e);
                ElvoNiaLog.d("ClickFilterHook", e.getMessage());
                if (!proceeded) {
                    onClickBody(listener, v, proceedingPoint);
                }
            }
        }

        private static final void onClickBody(IncomeDetailClickListener listener, View v, JoinPoint point)
        {
            // The detail screen gets from=2, the incomeDetail endpoint path under con_url, and the
            // detail title under activity_title.
            Bundle mBundle = new Bundle();
            mBundle.putInt("from", 2);
            mBundle.putString("con_url", "/electrocardio/incomeDetail");
            mBundle.putString("activity_title", BHCContextCompat.getString(R.string.income_statistics_title));
            // goActivity on the owning activity starts EcgExaminationActivity with this bundle.
            listener.activity.goActivity(mBundle, EcgExaminationActivity.class);
        }
    }
}
