/*
 * Runs the recharge screen: it loads the payment modes the server allows, lets the user pick
 * WeChat or Alipay, asks the server for an order, hands that order to the matching payment utility
 * and then has the server confirm the top-up before opening the wallet page. RechargeViewModel
 * publishes each step on its own channel: 1 for the mode list, 2 for the WeChat order, 3 for the
 * Alipay order and 4 for the final check. The observers registered in initListener react to those
 * channels. mRechargeType links the mode buttons to toPay. Both payment paths end in
 * pollVerifyRechargeStatus, which reports back through channel 4.
 */
package com.ixverel.bhc.my.wallet.recharge;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.ViewModelProviders;

import com.ixverel.bhc.base.ahbase.mvvm.base.activity.BaseBindingActivity;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseObserver;
import com.ixverel.bhc.base.ahbase.mvvm.utils.RxBus;
import com.ixverel.bhc.base.net.NetResponseInfo;
import com.ixverel.bhc.base.utils.ElvoNiaLog;
import com.ixverel.bhc.base.utils.BHCKeyboardUtils;
import com.ixverel.bhc.base.utils.BHCScreenUtils;
import com.ixverel.bhc.my.R;
import com.ixverel.bhc.my.databinding.MyActivityRechargeBinding;
import com.ixverel.bhc.my.event.WechatPaySuccessEvent;
import com.ixverel.bhc.my.utils.AlipayUtils;
import com.ixverel.bhc.my.utils.EditTextCoverHelper;
import com.ixverel.bhc.my.utils.WeiXinPayUtils;
import com.ixverel.bhc.my.wallet.my_wallet.home_page.NewMyWalletActivity;
import com.ixverel.bhc.my.wallet.recharge.response.AlipayOrderResponse;
import com.ixverel.bhc.my.wallet.recharge.response.GetRechargeTypeListResponse;
import com.ixverel.bhc.my.wallet.recharge.response.WeChatOrderResponse;

import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * 充值
 */
public class RechargeActivity extends BaseBindingActivity<MyActivityRechargeBinding> {


    private RechargeViewModel mRechargeViewModel;

    /**
     * Holds "1" for WeChat or "2" for Alipay, the same codes as the server's mode field. It stays
     * null until the mode list preselects a mode or the user taps one, and toPay refuses to
     * continue while it is empty.
     */
    private String mRechargeType;//充值的类型

    /**
     * Keeps the RxBus subscription handle so onDestroy can release it.
     */
    private Disposable mDisposable;

    @Override
    protected int getLayoutId() {
        return R.layout.my_activity_recharge;
    }

    @Override
    public void initData() {
        mRechargeViewModel = ViewModelProviders.of(this).get(RechargeViewModel.class);
        mBinding.setRechargeActivity(this);
    }

    @Override
    public void initListener() {
        // Channel 1 carries the mode list. On success the options are drawn and then the real
        // content is revealed. On failure the holder shows its fail view, and onReload retries
        // from there.
        mRechargeViewModel.observe1(this, new BaseObserver<List<GetRechargeTypeListResponse>>(){
            @Override
            public void onSuccess(List<GetRechargeTypeListResponse> response) {
                showRechargeTypeUI(response);
                mBinding.bhcCmWidgetIdHolderView.showRealContentView();
            }

            @Override
            public void onFail(NetResponseInfo response) {
                mBinding.bhcCmWidgetIdHolderView.showFailView(response);
            }
        });
        // The loading dialog opened in toPay is closed on both outcomes. The WeChat result does
        // not come back here; it arrives later as the RxBus event subscribed below.
        mRechargeViewModel.observe2(this, new BaseObserver<WeChatOrderResponse>(){
            @Override
            public void onSuccess(WeChatOrderResponse response) {
                dismissLoadingDialog();
                WeiXinPayUtils.doPay(RechargeActivity.this, response);
            }

            @Override
            public void onFail(NetResponseInfo response) {
                dismissLoadingDialog();
                postToast(response.getMessage());
            }
        });
        mRechargeViewModel.observe3(this, new BaseObserver<AlipayOrderResponse>() {
            @Override
            public void onSuccess(AlipayOrderResponse alipayOrderResponse) {
                dismissLoadingDialog();
                // Alipay reports its outcome through this callback. Even on success, the loading
                // dialog is reopened while the server is polled, because only channel 4 counts the
                // money as credited.
                AlipayUtils.doPay(RechargeActivity.this, alipayOrderResponse.orderString, new AlipayUtils.IPayCallback() {
                    @Override
                    public void onPaySuccess() {
                        showLoadingDialog();
                        mRechargeViewModel.pollVerifyRechargeStatus(alipayOrderResponse.orderId);

                    }

                    @Override
                    public void onPayFail(String msg) {
                        //支付失败时只提示
                        postToast(msg);
                    }
                });
            }

            @Override
            public void onFail(NetResponseInfo response) {
                dismissLoadingDialog();
                postToast(response.getMessage());
            }
        });
        // Channel 4 carries the final polling outcome. On success the wallet home page opens with
        // a flag marking a completed recharge, and this screen closes so the user cannot pay again
        // from it.
        mRechargeViewModel.observe4(this, new BaseObserver<Object>(){
            @Override
            public void onSuccess(Object s) {
                postToast("充值成功");
                dismissLoadingDialog();
                startActivity(new Intent(RechargeActivity.this, NewMyWalletActivity.class)
                        .putExtra("key_is_recharge_complete", true));
                finish();
            }

            @Override
            public void onFail(NetResponseInfo response) {
                dismissLoadingDialog();
                postToast(response.getMessage());
            }
        });

        //解决软键盘弹出时遮挡界面
        new EditTextCoverHelper(this, mBinding.btnToPay, new EditTextCoverHelper.EditTextCallback() {

            @Override
            public int getCeilingBottom() {
                return BHCScreenUtils.getStatusBarHeight(getApplicationContext());
            }
        } , mBinding.etMoney);


        // WeChat completion arrives as an event carrying the orderId. It starts the same server
        // polling as the Alipay path.
        RxBus.getInstance().subscibe(new RxBus.OnReceivedListener<WechatPaySuccessEvent>(){

            @Override
            public void onSubscribe(Disposable disposable) {
                mDisposable = disposable;
            }

            @Override
            public void onReceived(WechatPaySuccessEvent event) {
                //微信支付回来
                showLoadingDialog();
                mRechargeViewModel.pollVerifyRechargeStatus(event.orderId);
            }
        });
    }

    @Override
    public void initViews() {
        // The holder keeps showing its loading view until channel 1 answers.
        mBinding.bhcCmWidgetIdHolderView.showLoadingView();
        mRechargeViewModel.getRechargeTypeList();
    }

    @Override
    public void onReload() {
        mRechargeViewModel.getRechargeTypeList();
    }


    @Override
    protected void onToolbarLeftImageClick() {
        // Forces the soft keyboard closed before leaving, so it does not stay open over the
        // previous screen.
        BHCKeyboardUtils.hideSoftKeyboardForce(this);
        finish();
    }

    @Override
    protected boolean interceptToolbarBack() {
        return true;
    }

    /**
     * 去支付
     */
    public void toPay(){
        String money = mBinding.etMoney.getText().toString();
        if(TextUtils.isEmpty(money)){
            postToast(R.string.my_wallet_please_input_recharge_money);
            return;
        }
        //如果以.结尾的也想成输入正确,补0
        if(money.endsWith(".")){
            money = money + "0";
        }
        try {
            // Amounts below 0.01, such as "0.005", are rejected. The server receives the text
            // string, not the parsed double.
            if(Double.parseDouble(money) < 0.01){
                postToast(R.string.my_wallet_not_be_less_than_money);
                return;
            }
        } catch (NumberFormatException e) {
            ElvoNiaLog.logException(e);
        }
        if(TextUtils.isEmpty(mRechargeType)){
            postToast(R.string.my_wallet_please_select_pay_type);
            return;
        }
        // The loading dialog shown here is closed by the channel 2 or 3 observer once the order
        // request answers.
        switch (mRechargeType){
            case "1"://微信
                showLoadingDialog();
                mRechargeViewModel.getWechatOrder(money);
                break;
            case "2"://支付宝
                showLoadingDialog();
                mRechargeViewModel.getAlipayOrder(money);

                break;
        }


    }

    private void showRechargeTypeUI(List<GetRechargeTypeListResponse> responseList) {
        // With no payment modes at all, recharging is impossible, so the screen closes.
        if(responseList == null || responseList.isEmpty()){
            postToast("暂不支持任何充值方式");
            finish();
            return;
        }
        int size = responseList.size();
        // With one mode, only its row is shown and it is preselected. An unrecognised mode code
        // closes the screen with an upgrade hint, since neither row could handle it.
        if(size == 1){//只有一种支付方式,只显示一个选择按钮
            mBinding.viewDivider.setVisibility(View.GONE);
            GetRechargeTypeListResponse response = responseList.get(0);
            if("1".equals(response.mode)){//微信
                mBinding.llWechat.setVisibility(View.VISIBLE);
                mBinding.llAlipay.setVisibility(View.GONE);
                mRechargeType = "1";
                mBinding.ivSelectWechatPay.setSelected(true);
            } else if("2".equals(response.mode)){//支付宝
                mBinding.llWechat.setVisibility(View.GONE);
                mBinding.llAlipay.setVisibility(View.VISIBLE);
                mRechargeType = "2";
                mBinding.ivSelectAliPay.setSelected(true);
            } else {
                postToast("暂时无法充值,请升级app到最新版本");
                finish();
                return;
            }
        } else if(size == 2){//2种支付方式都支持,默认选中微信
            mRechargeType = "1";
            mBinding.ivSelectWechatPay.setSelected(true);
        }
    }


    /**
     * 微信充值
     */
    public void rechargeByWechat(){
        // The WeChat and Alipay selectors behave as a radio pair. Choosing WeChat marks it and
        // always clears Alipay, even if WeChat was already selected.
        if(!"1".equals(mRechargeType) || !mBinding.ivSelectWechatPay.isSelected()){
            mRechargeType = "1";
            mBinding.ivSelectWechatPay.setSelected(true);
        }
        mBinding.ivSelectAliPay.setSelected(false);
    }

    /**
     * 支付宝充值
     */
    public void rechargeByAliPay(){
        // Mirrors rechargeByWechat: marks Alipay and always clears the WeChat selector.
        if(!"2".equals(mRechargeType) || !mBinding.ivSelectAliPay.isSelected()){
            mRechargeType = "2";
            mBinding.ivSelectAliPay.setSelected(true);
        }
        mBinding.ivSelectWechatPay.setSelected(false);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the event subscription so a late WeChat event does not start polling for a
        // destroyed screen.
        RxBus.getInstance().dispose(mDisposable);
    }
}
