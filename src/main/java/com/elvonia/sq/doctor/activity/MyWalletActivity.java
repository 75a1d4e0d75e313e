/*
 * Shows the doctor's wallet screen: balance, pending and income figures, the bank card line, and a
 * line chart of income for one chosen month. onCreate sends two POST requests, one for the wallet
 * summary and one for the month's income series. Both answer through the shared
 * simpleWrapsRequestCallback into onSuccess and onError, which route by request flag. Parsed
 * wallet data is copied into the shared Account, so the card line and the bank card screen read
 * the same values. The month picker reloads only the chart, and the results from the bank card and
 * income screens update the card line or reload the wallet.
 */
package com.elvonia.sq.doctor.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvonia.sq.doctor.Account;
import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.bean.WalletVo;
import com.elvonia.sq.doctor.okhttputils.OkHttpController;
import com.elvonia.sq.doctor.okhttputils.request.JSONObjectRequest;
import com.ixverel.bhc.base.ahnet.exception.RequestException;
import com.ixverel.bhc.base.utils.ElvoNiaLog;
import com.elvonia.sq.doctor.utils.DateTimeUtils;
import com.elvonia.sq.doctor.utils.ImageLoaderUtils;
import com.elvonia.sq.doctor.utils.MPChartUtils.LineChartManager;
import com.elvonia.sq.doctor.utils.ToastUtils;
import com.elvonia.sq.doctor.widget.ActivityHeaderView;
import com.elvonia.sq.doctor.widget.CircleImageView;
import com.elvonia.sq.doctor.widget.ErrorView;
import com.elvonia.sq.doctor.widget.dialog.popupwindow.DateTimeSelector;
import com.github.mikephil.charting.charts.LineChart;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的钱包
 */
public class MyWalletActivity extends BaseFragmentActivity {
    private CircleImageView doctorAvatar;
    private TextView tvDoctorName;
    private TextView tvWalletMoney;
    private TextView tvWalletMoneyTips;
    private TextView tvCountConfirmed;
    private TextView tvincome;
    private TextView tvWalletBackCard;
    /**
     * Replaced by parseData on each status-1 wallet answer and read only by setUserInfo, so it is
     * non-null whenever setUserInfo runs.
     */
    private WalletVo walletVo;
    private Account account;
    private TextView tvDate;
    private LinearLayout llDateChange;
    private DateTimeSelector dateSelector;
    /**
     * Captured once in initView; its date is the upper bound of the month picker's range.
     */
    private Calendar mCalendar;
    /**
     * Start of the charted month in milliseconds, sent as the "time" parameter; set to the current
     * month's first day in initView and replaced on each picker selection.
     */
    private long dateTimeLong;
    private LineChart lineChart;
    /**
     * XData and YData are parallel: entry i of each is the label and value of chart point i.
     */
    private List<String> XData;
    private List<Float> YData;
    private LinearLayout llCount;

    @Override protected void onCreate(Bundle saveInstanceState) {
        super.onCreate(saveInstanceState);

        setContentView(R.layout.activity_my_wallet);
        // Must run before getCountDetail, because initView sets dateTimeLong, which that request
        // sends.
        initView();
        // Fetched before either request, because parseData and setUserInfo read and write this
        // account when the wallet answer arrives.
        account = app.getAccount();
        getWalletInfo();
        getCountDetail();
        initListener();
    }

    /**
     * 初始化view
     */
    private void initView() {
        headerView = (ActivityHeaderView) findViewById(R.id.headerView_activity_my_wallet);
        errorView = (ErrorView) findViewById(R.id.error_view_my_wallet);
        llCount = (LinearLayout) findViewById(R.id.ll_my_wallet_content) ;
        headerView.setTitle(getString(R.string.my_wallet));

        doctorAvatar = (CircleImageView) findViewById(R.id.civ_activity_user_detail_avatar);
        tvDoctorName = (TextView) findViewById(R.id.tv_my_wallet_docor_name);
        tvWalletMoney = (TextView) findViewById(R.id.tv_my_wallet_money);
        tvWalletMoneyTips = (TextView) findViewById(R.id.tv_my_wallet_money_tips);
        tvCountConfirmed = (TextView) findViewById(R.id.tv_my_wallet_count_confirmed);
        tvincome = (TextView) findViewById(R.id.tv_my_wallet_income);
        tvWalletBackCard = (TextView) findViewById(R.id.tv_activity_my_wallet_card);
        lineChart = (LineChart) findViewById(R.id.my_wallet_lineChart);
        tvDate = (TextView) findViewById(R.id.tv_my_wallet_date);
        llDateChange = (LinearLayout) findViewById(R.id.ll_my_wallet_change);

        dateTimeLong = DateTimeUtils.getMonthFirstDay();
        tvDate.setText(DateTimeUtils.getMonth(dateTimeLong));
        mCalendar = Calendar.getInstance();

    }

    private void initListener(){
        errorView.addErrorViewEventListener(new ErrorView.ErrorViewEventListener() {
            @Override
            public void onRetryRequest() {
                // Setting isInited makes getWalletInfo hide the content and show the loading view
                // while retrying; only the wallet is refetched, not the chart.
                isInited = true;
                getWalletInfo();
            }
        });
        llDateChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDateTimePicker();
            }
        });
    }

    public void ononMyWalletCount(View view) {
                goActivity(BudgetCenterActivity.class);
    }

    /**
     * Only an account with authentication_status 1 may open the card screen, and any other value
     * gets a toast. A known bank name opens it in BROWSE mode, otherwise ADD. The screen's result
     * comes back under request code 111.
     */
    public void onMyWalletCard(View view) {
        if(account.authentication_status == 1){
            Bundle bundle = new Bundle();
            if(!TextUtils.isEmpty(account.bankName)){
                bundle.putSerializable("card_type", BankCardActivity.BankType.BROWSE);
            }else {
                bundle.putSerializable("card_type", BankCardActivity.BankType.ADD);
            }
            bundle.putString("mobile",account.mobile);
            goActivityForResult(BankCardActivity.class,111,bundle);
        }else {
            ToastUtils.popUpToast(R.string.account_auth_tips);
        }

    }

    public void ononMyWalletMoney(View view) {
        // Request code 143 is matched in onActivityResult, which reloads the wallet when the
        // result carries finish_activity true.
        goActivityForResult(InComeStatisticNewActivity.class, 143);
    }

    private void getWalletInfo(){
        // The loading view replaces the content only when isInited is true, as on retry; the
        // picker and result 143 clear it first, so old figures stay visible while refetching.
        if(isInited){
            llCount.setVisibility(View.GONE);
            errorView.setMode(ErrorView.ErrorMode.MODE_LOADING);
        }
        call = OkHttpController.getJsonObjectRequest()
                .post()
                .url(getGeneralUrl("/doctor/wallet/"))
                .flag("doctorWallet")
                .needDecode(true)
                .builder().enqueue(simpleWrapsRequestCallback);
        addCall(call);
    }

    /**
     * The bank line is built from account, not walletVo, but parseData has just copied the card
     * fields into account, so both agree; an empty bank name shows the not-filled text.
     */
    private void setUserInfo(){
        ImageLoader.getInstance().displayImage(account.avatar, doctorAvatar, ImageLoaderUtils.getInstance().getPeerAvatarDisplatOption());
        tvDoctorName.setText(account.doctorname);
        tvWalletMoney.setText(walletVo.getBalance());
        tvCountConfirmed.setText(walletVo.getWait());
        tvincome.setText(walletVo.getMoney());

        if(!TextUtils.isEmpty(account.bankName)){
            tvWalletBackCard.setText(account.bankName+" "+String.format(getString(R.string.elvonia_bankcard_code), account.bankcard));
        }else {
            tvWalletBackCard.setText(R.string.not_filled);
        }


    }

    /**
     * optString yields an empty string and optInt yields 0 for absent keys, so missing fields
     * never throw here; those defaults are also copied into account.
     */
    private void parseData(JSONObject dataJsonObject) throws JSONException {
        walletVo = new WalletVo();
        walletVo.setBalance(dataJsonObject.optString("balance"));
        walletVo.setMoney(dataJsonObject.optString("money"));
        walletVo.setWait(dataJsonObject.optString("wait"));
        walletVo.setBankname(dataJsonObject.optString("bankname"));
        walletVo.setBankcard(dataJsonObject.optString("bankcard"));
        walletVo.setBank_pwd(dataJsonObject.optInt("bank_pwd"));

        // Writing back into account means onMyWalletCard's BROWSE/ADD choice follows the latest
        // server card data.
        account.bankName = walletVo.getBankname();
        account.bankcard = walletVo.getBankcard();
        account.set_paypass = walletVo.getBank_pwd();
    }

    private void getCountDetail() {

        // The month start goes out as a decimal millisecond string, and the
        // "doctoruserDoctorincome" flag routes the answer in onSuccess.
        call =  OkHttpController.getJsonObjectRequest().post()
                .url(getGeneralUrl("/doctoruser/doctorincome"))
                .flag("doctoruserDoctorincome")
                .addParams("time", dateTimeLong+"")
                .builder().enqueue(simpleWrapsRequestCallback);
        addCall(call);

    }

    /**
     * Flags must match those set in getWalletInfo and getCountDetail. Only status 1 updates the
     * data. For the wallet, any other status or a JSONException ends the loading view and shows the
     * content again. For the chart, the current view state stays as it is.
     */
    @Override protected void onSuccess(String url, String flag, Object[] tag, JSONObject jsonObject) {
        super.onSuccess(url, flag, tag, jsonObject);
        // An answer without a flag is ignored here after the base class handles it.
        if(flag != null){
            try {
                switch (flag) {
                    case "doctorWallet":
                        // A missing status or data key makes getInt or getJSONObject throw, which
                        // ends in the catch below.
                        if(jsonObject.getInt("status") == 1){
                            final JSONObject dataJsonObject = jsonObject.getJSONObject("data");
                            parseData(dataJsonObject);
                            runOnUiThread(new Runnable() {
                                @Override public void run() {
                                    setUserInfo();
                                    errorView.setMode(ErrorView.ErrorMode.MODE_NORMAL);
                                    llCount.setVisibility(View.VISIBLE);
                                }
                            });
                        } else {
                            showWalletContent();
                        }
                        break;
                    case "doctoruserDoctorincome":
                        if(jsonObject.getInt("status") == 1){
                            // A chart answer with a status other than 1 is dropped silently, so
                            // the previous chart stays on screen.
                            JSONArray dataJsonArray = jsonObject.getJSONArray("data");
                            ElvoNiaLog.e("--dataJsonObject-/doctoruser/doctorincome-",dataJsonArray.toString());
                            parseDetailData(dataJsonArray);
                        }
                        break;
                }
            } catch (JSONException e) {
                e.printStackTrace();
                if ("doctorWallet".equals(flag)) {
                    showWalletContent();
                }
            }
        }
    }

    /**
     * An error status or an unreadable wallet answer comes here instead of onSuccess; it too ends
     * the loading view.
     */
    @Override protected void onError(String url, String flag, Object[] tag, RequestException exception) {
        super.onError(url, flag, tag, exception);
        if ("doctorWallet".equals(flag)) {
            showWalletContent();
        }
    }

    /**
     * Restores the content without touching its values, so the last shown figures, or the layout
     * defaults on a first failure, remain.
     */
    private void showWalletContent() {
        runOnUiThread(new Runnable() {
            @Override public void run() {
                errorView.setMode(ErrorView.ErrorMode.MODE_NORMAL);
                llCount.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * 解析每个月的收入 统计
     * @param countArray
     * @throws JSONException
     */
    private void parseDetailData(JSONArray countArray) throws JSONException {

        // Fresh lists on every answer, so each answer replaces the chart's series rather than
        // adding to it.
        XData = new ArrayList<>();
        YData = new ArrayList<>();

        for (int i = 0; i < countArray.length(); i++) {
            // Each array element must be a JSON object, or the cast fails.
            final JSONObject discaseJson = (JSONObject) countArray.get(i);
            ElvoNiaLog.e("---discaseJson-", discaseJson.toString());
            XData.add(discaseJson.optString("time"));
            // "time" is used unchanged as the x label, and "count" arrives as text and is parsed
            // to a float, for example "12.5" becomes 12.5f.
            YData.add(Float.parseFloat(discaseJson.optString("count")));

        }
        runOnUiThread(new Runnable() {
            @Override public void run() {
                // A new manager wraps the same LineChart on every load; it draws the series with
                // an empty label and an empty description.
                LineChartManager lineChartManager = new LineChartManager(lineChart);
                lineChartManager.showLineChart(XData,YData,"");

                lineChartManager.setDescription("");

            }
        });
    }

    final void showDateTimePicker() {
        if (dateSelector == null) {
            dateSelector = new DateTimeSelector(MyWalletActivity.this);
        }

        // The formatted date must split on "-" into at least three numeric parts, year, month and
        // day, which seed the picker's starting value.
        String curDate = DateTimeUtils.millionsToTime(dateTimeLong);
        String[] curDateTime = curDate.split("-");


        // The lower bound is fixed in the first three arguments, and the upper bound comes from
        // mCalendar, captured when the screen was built.
        dateSelector.setRangeLimit(2015, 1, 1,
                mCalendar.get(Calendar.YEAR),
                mCalendar.get(Calendar.MONDAY)+1,
                mCalendar.get(Calendar.DAY_OF_MONTH));
        // With the day column hidden the choice is month-level, though the listener's day still
        // goes into the parsed date string.
        dateSelector.setDisplayDay(false);
        dateSelector.setInitializeData(Integer.parseInt(curDateTime[0]), Integer.parseInt(curDateTime[1]), Integer.parseInt(curDateTime[2]));


        dateSelector.initData();
        dateSelector.setDateTimeSelectedListener(new DateTimeSelector.OnDateTimeSelectedListener() {
            @Override
            public void onDateTimeSelectedListener(int year, int month, int day, int hour, int min) {
                String selectedDate = year + "-" + (month) + "-" + day;
                dateTimeLong = DateTimeUtils.tranTimeToMillis(selectedDate, "yyyy-MM-dd");

                // Pads one-digit months for display: month 7 shows as "07月", and month 11 as
                // "11月".
                if (month >= 10) {
                    tvDate.setText(year + "年" + (month) + "月");

                } else {
                    tvDate.setText(year + "年" + "0" + (month) + "月");
                }
                // Only the income request is resent; the wallet figures are not refetched.
                isInited = false;
                getCountDetail();

            }
        });
        dateSelector.showAtLocation(root, Gravity.BOTTOM, 0, 0);
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed result leaves account and all views as they were.
        if(resultCode != Activity.RESULT_OK){
            return;
        }
        switch (requestCode) {
            case 111:
                String strBankName = data.getStringExtra("bankname");
                String strBankCard = data.getStringExtra("bankCard");
                // An empty or missing bank name clears account.bankName, so the next
                // onMyWalletCard opens the card screen in ADD mode; bankcard is left unchanged in
                // that case.
                if (!TextUtils.isEmpty(strBankName)) {
                    account.bankName = strBankName;
                    account.bankcard = strBankCard;
                    tvWalletBackCard.setText(account.bankName + " " + String.format(getString(R.string.elvonia_bankcard_code), account.bankcard));
                } else {
                    account.bankName = "";
                    tvWalletBackCard.setText(R.string.not_filled);
                }
                break;
            case 143:
                // Defaults to false when the extra is absent, so the wallet reloads only when
                // finish_activity is set to true.
                boolean isFinish = data.getBooleanExtra("finish_activity",false);
                if (isFinish) {
                    isInited = false;
                    getWalletInfo();
                }
                break;
        }
    }
}
