/*
 * Reads the resident's identity from the launching intent, shows who is being signed, and on the
 * next button starts the confirmation screen with the pid as a list plus the deputy pid. A
 * confirmed reply is passed on to this screen's caller, which then closes, so both halves depend
 * on the same request code.
 */
package com.elvonia.sq.doctor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.widget.ActivityHeaderView;

import java.util.ArrayList;

/**
 * @Description 家庭签约: the step of the signing flow between the resident's identity (or phone) and
 * the signing confirmation. It shows whom the family signing is for and hands on to
 * SignServiceConfirmActivity; when that confirms, the flow's caller gets RESULT_OK.
 */
public class PatientAddFamilySignActivity extends BaseFragmentActivity {
	private static final int REQUEST_SIGN_CONFIRM = 193;
	private String mobile;
	private String realName;
	private String cardNum;
	private String pid;
	private String deputyPid;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_patient_add_family_sign);
		Bundle bundle = getIntent().getExtras();
		// A missing extras bundle is replaced by an empty one, so every field below ends up as ""
		// and never as null.
		if (bundle == null) {
			bundle = new Bundle();
		}
		mobile = bundle.getString("mobile", "");
		realName = bundle.getString("real_name", "");
		cardNum = bundle.getString("card_num", "");
		pid = bundle.getString("pid", "");
		deputyPid = bundle.getString("deputy_pid", "");

		headerView = (ActivityHeaderView) findViewById(R.id.patient_add_family_sign_headerView);
		headerView.setTitle(R.string.patient_add_family_sign_title);
		TextView tvUser = (TextView) findViewById(R.id.tv_patient_add_family_sign_user);
		// The ternary binds looser than +, so a name shows as name, space and card number (for
		// example "A" and "X1" give "A X1"), and no name shows only the mobile.
		tvUser.setText(TextUtils.isEmpty(realName) ? mobile : realName + " " + cardNum);
		Button btnNext = (Button) findViewById(R.id.btn_patient_add_family_sign_next);
		btnNext.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Bundle extras = new Bundle();
				ArrayList<String> pidS = new ArrayList<>();
				// An empty pid gives an empty list rather than a list holding "", so the confirm
				// screen gets zero or one pid.
				if (!TextUtils.isEmpty(pid)) {
					pidS.add(pid);
				}
				extras.putStringArrayList("pid_s", pidS);
				extras.putString("deputy_pid", deputyPid);
				goActivityForResult(SignServiceConfirmActivity.class, REQUEST_SIGN_CONFIRM, extras);
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any other reply, such as a cancel, leaves this screen open.
		if (requestCode == REQUEST_SIGN_CONFIRM && resultCode == RESULT_OK) {
			setResult(RESULT_OK);
			finish();
		}
	}
}
