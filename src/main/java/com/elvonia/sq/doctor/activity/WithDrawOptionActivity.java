/*
 * Shows a withdrawal confirmation screen for a bank card and amount passed in as a serialized
 * BankInforVo, then posts the withdrawal to the server when the user taps next. The server reply
 * arrives in onSuccess or onError; on a status of 1 the returned time and amount are copied into
 * the same BankInforVo, which is handed to WithDrawSuccessActivity under request code 143. When
 * that screen comes back with RESULT_OK and a true finish_activity flag, this activity also
 * returns RESULT_OK and closes.
 */
package com.elvonia.sq.doctor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.bean.BankInforVo;
import com.elvonia.sq.doctor.okhttputils.OkHttpController;
import com.ixverel.bhc.base.ahnet.exception.RequestException;
import com.elvonia.sq.doctor.okhttputils.request.JSONObjectRequest;
import com.elvonia.sq.doctor.widget.ActivityHeaderView;

import org.json.JSONException;
import org.json.JSONObject;

public class WithDrawOptionActivity extends BaseFragmentActivity {
    /**
     * Starts as an empty object so the views have something to read when the intent carries no
     * extras bundle.
     */
    BankInforVo bankInforVo = new BankInforVo();
    private TextView tvBankName;
    private TextView tvBankCard;
    private TextView tvMoney;
    private TextView tvWithdrawNorm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw_option);
        Bundle bundle = getIntent().getExtras();
        if (null != bundle) {
            // Replaces the default object with the caller's data; it must happen before initData,
            // which reads it.
            bankInforVo = (BankInforVo) bundle.getSerializable("bankInforVo");
        }
        initView();
        initData();
    }

    private void initData() {
        tvBankName.setText(bankInforVo.getBankname());
        tvBankCard.setText(bankInforVo.getBankcard());
        tvMoney.setText(bankInforVo.getMoney());
        // The withdraw_norm string is used as a format pattern, with the minimum withdrawal amount
        // filling its placeholder.
        tvWithdrawNorm.setText(String.format(getString(R.string.withdraw_norm), bankInforVo.getMin_money()));
    }

    private void initView() {
        headerView = (ActivityHeaderView) findViewById(R.id.include_withdraw_option);
        headerView.setTitle(R.string.income_withdraw);
        tvBankName = (TextView) findViewById(R.id.tv_bank_name);
        tvBankCard = (TextView) findViewById(R.id.tv_bank_card_num);
        tvMoney = (TextView) findViewById(R.id.tv_withdraw_money);
        tvWithdrawNorm = (TextView) findViewById(R.id.item_withdraw_norm);
        findViewById(R.id.btn_withdraw_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                subWithdraw();
            }
        });
    }

    final void subWithdraw() {
        showLoadingDialog(R.string.send);
        // Sends the displayed amount and the card's id as the money and card_id parameters, so the
        // request always matches what the screen shows.
        call = OkHttpController.getJsonObjectRequest().post().url(getGeneralUrl("/doctorfinancerecord/cash/")).addParams("money",
                bankInforVo.getMoney()).addParams("card_id", bankInforVo.getId()).builder().enqueue(simpleWrapsRequestCallback);
    }

    @Override
    protected void onSuccess(String url, String flag, Object[] wraps, JSONObject json) {
        super.onSuccess(url, flag, wraps, json);
        // The loading dialog is dismissed before the reply is parsed, so it closes even if the
        // JSON parsing below throws.
        postDismissDialog(-3);
        try {
            int status = json.optInt("status");
            if (1 == status) {
                // getJSONObject throws when data is absent; the catch below only logs it, so no
                // navigation happens in that case.
                JSONObject object = json.getJSONObject("data");
                // Overwrites the incoming values with the server's record, so the next screen
                // shows the time and amount the server confirmed.
                bankInforVo.setCreate_time(object.optString("create_time"));
                bankInforVo.setMoney(object.optString("money"));
                Bundle bundle = new Bundle();
                bundle.putSerializable("bankInforVo", bankInforVo);

                // Request code 143 is the value onActivityResult checks before deciding whether to
                // close this screen.
                goActivityForResult(WithDrawSuccessActivity.class, 143, bundle);
            } else {
                // Any status other than 1 shows the server's msg text instead.
                postToast(json.optString("msg"));
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onError(String url, String flag, Object[] wraps, RequestException e) {
        super.onError(url, flag, wraps, e);
        postDismissDialog(-3);
        postToast(e.getMessage());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Every other result code, including a cancel, leaves this screen open.
        switch (resultCode) {
            case RESULT_OK:
                if (intent != null && intent.getExtras() != null) {
                    if (requestCode == 143) {
                        // For example, WithDrawSuccessActivity returns true here from both its
                        // done button and the back key, so this screen then closes with RESULT_OK
                        // as well.
                        boolean right = intent.getBooleanExtra("finish_activity", false);
                        if (right) {
                            setResult(RESULT_OK);
                            finish();
                        }
                    }
                }
                break;
        }

    }
}
