/*
 * Shows a spinner progress layout as the dialog content, using a dedicated dialog theme passed to
 * the BaseDialog constructor.
 */
package com.elvonia.sq.doctor.widget.dialog;

import android.content.Context;

import com.elvonia.sq.doctor.R;

public class LoadingDialog extends BaseDialog{

	public LoadingDialog(Context context) {
		super(context, R.style.gh_login_dialogtheme);
		setContentView(R.layout.gh_login_spinner_progress_bar_dialog);
	}
	
	public void setMessage(int strResId) {

	}
	
	public void setMessage(String message) {

	}
	
}
