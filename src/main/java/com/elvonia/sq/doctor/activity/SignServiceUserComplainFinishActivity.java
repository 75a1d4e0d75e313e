/*
 * Shows a completion screen for one of two flows, picked by the "from" extra: 1 uses the complaint
 * texts and icon, and 2 uses the sign-finish texts and icon. The header back button, the continue
 * button and the system back key all set RESULT_OK and close the screen. The home-page button
 * instead closes earlier screens of the flow through app. For flow 2 it also clears the stack down
 * to MainActivity.
 */
package com.elvonia.sq.doctor.activity;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.widget.ActivityHeaderView;

public class SignServiceUserComplainFinishActivity extends BaseFragmentActivity {
	/**
	 * Stays 0 when the intent has no extras or no "from" key, so neither branch in initView
	 * matches and the layout defaults show.
	 */
	int fromType;
	private Button btnContinue;
	private Button btnHomePage;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sign_service_user_complain_finish);
		getBundleData();
		initView();
		onListener();
	}

	private void getBundleData() {
		Bundle extras = getIntent().getExtras();

		if(extras == null){
			return;
		}
		fromType = extras.getInt("from",0);
	}

	private void initView() {
		// headerView is a field not declared in this class, so it comes from BaseFragmentActivity;
		// onListener relies on it being set here first.
		headerView = (ActivityHeaderView) findViewById(R.id.title_sign_service_user_complain_finish);
		ImageView imIcon = (ImageView) findViewById(R.id.im_icon_finish);
		TextView tvContent = (TextView) findViewById(R.id.tv_icon_finish_des);
		btnContinue = (Button) findViewById(R.id.btn_sign_service_user_continue);
		btnHomePage = (Button) findViewById(R.id.btn_sign_service_user_home_page);


		if(fromType == 1){
			headerView.setTitle(R.string.sign_service_complain);
			imIcon.setImageResource(R.drawable.icon_sign_service_complain_finish);
			tvContent.setText(R.string.sign_service_complain_content_finish);
			btnContinue.setText(getString(R.string.go_back));
			// INVISIBLE rather than GONE keeps the button's space, so the layout does not shift.
			btnHomePage.setVisibility(View.INVISIBLE);
		}
		else if (fromType == 2){
			headerView.setTitle(R.string.sign_service_sign_finish);
			imIcon.setImageResource(R.drawable.icon_sign_service_sign_finish);
			tvContent.setText(R.string.sign_service_sign_finish);
			btnContinue.setText(getString(R.string.sign_continue));
			btnHomePage.setVisibility(View.VISIBLE);
		}
	}

	private void onListener() {
		headerView.setOnHeaderListener(new ActivityHeaderView.HeaderEventListener() {
			@Override
			public void onEvent(ActivityHeaderView.Component c, String... arg) {
				switch (c) {
				case LEFT:
					if(fromType == 1){
						setResult(RESULT_OK);
						finish();
					}
					else if(fromType == 2){
						setResult(RESULT_OK);
						finish();	
					}
					break;
				default:
					break;
				}
			}
		}, true);

		btnContinue.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if(fromType == 1){
					setResult(RESULT_OK);
					finish();
				}
				else if(fromType == 2){
					setResult(RESULT_OK);
					finish();	
				}
			}
		});

		btnHomePage.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if(fromType == 1){
					// Flow 1 closes the complaint and ID-card screens and then itself, without
					// setting a result.
					app.finishActivity(SignServiceUserComplainActivity.class, SignServiceUserIdCardInfoActivity.class);
					finish();
				}
				else if(fromType == 2){
					app.finishActivity(SignServiceConfirmActivity.class,PatientAddFamilySignActivity.class,SignServiceUserDetailInfoActivity.class, SignServiceUserIdCardInfoActivity.class,SignServiceUserComplainActivity.class);
					// Runs after the named screens are closed, so only MainActivity stays below
					// this screen.
					app.clearAllActivityExceptMainActivity();
					MainActivity activityStackMainActivity = app.getActivityStackMainActivity();
					// The main activity may be absent from app's stack, so setSelectState(40) is
					// called only when it is found.
					if(activityStackMainActivity != null){
						activityStackMainActivity.setSelectState(40);
					}
					finish();
				}
			}
		});
	}
	@Override
	public void onBackPressed() {
		// Only types 1 and 2 close the screen; with any other value, including 0, the back key is
		// consumed and the screen stays open.
		if(fromType == 1){
			setResult(RESULT_OK);
			finish();
		}
		else if(fromType == 2){
			setResult(RESULT_OK);
			finish();	
		}
	}
}
