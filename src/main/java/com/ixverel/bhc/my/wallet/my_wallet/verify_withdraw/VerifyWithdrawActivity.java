/*
 * Runs the withdrawal verification screen. On start it shows a loading view and asks the view
 * model for the withdraw info. The first observer stores that info and fills in the bank card, the
 * maximum-amount hint and the tips. doWithdrawNext checks the typed amount against the minimum and
 * opens a payment password popup. Entering the password submits the amount and password; the
 * second observer then either opens the withdrawal detail page or clears the password dots.
 * doWithdrawNext reads mGetVerifyWithdrawResponse, which only the first observer's success sets.
 */
package com.ixverel.bhc.my.wallet.my_wallet.verify_withdraw;

import android.content.Intent;
import android.text.Editable;
import android.view.Gravity;
import android.widget.RelativeLayout;

import androidx.lifecycle.ViewModelProviders;

import com.ixverel.bhc.base.ahbase.mvvm.base.activity.BaseBindingActivity;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseObserver;
import com.ixverel.bhc.base.net.NetResponseInfo;
import com.ixverel.bhc.base.utils.BHCContextCompat;
import com.ixverel.bhc.base.utils.BHCNumberConvertUtils;
import com.ixverel.bhc.base.widget.pay_pwd.PayPwdInputLayout;
import com.ixverel.bhc.base.widget.pay_pwd.PayPwdPopupWindow;
import com.ixverel.bhc.my.R;
import com.ixverel.bhc.my.databinding.MyActivityVerifyWithdrawBinding;
import com.ixverel.bhc.my.utils.MyWalletUtils;
import com.ixverel.bhc.my.wallet.my_wallet.home_page.NewMyWalletActivity;
import com.ixverel.bhc.my.wallet.my_wallet.verify_withdraw.response.GetVerifyWithdrawResponse;
import com.ixverel.bhc.my.wallet.my_wallet.verify_withdraw.response.SubmitWithdrawResponse;
import com.ixverel.bhc.my.wallet.my_wallet.withdraw_detail.WithdrawDetailActivity;

/**
 * 信息验证
 */
public class VerifyWithdrawActivity extends BaseBindingActivity<MyActivityVerifyWithdrawBinding> {

    private VerifyWithdrawViewModel mVerifyWithdrawViewModel;
    /**
     * Created on the first withdraw tap and reused after that, so its completion listener is
     * attached only once.
     */
    private PayPwdPopupWindow mPayPwdPopupWindow;
    /**
     * Last withdraw info from the server; showUI and the minimum check in doWithdrawNext both read
     * it.
     */
    private GetVerifyWithdrawResponse mGetVerifyWithdrawResponse;
    /**
     * Looked up lazily as the anchor view for the popup.
     */
    private RelativeLayout mRlRoot;

    @Override
    protected int getLayoutId() {
        return R.layout.my_activity_verify_withdraw;
    }

    @Override
    public void initData() {
        mVerifyWithdrawViewModel = ViewModelProviders.of(this).get(VerifyWithdrawViewModel.class);
        // Binds this activity to the layout so it can call doWithdrawNext.
        mBinding.setVerifyWithdrawActivity(this);
    }

    @Override
    public void initListener() {

        mVerifyWithdrawViewModel.observe1(this, new BaseObserver<GetVerifyWithdrawResponse>() {
            @Override
            public void onSuccess(GetVerifyWithdrawResponse getVerifyWithdrawResponse) {
                // Stored before showUI because showUI reads its fields from this field.
                mGetVerifyWithdrawResponse = getVerifyWithdrawResponse;
                showUI();
                //显示有数据视图
                mBinding.bhcCmWidgetIdHolderView.showRealContentView();
            }

            @Override
            public void onFail(NetResponseInfo netResponseInfo) {
                // On failure the holder view shows the error; onReload sends the request again.
                mBinding.bhcCmWidgetIdHolderView.showFailView(netResponseInfo);
            }
        });

        mVerifyWithdrawViewModel.observe2(this, new BaseObserver<SubmitWithdrawResponse>() {
            @Override
            public void onSuccess(SubmitWithdrawResponse submitWithdrawResponse) {
                // Closes the loading dialog that onComplete opened before submitting.
                dismissLoadingDialog();
                postToast("申请提现成功");
                if (mPayPwdPopupWindow != null) {
                    mPayPwdPopupWindow.dismiss();
                }
                //申请提现成功
                gotoWithdrawDetailActivity(submitWithdrawResponse);
                finish();
            }

            @Override
            public void onFail(NetResponseInfo netResponseInfo) {
                dismissLoadingDialog();
                // The popup stays open on failure and its dots are cleared so the user can type
                // the password again.
                postToast("申请提现失败:" + netResponseInfo.getMessage());
                if (mPayPwdPopupWindow != null) {
                    mPayPwdPopupWindow.getPayPwdInputLayout().clearPwdPoint();
                }
            }
        });

    }

    @Override
    public void initViews() {
        //显示加载中视图
        mBinding.bhcCmWidgetIdHolderView.showLoadingView();
        //请求网络
        mVerifyWithdrawViewModel.getVerifyWithdrawBean();
    }

    /**
     * Sends only the info request; it does not switch the holder back to the loading view itself.
     */
    @Override
    public void onReload() {
        //重新请求网络
        mVerifyWithdrawViewModel.getVerifyWithdrawBean();
    }

    /**
     * 申请提现
     */
    public void doWithdrawNext() {
        //检查提现金额
        if (BHCNumberConvertUtils.String2Double(mBinding.etWithdrawMaxMoney.getText().toString()) < BHCNumberConvertUtils.String2Double(mGetVerifyWithdrawResponse.minMoney)) {
            // Both sides are parsed as doubles; for example, typing 5 with minMoney "10" gives 5 <
            // 10, so the toast shows and no popup opens.
            postToast("金额不能低于" + mGetVerifyWithdrawResponse.minMoney + "元");
            return;
        }

        if (mPayPwdPopupWindow == null) {
            mPayPwdPopupWindow = new PayPwdPopupWindow(this);
            //设置输入密码后的回调
            mPayPwdPopupWindow.getPayPwdInputLayout().setOnCompleteListener(new PayPwdInputLayout.OnCompleteListener() {
                @Override
                public void onComplete(String pwd) {
                    // The dialog is closed in the second observer, on both success and failure.
                    showLoadingDialog();//请求网络,显示加载框
                    //申请提现
                    Editable withdrawMaxMoney = mBinding.etWithdrawMaxMoney.getText();
                    // A null Editable sends nothing, and the loading dialog opened just above
                    // stays up.
                    if (withdrawMaxMoney != null) {
                        // The amount is sent as the raw field text, not the parsed double used in
                        // the minimum check.
                        mVerifyWithdrawViewModel.submitWithdraw( withdrawMaxMoney.toString(),pwd);
                    }
                }
            });
        }

        if (mRlRoot == null) {
            // Cached so later taps reuse the same root view.
            mRlRoot = (RelativeLayout) findViewById(R.id.rl_root);
        }
        //显示窗口
        mPayPwdPopupWindow.showAtLocation(mRlRoot, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    private void showUI() {

        mBinding.tvBankTailNumber.setText(mGetVerifyWithdrawResponse.bankCardInfo);
        // The hint shows the server's balance in the string resource as the most that can be
        // withdrawn.
        mBinding.etWithdrawMaxMoney.setHint(BHCContextCompat.getString(R.string.my_wallet_withdraw_max_money, mGetVerifyWithdrawResponse.balance));
        mBinding.tvTips.setText(MyWalletUtils.buildTipStr(mGetVerifyWithdrawResponse.tip));
    }

    /**
     * 跳转到提现详情页
     */
    private void gotoWithdrawDetailActivity(SubmitWithdrawResponse mSubmitWithdrawResponse) {

        // startActivities puts the wallet page under the detail page, so going back from the
        // detail page lands on the wallet rather than on this screen.
        startActivities(new Intent[]{
                new Intent(this, NewMyWalletActivity.class),
                new Intent(this, WithdrawDetailActivity.class)
                        .putExtra("submit_withdraw_response", mSubmitWithdrawResponse)
        });
        finish();
    }
}
