/*
 * Shows a scan-to-pay QR code for a patient's payment, together with the service name and price.
 * onCreate reads the payment details from the intent extras, builds the views, then posts them to
 * the start-scan-code endpoint. A status-1 reply supplies the text to encode and an optional
 * title; setData then sizes a square image view, encodes the QR bitmap asynchronously into it and
 * fills in the labels. Leaving through the header's left button or the back key always sets
 * RESULT_OK before finishing.
 */
package com.elvonia.sq.doctor.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.okhttputils.OkHttpController;
import com.ixverel.bhc.base.ahnet.exception.RequestException;
import com.ixverel.bhc.base.ahnet.utils.ErrorCode;
import com.elvonia.sq.doctor.utils.SysUtils;
import com.elvonia.sq.doctor.widget.ActivityHeaderView;
import com.elvonia.sq.doctor.widget.ErrorView;
import com.google.zxing.client.android.encode.EncodeUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class PayByPatientActivity extends BaseFragmentActivity {
	private RelativeLayout llCount;
	private ImageView imgQR;//二维码
	private TextView tvTips;//提示文字
	private TextView tvServiceName;//服务名
	private TextView tvServiceMoney;//服务费
	/**
	 * qrInfo holds the reply's code_url, which is the text encoded into the QR image; tips holds
	 * the reply's title, which is shown only when it is not empty.
	 */
	private String qrInfo;
	private String tips;

	private String price;
	private String serivceName;
	private String paymentNum;
	private boolean isPush;//扫码 推送支付提醒
	private int payType;//支付类型
	private String payForm;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pay_by_patient);
		Bundle extras = getIntent().getExtras();
		// Without extras every field keeps its default (null, false or 0), and the request is
		// still sent with those values.
		if (extras != null) {
			serivceName = extras.getString("service_name");
			price = extras.getString("price");
			paymentNum = extras.getString("payment_code"); // 扫码支付时，支付流水号
			isPush = extras.getBoolean("pay_push");  //扫码 推送支付提醒
			payType = extras.getInt("pay_type");//支付类型
			payForm = extras.getString("pay_form");
		}
		
		// Extras are read first because initView picks the title from payType; initView must run
		// before getAgentNum because the request changes llCount and errorView.
		initView();
		getAgentNum();
		setLListener();
	}


	private void getAgentNum() {
        // Only the first load hides the payment panel and shows the loading view.
        if (isInited){
			llCount.setVisibility(View.GONE);
			errorView.setVisibility(View.VISIBLE);
            errorView.setMode(ErrorView.ErrorMode.MODE_LOADING);
        }
        // pay_form is sent as trade_type and the push flag as "1" or "0"; the reply is handled in
        // onSuccess.
        call = OkHttpController.getJsonObjectRequest()
                .post()
                .url(getGeneralUrl("/paypayment/startscancode/"))
				.addParams("payment_num",paymentNum)
                .addParams("pay_type",String.valueOf(payType))
                .addParams("trade_type",payForm)
                .addParams("is_push",isPush?"1":"0")
                .builder().enqueue(simpleWrapsRequestCallback);
	}

	@Override
	protected void onSuccess(String sourceString, String currentClass,
							 Object[] instanceData, JSONObject responseData) {
		super.onSuccess(sourceString, currentClass, instanceData, responseData);
		try {
            int status = responseData.getInt("status");

            if (status == 1) {
                JSONObject object = responseData.getJSONObject("data");
				qrInfo = object.optString("code_url");
				tips = object.optString("title");
				// The values are stored first, and setData runs on the UI thread because it
				// changes views.
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						setData();
					}
				});
            } else {
				// A non-1 status turns the server's msg into an ERROR_RESPONSE and passes it to
				// ResponseErrorRunnable.
				runOnUiThread(new ResponseErrorRunnable(isInited, new RequestException(ErrorCode.ERROR_RESPONSE, responseData.optString("msg"))));
            }
        } catch (JSONException e) {
            e.printStackTrace();
			// A reply that cannot be parsed is reported as ERROR_ENCODE with a local message
			// instead of the server's.
			runOnUiThread(new ResponseErrorRunnable(isInited, new RequestException(ErrorCode.ERROR_ENCODE, getString(R.string.jsonException))));
        }
	}

	private void setData() {
		llCount.setVisibility(View.VISIBLE);
        errorView.setVisibility(View.GONE);
		// The side length is the screen width minus 80dp converted to pixels; it is used for both
		// width and height, so the code is square.
		int width = (int) (SysUtils.getScreenSize(this)[0] - SysUtils
				.convertDpToPixel(80));
		RelativeLayout.LayoutParams QRparams = (RelativeLayout.LayoutParams) imgQR
				.getLayoutParams();
		QRparams.width = width;
		QRparams.height = width;
		QRparams.topMargin = (int) SysUtils.convertDpToPixel(15);
		imgQR.setLayoutParams(QRparams);
		imgQR.setScaleType(ImageView.ScaleType.FIT_XY);
		
		// The bitmap is generated at the view's own pixel size, so FIT_XY does not stretch it; a
		// failure shows an error dialog instead.
		EncodeUtils.asyncGenerateQRBitmap(this, width, width,
                qrInfo,
                new EncodeUtils.EncodeingListener() {

                    @Override
                    public void onSuccess(Bitmap bmp) {
                        imgQR.setImageBitmap(bmp);
                    }

                    @Override
                    public void onError(Exception e) {
                        showErrorDialog(e.getMessage());
                    }
                });

		// tvTips is only made visible here, so an empty title leaves it as the layout declares it.
		if (!TextUtils.isEmpty(tips)) {
			tvTips.setVisibility(View.VISIBLE);
			tvTips.setText(tips);
		}
		tvServiceName.setText(serivceName);
		tvServiceMoney.setText(getString(R.string.pay_money, price));
	}

	private void initView() {
		headerView = (ActivityHeaderView) findViewById(R.id.activity_pay_by_patient_headerview);
		if (payType == 3) {//微信
			headerView.setTitle(getString(R.string.pay_by_petient_WX_title));
		}else {
			headerView.setTitle(getString(R.string.pay_by_petient_title));
		}
		llCount = (RelativeLayout) findViewById(R.id.ll_count);
		imgQR = (ImageView) findViewById(R.id.activity_pay_by_patient_QR);
		tvServiceName = (TextView) findViewById(R.id.activity_pay_by_patient_service_name);
		tvServiceMoney = (TextView) findViewById(R.id.activity_pay_by_patient_service_money);
		tvTips = (TextView) findViewById(R.id.activity_pay_by_patient_tips);
		errorView = (ErrorView) findViewById(R.id.errorView);
	}

	private void setLListener() {
		headerView.setOnHeaderListener(new ActivityHeaderView.HeaderEventListener() {
			@Override
			public void onEvent(ActivityHeaderView.Component c, String... arg1) {
				// Only the left header button is handled; other components do nothing.
				switch (c) {
				case LEFT:
					HandlerBack();
					break;
				default:
					break;
				}

			}

		}, true);
	}
	
	private void HandlerBack(){
		// setResult must come before finish so the caller receives RESULT_OK.
		setResult(RESULT_OK);
		finish();
	}

	@Override
	public void onBackPressed() {
		// The back key also reports RESULT_OK through HandlerBack before the default back handling
		// runs.
		HandlerBack();
		super.onBackPressed();
	}
}
