/*
 * Shows a purchase screen for one order, named by the "service_id" extra: it loads the order from
 * the server, shows patient, service and price, and offers paying yourself or letting someone else
 * pay. onCreate reads the extras, binds views, posts the details request and wires the listeners.
 * Each request carries a flag string, and onSuccess/onError dispatch on that flag. The details
 * response fills the value objects that setData and both pay buttons later read. Leaving goes
 * through HandlerBack, which asks for confirmation when order_status is "1" and may report the
 * payment first if the screen was opened from a push.
 */
package com.elvonia.sq.doctor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.bean.OrderInfoVo;
import com.elvonia.sq.doctor.bean.PriceInfor;
import com.elvonia.sq.doctor.bean.ServicePatientVo;
import com.elvonia.sq.doctor.bean.UserCountInfo;
import com.elvonia.sq.doctor.okhttputils.OkHttpController;
import com.ixverel.bhc.base.ahnet.exception.RequestException;
import com.elvonia.sq.doctor.okhttputils.request.JSONObjectRequest;
import com.ixverel.bhc.base.ahnet.utils.ErrorCode;
import com.elvonia.sq.doctor.widget.ActivityHeaderView;
import com.elvonia.sq.doctor.widget.ErrorView;
import com.elvonia.sq.doctor.widget.dialog.MessageDialog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 专家购买界面
 *
 */
public class ExpertBuyActivity extends BaseFragmentActivity {

    /* 主元件控件 */
    private LinearLayout rlCount;
    private TextView tvServerPatient, tvServerName, tvServerMoney;
    TextView tvServerDatum;
    private TextView tvPayByOthers, tvPayByMyself;
    LinearLayout llPrice;
    private TextView tvPriceBase, tvPriceDetail;
    private TextView tvLine; 
    private LinearLayout llFrame;


    /**
     * orderId comes from the "service_id" extra and is sent as order_id; agentNum is filled by the
     * payAgentAdd response and forwarded to PayActivity as payment_code.
     */
    private String orderId,agentNum; //订单ID,代付号
    /**
     * Set from payment_num in the details response; the self-pay bundle, getAgentNum and
     * paypayment all send it, so it stays null until that response succeeds.
     */
    String paymentNum; //支付号
    private UserCountInfo userCountInfo;
    private ServicePatientVo servicePatientVo;

    /* 附加 */
    private OrderInfoVo orderInfoVo; //请求解析时所用
    /**
     * Only assigned after a successful details response; setData and both pay paths read its
     * price.
     */
    PriceInfor priceInfor;
    private String serviceType;
    String serviceName;
    /**
     * Value "1" shows the extra frame in setData and makes HandlerBack ask before leaving.
     */
    private String orderStatus;  //订单状态

    /**
     * Read from the "pay_push" extra, so it is false when the extra is absent; cleared after a
     * successful result for request 167; if still true on a confirmed exit, paypayment runs.
     */
    boolean isPush;  //是否从推送打开

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_expert_buy);
        // bundleData must run before getdetail because the request needs orderId, and initView
        // must run before it because the loading branch touches rlCount and errorView.
        bundleData();
        initView();
        getdetail();
        setListener();
    }

    /**
     * Posts the order-details request; the reply is handled under the "topAidOrder" flag.
     */
    private void getdetail() {

        // The retry listener sets isInited before calling here, so a retry hides the content and
        // puts errorView into loading mode while the request runs.
        if(isInited) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    rlCount.setVisibility(View.INVISIBLE);
                    errorView.setMode(ErrorView.ErrorMode.MODE_LOADING);
                }
            });
        }

        call = OkHttpController.getJsonObjectRequest().post()
                .url(getGeneralUrl("/service/topaidorder/"))
                .addParams("order_id",orderId)
                .flag("topAidOrder")
                .builder()
                .enqueue(simpleWrapsRequestCallback);

        // Registering the call with addCall hands it to the base activity, which owns the call
        // from here on.
        addCall(call);


    }

    /**
     * Asks the server for an agent number so another person can pay this payment_num.
     */
    final void getAgentNum(){
        // Both payAgentAdd branches, in onSuccess and in onError, dismiss this dialog.
        showLoadingDialog(getString(R.string.loading_tip));

        JSONObjectRequest request = OkHttpController.getJsonObjectRequest()
                .post().url(getGeneralUrl("/payagent/add/"))
                .addParams("payment_num", paymentNum)
                .flag("payAgentAdd")
                .builder();

        call = request.enqueue(simpleWrapsRequestCallback);

        addCall(call);
    }

    @Override
    protected void onSuccess(String url, String flag, Object[] wraps, JSONObject jsonObject) {
        super.onSuccess(url, flag, wraps, jsonObject);
        if(flag != null){
            switch (flag){
                case "topAidOrder":
                    try {
                        // getInt throws if "status" is missing; that JSONException is caught below
                        // and reported as ERROR_ENCODE.
                        if (jsonObject.getInt("status") == 1) {
                            JSONObject data = jsonObject.getJSONObject("data");
                            paymentNum = data.optString("payment_num");

                            orderInfoVo = new OrderInfoVo();  //订单信息
                            // order_info, user_info, user_profile and price_info are required
                            // objects, so a missing one throws and aborts the whole parse; the
                            // optString fields default to "" instead.
                            JSONObject orderinfo = data.getJSONObject("order_info");
                            orderInfoVo.setOrderId(orderinfo.optString("order_id"));
                            orderInfoVo.setSeviceType(orderinfo.optString("sevice_type"));
                            orderInfoVo.setName(orderinfo.optString("name"));
                            orderInfoVo.setExpireDate(orderinfo.optString("expire_date"));

                            userCountInfo = new UserCountInfo();  //用户余额,密码
                            JSONObject user_info = data.getJSONObject("user_info");
                            userCountInfo.setBalance(user_info.optString("balance"));
                            userCountInfo.setPayPassword(user_info.optString("pay_password"));

                            servicePatientVo = new ServicePatientVo();  //专家联系人名字，性别，年龄
                            JSONObject patientInfo = data.getJSONObject("user_profile");
                            servicePatientVo.realname = patientInfo.optString("realname");
                            servicePatientVo.age = patientInfo.optInt("age");
                            servicePatientVo.gender = patientInfo.optString("gender");

                            JSONObject priceInfo = data.getJSONObject("price_info");
                            priceInfor = new PriceInfor(); //服务的售价
                            priceInfor.setPrice(priceInfo.optString("price"));
                            priceInfor.setBaseprice(priceInfo.optString("baseprice"));
                            // price_introduce is optional; each entry is stored and also appended
                            // to introduce with a trailing newline, so entries "a","b" add
                            // "a\nb\n".
                            JSONArray priceIntroduce = priceInfo.optJSONArray("price_introduce");
                            if (priceIntroduce != null) {
                                priceInfor.priceIntroduce = new String[priceIntroduce.length()];
                                for (int i = 0; i < priceIntroduce.length(); i++) {
                                    priceInfor.priceIntroduce[i] = priceIntroduce.getString(i);
                                    priceInfor.introduce += priceInfor.priceIntroduce[i] + "\n";
                                }
                            }
                            serviceType = data.optString("service_type");
                            serviceName = data.optString("service_name");  //服务名称

                            orderStatus = data.optString("order_status"); //订单状态

                            // Views are only changed through runOnUiThread here: content becomes
                            // visible, the error view goes away, and setData fills the fields.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    rlCount.setVisibility(View.VISIBLE);
                                    errorView.setVisibility(View.GONE);
                                    setData();
                                }
                            });


                        } else {
                            // A status other than 1 turns the server's msg into an ERROR_RESPONSE
                            // shown by ResponseErrorRunnable.
                            runOnUiThread(new ResponseErrorRunnable(isInited, new RequestException(ErrorCode.ERROR_RESPONSE, jsonObject.optString("msg"))));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        runOnUiThread(new ResponseErrorRunnable(isInited, new RequestException(ErrorCode.ERROR_ENCODE, getString(R.string.jsonException))));
                    }

                    break;  //topAidOrder

                // paypayment uses this flag while the screen is closing, so a successful reply
                // needs no handling.
                case "paymentOrderCode":

                    break;

                case "payAgentAdd":
                    // Dismissed before parsing, so the dialog closes on every outcome of this
                    // branch, including a parse exception.
                    dismissLoadingDialog();
                    try {
                        if (jsonObject.getInt("status") == 1) {
                            JSONObject data = jsonObject.getJSONObject("data");
                            agentNum = data.optString("agent_num");

                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // PayActivity gets the name, price, user balance info, the new
                                    // agent number as payment_code and orderId as service_id.
                                    Bundle bundle = new Bundle();
                                    bundle.putString("pro_name", serviceName);
                                    bundle.putString("pro_price", priceInfor.getPrice());
                                    bundle.putString("payment_code", agentNum);
                                    bundle.putSerializable("user_count_infor",userCountInfo);
                                    bundle.putString("service_id",orderId);
                                    goActivity(bundle, PayActivity.class);
                                }
                            });

                        } else {
                            runOnUiThread(new ResponseErrorRunnable(isInited, new RequestException(ErrorCode.ERROR_RESPONSE, jsonObject.optString("msg"))));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        runOnUiThread(new ResponseErrorRunnable(isInited, new RequestException(ErrorCode.ERROR_ENCODE, getString(R.string.jsonException))));
                    }

                    break;
            }
        }
    }

    /**
     * Every known flag shows the error text as a toast; only payAgentAdd also closes the loading
     * dialog that getAgentNum opened.
     */
    @Override

    protected void onError(String url, String flag, Object[] wraps, RequestException requestException) {
        super.onError(url, flag, wraps, requestException);

        if(flag != null){
            switch (flag) {
                case "topAidOrder":
                    // 请求失败
                    postToast(requestException.getMessage());
                    break;

                case "paymentOrderCode":
                    postToast(requestException.getMessage());
                    break;

                case "payAgentAdd":
                    dismissLoadingDialog();
                    postToast(requestException.getMessage());
                    break;

            }

        }

    }



    /**
     * With no extras, orderId stays null and isPush keeps its default false.
     */
    private void bundleData() {
        Bundle bundle = this.getIntent().getExtras();
        if (null != bundle) {
            //本页传进来的参数是orderId
            orderId = bundle.getString("service_id");
            isPush = bundle.getBoolean("pay_push");
        }
    }

    private void initView() {
        headerView = (ActivityHeaderView) findViewById(R.id.activity_expert_buy_head_view);
        headerView.setTitle(getString(R.string.disease_manage_buy));

        rlCount = (LinearLayout) findViewById(R.id.rl_count);
        errorView = (ErrorView) findViewById(R.id.activity_expert_buy_errorView);

        tvServerPatient = (TextView)findViewById(R.id.expert_buy_server_patient); //受治疗人
        tvServerName = (TextView)findViewById(R.id.expert_buy_server_name);  //服务名称
        tvServerMoney = (TextView)findViewById(R.id.expert_buy_server_price); //费用
        tvServerDatum = (TextView)findViewById(R.id.expert_buy_datum);  //显示/隐藏价格明细
        tvPayByOthers = (TextView)findViewById(R.id.tv_expert_buy_pay_by_others);  //他人支付
        tvPayByMyself = (TextView)findViewById(R.id.tv_expert_buy_server);  //自己支付
        llPrice = (LinearLayout)findViewById(R.id.ll_price);  //价格明细
        tvPriceBase = (TextView)findViewById(R.id.tv_price_base);
        tvPriceDetail = (TextView)findViewById(R.id.tv_price_detail);
        tvLine = (TextView)findViewById(R.id.tv_frame_layout_line);
        llFrame = (LinearLayout) findViewById(R.id.frame_layout);
    }

    private void setData() {

        // Builds the patient line from name, gender and age formatted by age_placeholder; a
        // missing age comes back from optInt as 0 and shows as "0".
        tvServerPatient.setText(getString(R.string.look_expert_patient_infor_value,servicePatientVo.realname,servicePatientVo.gender,
                getString(R.string.age_placeholder,""+servicePatientVo.age)));
        // An empty or missing service name shows the not_filled text instead.
        if (!TextUtils.isEmpty(serviceName)) {
            tvServerName.setText(serviceName);
        } else {
            tvServerName.setText(getString(R.string.not_filled));
        }
        tvServerMoney.setText(String.format(getString(R.string.pay_money),priceInfor.getPrice()));
        tvPriceBase.setText(priceInfor.getBaseprice());
        // The price detail is shown when the joined introduce text is not empty; otherwise the
        // view is hidden.
        if (!TextUtils.isEmpty(priceInfor.introduce)) {
            tvPriceDetail.setText(priceInfor.introduce);
        } else {
            tvPriceDetail.setVisibility(View.GONE);
        }

        // Only order_status "1" shows the separator line and frame; any other value, including "",
        // hides both.
        if("1".equals(orderStatus)) {
            tvLine.setVisibility(View.VISIBLE);
            llFrame.setVisibility(View.VISIBLE);
        } else {
            tvLine.setVisibility(View.GONE);
            llFrame.setVisibility(View.GONE);
        }
    }

    /**
     * Sets up the click handlers; the pay buttons read fields filled by the details response.
     */
    private void setListener() {
        tvPayByOthers.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getAgentNum();
            }
        });
        tvPayByMyself.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("service_name",serviceName);
                bundle.putString("price",priceInfor.getPrice());
                bundle.putString("payment_code",paymentNum);
                bundle.putBoolean("pay_push",isPush);
                // pay_type 3 and pay_form "NATIVE" go to PayByPatientActivity, and request code
                // 167 is the one onActivityResult checks.
                bundle.putInt("pay_type",3);
                bundle.putString("pay_form", "NATIVE");
                goActivityForResult(PayByPatientActivity.class,167,bundle);
            }
        });

        tvServerDatum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles by comparing the label with the "show" string: "show" opens the price
                // detail and switches the label to "hide", any other label closes it.
                if (getResources().getString(R.string.show).equals(tvServerDatum.getText())) {
                    llPrice.setVisibility(View.VISIBLE);
                    tvServerDatum.setText(getString(R.string.hide));
                } else {
                    llPrice.setVisibility(View.GONE);
                    tvServerDatum.setText(getString(R.string.show));
                }
            }
        });

        errorView.addErrorViewEventListener(new ErrorView.ErrorViewEventListener() {
            @Override
            public void onRetryRequest() {
                // Setting isInited makes getdetail show the loading state before it requests
                // again.
                isInited = true;
                getdetail();
            }
        });

        headerView.setOnHeaderListener(new ActivityHeaderView.HeaderEventListener() {
            @Override
            public void onEvent(ActivityHeaderView.Component c, String... arg) {
                // Only the LEFT header button is handled, and it goes through the same HandlerBack
                // check as the system back key.
                switch (c) {
                    case LEFT:
                        HandlerBack();
                        break;
                }
            }
        }, true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // A cancelled or failed payment screen leaves isPush unchanged.
        if(resultCode != RESULT_OK) {
            return;
        }

        switch (requestCode) {
            case 167:
                // After a successful self-payment, isPush is cleared so that a later confirmed
                // exit does not post paymentordercode again.
                isPush = false;
                break;

            default:
                break;
        }

    }

    /**
     * Confirming runs paypayment when isPush is set, then closes the listed expert activities and
     * this one; cancelling only closes the dialog. Any order_status other than "1" finishes at
     * once.
     */
    private void HandlerBack() {
        if (!TextUtils.isEmpty(orderStatus) && "1".equals(orderStatus)) { //orderStatus为1,点返回键，才提示
            MessageDialog transferDialog = new MessageDialog(this);
            transferDialog.setMessage(getString(R.string.is_finish_activity));
            transferDialog.setBtnType(MessageDialog.MsgBtnType.DEFAULT, R.string.btn_submit, R.string.cancel);
            transferDialog.setDialogBtnListener(new MessageDialog.OnMsgDialogListener() {
                @Override
                public void onClick(boolean isConfirm) {
                    if (isConfirm) {
                        if (isPush) {
                            paypayment();
                        }
                        app.finishActivity(ExpertBookingInforActivity.class, ExpertServiceWebActivity.class, ExpertDetailActivity.class,
                                ExpertHospitalDetailActivity.class, ExpertHospitalActivity.class, ExpertListActivity.class);
                        finish();
                    }
                    transferDialog.dismiss();
                }
            });
            transferDialog.show();

        } else {
            finish();
        }
    }

    /**
     * Reports the payment as coming from a push (is_push "1"); its reply comes back under the
     * "paymentOrderCode" flag, where success is ignored and failure is shown as a toast.
     */
    private void paypayment() {
        JSONObjectRequest request = OkHttpController.getJsonObjectRequest()
                .post().url(getGeneralUrl("/paypayment/paymentordercode/"))
                .addParams("payment_num", paymentNum)
                .addParams("is_push", "1")
                .flag("paymentOrderCode")
                .builder();

        call = request.enqueue(simpleWrapsRequestCallback);

        addCall(call);
    }

    @Override
    public void onBackPressed() {
        HandlerBack();
    }

}
