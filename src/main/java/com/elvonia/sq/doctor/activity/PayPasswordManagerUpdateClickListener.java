package com.elvonia.sq.doctor.activity;

import android.os.Bundle;
import android.view.View;

/**
 * Opens the screen for changing the pay password. Rapid repeat clicks are
 * filtered by the ClickFilterHook aspect woven around onClick.
 */
class PayPasswordManagerUpdateClickListener implements View.OnClickListener
{
	final PayPasswordManagerActivity activity;
	PayPasswordManagerUpdateClickListener(PayPasswordManagerActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		Bundle bundle = new Bundle();
		// The value 2 marks the update flow. The find listener puts 3 under the same key.
		bundle.putInt("password_manager_type", 2);
		activity.goActivity(bundle, SettingPaywordActivity.class);		
	}
}
