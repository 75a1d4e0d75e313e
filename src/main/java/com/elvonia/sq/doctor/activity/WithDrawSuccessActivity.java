/*
 * Shows the result of a withdrawal (amount, bank, card number and request time) from a BankInforVo
 * passed in the intent extras. Whether the user taps the done button or presses back, it returns
 * RESULT_OK with a true finish_activity flag, which the calling withdrawal screen reads to close
 * itself.
 */
package com.elvonia.sq.doctor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.bean.BankInforVo;
import com.elvonia.sq.doctor.utils.DateTimeUtils;
import com.elvonia.sq.doctor.widget.ActivityHeaderView;

public class WithDrawSuccessActivity extends BaseFragmentActivity {
    BankInforVo bankInforVo = new BankInforVo();
    /*已提现金额*/
    private TextView tvMoney;
    /*银行卡*/
    private TextView tvBank;
    /*银行卡号*/
    private TextView tvBankCard;
    /*提现时间*/
    private TextView tvTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw_draw_success);
        Bundle bundle = getIntent().getExtras();
        if (null != bundle) {
            // Must run before initData, which reads every field from this object.
            bankInforVo = (BankInforVo) bundle.getSerializable("bankInforVo");
        }
        initView();
        initData();
    }

    private void initData() {
        tvMoney.setText(bankInforVo.getMoney());
        tvBank.setText(bankInforVo.getBankname());
        tvBankCard.setText(bankInforVo.getBankcard());
        tvTime.setText(bankInforVo.getCreate_time());
        // Overwrites the raw text set just above with a formatted date; an empty create_time is
        // treated as "0", so the epoch-zero time is formatted instead of parsing an empty string.
        tvTime.setText(DateTimeUtils.millionsToDateFormatForCase(Long.parseLong(TextUtils.isEmpty(bankInforVo.getCreate_time()) ? "0" : bankInforVo.getCreate_time())));
    }

    private void initView() {
        headerView = (ActivityHeaderView) findViewById(R.id.include_withdraw_success);
        headerView.setTitle(R.string.withdraw_detail);
        // Hides the left header component, so leaving the screen goes through the done button or
        // the back key, which both report the result.
        headerView.setVisibility(ActivityHeaderView.Component.LEFT, View.GONE);
        tvMoney = (TextView) findViewById(R.id.tv_withdraw_apply_money);
        tvBank = (TextView) findViewById(R.id.tv_bank_name);
        tvBankCard = (TextView) findViewById(R.id.tv_bank_card_num_success);
        tvTime = (TextView) findViewById(R.id.tv_withdraw_apply_time);
        //完成
        findViewById(R.id.btn_withdraw_apply).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                Bundle args = new Bundle();
                args.putBoolean("finish_activity", true);
                intent.putExtras(args);
                // The finish_activity flag tells the caller to close too, not just this screen.
                setResult(RESULT_OK, intent);
                WithDrawSuccessActivity.this.finish();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key is intercepted; every other key goes to the default handling.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                Intent intent = new Intent();
                Bundle args = new Bundle();
                args.putBoolean("finish_activity", true);
                intent.putExtras(args);
                setResult(RESULT_OK, intent);
                WithDrawSuccessActivity.this.finish();
                // Returning true consumes the back press, so the default back handling does not
                // also finish the activity without this result.
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
