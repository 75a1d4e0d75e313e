/*
 * Shows the mobile number passed in through the intent and offers two choices. One button forwards
 * the number to PatientAddActivity with an add type of 1 and a user type of 0. The other forwards
 * only the number to PatientAddFamilySignActivity.
 */
package com.elvonia.sq.doctor.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.widget.ActivityHeaderView;

/**
 * 
 * @Description 申请确认手机页面
 */
@Deprecated
public class PatientAddVerifyPhoneActivity extends BaseFragmentActivity {
	private Button btnPhoneMyselfSign;
	private TextView btnPhoneOthersSign;
	String phoneNumber;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_patient_add_verify_phone);
		// bundleData must run before initView, which writes phoneNumber into the text view;
		// otherwise the view would be given a null number.
		bundleData();
		initView();
		setListener();
	}

	/**
	 * After this method phoneNumber is never null: a missing extras bundle and a missing "mobile"
	 * key both leave it as "".
	 */
	private void bundleData() {
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			phoneNumber = bundle.getString("mobile", "");
		} else {
			phoneNumber = "";
		}

	}

	/**
	 * 初始化控件
	 */
	private void initView() {
		headerView = (ActivityHeaderView) findViewById(R.id.patient_add_verify_phone_headerView);
		headerView.setTitle(R.string.confirm_phone_title);
		TextView tvCurrentPhoneNumber = (TextView) findViewById(R.id.tv_current_phone_number);
		btnPhoneMyselfSign = (Button) findViewById(R.id.btn_phone_myself_sign);
		btnPhoneOthersSign = (TextView) findViewById(R.id.btn_phone_others_sign);
		tvCurrentPhoneNumber.setText(phoneNumber);
	}

	/**
	 * 设置监听
	 */
	private void setListener() {
		btnPhoneMyselfSign.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Bundle bundle = new Bundle();
				bundle.putInt("patient_add_type", 1);
				bundle.putString("mobile", phoneNumber);
				bundle.putInt("user_type", 0);
				goActivity(bundle, PatientAddActivity.class);
			}
		});
		// Unlike the first button, this passes no add type or user type, only the number.
		btnPhoneOthersSign.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Bundle bundle = new Bundle();
				bundle.putString("mobile", phoneNumber);
				goActivity(bundle, PatientAddFamilySignActivity.class);
			}
		});
	}

}
