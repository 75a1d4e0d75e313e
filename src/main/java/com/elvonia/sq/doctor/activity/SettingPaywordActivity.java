/*
 * Runs a payment-password screen built around a six-digit grid input, where the intent's manager
 * type decides the steps. Type 1 (set) and type 3 (find back) collect a new password twice. Type 2
 * (update) first checks the current password with the server and then collects a new one twice.
 * mShowType holds the current step, and the next-step click handler dispatches on it together with
 * mManagerType. Server replies arrive in onSuccess keyed by request flag, and they either advance
 * the step or close the screen.
 */
package com.elvonia.sq.doctor.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.okhttputils.OkHttpController;
import com.ixverel.bhc.base.ahnet.exception.RequestException;
import com.elvonia.sq.doctor.utils.SysUtils;
import com.elvonia.sq.doctor.widget.ActivityHeaderView;
import com.elvonia.sq.doctor.widget.gridpassword.GridPasswordView;
import com.ixverel.bhc.encryption.Encryption;

import org.json.JSONException;
import org.json.JSONObject;

public class SettingPaywordActivity extends BaseFragmentActivity {

    GridPasswordView mGridPasswordView;
    private Button mBtnNextStep;
    // 0: verify the current password, 1: first input, 2: repeated input
    int mShowType = 1;
    private TextView mTvRemindShow;
    // 1: set password, 2: update password, 3: find back password
    int mManagerType = 1;
    /**
     * Second (confirmation) entry of the new password; this value, not mOriginPassword, is what
     * requestSettingPassword sends.
     */
    String mLastPassword;
    /**
     * First entry of the new password; it is checked for length here and later compared with
     * mLastPassword.
     */
    String mOriginPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settingpayword);
        isInited = true;
        initView();
        // Must run after initView because it writes to headerView, mTvRemindShow and
        // mGridPasswordView, which initView looks up.
        initBundleData();
    }

    private void initView() {
        headerView = (ActivityHeaderView) findViewById(R.id.header_view);
        mBtnNextStep = (Button) findViewById(R.id.btn_setpassword_next_tep);
        mTvRemindShow = (TextView) findViewById(R.id.tv_setting_showremind);
        mGridPasswordView = (GridPasswordView) findViewById(R.id.setting_payword_gridpasswordview);
        mBtnNextStep.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Types 2 and 3 share this flow, but step 0 is only entered by type 2, because
                // initBundleData sets mShowType to 0 only for that type.
                if (mManagerType == 2 || mManagerType == 3) {
                    if (mShowType == 0) {
                        String password = mGridPasswordView.getPassWord();
                        // Exactly six characters are required, so "12345" or an empty grid shows
                        // the length toast and keeps the step unchanged.
                        if (TextUtils.isEmpty(password) || password.length() != 6) {
                            postToast(getString(R.string.payment_input_password_length));
                            return;
                        }
                        // Does not advance the step itself; the move to step 1 happens in
                        // onSuccess when the server answers with status 1.
                        checkThePasswordIsCorrect(password);
                    } else if (mShowType == 1) {
                        mOriginPassword = mGridPasswordView.getPassWord();
                        if (TextUtils.isEmpty(mOriginPassword) || mOriginPassword.length() != 6) {
                            postToast(getString(R.string.payment_input_password_length));
                            return;
                        }
                        updatePasswordLastInput();
                    } else if (mShowType == 2) {
                        mLastPassword = mGridPasswordView.getPassWord();
                        // Only emptiness is checked here; the equals check below still rejects
                        // anything that differs from the six-character first entry.
                        if (TextUtils.isEmpty(mLastPassword)) {
                            postToast(R.string.passowrd_manager_update_last_input);
                            return;
                        }
                        if (!mOriginPassword.equals(mLastPassword)) {
                            postToast(R.string.payment_setting_origin_last_not_equals);
                            // Only the confirmation grid is cleared and mShowType stays 2, so the
                            // user retypes just the repeat, not the first entry.
                            mGridPasswordView.clearPassword();
                            return;
                        }
                        requestSettingPassword();
                    }
                } else if (mManagerType == 1) {
                    // For any manager type other than 1, 2 or 3, neither outer branch matches and
                    // the button does nothing.
                    if (mShowType == 1) {
                        mOriginPassword = mGridPasswordView.getPassWord();
                        if (TextUtils.isEmpty(mOriginPassword) || mOriginPassword.length() != 6) {
                            postToast(getString(R.string.payment_input_password_length));
                            return;
                        }
                        remindAndShowAgainPassword();
                    } else if (mShowType == 2) {
                        mLastPassword = mGridPasswordView.getPassWord();
                        if (TextUtils.isEmpty(mLastPassword)) {
                            postToast(R.string.payment_setting_paypassword);
                            return;
                        }
                        if (!mOriginPassword.equals(mLastPassword)) {
                            postToast(R.string.payment_setting_origin_last_not_equals);
                            mGridPasswordView.clearPassword();
                            return;
                        }
                        requestSettingPassword();
                    }
                }
            }
        });
    }

    /**
     * Shows the loading dialog, which onSuccess or onError dismisses; the 3DES-encrypted password
     * is posted under the "verifyPassword" flag.
     */
    final void checkThePasswordIsCorrect(String password) {
        this.showLoadingDialog(R.string.loading_tip);
        call = OkHttpController.getJsonObjectRequest()
                .post().url(getGeneralUrl("/doctorfinance/verifypassword/"))
                .flag("verifyPassword").needDecode(true)
                .addParams("password", Encryption.encrypt3DES(password))
                .builder()
                .enqueue(simpleWrapsRequestCallback);
        addCall(call);
    }

    @Override
    protected void onSuccess(String url, String flag, Object[] tag, final JSONObject result) {
        super.onSuccess(url, flag, tag, result);
        // Responses without a flag are left entirely to the superclass handling above.
        if (flag == null) {
            return;
        }
        try {
            switch (flag) {
                case "verifyPassword":
                    final int status = result.getInt("status");
                    final String msg = result.getString("msg");
                    // The dismissal, toast and step change are posted to the UI thread because
                    // they touch views.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dismissLoadingDialog();
                            // Status 1 moves the screen to step 1 for a new password; any other
                            // status shows the server message and stays on step 0 so the user can
                            // retry.
                            if (status == 1) {
                                postToast(msg);
                                updatePassworddealWithVerify();
                            } else {
                                postToast(msg);
                            }
                        }
                    });
                    break;
                case "setPassword":
                    // Status 0 keeps the screen open with the server's message; status 1 closes
                    // it, using a local success text for types 1 and 3 and the server's message
                    // for type 2.
                    if (result.getInt("status") == 0) {
                        postToast(result.getString("msg"));
                    } else if (result.getInt("status") == 1) {
                        if (mManagerType == 1) {
                            postToast(getString(R.string.payment_setting_paypassword_succed));
                        } else if (mManagerType == 3) {
                            postToast(getString(R.string.payment_find_password_succeed));
                        } else {
                            postToast(result.getString("msg"));
                        }
                        finish();
                    }
                    // Runs for every status value, including ones other than 0 or 1, so the dialog
                    // never outlives the response.
                    dismissLoadingDialog();
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onError(String url, String flag, Object[] tag, RequestException e) {
        super.onError(url, flag, tag, e);
        // Any failed request, verify or set, ends here, so the dialog is dismissed and the
        // exception message is shown whatever the step.
        dismissLoadingDialog();
        postToast(e.getMessage());
    }

    /**
     * Reached after a successful verification: the grid is emptied and the prompt switches to
     * asking for the new password.
     */
    private void updatePassworddealWithVerify() {
        mShowType = 1;
        mTvRemindShow.setText(getString(R.string.passowrd_manager_update_input_new));
        mGridPasswordView.clearPassword();
    }

    /**
     * Confirmation step for types 2 and 3; unlike remindAndShowAgainPassword, it leaves the button
     * text unchanged.
     */
    final void updatePasswordLastInput() {
        mShowType = 2;
        mTvRemindShow.setText(R.string.passowrd_manager_update_last_input);
        mGridPasswordView.clearPassword();
    }

    final void remindAndShowAgainPassword() {
        mShowType = 2;
        mTvRemindShow.setText(getString(R.string.payment_setting_paypassword_again));
        mGridPasswordView.clearPassword();
        mBtnNextStep.setText(getString(R.string.payment_setting_paypassword_ensure));
    }

    /**
     * Builds a JSON with the confirmed password and a verify_type of "1" for types 1 and 3 or "2"
     * for type 2, then 3DES-encrypts the whole string as the "info" parameter. For example, type 3
     * with 123456 sends {"password":"123456","verify_type":"1"} encrypted.
     */
    final void requestSettingPassword() {
        showLoadingDialog(R.string.loading_tip);
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("password", String.valueOf(mLastPassword));
            if (mManagerType == 1) {
                jsonObject.put("verify_type", String.valueOf(1));
            } else if (mManagerType == 2) {
                jsonObject.put("verify_type", String.valueOf(2));
            } else if (mManagerType == 3) {
                jsonObject.put("verify_type", String.valueOf(1));
            }
            call = OkHttpController.getJsonObjectRequest()
                    .post().url(getGeneralUrl("/doctorfinance/setpassword/"))
                    .flag("setPassword").needDecode(true)
                    .addParams("info", Encryption.encrypt3DES(jsonObject.toString()))
                    .builder()
                    .enqueue(simpleWrapsRequestCallback);
            addCall(call);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // isInited is set in onCreate, so the keyboard is requested for the root view on each
        // resume once the layout exists.
        if (isInited) {
            SysUtils.showSoftKeyboard(root, true);
        }
    }

    private void initBundleData() {
        mGridPasswordView.clearPassword();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Without the extra, mManagerType keeps its default of 1 and the screen runs the
            // set-password flow.
            if (bundle.containsKey("password_manager_type")) {
                mManagerType = bundle.getInt("password_manager_type");
            }
        }
        // Type 1 sets no remind text, so the layout's own text stays; types 2 and 3 replace it
        // with their first prompt.
        if (mManagerType == 1) {
            headerView.setTitle(getString(R.string.payment_setting_password));
            mShowType = 1;
        } else if (mManagerType == 2) {
            headerView.setTitle(getString(R.string.password_manager_update));
            mTvRemindShow.setText(getString(R.string.passowrd_manager_input_origin));
            mShowType = 0;
        } else if (mManagerType == 3) {
            headerView.setTitle(getString(R.string.payment_setting_password));
            mTvRemindShow.setText(getString(R.string.passowrd_manager_update_input_new));
            mShowType = 1;
        }
    }
}
