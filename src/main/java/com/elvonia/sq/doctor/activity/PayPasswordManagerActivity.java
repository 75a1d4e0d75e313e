/*
 * Shows the pay password manager screen, where one row opens SettingPaywordActivity with
 * password_manager_type 2 and the other opens PaymentAboutPasswordActivity with type 3; the header
 * title is set again on each resume.
 */
package com.elvonia.sq.doctor.activity;

import android.os.Bundle;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.widget.ActivityHeaderView;

public class PayPasswordManagerActivity extends BaseFragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_paypasswordmanager);
		// onResume runs after onCreate, so by the time this flag is checked, initView has already
		// assigned headerView.
		isInited = true;
		initView();
	}
	
	private void initView()
	{
		headerView = (ActivityHeaderView)findViewById(R.id.header_view);
		
		findViewById(R.id.password_manager_rl_update).setOnClickListener(new PayPasswordManagerUpdateClickListener(this));
		findViewById(R.id.password_manager_rl_find).setOnClickListener(new PayPasswordManagerFindClickListener(this));
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		if(isInited)
		{
			headerView.setTitle(getString(R.string.password_manager));
		}
	}

}
