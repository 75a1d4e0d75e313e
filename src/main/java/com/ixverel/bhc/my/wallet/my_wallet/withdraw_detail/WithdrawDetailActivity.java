/*
 * Shows a submitted withdraw from the SubmitWithdrawResponse passed under the
 * "submit_withdraw_response" extra. It binds that response to the layout and renders its tip
 * lines, and withdrawComplete just closes the screen.
 */
package com.ixverel.bhc.my.wallet.my_wallet.withdraw_detail;

import com.ixverel.bhc.base.ahbase.mvvm.base.activity.BaseBindingActivity;
import com.ixverel.bhc.my.R;
import com.ixverel.bhc.my.databinding.MyActivityWithdrawDetailBinding;
import com.ixverel.bhc.my.utils.MyWalletUtils;
import com.ixverel.bhc.my.wallet.my_wallet.verify_withdraw.response.SubmitWithdrawResponse;

public class WithdrawDetailActivity extends BaseBindingActivity<MyActivityWithdrawDetailBinding> {

    private SubmitWithdrawResponse mSubmitWithdrawResponse;

    @Override
    protected int getLayoutId() {
        return R.layout.my_activity_withdraw_detail;
    }

    @Override
    public void initData() {
        mBinding.setWithdrawDetailActivity(this);

        // The extra must be present, because initViews reads its tip field directly.
        mSubmitWithdrawResponse = (SubmitWithdrawResponse) getIntent().getSerializableExtra("submit_withdraw_response");
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initViews() {
        mBinding.setSubmitWithdrawResponse(mSubmitWithdrawResponse);
        // Tip lines are turned into a single text by MyWalletUtils.buildTipStr, not through data
        // binding.
        mBinding.tvTips.setText(MyWalletUtils.buildTipStr(mSubmitWithdrawResponse.tip));
    }

    @Override
    public void onReload() {

    }

    public void withdrawComplete() {
        finish();
    }
}
