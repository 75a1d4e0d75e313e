/*
 * Shows a doctor's withdrawable balance and minimum withdrawal amount, and starts a withdrawal
 * once a bank card is known. On creation the finance request runs. Its response fills the shared
 * DoctorFinanceBean and then updates the wallet views on the UI thread, disabling the withdraw
 * button when the balance is below the minimum. Pressing the button requests the bank card: a card
 * opens WithDrawOptionActivity with the held balance, and status 2 offers to add a card. Replies
 * come through onSuccess, onError and onNetworkError, which route by request flag, and a
 * successful withdrawal result closes this screen.
 */
package com.elvonia.sq.doctor.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvonia.sq.doctor.Account;
import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.bean.BankInforVo;
import com.elvonia.sq.doctor.bean.DoctorFinanceBean;
import com.elvonia.sq.doctor.okhttputils.OkHttpController;
import com.ixverel.bhc.base.ahnet.exception.RequestException;
import com.ixverel.bhc.base.ahnet.utils.ErrorCode;
import com.elvonia.sq.doctor.widget.ActivityHeaderView;
import com.elvonia.sq.doctor.widget.ErrorView;
import com.elvonia.sq.doctor.widget.YuETextView;
import com.elvonia.sq.doctor.widget.dialog.MessageDialog;

import org.json.JSONException;
import org.json.JSONObject;

public class InComeStatisticNewActivity extends BaseFragmentActivity
        implements View.OnClickListener {

    private LinearLayout llWallet;
    private YuETextView tvMoney;
    private Button btnNextOne;
    private TextView minMoneyTv;
    /**
     * Filled only by parseData from a status-1 finance response and read by the wallet views and
     * the bank info, so a withdrawal carries the balance last loaded.
     */
    private DoctorFinanceBean mDoctorFinanceBean;
    private Account account;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_income_statics_new);
        // The account's mobile number is later passed to the add-card screen.
        account = app.getAccount();
        mDoctorFinanceBean = new DoctorFinanceBean();
        // initView must run before getWithdrawSum, which uses the error view and wallet layout
        // that initView looks up.
        initView();
        getWithdrawSum();
    }

    private void initView() {
        headerView = (ActivityHeaderView) findViewById(R.id.includeincomestaticsnew);
        headerView.setText(ActivityHeaderView.Component.RIGHT, getString(R.string.my_wallet_carry_infor));
        headerView.setVisibility(ActivityHeaderView.Component.RIGHT, View.VISIBLE);

        llWallet = (LinearLayout) findViewById(R.id.ll_my_wallet);
        tvMoney = (YuETextView) findViewById(R.id.tv_my_account_money);
        minMoneyTv = (TextView) findViewById(R.id.withdraw_norm_tv);
        btnNextOne = (Button) findViewById(R.id.btn_withdraw_money);
        errorView = (ErrorView) findViewById(R.id.ev_income_statics_new);

        // A retry repeats the finance request; every finance-flag failure path in this class shows
        // its error in this view.
        errorView.addErrorViewEventListener(new ErrorView.ErrorViewEventListener() {
            @Override
            public void onRetryRequest() {
                getWithdrawSum();
            }
        });

        btnNextOne.setOnClickListener(this);
        headerView.setOnHeaderListener(new ActivityHeaderView.HeaderEventListener() {
            @Override
            public void onEvent(ActivityHeaderView.Component c, String... arg) {
                switch (c) {
                    // Only the right header component acts, opening the withdrawal information
                    // screen; other components fall through the switch.
                    case RIGHT:
                        // 我的钱包 -》账户余额 -》提现信息
                        goActivity(MyWalletWithdrawInforActivity.class);

                        break;
                }
            }
        });
    }

    // Fast repeated clicks are filtered by the ClickFilterHook aspect woven around this method
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_withdraw_money:
                getWithdrawOption();
                break;
        }
    }

    /**
     * 提现银行卡
     */
    private void getWithdrawOption() {
        // The loading dialog stays up until the bank reply or error calls postDismissDialog.
        showLoadingDialog(R.string.send);
        // The flag string is how onSuccess and onError tell this reply from the finance one, so it
        // must match their case labels.
        call = OkHttpController.getJsonObjectRequest()
                .post()
                .url(getGeneralUrl("/doctorbank/info/"))
                .flag("doctorbankInfo")
                .builder()
                .enqueue(simpleWrapsRequestCallback);
        addCall(call);
    }

    /**
     * 可提现金额
     */
    private void getWithdrawSum() {
        // The wallet stays hidden behind the loading view until a response chooses between the
        // wallet and an error.
        errorView.setMode(ErrorView.ErrorMode.MODE_LOADING);
        llWallet.setVisibility(View.GONE);

        call = OkHttpController.getJsonObjectRequest()
                .post()
                .url(getGeneralUrl("/doctorfinance/info/"))
                .flag("doctorfinanceInfo")
                .builder()
                .enqueue(simpleWrapsRequestCallback);

        addCall(call);
    }

    @Override
    protected void onSuccess(String url, String flag, Object[] wraps, JSONObject jsonObject) {
        super.onSuccess(url, flag, wraps, jsonObject);
        if (flag != null) {
            switch (flag) {
                case "doctorfinanceInfo":

                    // Status 1 parses the data before posting to the UI thread, so the runnable
                    // reads a filled bean.
                    if (jsonObject.optInt("status") == 1) {
                        JSONObject data = jsonObject.optJSONObject("data");
                        parseData(data);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                errorView.setMode(ErrorView.ErrorMode.MODE_NORMAL);
                                llWallet.setVisibility(View.VISIBLE);
                                // The minimum comes from the parsed data, with 50 used when the
                                // field is missing.
                                minMoneyTv.setText(String.format(getString(R.string.withdraw_norm), mDoctorFinanceBean.getMin_money()));

                                // The balance is parsed as a double, given to YuETextView, and the
                                // view is then run as a Runnable on its own thread.
                                double fMoney = Double.parseDouble(mDoctorFinanceBean.getBalance());
                                tvMoney.setAverageValue(fMoney);
                                new Thread(tvMoney).start();

                                // For example, balance 30.00 with min_money 50 gives 30.0 < 50.0,
                                // so the button is disabled and greyed. A missing balance defaults
                                // to 0.0 and also disables it against the default 50. At or above
                                // the minimum, this branch leaves the button as it is.
                                if (Float.parseFloat(mDoctorFinanceBean.getBalance()) < Float.parseFloat(mDoctorFinanceBean.getMin_money())) {
                                    btnNextOne.setEnabled(false);
                                    btnNextOne.setTextColor(Color.parseColor("#979797"));
                                    btnNextOne.setBackgroundColor(getResources().getColor(R.color.text_content_unenable_color));

                                }
                            }
                        });
                    } else if (jsonObject.optInt("status") == 0) {
                        // Status 0 skips parseData, so the minimum text shows what the bean last
                        // held, while the balance reads 0 and the button is disabled.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                errorView.setMode(ErrorView.ErrorMode.MODE_NORMAL);
                                llWallet.setVisibility(View.VISIBLE);
                                minMoneyTv.setText(String.format(getString(R.string.withdraw_norm), mDoctorFinanceBean.getMin_money()));
                                tvMoney.setText(getString(R.string.my_account_money, "0"));
                                btnNextOne.setEnabled(false);
                                btnNextOne.setTextColor(Color.parseColor("#979797"));
                                btnNextOne.setBackgroundColor(getResources().getColor(R.color.text_content_unenable_color));
                            }
                        });
                    } else {
                        // Any other status shows the message in the error view, whose retry loads
                        // the balance again.
                        runOnUiThread(new ResponseErrorRunnable(true, new RequestException(ErrorCode.ERROR_RESPONSE,
                                jsonObject.optString("msg"))));
                    }
                    break;
                case "doctorbankInfo":
                    // Closes the loading dialog opened in getWithdrawOption before the reply is
                    // handled.
                    postDismissDialog(-3);
                    try {
                        if (jsonObject.optInt("status") == 1) {
                            // Unlike optJSONObject, getJSONObject throws when data is missing or
                            // not an object, which the catch turns into an error dialog.
                            JSONObject json = jsonObject.getJSONObject("data");
                            BankInforVo bankInforVo = new BankInforVo();
                            // The balance comes from the earlier finance response, not the bank
                            // reply; the other fields come from the bank data, with missing ones
                            // read as empty strings.
                            bankInforVo.setMoney(mDoctorFinanceBean.getBalance());
                            bankInforVo.setId(json.optString("id"));
                            bankInforVo.setDoctorname(json.optString("doctorname"));
                            bankInforVo.setBankname(json.optString("bankname"));
                            bankInforVo.setBankcard(json.optString("bankcard"));
                            bankInforVo.setStatus(json.optString("status"));
                            bankInforVo.setMin_money(json.optString("min_money"));
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("bankInforVo", bankInforVo);
                            // Request code 143 must match the case in onActivityResult, which
                            // closes this screen when the option screen returns RESULT_OK.
                            goActivityForResult(WithDrawOptionActivity.class, 143, bundle);
                        } else if (jsonObject.optInt("status") == 2) {
                            //弹出提示框
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Status 2 leads to the dialog whose confirm button opens the
                                    // add-card screen.
                                    addBankTips();
                                }
                            });

                        } else {
                            // Any other status only shows the server message, and the user stays
                            // on this screen.
                            postToast(jsonObject.optString("msg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        postErrorDialog(R.string.jsonException);
                    }
                    break;
            }
        }
    }

    @Override
    protected void onError(String url, String flag, Object[] wraps, RequestException e) {
        super.onError(url, flag, wraps, e);
        if (flag != null) {
            switch (flag) {
                case "doctorfinanceInfo":
                    // A finance error is shown in the error view, whose retry loads the balance
                    // again.
                    runOnUiThread(new ResponseErrorRunnable(true, e));
                    break;
                case "doctorbankInfo":
                    // The loading dialog is closed before the error message is shown as a toast.
                    postDismissDialog(-3);
                    postToast(e.getMessage());
                    break;
            }
        }
    }

    @Override
    protected void onNetworkError(String url, String flag, Object[] params) {
        super.onNetworkError(url, flag, params);
        // Offline, the balance shows the no-network view, whose retry loads it again.
        if ("doctorfinanceInfo".equals(flag)) {
            runOnUiThread(new ResponseErrorRunnable(true, true));
        }
    }

    private void parseData(JSONObject data) {
        mDoctorFinanceBean.setMember_id(data.optString("member_id"));
        mDoctorFinanceBean.setMoney(data.optString("money"));
        // Missing balance defaults to 0.0 and missing min_money to 50, so the comparison in
        // onSuccess gets numbers when those fields are absent; the other missing fields become
        // empty strings.
        mDoctorFinanceBean.setBalance(data.optString("balance", "0.0"));//可提现金额
        mDoctorFinanceBean.setIncome(data.optString("income"));
        mDoctorFinanceBean.setExpend(data.optString("expend"));
        mDoctorFinanceBean.setMin_money(data.optString("min_money", "50"));//最小提现金额
        mDoctorFinanceBean.setPay_password(data.optString("pay_password"));//存在密码状态

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK for request 143 acts: this screen returns RESULT_OK with finish_activity
        // set to true in its extras and then finishes, so the result reaches whoever started it.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 143: {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("finish_activity", true);
                    intent.putExtras(bundle);
                    setResult(RESULT_OK, intent);
                    finish();
                    break;
                }
            }
        }
    }

    //提示框
    private void addBankTips() {
        // The dialog offers Go and Cancel; its listener decides between opening the add-card
        // screen and dismissing.
        final MessageDialog dialog = new MessageDialog(this);
        dialog.setTitle(getString(R.string.tips));
        dialog.setBtnType(MessageDialog.MsgBtnType.DEFAULT, R.string.go, R.string.cancel);
        dialog.setMessage(getString(R.string.bind_card_tips));
        dialog.setDialogBtnListener(new MessageDialog.OnMsgDialogListener() {
            @Override
            public void onClick(boolean isConfirm) {
                if (isConfirm) {
                    Bundle bundle = new Bundle();
                    // ADD mode and the account's mobile number are passed in the bundle for the
                    // bank card screen.
                    bundle.putSerializable("card_type", BankCardActivity.BankType.ADD);
                    bundle.putString("mobile", account.mobile);
                    goActivity(bundle, BankCardActivity.class);
                } else {
                    // Cancel only dismisses the dialog and leaves the withdraw flow where it was.
                    dialog.dismiss();
                }
            }
        });
        dialog.show();
    }
}
