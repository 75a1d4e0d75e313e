/*
 * Shows the result of a completed payment for one order. onCreate takes the order id from the
 * "service_id" extra, binds the views, posts it as order_id to the paysuccess endpoint, and then
 * wires the listeners. onSuccess branches on the response status: status 1 reads the pay_info
 * fields and fills the views on the UI thread, status 0 only reveals the layout, and anything else
 * shows an error. The confirm button and the back key both pass the same eight activity classes to
 * app.finishActivity before this screen closes, and a retry from the error view repeats the
 * request with the loading state shown.
 */
package com.elvonia.sq.doctor.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.okhttputils.OkHttpController;
import com.ixverel.bhc.base.ahnet.exception.RequestException;
import com.ixverel.bhc.base.ahnet.utils.ErrorCode;
import com.elvonia.sq.doctor.utils.DateTimeUtils;
import com.elvonia.sq.doctor.widget.ActivityHeaderView;
import com.elvonia.sq.doctor.widget.ErrorView;

import org.json.JSONException;
import org.json.JSONObject;

public class PaySuccessActivity extends BaseFragmentActivity{

    private LinearLayout llPaySuccess;
    private TextView tvPayTime;
    private TextView tvPayMoneyValue;
    private TextView tvPayGoodValue;
    private TextView tvPayWayValue;
    private TextView tvPayTradeNoValue;
    private Button btnEnSure;
    private String orderId;
    private String payTime;
    private String payMoney;
    private String payGood;
    private String payWay;
    private String payTradeNo;

    private TextView tvServiceTel;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_success);
        Bundle extras = getIntent().getExtras();
        // With no extras, orderId stays null when requestInfo builds the request.
        if(extras!=null){
            orderId = extras.getString("service_id");
        }
        // initView must run first because requestInfo and setListener both use the views it looks
        // up.
        initView();
        requestInfo();
        setListener();
    }

    private void initView(){
        llPaySuccess =(LinearLayout) findViewById(R.id.activity_pay_success);
        headerView = (ActivityHeaderView)findViewById(R.id.headview);
        headerView.setTitle(getString(R.string.payment_item_pay_succed));
        // The header's left component is hidden, so this screen is left through the confirm button
        // or the system back key.
        headerView.setVisibility(ActivityHeaderView.Component.LEFT, View.GONE);
        errorView = (ErrorView)findViewById(R.id.errorView);
        tvPayTime = (TextView) findViewById(R.id.tv_pay_time);
        tvPayMoneyValue = (TextView) findViewById(R.id.tv_pay_money_value);
        tvPayGoodValue = (TextView) findViewById(R.id.tv_pay_good_value);
        tvPayWayValue = (TextView) findViewById(R.id.tv_pay_way_value);
        tvPayTradeNoValue = (TextView) findViewById(R.id.tv_pay_trade_no_value);
        btnEnSure = (Button) findViewById(R.id.btn_pay_ensure);
        tvServiceTel = (TextView) findViewById(R.id.tv_service_tel);
    }

    private void requestInfo() {
        // In this class only the retry handler sets isInited, so on the first load the content is
        // not hidden here.
        if (isInited) {
            llPaySuccess.setVisibility(View.INVISIBLE);
            errorView.setMode(ErrorView.ErrorMode.MODE_LOADING);
        }
        // The call is kept in the inherited call field. Every view change in onSuccess goes
        // through runOnUiThread, so it does not rely on the thread the callback arrives on.
        call = OkHttpController.getJsonObjectRequest()
                .post()
                .url(getGeneralUrl("/service/paysuccess/"))
                .addParams("order_id",orderId)
                .builder()
                .enqueue(simpleWrapsRequestCallback);
    }

    @Override
    protected void onSuccess(String tag, String msg, Object[] requestParams, JSONObject jsonObject) {
        super.onSuccess(tag, msg, requestParams, jsonObject);
        try {
            // getInt throws JSONException when status is missing or not numeric, which falls to
            // the encode error below. For example, {"status":2,"msg":"x"} produces a response
            // error carrying "x".
            if (jsonObject.getInt("status") == 1) {
               parseRequestData(jsonObject);
            } else if (jsonObject.getInt("status") == 0) {
                // Status 0 reveals the layout without filling any fields, so the TextViews keep
                // their layout text.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        llPaySuccess.setVisibility(View.VISIBLE);
                        errorView.setVisibility(View.GONE);
                    }
                });
            } else {
                runOnUiThread(new ResponseErrorRunnable(isInited, new RequestException(ErrorCode.ERROR_RESPONSE, jsonObject.optString("msg"))));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // This catch also covers a missing "data" or "pay_info" object, because
            // parseRequestData throws those errors up to here.
            runOnUiThread(new ResponseErrorRunnable(isInited, new RequestException(ErrorCode.ERROR_ENCODE, getString(R.string.jsonException))));
        }
    }

    private void setListener(){
        btnEnSure.setOnClickListener(new EnSureClickListener(this));
        errorView.addErrorViewEventListener(new ErrorView.ErrorViewEventListener() {
            @Override
            public void onRetryRequest() {
                // Setting isInited makes requestInfo hide the content and put the error view into
                // loading mode before it sends the request again.
                isInited = true;
                requestInfo();
            }
        });
        tvServiceTel.setOnClickListener(new TelClickListener(this));
    }

    private void parseRequestData(JSONObject jsonObject) throws JSONException{
        JSONObject dataObject = jsonObject.getJSONObject("data");
        JSONObject payObject = dataObject.getJSONObject("pay_info");
        // optString yields an empty string for a missing key, so each field is non-null when
        // setData reads it.
        payTime = payObject.optString("pay_time");
        payMoney = payObject.optString("fact_pay_money");
        payGood = payObject.optString("module_name");
        payWay = payObject.optString("pay_type");
        payTradeNo = payObject.optString("payment_num");
        // All fields are assigned before setData is posted, because setData reads them on the UI
        // thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                setData();
            }
        });
    }

    private void setData() {
        // This returns the error view from its loading or error mode, which a retry may have set.
        errorView.setMode(ErrorView.ErrorMode.MODE_NORMAL);
        llPaySuccess.setVisibility(View.VISIBLE);
        tvPayGoodValue.setText(payGood);
        tvPayMoneyValue.setText(getString(R.string.pay_money,payMoney));
        // pay_time should parse as a long; when it is absent or unreadable the time is left blank.
        String dateTime;
        try {
            dateTime = DateTimeUtils.millionsToDateFormat(Long.parseLong(payTime),"yyyy-MM-dd HH:mm");
        } catch (NumberFormatException e) {
            dateTime = "";
        }
        tvPayTime.setText(dateTime);
        tvPayTradeNoValue.setText(payTradeNo);
        // Only the codes "1", "2" and "3" map to labels. Any other value, including an empty one,
        // leaves the label's existing text unchanged.
        if("1".equals(payWay)){
            tvPayWayValue.setText(getString(R.string.payed_type_balance));
        }else if("2".equals(payWay)){
            tvPayWayValue.setText(getString(R.string.payed_type_alipay));
        }else if("3".equals(payWay)){
            tvPayWayValue.setText(getString(R.string.share_weixin));
        }
    }
    @Override
    public void onBackPressed() {
        //关闭购买流程中打开的相关界面
        app.finishActivity(ExpertBuyActivity.class,PaymentRecordDetailActivity.class,ExpertBookingInforActivity.class,
                ExpertServiceWebActivity.class,ExpertDetailActivity.class,ExpertHospitalDetailActivity.class,
                ExpertHospitalActivity.class,ExpertListActivity.class);
        // super runs only after the purchase-flow screens are passed to finishActivity, and then
        // it closes this screen.
        super.onBackPressed();
    }

}
