package com.elvonia.sq.doctor.activity;

import android.os.Bundle;
import android.view.View;

/**
 * Opens the screen for recovering the pay password. Rapid repeat clicks are
 * filtered by the ClickFilterHook aspect woven around onClick.
 */
class PayPasswordManagerFindClickListener implements View.OnClickListener
{
	final PayPasswordManagerActivity activity;
	PayPasswordManagerFindClickListener(PayPasswordManagerActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		Bundle bundle = new Bundle();
		// The value 3 marks the find flow. It opens a different activity from the update listener,
		// which sends 2.
		bundle.putInt("password_manager_type", 3);
		activity.goActivity(bundle, PaymentAboutPasswordActivity.class);		
	}
}
