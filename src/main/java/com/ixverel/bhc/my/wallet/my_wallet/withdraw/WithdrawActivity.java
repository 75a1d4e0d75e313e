/*
 * Shows the withdraw page and routes a withdraw tap by the account's bank card status. Two
 * observers watch the same withdraw-info request through separate ViewModel slots. Slot 1 fills
 * the page and switches the holder view between content and failure. Slot 2 refreshes the data and
 * then routes. Both keep the latest response in mBalanceBean, which doWithdraw reads, so a tap
 * relies on an earlier successful load. The toolbar's right text opens the bill list, and
 * gotoRechargeActivity opens the recharge screen.
 */
package com.ixverel.bhc.my.wallet.my_wallet.withdraw;

import android.content.Intent;

import androidx.lifecycle.ViewModelProviders;

import com.ixverel.bhc.base.ahbase.mvvm.base.activity.BaseBindingActivity;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseObserver;
import com.ixverel.bhc.base.net.NetResponseInfo;
import com.ixverel.bhc.base.utils.BHCNumberConvertUtils;
import com.ixverel.bhc.my.R;
import com.ixverel.bhc.my.databinding.MyActivityWithdrawBinding;
import com.ixverel.bhc.my.utils.MyWalletUtils;
import com.ixverel.bhc.my.wallet.bank_card.BankCardActivity;
import com.ixverel.bhc.my.wallet.bill.bill_list.BillListActivity;
import com.ixverel.bhc.my.wallet.my_wallet.verify_withdraw.VerifyWithdrawActivity;
import com.ixverel.bhc.my.wallet.my_wallet.withdraw.response.GetWithdrawInfoResponse;
import com.ixverel.bhc.my.wallet.recharge.RechargeActivity;

/**
 * description 提现
 */
public class WithdrawActivity extends BaseBindingActivity<MyActivityWithdrawBinding> {

    private WithdrawViewModel mWithdrawViewModel;
    /**
     * Latest withdraw info from either observer; doWithdraw routes on its bankCardStatus.
     */
    private GetWithdrawInfoResponse mBalanceBean;

    @Override
    protected int getLayoutId() {
        return R.layout.my_activity_withdraw;
    }

    @Override
    public void initData() {
        // Created here because initListener and initViews both use the ViewModel.
        mWithdrawViewModel = ViewModelProviders.of(this).get(WithdrawViewModel.class);
        mBinding.setWithdrawActivity(this);
    }

    @Override
    public void initListener() {
        // 获取提现页面信息
        mWithdrawViewModel.observe1(this, new BaseObserver<GetWithdrawInfoResponse>() {
            @Override
            public void onSuccess(GetWithdrawInfoResponse record) {
                mBalanceBean = record;
                showUI(record);
                mBinding.bhcCmWidgetIdHolderView.showRealContentView();
            }

            @Override
            public void onFail(NetResponseInfo record) {
                mBinding.bhcCmWidgetIdHolderView.showFailView(record);
            }
        });

        // 获取提现页面信息 用于提现前数据获取
        mWithdrawViewModel.observe2(this, new BaseObserver<GetWithdrawInfoResponse>() {
            @Override
            public void onSuccess(GetWithdrawInfoResponse record) {
                mBalanceBean = record;
                showUI(record);
                // Routes again on the refreshed status. If it is still "1", only a toast shows. If
                // it has become "0", the verify screen opens. Any status outside "0" to "3" does
                // nothing.
                switch (mBalanceBean.bankCardStatus) {
                    case "0":
                        gotoVerifyWithdrawActivity();
                        break;
                    case "1":
                        // 1 未审核
                        postToast("\u94f6\u884c\u5361\u5728\u5ba1\u6838\u4e2d,\u8bf7\u8010\u5fc3\u7b49\u5019");
                        break;
                    case "2":
                    case "3":
                        gotoBankCardActivity();
                        break;
                }
            }

            @Override
            public void onFail(NetResponseInfo record) {
                // On failure the page stays as it was and only the message is shown.
                postToast(record.getMessage());
            }
        });
    }

    @Override
    protected void onToolbarRightTextClick() {
        startActivity(new Intent(this, BillListActivity.class));
    }

    @Override
    public void initViews() {
        // 页面显示加载中
        mBinding.bhcCmWidgetIdHolderView.showLoadingView();
        // 获取提现页面信息
        mWithdrawViewModel.getWithdrawInfo();
    }

    @Override
    public void onReload() {
        // 获取提现页面信息
        mWithdrawViewModel.getWithdrawInfo();
    }

    /**
     * 展示UI
     *
     * @param response
     */
    private void showUI(GetWithdrawInfoResponse response) {
        mBinding.tvBalance.setText(response.balance);
        mBinding.tvTips.setText(MyWalletUtils.buildTipStr(response.tip));
        // Enabled only when the balance is at least the minimum amount, compared as doubles. For
        // example, balance "50.00" with minMoney "100" disables the button.
        mBinding.btnDoWithdraw.setEnabled(BHCNumberConvertUtils.String2Double(response.balance) >= BHCNumberConvertUtils.String2Double(response.minMoney));
    }

    /**
     * 路由-提现
     */
    public void doWithdraw() {
        // Status "1" does not route directly. It refetches through slot 2, so the observer above
        // decides with fresh data.
        switch (mBalanceBean.bankCardStatus) {
            case "0":
                gotoVerifyWithdrawActivity();
                break;
            case "1":
                // 1 未审核
                // 获取提现页面信息 用于提现前数据获取
                mWithdrawViewModel.getWithdrawInfoForPreWithdraw();
                break;
            case "2":
            case "3":
                gotoBankCardActivity();
                break;
        }
    }

    /**
     * 跳转到验证提现页面
     */
    private void gotoVerifyWithdrawActivity() {
        startActivity(new Intent(this, VerifyWithdrawActivity.class));
    }

    /**
     * 跳转到银行卡绑定页面
     */
    private void gotoBankCardActivity() {
        startActivity(new Intent(this, BankCardActivity.class));
    }

    /**
     * 跳转到充值页面
     */
    public void gotoRechargeActivity() {
        startActivity(new Intent(this, RechargeActivity.class));
    }
}
