package com.elvonia.sq.doctor.activity.medical_center;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.activity.BaseFragmentActivity;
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
import org.json.JSONObject;

/**
 * Income statistics screen: it shows the total and unpaid amounts and a line chart for the
 * selected month, and it lets the user pick another month or open the detail list.
 */
public class MedicalIncomeStatisticsActivity extends BaseFragmentActivity {

    private LinearLayout mLlContent;
    private TextView mTvAllIncome;
    private TextView mTvUnbalanced;
    private LinearLayout mLlDateChange;
    private TextView mTvIncomeDate;
    /**
     * 被选中的时间
     */
    private long mDateTimeLong ;
    /**
     * Read only to cap the picker at the day this screen was created. It is never refreshed, so
     * the cap stays on that day while the screen stays open.
     */
    private Calendar mCalendar;
    private LineChart mLineChart;
    /**
     * 日期选择器
     */
    private BHCDateTimeSelector mDateSelector;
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
        // The first request covers the current month. The value is in seconds, the same unit sent
        // as the "time" parameter.
        mDateTimeLong = BHCDateTimeUtils.getCurrentTime_Second_Of_FirstDay_Of_Month();
        mTvIncomeDate.setText(BHCDateTimeUtils.second2yyyyMM_Chinese(mDateTimeLong));
        mCalendar = Calendar.getInstance();
    }

    private void setListener() {
        mErrorview.addErrorViewEventListener(new ErrorView.ErrorViewEventListener() {
            @Override
            public void onRetryRequest() {
                // Must be set before requestList so a retry hides the content and shows the
                // loading view.
                isInited = true;
                requestList();
            }
        });
        // Both listeners drop repeated fast clicks before running the action.
        mLlDateChange.setOnClickListener(new MedicalIncomeStatisticsActivity$2(this));
        mLinearLayout.setOnClickListener(new MedicalIncomeStatisticsActivity$3(this));
    }
    /**
     * 时间选择器
     */
    final void showDateTimePicker(){
        if(mDateSelector == null){
            mDateSelector = new BHCDateTimeSelector(this);
        }

        // Assumes second2yyyyMMdd yields "yyyy-MM-dd". Splitting on "-" then gives year, month and
        // day at indexes 0, 1 and 2.
        String[] timeArray = BHCDateTimeUtils.second2yyyyMMdd(mDateTimeLong).split("-");
        // Calendar.MONTH is zero-based, hence +1. The upper limit is the day held in mCalendar.
        mDateSelector.setRangeLimit(2015,1,1,mCalendar.get(Calendar.YEAR),mCalendar.get(Calendar.MONTH)+1,mCalendar.get(Calendar.DATE));
        mDateSelector.setDisplayDay(false);
        // The day is hidden by setDisplayDay(false) but still seeds the picker. It is parsed with
        // Integer.parseInt, so a non-numeric day throws here.
        mDateSelector.setInitializeData(BHCNumberConvertUtils.String2Int(timeArray[0]),BHCNumberConvertUtils.String2Int(timeArray[1]), Integer.parseInt(timeArray[2]));
        mDateSelector.initData();

        mDateSelector.setDateTimeSelectedListener(new BHCDateTimeSelector.OnDateTimeSelectedListener() {
            @Override
            public void onDateTimeSelectedListener(int year, int month, int day, int hour, int minute) {
                // Day is whatever the picker returns. It is stored as seconds so the next request
                // sends the same unit.
                mDateTimeLong = BHCDateTimeUtils.date2SecondByFormat(year + "-" + month + "-" + day, "yyyy-MM-dd");
                // Pads single-digit months: month 3 shows as 03 and month 11 as 11.
                if (month>=10){
                    mTvIncomeDate.setText(year + "年" + month + "月");
                }else {
                    mTvIncomeDate.setText(year + "年0" + month + "月");
                }

                // Set to false so a month change keeps the current figures visible while new data
                // loads, with no loading view.
                isInited = false;
                requestList();
            }
        });
        mDateSelector.showAtLocation(getContentParentView(), Gravity.BOTTOM,0,0);
    }

    private void requestList() {
        // Only the first load and retries clear the content and show loading.
        if (isInited){
            mLlContent.setVisibility(View.GONE);
            mErrorview.setMode(ErrorView.ErrorMode.MODE_LOADING);
        }

        // The result arrives in onSuccess or onError.
        mCall = ((JSONObjectRequest) OkHttpController.getJsonObjectRequest().post()
                .url(UrlManager.getGeneralUrl("/electrocardio/incomeCount")).addParams("time",String.valueOf(mDateTimeLong))
                .needDecode(true).builder()).enqueue(simpleWrapsRequestCallback);
    }



    @Override
    protected void onSuccess(String url, String tag, Object[] params, JSONObject response) {
        super.onSuccess(url, tag, params, response);
        try {
            BaseParseResponse responseData = new BaseParseResponse().fromJSONObject(response);
            // Only status 1 fills the screen. Any other status shows the server message through
            // the error view.
            if(responseData.getStatus() == 1){
                JSONObject responseO = response.getJSONObject("data");

                // A missing "sum_money" leaves this null. The next line then throws, and the catch
                // below shows the error view. Missing counts read as 0.
                JSONObject sumMoney = responseO.optJSONObject("sum_money");
                mCount = sumMoney.optInt("count");
                mNotPaymentCount = sumMoney.optInt("not_payment_count");

                JSONArray responseA = responseO.getJSONArray("info");
                // New lists on every response, so the chart holds only the selected month.
                mXData = new ArrayList<>();
                mYdata = new ArrayList<>();
                for (int i = 0; i < responseA.length(); i++){
                    JSONObject info = (JSONObject) responseA.get(i);
                    mXData.add(info.optString("date"));
                    // optString gives "" for a missing "sum", and Float.parseFloat throws on that.
                    // One bad entry fails the whole response.
                    mYdata.add(Float.parseFloat(info.optString("sum")));
                }

                // Views are touched only on the UI thread, whatever thread delivers this callback.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mLlContent.setVisibility(View.VISIBLE);
                        mErrorview.setMode(ErrorView.ErrorMode.MODE_NORMAL);
                        mTvAllIncome.setText(BHCContextCompat.getString(R.string.pay_money,String.valueOf(mCount)));
                        mTvUnbalanced.setText(BHCContextCompat.getString(R.string.pay_money,String.valueOf(mNotPaymentCount)));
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

    @Override
    protected void onError(String url, String tag, Object[] params, RequestException requestException) {
        super.onError(url, tag, params, requestException);
        // Request failures show only a toast.
        postToast(requestException.getMessage());
    }
}
