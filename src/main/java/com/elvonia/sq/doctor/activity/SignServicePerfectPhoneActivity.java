/*
 * Lets the user enter or confirm a phone number for the person identified by pid, optionally
 * verified by an SMS code, and saves it to the server. Intent extras set the title text, the
 * prefilled number and whether the code row is shown. The sendcaptcha and savemobile requests
 * share one callback, and onSuccess tells them apart by their flag. Either response can ask for an
 * appeal, which opens the mobile appeal screen with request code 1004; that screen's result can
 * clear the number or close this one. A weakly held Handler counts down the resend delay, and
 * resetPhone restores the fields and the code button after failures.
 */
package com.elvonia.sq.doctor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.elvonia.sq.doctor.R;
import com.ixverel.bhc.base.ahbase.mvvm.utils.RxBus;
import com.ixverel.bhc.base.ahnet.OkHttpController;
import com.ixverel.bhc.base.ahnet.exception.RequestException;
import com.ixverel.bhc.base.ahnet.parse.BaseParseResponse;
import com.ixverel.bhc.base.module.UrlManager;
import com.ixverel.bhc.base.router.RouterUtils;
import com.ixverel.bhc.base.utils.ElvoNiaLog;
import com.ixverel.bhc.base.utils.BHCContextCompat;
import com.ixverel.bhc.base.utils.BHCStringUtils;
import com.ixverel.bhc.base.utils.BHCToastUtils;
import com.ixverel.bhc.encryption.Encryption;
import com.ixverel.bhc.resident.event.AppealPhoneSuccessEvent;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 签约服务完善手机号
 */
@Route(path = "/app/SignServicePerfectPhoneActivity")
public class SignServicePerfectPhoneActivity extends BaseFragmentActivity implements View.OnClickListener {

    private EditText etPhone;
    private EditText etVerifyCode;
    private TextView tvVerifyCode;
    private ImageView ivPhoneDelete;
    private Button btnSubmit;
    private String pid,mobile;
    /**
     * isSign is only forwarded to sendcaptcha; isSms 1 shows the code row and makes the code
     * mandatory, 2 hides it.
     */
    private int isSign,isSms;
    /**
     * Value 1 or 2 picks the title texts; any other value keeps the layout's text.
     */
    private int isChangeMobile;//新旧手机号验证

    /**
     * The handler holds the activity through a WeakReference, so pending delayed ticks do not keep
     * a destroyed activity alive.
     */
    private VerifyCodeHandler mHandler = new VerifyCodeHandler(this);
    /**
     * Seconds left before a code can be requested again; reset to 60 whenever a countdown starts
     * or ends.
     */
    private int second = 60;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The keyboard stays hidden on entry, and the layout resizes when it appears.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setContentView(R.layout.activity_sign_service_perfect_phone);
        Bundle bundle = getIntent().getExtras();
        // Without extras the method returns before initView and onListener, so no views are bound
        // and no clicks are handled.
        if (bundle == null) return;
        pid = bundle.getString("deputy_pid", "");
        isSign = bundle.getInt("is_sign", 0);
        mobile = bundle.getString("mobile", "");
        isChangeMobile = bundle.getInt("phone_change_type", 0);
        isSms = bundle.getInt("is_Sms", 0);
        initView();
        onListener();
    }

    private void initView() {
        mHeaderView = findViewById(R.id.patient_add_verify_headerView);
        TextView tvPhone = findViewById(R.id.tv_sign_service_phone);//手机号文字
        etPhone = findViewById(R.id.et_sign_service_perfect_phone);//输入手机号码
        LinearLayout llVerifyCode = findViewById(R.id.ll_sign_service_perfect_code);//验证码layout
        etVerifyCode = findViewById(R.id.et_sign_service_perfect_phone_code);//输入验证码
        tvVerifyCode = findViewById(R.id.tv_sign_service_perfect_phone_code);//获取验证码
        ivPhoneDelete = findViewById(R.id.iv_phone_number_delete);//清除手机号码
        btnSubmit = findViewById(R.id.btn_sign_service_perfect_submit);//提交
        if (isChangeMobile == 1) {
            mHeaderView.setTitle(BHCContextCompat.getString(R.string.sign_service_perfect_phone_title));
            tvPhone.setText(BHCContextCompat.getString(R.string.sign_service_perfect_phone));
        } else if (isChangeMobile == 2) {
            mHeaderView.setTitle(BHCContextCompat.getString(R.string.sign_service_perfect_change_phone_title));
            tvPhone.setText(BHCContextCompat.getString(R.string.sign_service_perfect_change_phone));
        }
        etPhone.setText(mobile);
        // This sets only the initial state; once the listener below is attached, the focus
        // listener drives the icon's visibility.
        if (BHCStringUtils.isNotNull(mobile)) {
            ivPhoneDelete.setVisibility(View.VISIBLE);
        } else {
            ivPhoneDelete.setVisibility(View.INVISIBLE);
        }
        // Any value other than 1 or 2 leaves the code row as the layout defines it.
        if (isSms == 1) {
            llVerifyCode.setVisibility(View.VISIBLE);
        } else if (isSms == 2) {
            llVerifyCode.setVisibility(View.GONE);
        }
    }

    private void onListener() {
        tvVerifyCode.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);
        ivPhoneDelete.setOnClickListener(this);
        etPhone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The clear icon is shown only while the number field has focus.
                if (hasFocus) {
                    ivPhoneDelete.setVisibility(View.VISIBLE);
                } else {
                    ivPhoneDelete.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    // 快速点击过滤由 ClickFilterHook 切面织入
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_phone_number_delete:
                etPhone.setText("");
                break;
            case R.id.btn_sign_service_perfect_submit:
                if (TextUtils.isEmpty(etPhone.getText().toString().trim())) {
                    BHCToastUtils.popUpToast(R.string.warnning_phone_num);
                    resetPhone(false);
                    return;
                }
                // The code is checked only when isSms is 1; otherwise whatever is in the hidden
                // code field is sent unchecked.
                if (isSms == 1 && TextUtils.isEmpty(etVerifyCode.getText().toString().trim())) {
                    BHCToastUtils.popUpToast(R.string.warnning_verify_code);
                    resetPhone(false);
                    return;
                }
                try {
                    showLoadingDialog(R.string.loading_tip);
                    // The JSON body is serialized and 3DES-encrypted into the single "param"
                    // parameter.
                    JSONObject saveMobile = new JSONObject();
                    saveMobile.put("pid", pid);
                    saveMobile.put("mobile", etPhone.getText().toString().trim());
                    saveMobile.put("verifyCode", etVerifyCode.getText().toString().trim());
                    mCall = OkHttpController.getJsonObjectRequest()
                            .post()
                            .url(UrlManager.getGeneralUrl("/populationsign/savemobile"))
                            .needDecode(true)
                            .addParams("param", Encryption.encrypt3DES(saveMobile.toString()))
                            .flag("saveMobile")
                            .builder()
                            .enqueue(simpleWrapsRequestCallback);
                    addCall(mCall);
                } catch (JSONException e) {
                    ElvoNiaLog.logException(e);
                }
                break;
            case R.id.tv_sign_service_perfect_phone_code: // 获取验证码
                if (TextUtils.isEmpty(etPhone.getText().toString().trim())) {
                    BHCToastUtils.popUpToast(R.string.warnning_phone_num);
                    resetPhone(false);
                    return;
                }
                // The button is disabled before the request, so repeated taps cannot send twice;
                // resetPhone or the end of the countdown enables it again.
                tvVerifyCode.setEnabled(false);
                try {
                    showLoadingDialog(R.string.loading_tip);
                    JSONObject sendCaptcha = new JSONObject();
                    sendCaptcha.put("mobile", etPhone.getText().toString().trim());
                    sendCaptcha.put("pid", pid);
                    sendCaptcha.put("isHouseHolder", 1);
                    sendCaptcha.put("isSign", isSign);
                    mCall = OkHttpController.getJsonObjectRequest()
                            .post()
                            .url(UrlManager.getGeneralUrl("/populationsign/sendcaptcha"))
                            .needDecode(true)
                            .addParams("param", Encryption.encrypt3DES(sendCaptcha.toString()))
                            .flag("sendCaptcha")
                            .builder()
                            .enqueue(simpleWrapsRequestCallback);
                    addCall(mCall);
                } catch (JSONException e) {
                    ElvoNiaLog.logException(e);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onSuccess(String url, String tag, Object[] params, JSONObject json) {
        super.onSuccess(url, tag, params, json);
        // Only tagged requests are handled here, so untagged calls get just the superclass
        // handling.
        if (tag == null) return;
        switch (tag) {
            case "saveMobile":
                try {
                    dismissLoadingDialog();
                    // status 1 means the server accepted the request; data.type then chooses
                    // between the appeal flow and success.
                    if (json.getInt("status") == 1) {
                        if (json.getJSONObject("data").getInt("type") == 1) {
                            //需要申述
                            resetPhone(false);
                            Bundle bundle = new Bundle();
                            bundle.putInt("from_type", 2);
                            bundle.putString("pid", pid);
                            bundle.putString("mobile", etPhone.getText().toString().trim());
                            RouterUtils.getInstance().navigationWithBundle(this, 1004, "/resident/MobileAppealActivity", bundle);
                        } else {
                            // On success the event carries the saved number to listeners, and
                            // RESULT_OK tells the caller before the screen closes.
                            RxBus.getInstance().post(new AppealPhoneSuccessEvent(etPhone.getText().toString().trim()));
                            postToast(json.optString("msg"));
                            setResult(RESULT_OK);
                            finish();
                        }
                    } else {
                        // A rejected save shows the server message but leaves the entered code and
                        // the button unchanged.
                        postToast(json.optString("msg"));
                    }
                } catch (JSONException e) {
                    // A malformed response, such as missing data or type, clears the code and
                    // enables the code button again.
                    resetPhone(false);
                    ElvoNiaLog.logException(e);
                    postToast(e.getMessage());
                }
                break;
            case "sendCaptcha":
                dismissLoadingDialog();
                sendCaptcha(json);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onError(String url, String tag, Object[] params, RequestException exception) {
        super.onError(url, tag, params, exception);
        if (tag == null) return;
        // Any tagged request failure dismisses the loading dialog, clears the code and enables the
        // code button again.
        dismissLoadingDialog();
        resetPhone(false);
        postToast(exception.getMessage());
    }

    private void sendCaptcha(JSONObject json) {
        try {
            // BaseParseResponse supplies the status and the message, while the type is read from
            // the raw JSON.
            BaseParseResponse response = new BaseParseResponse().fromJSONObject(json);
            if (response.getStatus() == 1) {
                int type = json.getJSONObject("data").getInt("type");
                if (type == 1) {
                    //需要申述
                    resetPhone(false);
                    Bundle bundle = new Bundle();
                    bundle.putInt("from_type", 2);
                    bundle.putString("pid", pid);
                    bundle.putString("mobile", etPhone.getText().toString().trim());
                    RouterUtils.getInstance().navigationWithBundle(this, 1004, "/resident/MobileAppealActivity", bundle);

                } else if (type == 2) {
                    second = 60;
                    mHandler.removeMessages(1000);
                    mHandler.sendEmptyMessageDelayed(1000, 1000L);
                }
            } else {
                postToast(response.getMsg());
                resetPhone(false);
            }
        } catch (Exception e) {
            ElvoNiaLog.logException(e);
            postToast(e.getMessage());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results from the appeal screen are ignored.
        if (resultCode != RESULT_OK) return;
        if (requestCode == 1004) {
            Bundle bundle = data.getExtras();
            if (bundle == null) return;
            // A missing key reads as 0 and matches no case; 1 clears the number for re-entry, 2
            // does nothing, 3 closes this screen with RESULT_OK.
            int selectType = bundle.getInt("mobile_appeal_select_type");
            switch (selectType) {
                case 1:
                    // 重新填写手机号
                    resetPhone(true);
                    break;
                case 2:
                    break;
                case 3:
                    setResult(RESULT_OK);
                    finish();
                    break;
            }
        }
    }

    /**
     * Posted to the UI thread because it is also called from network callbacks. true clears only
     * the number; false clears the code and restores the code button.
     */
    private void resetPhone(boolean isReset) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isReset) {
                    etPhone.setText("");
                } else {
                    etVerifyCode.setText("");
                    tvVerifyCode.setEnabled(true);
                    tvVerifyCode.setClickable(true);
                    tvVerifyCode.setText(R.string.get_verification_code);
                }
            }
        });
    }

    /**
     * Each message 1000 is one tick of the resend countdown held in the activity's second field.
     */
    private static class VerifyCodeHandler extends Handler {

        private final WeakReference<SignServicePerfectPhoneActivity> reference;

        VerifyCodeHandler(SignServicePerfectPhoneActivity activity) {
            this.reference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            SignServicePerfectPhoneActivity activity = reference.get();
            // Ticks that arrive after the activity has been collected are dropped, which also ends
            // the chain.
            if (activity == null) return;
            // Worked case: second starts at 60, and ticks one to sixty show 59 down to 0. The
            // sixty-first tick, about 61 seconds after the code was sent, finds 0, restores the
            // button and resets second to 60.
            if (activity.second == 0) {
                activity.second = 60;
                activity.tvVerifyCode.setEnabled(true);
                activity.tvVerifyCode.setClickable(true);
                activity.tvVerifyCode.setText(BHCContextCompat.getString(R.string.retry_send_vercode));
            } else {
                --activity.second;
                activity.tvVerifyCode.setText(String.format(BHCContextCompat.getString(R.string.delay_send_again), activity.second));
                // Each tick schedules the next one, so the chain continues until second reaches 0.
                activity.mHandler.sendEmptyMessageDelayed(1000, 1000L);
            }
        }
    }

}
