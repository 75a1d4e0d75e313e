/*
 * Runs the wallet screen. It loads the home page summary, binds it to the layout together with the
 * bank card text and an income line chart, and lets the user pick a month or open the withdraw,
 * bank card and payment password pages. The first load shows a loading view and requests with no
 * date, while later resumes refresh silently for the selected month. Home page results arrive
 * through the view model's first slot and redraw the chart from their embedded curve. Month picks
 * arrive through the second slot and only redraw the chart. mSelectedCalendar is the shared month
 * state that refreshes, the picker and the recharge reset all use.
 */
package com.ixverel.bhc.my.wallet.my_wallet.home_page;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.ViewModelProviders;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.ixverel.bhc.base.ahbase.mvvm.base.activity.BaseBindingActivity;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseObserver;
import com.ixverel.bhc.base.ahbase.mvvm.utils.RxBus;
import com.ixverel.bhc.base.net.NetResponseInfo;
import com.ixverel.bhc.base.utils.ElvoNiaLog;
import com.ixverel.bhc.base.utils.BHCContextCompat;
import com.ixverel.bhc.base.utils.BHCDateTimeUtils;
import com.ixverel.bhc.base.utils.BHCKeyboardUtils;
import com.ixverel.bhc.base.utils.MPChartUtils.LineChartManager;
import com.ixverel.bhc.my.R;
import com.ixverel.bhc.my.databinding.MyActivityMyWalletBinding;
import com.ixverel.bhc.my.event.SetedPayPwdEvent;
import com.ixverel.bhc.my.utils.MyWalletUtils;
import com.ixverel.bhc.my.wallet.bank_card.BankCardActivity;
import com.ixverel.bhc.my.wallet.my_wallet.home_page.response.MonthCurveListResponse;
import com.ixverel.bhc.my.wallet.my_wallet.home_page.response.WalletHomePageInfoResponse;
import com.ixverel.bhc.my.wallet.my_wallet.withdraw.WithdrawActivity;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class NewMyWalletActivity extends BaseBindingActivity<MyActivityMyWalletBinding> {

    private static final String TAG = "NewMyWalletActivity";

    private MyWalletViewModel mMyWalletViewModel;
    /**
     * Month the screen shows: set to now in initData, moved by the picker, and reset to now after
     * a recharge completes.
     */
    private Calendar mSelectedCalendar;
    /**
     * Set on the first successful home page load; until then onResume skips its refresh.
     */
    private boolean isInited;
    /**
     * Pay-password event subscription, kept so it can be disposed before resubscribing and in
     * onDestroy.
     */
    private Disposable mDisposable;
    /**
     * Chart labels and values, reused across redraws and read by the runnable posted in
     * showIncomeLineChart.
     */
    private List<String> XData;
    private List<Float> YData;
    /**
     * Set from an intent delivered to an existing instance and consumed once in onResume.
     */
    private boolean mIsOnRechargeComplete;

    @Override
    protected int getLayoutId() {
        return R.layout.my_activity_my_wallet;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        ElvoNiaLog.i(TAG, "--->onNewIntent()");
        // A missing extra reads as false, so any other new intent clears a pending reset.
        mIsOnRechargeComplete = intent.getBooleanExtra("key_is_recharge_complete",false);
    }

    @Override
    public void initData() {
        mSelectedCalendar = Calendar.getInstance();
        mSelectedCalendar.setTimeInMillis(System.currentTimeMillis());

        mBinding.setNewMyWalletActivity(this);
        // initListener and initLoadData both dereference this field, so it has to be set before
        // either of them runs.
        mMyWalletViewModel = ViewModelProviders.of(this).get(MyWalletViewModel.class);
    }

    @Override
    public void initListener() {
        mMyWalletViewModel.observe1(this, new BaseObserver<WalletHomePageInfoResponse>() {
            @Override
            public void onSuccess(WalletHomePageInfoResponse homePageInfoResponse) {
                // Marks the first success, which lets later onResume calls refresh.
                isInited = true;
                mBinding.setWalletHomePageInfoResponse(homePageInfoResponse);

                // A "0" flag subscribes to the pay-password event so the cached flag can flip to
                // "1". Each successful load can reach this point, which is why setRxBusEvent
                // disposes any earlier subscription first.
                if(TextUtils.equals("0", homePageInfoResponse.isSetPwd)){
                    setRxBusEvent();
                }
                showIncomeDate(mSelectedCalendar);
                // The home page carries its own curve, so the chart is redrawn on every successful
                // load, not only on month picks.
                showIncomeLineChart(homePageInfoResponse.monthCurveList);

                //显示银行卡信息
                if(!TextUtils.isEmpty(homePageInfoResponse.bankName)
                        && !TextUtils.isEmpty(homePageInfoResponse.bankCard)){
                    // Both name and card must be non-empty: "Bank" and "1234" show "Bank（1234）"
                    // with full-width brackets. Otherwise the text is cleared so no earlier card
                    // stays visible.
                    mBinding.tvBankCard.setText(String.format("%s（%s）",
                            homePageInfoResponse.bankName,
                            homePageInfoResponse.bankCard));
                }else{
                    mBinding.tvBankCard.setText("");
                }

                // Real content is revealed only on success; the fail branch shows the error view
                // with the server message instead.
                mBinding.bhcCmWidgetIdHolderView.showRealContentView();

            }

            @Override
            public void onFail(NetResponseInfo failedResponse) {

                mBinding.bhcCmWidgetIdHolderView.setErrorMsg(failedResponse.getMessage());
                mBinding.bhcCmWidgetIdHolderView.showFailView();
            }
        });

        // Month-pick failures show a toast instead of replacing the whole screen with the fail
        // view.
        mMyWalletViewModel.observe2(this, new BaseObserver<List<MonthCurveListResponse>>() {
            @Override
            public void onSuccess(List<MonthCurveListResponse> list) {
                showIncomeLineChart(list);
            }

            @Override
            public void onFail(NetResponseInfo failedResponse) {
                postToast(failedResponse.getMessage());
            }
        });
    }

    @Override
    public void initViews() {
        initLoadData();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Skipped before the first success so the initial request is not sent twice.
        if (isInited) {
            // The month jumps back to now and the flag is cleared, so later resumes keep the
            // user's pick.
            if(mIsOnRechargeComplete){
                mSelectedCalendar.setTimeInMillis(System.currentTimeMillis());
                mIsOnRechargeComplete = false;
            }
            // Unlike initLoadData, this shows no loading view and sends the selected month, so the
            // screen updates in place.
            silentUpdateData();
        }
    }

    private void setRxBusEvent() {
        // Disposing first keeps a single live subscription when several loads report an unset
        // password.
        if (mDisposable != null) {
            RxBus.getInstance().dispose(mDisposable);
        }
        RxBus.getInstance().subscibe(new RxBus.OnReceivedListener<SetedPayPwdEvent>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                // Captured so the next setRxBusEvent call or onDestroy can dispose it.
                mDisposable = disposable;
            }

            @Override
            public void onReceived(SetedPayPwdEvent event) {
                // Changes the bound response in place, so gotoPwdManageActivity takes the update
                // path without a reload.
                mBinding.getWalletHomePageInfoResponse().isSetPwd = "1";
            }
        });
    }

    private void initLoadData() {
        mBinding.bhcCmWidgetIdHolderView.showLoadingView();
        // No date is sent here, unlike every later refresh, which sends the selected month.
        mMyWalletViewModel.getWalletHomePageInfo(null);
    }
    private void silentUpdateData() {
        mMyWalletViewModel.getWalletHomePageInfo(BHCDateTimeUtils.millisecond2yyyyMM(mSelectedCalendar.getTimeInMillis()));
    }

    @Override
    public void onReload() {
        // Retries with the selected month, the same request silentUpdateData makes.
        mMyWalletViewModel.getWalletHomePageInfo(BHCDateTimeUtils.millisecond2yyyyMM(mSelectedCalendar.getTimeInMillis()));
    }

    private void showIncomeLineChart(List<MonthCurveListResponse> monthlyCurveList) {
        // The lists are cleared rather than replaced, so they hold only the latest curve.
        if (XData == null) {
            XData = new ArrayList<>();
        } else {
            XData.clear();
        }
        if (YData == null) {
            YData = new ArrayList<>();
        } else {
            YData.clear();
        }
        for (MonthCurveListResponse response : monthlyCurveList) {
            XData.add(response.time);
            // count must parse as a float: "12.5" adds 12.5f, while a non-numeric value throws
            // NumberFormatException.
            YData.add(Float.parseFloat(response.count));
        }
        // Drawing is posted to the UI thread, and each redraw wraps the same chart view in a new
        // LineChartManager.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LineChartManager lineChartManager = new LineChartManager(mBinding.myWalletLineChart, true);
                lineChartManager.showLineChart(XData, YData, "");
                lineChartManager.setDescription("");
            }
        });
    }

    private void showIncomeDate(Calendar calendar) {
    }

    public void gotoBalanceActivity() {
        startActivity(new Intent(this, WithdrawActivity.class));
    }

    /**
     * 弹出时间选择器
     */
    public void showWorkBeginTimePickerView() {
        PickerOptions timePickerView = new PickerOptions(2);
        // Only the year and month columns are enabled, matching the year-month strings sent with
        // requests.
        timePickerView.type = new boolean[]{true, true, false, false, false, false};
        timePickerView.textContentCancel = BHCContextCompat.getString(R.string.bhc_cm_cancel);
        timePickerView.textContentConfirm = BHCContextCompat.getString(R.string.bhc_cm_finish);
        timePickerView.textContentTitle = BHCContextCompat.getString(R.string.my_auth_select_time);
        timePickerView.context = this;
        timePickerView.textColorCancel = BHCContextCompat.getColor(R.color.app_color);
        timePickerView.textColorConfirm = BHCContextCompat.getColor(R.color.app_color);
        timePickerView.textColorTitle = BHCContextCompat.getColor(R.color.color_333333);
        timePickerView.textSizeSubmitCancel = 14;
        timePickerView.textSizeTitle = 16;
        Calendar beginCalendar = Calendar.getInstance();
        // The earliest choice is January 1970 and the latest is now; the other fields of
        // beginCalendar keep today's values.
        beginCalendar.set(Calendar.YEAR, 1970);
        beginCalendar.set(Calendar.MONTH, 0);
        timePickerView.startDate = beginCalendar;
        timePickerView.endDate = Calendar.getInstance();

        // Passes the shared Calendar itself, so the picker opens on the current selection.
        timePickerView.date = mSelectedCalendar;
        timePickerView.timeSelectListener = new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                long millisecond = date.getTime();
                // Updating the shared calendar makes later resumes and reloads refresh the chosen
                // month.
                mSelectedCalendar.setTimeInMillis(millisecond);
                showIncomeDate(mSelectedCalendar);
                //加载折线图和月收入数据
                mMyWalletViewModel.getMonthlyIncome(BHCDateTimeUtils.millisecond2yyyyMM(millisecond));
            }
        };

        TimePickerView mTimePickerView = new TimePickerView(timePickerView);
        mTimePickerView.show();
        BHCKeyboardUtils.hideSoftKeyboardForce(this);
    }

    public void gotoBankCardActivity() {
        startActivity(new Intent(this, BankCardActivity.class));
    }

    public void gotoPwdManageActivity() {
        // Reads the bound response, whose flag the pay-password event may already have switched to
        // "1".
        if ("0".equals(mBinding.getWalletHomePageInfoResponse().isSetPwd)) {
            //第一次设置支付密码
            MyWalletUtils.gotoPwdManageActivityByFirstSet(this);
        } else {
            //修改支付密码
            MyWalletUtils.gotoPwdManageActivityByUpdatePwdAtOriginal(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A subscription exists only if some load reported that no password was set.
        if (mDisposable != null) {
            RxBus.getInstance().dispose(mDisposable);
        }
    }

}
