/*
 * Confirms one of three wallet actions with an SMS code, chosen by the "key_send_sms_reason"
 * extra. Reason "1" submits a new pay password, "2" updates the bank card and "3" deletes it. On
 * start it loads the remaining SMS count and the phone number. Sending a code locks the send
 * button for 60 seconds and lowers the shown count. doVerify sends the typed code together with
 * the data initData read for that reason. On success, the third observer posts an RxBus event and
 * finishes; for reasons "2" and "3" it first opens the wallet home page.
 */
package com.ixverel.bhc.my.wallet.pay_sms;

import android.content.Intent;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import androidx.lifecycle.ViewModelProviders;

import com.ixverel.bhc.base.ahbase.mvvm.base.activity.BaseBindingActivity;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseObserver;
import com.ixverel.bhc.base.ahbase.mvvm.utils.RxBus;
import com.ixverel.bhc.base.net.NetResponseInfo;
import com.ixverel.bhc.base.utils.BHCContextCompat;
import com.ixverel.bhc.base.utils.BHCNumberConvertUtils;
import com.ixverel.bhc.my.R;
import com.ixverel.bhc.my.databinding.ActivityPaySmsBinding;
import com.ixverel.bhc.my.event.DeleteBankCardEvent;
import com.ixverel.bhc.my.event.SetedPayPwdEvent;
import com.ixverel.bhc.my.event.UpdateBankCardEvent;
import com.ixverel.bhc.my.utils.MyWalletUtils;
import com.ixverel.bhc.my.wallet.my_wallet.home_page.NewMyWalletActivity;
import com.ixverel.bhc.my.wallet.pay_sms.bean.UpdateBankCardBean;
import com.ixverel.bhc.my.wallet.pay_sms.response.GetSmsUsableCountResponse;

/**
 * @description 支付短信验证码
 */
public class PaySmsActivity extends BaseBindingActivity<ActivityPaySmsBinding> {

    private static final String TAG = "PaySmsActivity";

    private PaySmsViewModel mPaySmsViewModel;
    // 短信剩余次数 // 设置初始次数
    private int mSmsUsableCount = 0;
    private String mSendSmsReason;
    private String mPaySmsTitle;
    // 支付密码
    private String mPayPwdFinal;
    // 修改银行卡时的信息
    private UpdateBankCardBean mUpdateBankCardBean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay_sms;
    }

    @Override
    public void initData() {
        mPaySmsViewModel = ViewModelProviders.of(this).get(PaySmsViewModel.class);
        mBinding.setPaySmsActivity(this);
        mSendSmsReason = getIntent().getStringExtra("key_send_sms_reason");
        mPaySmsTitle = getIntent().getStringExtra("key_pay_sms_title");

        // Loads only the extra that the chosen reason's submit needs; reason "3" needs none.
        switch (mSendSmsReason) {
            case "1":
                mPayPwdFinal = getIntent().getStringExtra("key_pay_pwd_final");
                break;

            case "2":
                mUpdateBankCardBean = (UpdateBankCardBean) getIntent().getSerializableExtra("key_update_bankcard_bean");
                break;
        }

        if (TextUtils.isEmpty(mSendSmsReason)) {
            postToast("请传入:key_send_sms_reason");
        }
    }

    @Override
    public void initListener() {
        // 获取短信可用次数
        mPaySmsViewModel.observe1(this, new BaseObserver<GetSmsUsableCountResponse>() {
            @Override
            public void onSuccess(GetSmsUsableCountResponse response) {
                // Replaces any local count with the server value, for example after a reload.
                mSmsUsableCount = BHCNumberConvertUtils.String2Int(response.num);
                mBinding.tvPaySmsPhoneNum.setText(response.phone);
                showSmsUsableCount();

                mBinding.bhcCmWidgetIdHolderView.showRealContentView();
            }

            @Override
            public void onFail(NetResponseInfo record) {
                mBinding.bhcCmWidgetIdHolderView.showFailView(record);
            }
        });

        // 发送短信
        mPaySmsViewModel.observe2(this, new BaseObserver<Object>() {
            @Override
            public void onSuccess(Object result) {
                dismissLoadingDialog();
                // The timer starts only after the server accepts the send, so a failed send leaves
                // the button usable.
                countDownTimer.start();
                postToast(R.string.my_wallet_sms_send_success);

                // The count never goes below zero: 3 becomes 2, 0 stays 0, and a negative server
                // value is reset to 0.
                if (mSmsUsableCount > 0) {
                    mSmsUsableCount--;
                } else if (mSmsUsableCount < 0) {
                    mSmsUsableCount = 0;
                }
                showSmsUsableCount();
            }

            @Override
            public void onFail(NetResponseInfo record) {
                dismissLoadingDialog();
                postToast(record.getMessage());
            }
        });

        // 提交验证结果
        mPaySmsViewModel.observe3(this, new BaseObserver<Object>() {
            @Override
            public void onSuccess(Object data) {
                dismissLoadingDialog();

                // Uses the same reason values as doVerify; any other reason only closes the
                // loading dialog.
                switch (mSendSmsReason) {
                    case "1":
                        // 首次设置支付密码
                        postToast("保存密码成功");
                        RxBus.getInstance().post(new SetedPayPwdEvent());
                        finish();
                        break;

                    case "2":
                        postToast("修改银行卡成功");
                        RxBus.getInstance().post(new UpdateBankCardEvent());
                        startActivity(new Intent(PaySmsActivity.this, NewMyWalletActivity.class));
                        finish();
                        break;

                    case "3":
                        postToast("删除银行卡成功");
                        RxBus.getInstance().post(new DeleteBankCardEvent());
                        startActivity(new Intent(PaySmsActivity.this, NewMyWalletActivity.class));
                        finish();
                        break;
                }
            }

            @Override
            public void onFail(NetResponseInfo record) {
                dismissLoadingDialog();
                postToast(record.getMessage());
                // For failure code "C_1003", the user is sent to password management and this
                // screen closes. Other failures only show the message.
                if (TextUtils.equals("C_1003", record.code)) {
                    MyWalletUtils.gotoPwdManageActivityByUpdatePwdAtOriginal(PaySmsActivity.this);
                    finish();
                }
            }
        });
    }

    /**
     * 展示短信可用次数
     */
    private void showSmsUsableCount() {
        SpannableString usableCountText = new SpannableString(BHCContextCompat.getString(R.string.my_wallet_sms_usable_count, mSmsUsableCount));
        // Colours the number inside the formatted text, starting at offset 8 and spanning as many
        // characters as its decimal digits. For example, count 12 colours offsets 8 to 9. This
        // relies on the string resource placing the number at that offset.
        usableCountText.setSpan(new ForegroundColorSpan(BHCContextCompat.getColor(R.color.color_ed6a0c)), 8, (8 + String.valueOf(mSmsUsableCount).length()), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mBinding.tvSmsUsableCount.setText(usableCountText);
    }

    @Override
    public void initViews() {
        mBinding.BHCToolbar.setBHCTitle(mPaySmsTitle);
        mBinding.bhcCmWidgetIdHolderView.showLoadingView();
        // 获取短信可用次数
        mPaySmsViewModel.getSmsUsableCount();
    }

    @Override
    public void onReload() {
        // 获取短信可用次数
        mPaySmsViewModel.getSmsUsableCount();
    }

    /**
     * 重新获取验证码 发送短信
     */
    public void getSmsVerifyCode() {
        // 发送短信
        showLoadingDialog();
        // The result comes back to the second observer, which closes the loading dialog.
        mPaySmsViewModel.sendSms("1");
    }

    /**
     * 提交-验证短信
     */
    public void doVerify() {
        // The code is trimmed, so one made only of spaces counts as empty and nothing is sent.
        String code = mBinding.etPaySmsVerifyCode.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            postToast(R.string.my_wallet_sms_not_null);
            return;
        }

        showLoadingDialog();

        // Each branch's result goes to the third observer, which acts on the same reason.
        switch (mSendSmsReason) {
            case "1":
                // 设置支付密码 时 提交支付密码+验证码
                mPaySmsViewModel.submitPayPwd(mPayPwdFinal, code);
                break;

            case "2":
                // 修改银行卡
                mPaySmsViewModel.updateBankCard(mUpdateBankCardBean.identityCard, mUpdateBankCardBean.bankCard, mUpdateBankCardBean.bankName, code);
                break;

            case "3":
                // 删除银行卡
                mPaySmsViewModel.deleteBankCard(code);
                break;
        }
    }

    //倒计时 验证码获取 次数 控制 1分钟之内只能获取一次
    private CountDownTimer countDownTimer = new CountDownTimer(60000L, 1000L) {
        @Override
        public void onTick(long millisUntilFinished) {
            mBinding.btnSendSms.setEnabled(false);
            mBinding.btnSendSms.setText(BHCContextCompat.getString(R.string.my_wallet_sms_regain_count_donw, millisUntilFinished / 1000));
        }

        @Override
        public void onFinish() {
            mBinding.btnSendSms.setEnabled(true);
            mBinding.btnSendSms.setText(BHCContextCompat.getString(R.string.my_wallet_sms_regain));
        }
    };

    @Override
    protected void onDestroy() {
        // Cancelled before destruction so that no later tick or finish writes to the binding of a
        // destroyed screen.
        countDownTimer.cancel();
        super.onDestroy();
    }
}
