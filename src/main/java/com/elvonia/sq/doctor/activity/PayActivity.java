/*
 * Runs the checkout screen for one order whose payment code, name, price and account data arrive
 * as intent extras. The user picks the wallet balance, Alipay or WeChat, and mChoiceType records
 * that pick (1, 2 or 3). It is read when the pay button is pressed and again when order data comes
 * back. The balance path goes payByBalance, then the password dialog, then payByBalancePassword,
 * which sends a request flagged "wallet". The third-party path sends a request flagged "start",
 * and onSuccess routes its reply through parseRequestData into invokePay. Every success route ends
 * in paySuccess.
 */
package com.elvonia.sq.doctor.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.bean.PayOrderInfoBean;
import com.elvonia.sq.doctor.bean.UserCountInfo;
import com.elvonia.sq.doctor.okhttputils.OkHttpController;
import com.ixverel.bhc.base.ahnet.exception.RequestException;
import com.elvonia.sq.doctor.okhttputils.request.JSONObjectRequest;
import com.elvonia.sq.doctor.utils.AliPayResultUtil;
import com.elvonia.sq.doctor.utils.SysUtils;
import com.elvonia.sq.doctor.widget.dialog.MessageDialog;
import com.elvonia.sq.doctor.widget.dialog.MyPasswordInput;
import com.elvonia.sq.doctor.widget.gridpassword.GridPasswordView;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.ixverel.bhc.encryption.Encryption;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is its own click listener for the three method rows and their radio buttons; the
 * pay and close buttons use anonymous listeners.
 */
public class PayActivity extends BaseFragmentActivity implements View.OnClickListener {

    private LinearLayout llBalance;
    private LinearLayout llWechat;
    private LinearLayout llAlipay;
    private Button btnPay;
    private ImageView imgClose;
    private TextView tvMoneyNotEnough;

    /**
     * 余额剩余
     */
    private TextView mTvBalanceTips;

    /**
     * 商品名
     */
    private TextView mTvProName;

    /**
     * 商品价格
     */
    private TextView mTvProPrice;

    /**
     * orderId is read from the "service_id" extra and is only passed on to the success screen.
     */
    private String proName, proPrice, orderId; // 服务套餐名称
    private UserCountInfo userCountInfo;
    /**
     * Parsed from the account's balance string in setInfor and compared there against the absolute
     * price.
     */
    private float mBalance = 0;

    private IWXAPI mIWXAPI;
    private RadioButton mRbBalance;
    private RadioButton mRbWechat;
    private RadioButton mRbAlipay;

    /**
     * 当前适合的支付方式 默认为余额（1 余额, 2 支付宝, 3 微信）
     */
    int mChoiceType = 1;

    /**
     * 用户设置的支付密码
     */
    private String mPayPassword;

    /**
     * 支付单号
     */
    private String mPaymentCode;

    /**
     * Registered in onCreate and unregistered in onDestroy, so it only listens while this screen
     * exists.
     */
    private WXPayBroadcast wxPayBroadcast;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay);
        // -1 is MATCH_PARENT for window layout params, so the window fills the screen in both
        // directions.
        getWindow().setLayout(-1, -1);
        // Each extra is read only if its key is present; a missing key leaves the matching field
        // null.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            if (bundle.containsKey("payment_code")) {
                mPaymentCode = bundle.getString("payment_code");
            }
            if (bundle.containsKey("pro_name")) {
                proName = bundle.getString("pro_name");
            }
            if (bundle.containsKey("pro_price")) {
                proPrice = bundle.getString("pro_price");
            }
            if (bundle.containsKey("pro_price")) {
                userCountInfo = (UserCountInfo) bundle.getSerializable("user_count_infor");
            }
            if (bundle.containsKey("service_id")) {
                orderId = bundle.getString("service_id");
            }
        }

        // Handle used by invokePay to send the WeChat payment request when mChoiceType is 3.
        mIWXAPI = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        wxPayBroadcast = new WXPayBroadcast();
        // All three result actions are registered, but WXPayBroadcast acts only on the success
        // action.
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.elvonia.sq.doctor.PAYSUCCEED");
        filter.addAction("com.elvonia.sq.doctor.PAYCANCEL");
        filter.addAction("com.elvonia.sq.doctor.PAYFAILED");
        // From Android 13 the receiver is registered as not exported, so broadcasts from other
        // apps are not delivered to it; older releases lack that overload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(wxPayBroadcast, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(wxPayBroadcast, filter);
        }
        // Views must be bound before setInfor writes text into them and before setListener
        // attaches handlers.
        initView();
        setInfor();
        setListener();
    }

    /**
     * Receives the WeChat payment outcome. Cancel and failure actions fall through untouched, so
     * the screen stays open and the user can pick another method or try again.
     */
    public class WXPayBroadcast extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("com.elvonia.sq.doctor.PAYSUCCEED".equals(action)) {
                /** 支付成功直接跳转到支付成功页面 */
                paySuccess();
            }
        }

    }

    private void initView() {
        imgClose = (ImageView) findViewById(R.id.payments_choicetype_close);
        llBalance = (LinearLayout) findViewById(R.id.pay_ll_balance);
        llWechat = (LinearLayout) findViewById(R.id.pay_ll_wechat);
        llAlipay = (LinearLayout) findViewById(R.id.pay_ll_alipay);
        mRbBalance = (RadioButton) findViewById(R.id.payment_choce_cb_balance);
        mRbWechat = (RadioButton) findViewById(R.id.payment_choce_cb_wechat);
        mRbAlipay = (RadioButton) findViewById(R.id.payment_choce_cb_alipay);
        btnPay = (Button) findViewById(R.id.payment_btn_pay_ensure);
        mTvBalanceTips = (TextView) findViewById(R.id.payment_tv_mybalance);
        mTvProName = (TextView) findViewById(R.id.payment_type_tv_order_title);
        mTvProPrice = (TextView) findViewById(R.id.payment_type_tv_order_money);
        tvMoneyNotEnough = (TextView) findViewById(R.id.tv_money_not_enough);

    }

    /**
     * Fills the labels and picks the default method from balance versus price. For example,
     * balance "30" and price "50" give 30 < 50, so the balance row is disabled and WeChat becomes
     * the default (mChoiceType 3). Balance "80" with the same price makes the balance the default
     * (mChoiceType 1).
     */
    private void setInfor() {

        mTvProName.setText(proName);
        mTvProPrice.setText(String.format(getString(R.string.pay_money), proPrice));
        mBalance = Float.parseFloat(userCountInfo.getBalance());
        mPayPassword = userCountInfo.getPayPassword();
        mTvBalanceTips.setText(getString(R.string.payment_type_my_balance_txt, userCountInfo.getBalance()));

        // A price that parses to 0, such as "0.00", hides both third-party rows and leaves only
        // the balance.
        if (!TextUtils.isEmpty(proPrice) && Float.parseFloat(proPrice) == 0) {
            llWechat.setVisibility(View.GONE);
            llAlipay.setVisibility(View.GONE);
        } else {
            llWechat.setVisibility(View.VISIBLE);
            llAlipay.setVisibility(View.VISIBLE);
        }


        // Math.abs makes a negative price compare by its size: "-20" needs a balance of at least
        // 20.
        if (mBalance < Math.abs(Float.parseFloat(proPrice))) { /** 如果余额不足 */
            llBalance.setEnabled(false);
            tvMoneyNotEnough.setVisibility(View.VISIBLE);
            mRbBalance.setVisibility(View.GONE);
            // A negative balance also hides the balance tip line, beyond marking the balance as
            // insufficient.
            if (mBalance < 0) {
                mTvBalanceTips.setVisibility(View.GONE);
            }
            // Kept in step with the WeChat radio checked below, so pressing pay without touching
            // the rows goes to WeChat.
            mChoiceType = 3;
            //默认选择微信
            mRbWechat.setChecked(true);
            mRbAlipay.setChecked(false);
        } else {
            tvMoneyNotEnough.setVisibility(View.GONE);
            mRbBalance.setVisibility(View.VISIBLE);
            mChoiceType = 1;
            //默认选择余额
            mRbBalance.setChecked(true);
            mRbWechat.setChecked(false);
            mRbAlipay.setChecked(false);
        }

    }

    private void setListener() {
        // The method is read at press time: 1 pays from the balance, and any other value asks the
        // server for third-party order data.
        btnPay.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mChoiceType == 1) {
                    // 使用余额进行支付
                    payByBalance();
                } else {
                    //第三方支付
                    reqeustOrderInfo();
                }

            }
        });

        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaving needs confirmation; the dialog's confirm button finishes the activity
                // and its cancel button only closes the dialog.
                showCancelPayRemindDialog();
            }
        });
        // Rows and radio buttons share one handler, so tapping either the row or its radio selects
        // that method.
        llBalance.setOnClickListener(this);
        llWechat.setOnClickListener(this);
        llAlipay.setOnClickListener(this);
        mRbBalance.setOnClickListener(this);
        mRbWechat.setOnClickListener(this);
        mRbAlipay.setOnClickListener(this);

    }

    final void showCancelPayRemindDialog() {

        final MessageDialog messageDialog = new MessageDialog(this);
        messageDialog.setMessage(getString(R.string.pay_cancel_remind_text));
        messageDialog.setBtnType(MessageDialog.MsgBtnType.DEFAULT, R.string.btn_submit,
                R.string.cancel);
        messageDialog.setDialogBtnListener(new MessageDialog.OnMsgDialogListener() {

            @Override
            public void onClick(boolean isConfirm) {
                messageDialog.dismiss();
                if (isConfirm) {
                    finish();
                }
            }
        });
        messageDialog.show();
    }

    /**
     * Sends the payment code and the current method as pay_type. The "start" flag makes onSuccess
     * hand the reply to parseRequestData. The loading dialog shown here is closed there or in
     * onError.
     */
    final void reqeustOrderInfo() {
        showLoadingDialog(R.string.loading_tip);

        JSONObjectRequest jsonObjectRequest = OkHttpController.getJsonObjectRequest()
                .post()
                .url(getGeneralUrl("/payagent/start/"))
                .flag("start")
                .addParams("agent_num", mPaymentCode)
                .addParams("pay_type", String.valueOf(mChoiceType))
                .builder();
        call = jsonObjectRequest.enqueue(simpleWrapsRequestCallback);
        addCall(call);
    }

    /**
     * Status 0 shows the server's message. Status 1 copies the "data" object into a
     * PayOrderInfoBean. optString turns missing keys into empty strings, so absent fields do not
     * throw. The bean holds both Alipay and WeChat fields, and invokePay reads only the ones its
     * method needs. UI work is posted with runOnUiThread, so it runs on the main thread whichever
     * thread delivers the response.
     */
    final private void parseRequestData(JSONObject jsonObject) throws JSONException {

        final String msg =  jsonObject.getString("msg");
        if(jsonObject.getInt("status") == 0){
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    dismissLoadingDialog();
                    postToast(msg);
                }
            });
        }else if(jsonObject.getInt("status") == 1){
            JSONObject data =  jsonObject.getJSONObject("data");
            final PayOrderInfoBean orderInfoBean = new PayOrderInfoBean();
            orderInfoBean.setBody(data.optString("body"));
            orderInfoBean.setSubject(data.optString("subject"));
            orderInfoBean.setSign_type(data.optString("sign_type"));
            orderInfoBean.setNotify_url(data.optString("notify_url"));
            orderInfoBean.setOut_trade_no(data.optString("out_trade_no"));
            orderInfoBean.setSign_string(data.optString("sign_string"));
            orderInfoBean.setSign(data.optString("sign"));
            orderInfoBean.set_input_charset(data.optString("_input_charset"));
            orderInfoBean.setIt_b_pay(data.optString("it_b_pay"));
            orderInfoBean.setTotal_fee(data.optString("total_fee"));
            orderInfoBean.setService(data.optString("service"));
            orderInfoBean.setSeller_id(data.optString("seller_id"));
            orderInfoBean.setPartner(data.optString("partner"));
            orderInfoBean.setPayment_type(data.optString("payment_type"));
            orderInfoBean.setTimestamp(data.optString("timestamp"));
            orderInfoBean.setPackagename(data.optString("package"));
            orderInfoBean.setPartnerid(data.optString("partnerid"));
            orderInfoBean.setNoncestr(data.optString("noncestr"));
            orderInfoBean.setAppid(data.optString("appid"));
            orderInfoBean.setPrepayid(data.optString("prepayid"));
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    dismissLoadingDialog();
                    // mChoiceType is read when this runnable runs, so the method in force at that
                    // moment decides which SDK is called.
                    invokePay(mChoiceType, orderInfoBean);
                }
            });

        }


    }

    /**
     * Type 2 builds the Alipay order string and runs it on a new thread; type 3 fills a WeChat
     * PayReq from the bean; any other value, such as 1, does nothing.
     */
    private void invokePay(int choiceType, PayOrderInfoBean payOrderInfoBean) {
        /** 支付宝支付 */
        if (choiceType == 2) {

            String orderInfo = getAliPaySign(payOrderInfoBean);
            /** 启动一个线程调用支付接口 */
            Thread payThread = new Thread(new AlipayRunnable(orderInfo));
            payThread.start();
        } else if (choiceType == 3) { // 微信支付
            PayReq req = new PayReq();
            req.appId = payOrderInfoBean.getAppid();
            req.partnerId = payOrderInfoBean.getPartnerid();
            req.prepayId = payOrderInfoBean.getPrepayid();
            req.nonceStr = payOrderInfoBean.getNoncestr();
            req.timeStamp = payOrderInfoBean.getTimestamp();
            req.packageValue = payOrderInfoBean.getPackagename();
            req.sign = payOrderInfoBean.getSign();
            // No result comes back here; success is picked up by WXPayBroadcast when the success
            // action is broadcast.
            mIWXAPI.sendReq(req);
        }
    }

    /**
     * 获取阿里支付的sign字符串
     *
     * @param payOrderInfoBean
     * @return
     */
    private String getAliPaySign(PayOrderInfoBean payOrderInfoBean) {

        /** 支付签名字符串 */
        String sign = payOrderInfoBean.getSign();
        /** 支付签名类型 */
        String sign_type = payOrderInfoBean.getSign_type();
        /** 用来签名的字符串 */
        String sign_string = payOrderInfoBean.getSign_string();

        /** 完整的符合支付宝参数规范的订单信息 */
        String payInfo = sign_string + "&sign=\"" + sign + "\"&sign_type=\"" + sign_type + "\"";

        // Appends the signature and its type to the signed string with quoted values. For example,
        // sign_string "a=1", sign "S" and sign_type "RSA" give a=1&sign="S"&sign_type="RSA".
        return payInfo;
    }

    /**
     * Created on the main thread during construction, so handleMessage runs there even though
     * AlipayRunnable posts from its worker thread; only what 0 is handled.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0: {
                    // Parses the raw string returned by PayTask.pay so its status code can be
                    // compared below.
                    AliPayResultUtil payResult = new AliPayResultUtil((String) msg.obj);

                    // 支付宝返回此次支付结果及加签，建议对支付宝签名信息拿签约时支付宝提供的公钥做验签
                    String resultStatus = payResult.getResultStatus();

                    // 判断resultStatus 为“9000”则代表支付成功，具体状态码代表含义可参考接口文档
                    if (TextUtils.equals(resultStatus, "9000")) {

                        paySuccess();

                    } else {
                        // 判断resultStatus 为非"9000"则代表可能支付失败
                        // "8000"代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认，最终交易是否成功以服务端异步通知为准（小概率状态）
                        if (TextUtils.equals(resultStatus, "8000")) {
                            postToast(R.string.payment_pay_ensuring);
                            // 只是第三方支付结果返回失败，并不能证明用户没有支付成功
                            // 但是一般是可以等收到推送在确认订单是否真正支付成功
                        } else if (TextUtils.equals(resultStatus, "6001")) {
                            postToast(getString(R.string.payment_pay_cancel));
                        } else {
                            postToast(R.string.payment_pay_failed);
                        }
                    }
                }
            }
        }

        ;
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops an Alipay result still queued at destroy time so handleMessage does not act on a
        // finished activity.
        mHandler.removeMessages(0);
        unregisterReceiver(wxPayBroadcast);
    }

    @Override
    public void onClick(final View view) {
        // The radios are set by hand in each branch so that exactly one is checked and it matches
        // mChoiceType.
        switch (view.getId()) {
            case R.id.pay_ll_balance:
            case R.id.payment_choce_cb_balance: {
                /** 余额 */
                mChoiceType = 1;
                mRbBalance.setChecked(true);
                mRbWechat.setChecked(false);
                mRbAlipay.setChecked(false);
            }
            break;

            case R.id.pay_ll_wechat:
            case R.id.payment_choce_cb_wechat: {
                /** 微信 */
                mChoiceType = 3;
                mRbBalance.setChecked(false);
                mRbWechat.setChecked(true);
                mRbAlipay.setChecked(false);
            }
            break;
            case R.id.pay_ll_alipay:
            case R.id.payment_choce_cb_alipay: {
                /** 支付宝 */
                mChoiceType = 2;
                mRbBalance.setChecked(false);
                mRbWechat.setChecked(false);
                mRbAlipay.setChecked(true);
            }
            break;
        }
    }


    /**
     * 使用余额进行支付
     */
    final void payByBalance() {
        if ("0".equals(mPayPassword)) { // 如果密码为0,表示未设置支付密码
            showRemindPasswordDialog();
        } else {
            showInputPasswordDialog();
        }
    }

    /**
     * 显示输入密码对话框
     */
    private void showInputPasswordDialog() {
        // Six characters are required by the callback below before anything is sent.
        final MyPasswordInput passwordDialog = new MyPasswordInput(this, 2);
        passwordDialog.setDialogBtnListener(new MyPasswordInput.OnPsdDialogListener() {

            @Override
            public void onClick(GridPasswordView gridPasswordView, boolean isConfirm, String strPsd) {

                /** 判断密码长度是否等于6位，如果不等于6位提示用户 */
                if (strPsd.length() != 6) {
                    // The length check runs before isConfirm is looked at, so any callback
                    // carrying fewer or more than six characters shows this toast and returns with
                    // the dialog still open.
                    postToast(R.string.payment_input_password_length);
                    return;
                }

                if (isConfirm) {
                    // The keyboard is hidden and the request started before the dialog is
                    // dismissed.
                    SysUtils.showSoftKeyboard(gridPasswordView, false);
                    payByBalancePassword(strPsd);
                    passwordDialog.dismiss();
                }
            }

            @Override
            public void onForgetPassword() {
                /** 跳转到忘记密码页面 */
                Bundle bundle = new Bundle();
                // This screen passes 3 for the forgotten-password route, while
                // showRemindPasswordDialog passes 1 for setting a password.
                bundle.putInt("password_manager_type", 3);
                goActivity(bundle, PaymentAboutPasswordActivity.class);
            }
        });

        passwordDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface dialog) {
                // Hides the keyboard however the dialog closes, including through the
                // forgot-password route.
                SysUtils.showSoftKeyboard(root, false);
            }
        });
        passwordDialog.show();

    }

    /**
     * 根据密码使用余额进行支付
     *
     * @param payPassword
     */
    private void payByBalancePassword(String payPassword) {
        // Builds a JSON object with payment_num, password and agent_type "1". The whole JSON
        // string is encrypted with encrypt3DES and sent as the single "info" parameter under the
        // "wallet" flag. onSuccess or onError later closes the loading dialog shown here.
        showLoadingDialog(R.string.loading_tip);

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("payment_num", mPaymentCode);
            jsonObject.put("password", payPassword);
            jsonObject.put("agent_type", String.valueOf(1));
            JSONObjectRequest jsonObjectRequest = OkHttpController.getJsonObjectRequest()
                    .post()
                    .url(getGeneralUrl("/paypayment/wallet/"))
                    .flag("wallet")
                    .needDecode(true)
                    .addParams("info", Encryption.encrypt3DES(jsonObject.toString()))
                    .builder();
            call = jsonObjectRequest.enqueue(simpleWrapsRequestCallback);
            addCall(call);


        } catch (JSONException e) {
            e.printStackTrace();
        }


    }

    /**
     * The flag set when each request was built decides how the reply is handled; a null flag is
     * ignored after the base class call. A JSONException, such as a missing "status" key, shows
     * the failure toast and calls postDismissDialog.
     */
    @Override
    protected void onSuccess(String tag, String flag, Object[] wraps, JSONObject jsonObject) {
        super.onSuccess(tag, flag, wraps, jsonObject);
        if (flag == null) {
            return;
        }
        try {
            switch (flag) {
                case "start":
                    parseRequestData(jsonObject);
                    break;
                case "wallet":
                    // Status 1 opens the success screen; any other status shows the server's
                    // message and leaves the user on this screen to retry.
                    if(jsonObject.getInt("status") == 1){
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                paySuccess();
                            }
                        });
                    }else{
                        postToast(jsonObject.getString("msg"));
                    }
                    // The loading dialog is closed on both branches above.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dismissLoadingDialog();
                        }
                    });
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            postToast(R.string.payment_pay_failed);
            postDismissDialog(DialogInterface.BUTTON_NEUTRAL);
        }
    }

    /**
     * Both request types react the same way: the exception message is shown and the loading dialog
     * is closed on the main thread.
     */
    @Override
    protected void onError(String tag, String flag, Object[] wraps, RequestException e) {
        super.onError(tag, flag, wraps, e);
        if (flag == null) {
            return;
        }
        switch (flag) {
            case "start":
                postToast(e.getMessage());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoadingDialog();
                    }
                });
                break;
            case "wallet":
                postToast(e.getMessage());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoadingDialog();
                    }
                });
                break;
        }
    }

    /**
     * 跳转过去支付成功页面
     */
    private void paySuccess() {

        // Reached from the WeChat broadcast, from Alipay status 9000 and from wallet status 1.
        // finish() removes this screen so going back does not return to a paid order.
        Bundle bundle = new Bundle();
        bundle.putString("service_id", orderId);
        goActivity(bundle, PaySuccessActivity.class);

        finish();
    }

    /**
     * Carries the order string onto payThread and posts PayTask's raw result back to mHandler.
     */
    class AlipayRunnable implements Runnable {

        private String mOrderInfo;

        AlipayRunnable(String orderInfo) {
            mOrderInfo = orderInfo;
        }

        @Override
        public void run() {

            // The activity is given as the context the Alipay SDK uses to show its payment UI.
            PayTask alipay = new PayTask(PayActivity.this);

            /** 调用支付接口 */
            String result = alipay.pay(mOrderInfo, true);
            Message msg = new Message();
            // what 0 matches the only case handled in mHandler.
            msg.what = 0;
            msg.obj = result;
            mHandler.sendMessage(msg);
        }

    }

    /**
     * 当未设置支付密码时，弹出提示窗口，提示用户去设置支付密码
     */
    private void showRemindPasswordDialog() {
        // Asks the user to set a payment password before paying from the balance. Tapping outside
        // does not close the dialog, so a button must be chosen. The setting screen opens on the
        // isConfirm == false branch, and the dialog closes in both branches.
        final MessageDialog messageDialog = new MessageDialog(this);
        messageDialog.setTitleVisible(false);
        messageDialog.setMessage(R.string.payment_show_dialog_setting_password);
        messageDialog.setBtnType(MessageDialog.MsgBtnType.DEFAULT, R.string.payment_message_remind_cancel, R.string.payment_message_remind_gosetting);
        messageDialog.setCanceledOnTouchOutside(false);
        messageDialog.setDialogBtnListener(new MessageDialog.OnMsgDialogListener() {

            @Override
            public void onClick(boolean isConfirm) {
                if (!isConfirm) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("password_manager_type", 1);
                    goActivity(bundle, PaymentAboutPasswordActivity.class);
                }
                messageDialog.dismiss();
            }
        });
        messageDialog.show();
    }
}
