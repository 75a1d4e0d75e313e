/*
 * Verifies the signed-in account's phone by SMS code, then opens the payment password settings
 * screen. onCreate builds the views and sets isInited. Each resume shows a masked number and picks
 * the title from the intent's "password_manager_type" extra. Tapping the code button posts a
 * "securityagainsendsms" request, and a status of 1 starts a once-per-second countdown on that
 * button. Submitting the code posts "againverifysms". Replies to both requests arrive in onSuccess
 * or onError, which switch on the request flag and re-enable the buttons when a step fails.
 */
package com.elvonia.sq.doctor.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.okhttputils.OkHttpController;
import com.ixverel.bhc.base.ahnet.exception.RequestException;
import com.elvonia.sq.doctor.utils.ToastUtils;
import com.elvonia.sq.doctor.widget.ActivityHeaderView;
import com.ixverel.bhc.encryption.Encryption;

import org.json.JSONException;
import org.json.JSONObject;

public class PaymentAboutPasswordActivity extends BaseFragmentActivity {

	TextView mEtUserPhone;
	TextView mBtnGetVerifyCode;
	private EditText mEtVerifyCode;
	private Button mBtnNextStep;
	/**
	 * Seconds left before another code can be requested; the handler resets it to 60 once it drops
	 * below 1.
	 */
	private int mCounter = 60;
	/**
	 * A value of 1 switches the header to the password-specific title; any other value keeps the
	 * verify_phone title.
	 */
	private int mTitleShowType = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		setContentView(R.layout.activity_paymentaboutpassword);
		isInited = true;
		initView();
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (isInited) {
			// The default title is set first so that initBundleData can overwrite it when the
			// extra is 1.
			headerView.setTitle(getString(R.string.verify_phone));
			initBundleData();
			// Show the account's mobile number with the middle four digits masked
			if (!TextUtils.isEmpty(app.getAccount().mobile) && app.getAccount().mobile.length() == 11) {
				// Example: "12345678901" becomes "123" + "****" + "8901", shown as "123****8901";
				// a mobile value that is not 11 characters leaves the field as it was.
				String phoneStr = app.getAccount().mobile.substring(0, 3) + "****" + app.getAccount().mobile.substring(7, 11);
				mEtUserPhone.setText(phoneStr);
			}
		}
	}

	private void initBundleData() {
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			if (bundle.containsKey("password_manager_type")) {
				mTitleShowType = bundle.getInt("password_manager_type");
			}
		}
		if (mTitleShowType == 1) {
			headerView.setTitle(getString(R.string.passowrd_verify_phone));
		}
	}

	private void initView() {
		headerView = (ActivityHeaderView) findViewById(R.id.header_view);
		mEtUserPhone = (TextView) findViewById(R.id.et_updatepassword_phone);
		mEtVerifyCode = (EditText) findViewById(R.id.et_password_code);
		mBtnGetVerifyCode = (TextView) findViewById(R.id.btn_paypassword_ensure);
		mBtnNextStep = (Button) findViewById(R.id.btn_paypassword_next_tep);

        mBtnGetVerifyCode.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(mEtUserPhone.getText().toString().trim())) {
                    ToastUtils.popUpToast(R.string.warnning_phone_num);
                    return;
                }
                // The button stays disabled until the countdown ends or the send fails, so
                // repeated taps don't send more requests.
                mBtnGetVerifyCode.setEnabled(false);
                mBtnGetVerifyCode.setTextColor(Color.WHITE);
                sendVerifyCode();
            }
        });
	}

	@Override
	protected boolean useReadSmsDelegate() {
		return true;
	}

	final void sendVerifyCode() {
		// Here the type value is 3DES-encrypted, while nextStepSubmit sends the same "1" as plain
		// text; the call is kept and registered through addCall.
		call = OkHttpController.getJsonObjectRequest().post().url(getGeneralUrl("/mobile/securityagainsendsms/")).flag("securityagainsendsms").needDecode(true)
				.addParams("type", Encryption.encrypt3DES(String.valueOf(1)).trim()).builder().enqueue(simpleWrapsRequestCallback);
		addCall(call);
	}


	private void parseRequestData(JSONObject responseData) {
		try {
			postToast(responseData.optString("msg"));
			if (responseData.getInt("status") == 1) {
				// A status of 1 starts the countdown with its first tick one second later; any
				// other status re-enables the buttons so the user can retry.
				mHandler.sendEmptyMessageDelayed(0, 1000);
			} else {
				runOnUiThread(new Runnable() {

					@Override
					public void run() {
						mBtnGetVerifyCode.setEnabled(true);
						mBtnNextStep.setEnabled(true);
					}
				});
			}
		} catch (JSONException e) {
			e.printStackTrace();
			postToast(e.getMessage());
			runOnUiThread(new Runnable() {

				@Override
				public void run() {
					mBtnGetVerifyCode.setEnabled(true);
					mBtnNextStep.setEnabled(true);
				}
			});
		}
	}

	public void onNextStepClick(View view) {
		if (TextUtils.isEmpty(mEtUserPhone.getText().toString().trim())) {
			ToastUtils.popUpToast(R.string.warnning_phone_num);
			return;
		}
		if (TextUtils.isEmpty(mEtVerifyCode.getText().toString().trim())) {
			ToastUtils.popUpToast(R.string.password_manager_input_verify_code);
			return;
		}
		// This stays disabled until a reply arrives; failures re-enable it, and success finishes
		// the activity.
		mBtnNextStep.setEnabled(false);
		nextStepSubmit();
	}

	private void nextStepSubmit() {
		showLoadingDialog(R.string.verifing_tip);
		call = OkHttpController.getJsonObjectRequest().post().url(getGeneralUrl("/mobile/againverifysms/")).flag("againverifysms").needDecode(true)
				.addParams("type", String.valueOf(1)).addParams("code", mEtVerifyCode.getText().toString().trim()).builder().enqueue(simpleWrapsRequestCallback);
		addCall(call);
	}

	private void parseVerifyData() {

		Bundle bundle = getIntent().getExtras();
		// The incoming extras are passed on unchanged, so the next screen receives the same
		// password_manager_type.
		goActivity(bundle, SettingPaywordActivity.class);
		finish();

	}

	// Counts down once per second before the verification code can be requested again
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == 0) {
				// Trace: the first tick shows 60 and leaves 59, and the tick that shows 1 leaves
				// 0. The next tick restores the label, re-enables the button and stops
				// rescheduling.
				if (mCounter < 1) {
					mCounter = 60;
					mBtnGetVerifyCode.setText(getString(R.string.get_verification_code));
					mBtnGetVerifyCode.setEnabled(true);
				} else {
					mBtnGetVerifyCode.setText(getString(R.string.payment_time_counter, String.valueOf(mCounter)));
					mCounter--;
					mHandler.sendEmptyMessageDelayed(0, 1000);
				}
			}
		}
	};

	@Override
	protected void onDestroy() {
		// Dropping pending ticks stops the handler from updating views after the activity is gone.
		mHandler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	@Override
	protected void onSuccess(String url, String flag, final Object[] wraps, JSONObject responseData) {
		super.onSuccess(url, flag, wraps, responseData);
		if (flag != null) {
			switch (flag) {
			case "againverifysms":
				dismissLoadingDialog();
				try {
					// Status 1 moves on to the next screen; otherwise the server message is shown
					// and the next button is re-enabled.
					if (responseData.getInt("status") == 1) {
						parseVerifyData();
					} else {
						postToast(responseData.getString("msg"));
						runOnUiThread(new Runnable() {

							@Override
							public void run() {
								mBtnNextStep.setEnabled(true);
							}
						});
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;
			case "securityagainsendsms":
				parseRequestData(responseData);
				break;
			}
		}
	}

	@Override
	protected void onError(String url, String flag, final Object[] wraps, RequestException e) {
		super.onError(url, flag, wraps, e);
		if (flag != null) {
			switch (flag) {
			case "againverifysms":
				// A failed verify closes the loading dialog opened in nextStepSubmit, shows the
				// error and re-enables the next button.
				postDismissDialog(-3);
				postToast(e.getMessage());
				runOnUiThread(new Runnable() {

					@Override
					public void run() {
						mBtnNextStep.setEnabled(true);
					}
				});
				break;
			case "securityagainsendsms":
				// A failed send re-enables the code button without starting a countdown, so the
				// code can be requested again at once.
				postToast(e.getErrorMsg());
				runOnUiThread(new Runnable() {

					@Override
					public void run() {
						mBtnGetVerifyCode.setEnabled(true);
					}
				});
				break;
			}
		}
	}

}
