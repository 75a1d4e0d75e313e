/*
 * Shows one payment order and lets the user go on to pay it. onCreate binds the views, reads the
 * payment code from the launching intent, then sends two POST requests: one for the account
 * balance ("info") and one for the order detail ("payagentInfo"). Both replies arrive in
 * onSuccess, which routes them by flag. The order reply fills the screen and decides whether the
 * pay button shows. The balance reply fills userCountInfo. Pressing pay opens a confirm dialog,
 * and confirming passes the code, the shown product and price texts, that balance info and the
 * trade number to PayActivity.
 */
package com.elvonia.sq.doctor.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.bean.PaymentsItemBean;
import com.elvonia.sq.doctor.bean.UserCountInfo;
import com.elvonia.sq.doctor.okhttputils.OkHttpController;
import com.ixverel.bhc.base.ahnet.exception.RequestException;
import com.elvonia.sq.doctor.okhttputils.request.JSONObjectRequest;
import com.elvonia.sq.doctor.utils.DateTimeUtils;
import com.elvonia.sq.doctor.widget.ActivityHeaderView;
import com.elvonia.sq.doctor.widget.CircleImageView;
import com.elvonia.sq.doctor.widget.ErrorView;
import com.elvonia.sq.doctor.widget.dialog.MessageDialog;

import org.json.JSONException;
import org.json.JSONObject;

public class PaymentRecordDetailActivity extends BaseFragmentActivity {

    private CircleImageView mCircleImageView;
    private TextView mTvUsername;
    private TextView mTvMoney;
    private TextView mTvStatus;
    private TextView mTvPatientname;
    private TextView mTvProdesc;
    private TextView mTvCreateTime;
    /**
     * Read from the "payment_code" extra, sent as "agent_num" in the order request and forwarded
     * to PayActivity; stays null when the intent has no extras.
     */
    private String mPayCode;
    private Button mBtnPay;
    private TextView mTvBottomDesc;
    private LinearLayout mRlTopContainer;
    /**
     * Set from the order reply's "trade_num" and forwarded as "service_id"; null until that reply
     * has been parsed.
     */
    private String orderId;
    /**
     * Created empty in initView and given balance and pay password only when the "info" reply has
     * status 1, so a pay tap before that reply forwards it without them.
     */
    private UserCountInfo userCountInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_detail);
        // initView must run first: initBundleData uses mTvProdesc, and the order request uses
        // errorView and mRlTopContainer.
        initView();
        // Runs before requestOrderdetail so mPayCode is set when it is sent as "agent_num".
        initBundleData();
        requestBalanceData();
        requestOrderdetail();
        setListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void setListener() {
        mBtnPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPayRemindDialog();
            }
        });
    }


    private void initBundleData() {
        Bundle extras = getIntent().getExtras();

        if (extras != null) {
            // The product description is limited to one line ending in an ellipsis, and only when
            // extras exist.
            mPayCode = extras.getString("payment_code");
            mTvProdesc.setSingleLine(true);
            mTvProdesc.setEllipsize(TextUtils.TruncateAt.END);
        }
    }

    private void initView() {
        headerView = (ActivityHeaderView) findViewById(R.id.header_view);
        headerView.setTitle(getString(R.string.payment_order_detail_title));
        errorView = (ErrorView) findViewById(R.id.error_view);
        mRlTopContainer = (LinearLayout) findViewById(R.id.payment_rl_container);
        mCircleImageView = (CircleImageView) findViewById(R.id.payment_detail_avatar);
        mTvUsername = (TextView) findViewById(R.id.payment_detail_username);
        mTvMoney = (TextView) findViewById(R.id.payment_detail_money);
        mTvStatus = (TextView) findViewById(R.id.payment_detail_status);
        mTvPatientname = (TextView) findViewById(R.id.payment_detail_patientname);
        mTvProdesc = (TextView) findViewById(R.id.payment_detail_productdesc);
        mTvCreateTime = (TextView) findViewById(R.id.payment_detail_createtime);
        mBtnPay = (Button) findViewById(R.id.payment_btn_ensure);
        mTvBottomDesc = (TextView) findViewById(R.id.payment_tv_bottom_desc);
        userCountInfo = new UserCountInfo();
    }

    final void showPayRemindDialog() {
        final MessageDialog payremindDialog = new MessageDialog(this);
        payremindDialog.setMessage(getString(R.string.pay_ensure_remind_text));
        payremindDialog.setBtnType(MessageDialog.MsgBtnType.DEFAULT, R.string.btn_submit, R.string.cancel);
        payremindDialog.setDialogBtnListener(new MessageDialog.OnMsgDialogListener() {
            @Override
            public void onClick(boolean isOk) {
                if (isOk) {
                    Bundle bundle=new Bundle();
                    bundle.putString("payment_code",mPayCode);
                    // Values come from the shown TextViews, so "pro_price" carries the leading
                    // minus added when the order is shown, for example "-120.00".
                    bundle.putString("pro_name",mTvProdesc.getText().toString().trim());
                    bundle.putString("pro_price",mTvMoney.getText().toString().trim());
                    bundle.putSerializable("user_count_infor",userCountInfo);
                    bundle.putString("service_id",orderId);
                    goActivity(bundle, PayActivity.class);
                }
                payremindDialog.dismiss();
            }
        });
        payremindDialog.show();
    }

    /**
     * 请求订单详情
     */
    private void requestOrderdetail() {
        // The loading state and hidden container apply only to the first load; parseRequestData
        // clears isInited once a reply is shown.
        if (isInited) {
            errorView.setMode(ErrorView.ErrorMode.MODE_LOADING);
            mRlTopContainer.setVisibility(View.GONE);
        }
        // The "payagentInfo" flag is what onSuccess and onError match to route this reply.
        call = OkHttpController.getJsonObjectRequest().post().url(getGeneralUrl("/payagent/info/")).flag("payagentInfo").addParams("agent_num", mPayCode).builder().enqueue(simpleWrapsRequestCallback);
        addCall(call);
    }

    /**
     * 解析请求返回的数据
     *
     * @param jsonobj
     * @throws JSONException
     */
    private void parseRequestData(JSONObject jsonobj) throws JSONException {
        // Status 0 means no order: the no-data picture is shown on first load. Status 1 fills the
        // screen, and any other status switches the error view to its QR-code error mode. getInt
        // and getJSONObject throw JSONException when "status" or "data" is missing, and onSuccess
        // catches it.
        if (jsonobj.getInt("status") == 0) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (isInited) {
                        errorView.setMode(ErrorView.ErrorMode.MODE_NO_DATA_PICTURE);
                        isInited = false;
                    }
                }
            });

        } else if (jsonobj.getInt("status") == 1) {
            JSONObject data = jsonobj.getJSONObject("data");
            final PaymentsItemBean itemBean = new PaymentsItemBean();
            itemBean.setId(data.optString("id"));
            itemBean.setUsername(data.optString("username"));
            itemBean.setMember_type(data.optString("member_type"));
            itemBean.setDescription(data.optString("description"));
            itemBean.setCreate_time(data.optString("create_time"));

            itemBean.setMoney(data.optString("money"));
            itemBean.setPayment_num(data.optString("payment_num"));
            itemBean.setPay_time(data.optString("pay_time"));

            itemBean.setPayment_id(data.optString("payment_id"));
            itemBean.setAvatar(data.optString("avatar"));
            // optInt yields 0 when "pay_status" is absent, which the display treats as unpaid.
            itemBean.setPay_status(data.optInt("pay_status"));
            itemBean.setMember_id(data.optString("member_id"));
            // Kept in a field rather than the bean because the confirm dialog needs it later.
            orderId = data.optString("trade_num");

            // The view changes are posted with runOnUiThread, so they are safe even if this reply
            // is not handled on the main thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (isInited) {
                        errorView.setMode(ErrorView.ErrorMode.MODE_NORMAL);
                        mRlTopContainer.setVisibility(View.VISIBLE);
                        isInited = false;
                    }

                    //支付按钮显示规则
                    mBtnPay.setVisibility(itemBean.getPay_status() == 1?View.GONE:View.VISIBLE);

                    //支付按钮描述
                    mTvBottomDesc.setVisibility(itemBean.getPay_status() == 1?View.GONE:View.VISIBLE);

                    //头像
                    mCircleImageView.setImageUrl(false,itemBean.getAvatar());

                    //金额
                    mTvMoney.setText("-"+itemBean.getMoney());

                    //用户名
                    mTvUsername.setText(itemBean.getUsername());
                    //支付状态
                    mTvStatus.setText(itemBean.getPay_status() == 1?"支付成功":"待支付");

                    //服务项目
                    mTvProdesc.setText(itemBean.getDescription());

                    //创建时间
                    mTvCreateTime.setText(DateTimeUtils.millionsToDateFormat(Long.parseLong(itemBean.getCreate_time()), "yyyy-MM-dd HH:mm"));

                    //患者姓名
                    mTvPatientname.setText(itemBean.getUsername());

                }
            });
        } else {
            errorView.setMode(ErrorView.ErrorMode.MODE_QR_CODE_ERROR);
        }
    }

    private void requestBalanceData(){
        // Sent with no parameters. Its reply only fills userCountInfo and never changes the views.
        call = OkHttpController.getJsonObjectRequest().post().url(getGeneralUrl("/doctorfinance/info/")).flag("info").builder().enqueue(simpleWrapsRequestCallback);
        addCall(call);
    }

    @Override
    protected void onSuccess(String url, String flag, Object[] wrapperInfo, JSONObject retObj) {
        super.onSuccess(url, flag, wrapperInfo, retObj);
        // Replies without a flag are left to the superclass handling alone.
        if (flag != null) {
            try {
                switch (flag) {
                    case "payagentInfo":
                        parseRequestData(retObj);
                        break;
                    case "info":
                        // On status 1 the balance and pay password are copied into userCountInfo
                        // for PayActivity; otherwise the server's "msg" is shown as a toast.
                        if(retObj.optInt("status")==1){

                            JSONObject data = retObj.optJSONObject("data");
                            userCountInfo.setBalance(data.optString("balance"));
                            userCountInfo.setPayPassword(data.optString("pay_password"));

                        }else{
                            postToast(retObj.optString("msg"));
                        }
                        break;
                    default:
                        break;
                }
            } catch (JSONException e) {
                // A malformed order reply is only logged, so the screen stays in whatever state it
                // had, for example loading on the first request.
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onError(String url, String flag, Object[] wrapperInfo, RequestException exception) {
        super.onError(url, flag, wrapperInfo, exception);
        // Both known requests report failure the same way, by toasting the exception message;
        // unknown flags are ignored.
        if (flag != null) {
            switch (flag) {
                case "payagentInfo":
                    postToast(exception.getMessage());
                    break;
                case "info":
                    postToast(exception.getMessage());
                    break;
                default:
                    break;
            }
        }
    }


}
