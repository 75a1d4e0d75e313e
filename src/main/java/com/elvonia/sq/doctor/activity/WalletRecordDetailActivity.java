/*
 * Loads one wallet record, identified by the "id" extra, and shows its date, amount and status.
 * onCreate binds the views, reads the id and posts the request while the error view shows loading.
 * onSuccess fills an IncomeBalanceDetail from the reply and applies it on the UI thread, or
 * switches the error view to its no-data or error state.
 */
package com.elvonia.sq.doctor.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.bean.IncomeBalanceDetail;
import com.elvonia.sq.doctor.okhttputils.OkHttpController;
import com.ixverel.bhc.base.ahnet.exception.RequestException;
import com.ixverel.bhc.base.ahnet.utils.ErrorCode;
import com.elvonia.sq.doctor.widget.ActivityHeaderView;
import com.elvonia.sq.doctor.widget.ErrorView;

import org.json.JSONException;
import org.json.JSONObject;

public class WalletRecordDetailActivity extends BaseFragmentActivity {
    private TextView tvDate;
    private TextView tvMoney;
    private TextView tvStatus;
    /**
     * Filled only by a status-1 reply; setData reads it and is only scheduled after it is set.
     */
    private IncomeBalanceDetail detail;
    private String id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet_record_detail);
        // initView must run first because getRecordData sets errorView's mode.
        initView();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Stays null when the activity starts without extras.
            id = bundle.getString("id");
        }
        getRecordData();
    }

    private void initView() {
        headerView = (ActivityHeaderView) findViewById(R.id.include_record_detail);
        tvDate = (TextView) findViewById(R.id.tv_trade_date);
        // Bound to tv_withdraw_account; setData puts the record amount here.
        tvMoney = (TextView) findViewById(R.id.tv_withdraw_account);
        tvStatus = (TextView) findViewById(R.id.tv_current_status);

        errorView = (ErrorView) findViewById(R.id.ev_record_detail);
    }

    private void setData() {
        tvDate.setText(detail.ctime);
        tvMoney.setText(detail.pay_fee);
        tvStatus.setText(detail.statusName);
    }

    private void getRecordData() {
        errorView.setMode(ErrorView.ErrorMode.MODE_LOADING);
        call = OkHttpController.getJsonObjectRequest()
                .post()
                .url(getGeneralUrl("/Wallet/recordDetail/"))
                .addParams("id", id)
                .builder()
                .enqueue(simpleWrapsRequestCallback);
    }

    /**
     * Status 1 requires a data object, because getJSONObject throws if it is absent; 0 shows the
     * no-data picture; other values show msg as an error. The reply's money field is stored as
     * pay_fee.
     */
    @Override
    protected void onSuccess(String requestCode, String errorStr, Object[] wraps, final JSONObject origin) {
        super.onSuccess(requestCode, errorStr, wraps, origin);
        try {
            if (origin.getInt("status") == 1) {
                JSONObject data = origin.getJSONObject("data");
                detail = new IncomeBalanceDetail();

                detail.ctime = data.optString("ctime");
                detail.pay_fee = data.optString("money");
                detail.statusName = data.optString("statusName");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        setData();
                        errorView.setMode(ErrorView.ErrorMode.MODE_NORMAL);
                    }
                });
            } else if (origin.getInt("status") == 0) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        errorView.setMode(ErrorView.ErrorMode.MODE_NO_DATA_PICTURE);
                    }
                });
            } else {
                runOnUiThread(new ResponseErrorRunnable(isInited, new RequestException(ErrorCode.ERROR_RESPONSE, origin.optString("msg"))));
            }
        } catch (JSONException e) {
            // Only JSONException is caught, and it is reported as a response error with the
            // generic JSON message.
            e.printStackTrace();
            runOnUiThread(new ResponseErrorRunnable(isInited, new RequestException(ErrorCode.ERROR_RESPONSE, getString(R.string.jsonException))));
        }
    }

}
