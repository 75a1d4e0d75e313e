/*
 * Shows one withdrawal record: the record id comes from the "carry_detail_id" extra, is posted to
 * the detail endpoint, and the answer fills the amount, time, status and remark views. onSuccess
 * branches on status: 1 parses and shows the record, 0 shows the no-data view, and any other
 * status or a JSONException goes to ResponseErrorRunnable with the current isInited. The error
 * view's retry repeats the same request with the same id.
 */
package com.elvonia.sq.doctor.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.bean.WithdrawDetailVo;
import com.elvonia.sq.doctor.okhttputils.OkHttpController;
import com.ixverel.bhc.base.ahnet.exception.RequestException;
import com.ixverel.bhc.base.ahnet.utils.ErrorCode;
import com.elvonia.sq.doctor.widget.ActivityHeaderView;
import com.elvonia.sq.doctor.widget.ErrorView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的钱包  提现详情
 */
public class MyWalletWithdrawDetailActivity extends BaseFragmentActivity {
    private LinearLayout llContent;
    private TextView tvMoney;
    private TextView tvStatus;
    private TextView tvTime;
    private TextView tvRemark;
    private String id;
    private WithdrawDetailVo withdrawDetailVo;
    @Override protected void onCreate(Bundle saveInstanceState) {
        super.onCreate(saveInstanceState);
        setContentView(R.layout.activity_my_wallet_withdraw_detail);
        Bundle bundle = getIntent().getExtras();
        // id stays null when the extra is missing, and is sent as the "id" parameter as it is.
        if (bundle != null && bundle.containsKey("carry_detail_id")) {
            id = bundle.getString("carry_detail_id");
        }
        initView();
        requestData();
        // Registered after the first request is sent; each retry resends the id read in onCreate.
        errorView.addErrorViewEventListener(new ErrorView.ErrorViewEventListener() {
            @Override
            public void onRetryRequest() {
                requestData();
            }
        });
    }

    private void initView() {

        headerView = (ActivityHeaderView) findViewById(R.id.activity_my_wallet_carry_detail_activityHeaderView);
        headerView.setTitle(getString(R.string.trade_detail));
        errorView = (ErrorView) findViewById(R.id.activity_my_wallet_carry_detail_ev);
        llContent = (LinearLayout) findViewById(R.id.ll_activity_withdraw_detail_content);
        tvMoney = (TextView) findViewById(R.id.withdraw_detail_money);
        tvStatus = (TextView) findViewById(R.id.withdraw_detail_status);
        tvTime = (TextView) findViewById(R.id.withdraw_detail_time);
        tvRemark = (TextView) findViewById(R.id.withdraw_detail_remark);
    }

    private void requestData(){
        if(isInited){
            // INVISIBLE keeps the content's layout space while the loading view shows; this
            // happens only when isInited is true.
            llContent.setVisibility(View.INVISIBLE);
            errorView.setMode(ErrorView.ErrorMode.MODE_LOADING);
        }
        // No flag is set and onSuccess never checks one, so every successful answer on this screen
        // is handled as the detail answer.
        call = OkHttpController.getJsonObjectRequest()
                .post()
                .url(getGeneralUrl("/doctoruser/reflectlistinfo"))
                .addParams("id", id)
                .builder().enqueue(simpleWrapsRequestCallback);

    }

    @Override
    protected void onSuccess(String url, String flag, Object[] tag, JSONObject jsonObject) {
        super.onSuccess(url, flag, tag, jsonObject);

        try {
            // A missing status key throws JSONException, which reaches the catch and reports an
            // encode error.
            if(jsonObject.getInt("status")==1){
                parseData(jsonObject.getJSONObject("data"));
            }else if (jsonObject.getInt("status") == 0) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        errorView.setMode(ErrorView.ErrorMode.MODE_NO_DATA);
                    }
                });
            } else {
                // The server's "msg" text becomes the error message shown by
                // ResponseErrorRunnable.
                runOnUiThread(new ResponseErrorRunnable(isInited, new RequestException(ErrorCode.ERROR_RESPONSE, jsonObject.optString("msg"))));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            runOnUiThread(new ResponseErrorRunnable(isInited, new RequestException(ErrorCode.ERROR_ENCODE,getString(R.string.jsonException))));
        }

    }

    /**
     * optString returns an empty string for absent keys, so a partial record still displays, with
     * blanks.
     */
    private void parseData(JSONObject dataObj) throws JSONException {
        withdrawDetailVo = new WithdrawDetailVo();
        withdrawDetailVo.setPayment_id(dataObj.optString("payment_id"));// ID
        withdrawDetailVo.setCreate_time(dataObj.optString("create_time"));// 申请时间
        withdrawDetailVo.setMoney(dataObj.optString("money"));// 提现金额
        withdrawDetailVo.setConfirm_status(dataObj.optString("confirm_status"));// 状态 : 0审核中 1成功 -1失败
        withdrawDetailVo.setDescription(dataObj.optString("description"));// 审核简述
        withdrawDetailVo.setConfirm_time(dataObj.optString("confirm_time"));// 审核时间
        withdrawDetailVo.setConfirm_reason(dataObj.optString("confirm_reason"));// 审核失败原因

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                llContent.setVisibility(View.VISIBLE);
                errorView.setMode(ErrorView.ErrorMode.MODE_NORMAL);
                // The amount is shown as text with a "¥ " prefix and no number formatting.
                tvMoney.setText("¥ "+withdrawDetailVo.getMoney());
                tvTime.setText(withdrawDetailVo.getCreate_time());
                // Comparing from the literal side means a null status cannot throw. Any status
                // other than "0", "1" or "-1" leaves the status and remark views unchanged. A
                // failed record shows confirm_reason instead of description.
                if ("0".equals(withdrawDetailVo.getConfirm_status())) {
                    tvStatus.setText(getString(R.string.payed_type_doing));
                    tvRemark.setText(withdrawDetailVo.getDescription());
                } else if ("1".equals(withdrawDetailVo.getConfirm_status())) {
                    tvStatus.setText(getString(R.string.withdraw_success));
                    tvRemark.setText(withdrawDetailVo.getDescription());
                } else if ("-1".equals(withdrawDetailVo.getConfirm_status())) {
                    tvStatus.setText(getString(R.string.withdraw_fail));
                    tvRemark.setText(withdrawDetailVo.getConfirm_reason());
                }
            }
        });
    }

}
