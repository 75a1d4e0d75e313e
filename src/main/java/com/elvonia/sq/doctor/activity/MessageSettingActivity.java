/*
 * Lets the user change message notification settings and return to the caller whether new-message
 * tips are on. On open, every switch is drawn from the values saved in ParameterManager. Sound,
 * vibration, new-message tips and the accept switch are saved at once, and the first three are
 * also pushed to the chat connector's sound and vibrate control when it is bound. Message content
 * display and night mode are posted to the server, saved only when the reply has status 1, and
 * flipped back on an error. Only one request is tracked at a time, through the btn and isUp
 * fields.
 */
package com.elvonia.sq.doctor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.elvonia.sq.doctor.ParameterManager;
import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.okhttputils.OkHttpController;
import com.ixverel.bhc.base.ahnet.exception.RequestException;
import com.elvonia.sq.doctor.okhttputils.request.BaseRequest;
import com.elvonia.sq.doctor.okhttputils.request.JSONObjectRequest;
import com.elvonia.sq.doctor.widget.ActivityHeaderView;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageSettingActivity extends BaseSocketActivity implements
		View.OnClickListener {
	private ToggleButton soundSwitch, vibrateSwitch;
	private Button notifyMsgSwitch, showMsgSwitch, yjfdrSwitch, accpetSwitch;
	private ParameterManager manager;
	private TextView tvopened;
	private boolean newmsgtipsOpen;
	private boolean msgcontentOpen;
	private boolean yjfdrOpen;
	/**
	 * Sent with every settings request and never changed here.
	 */
	private String people = "3";
	/**
	 * Stays null until the content switch is tapped, so earlier requests leave the "showdetail"
	 * parameter out.
	 */
	private String showdetail;
	/**
	 * Stays null until the night mode switch is tapped, so earlier requests leave the "avoid"
	 * parameter out.
	 */
	private String avoid;
	/**
	 * Mirrors newmsgtipsOpen and is handed back to the caller as the "isopen" extra.
	 */
	private boolean isOpen;
	private Button btn;
	private boolean isUp;
	private boolean accpetAvoidOpen;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_message_setting);
		// The manager must be set before initView, which reads every saved setting from it.
		manager = app.getParamManager();
		initView();
		initListener();
		// Without an account the service is not bound, so newChatConnector may stay null; onClick
		// checks for that before each use.
		if (account != null) {
			bindMessageService();
		}
	}

	private void initView() {
		headerView = (ActivityHeaderView) findViewById(R.id.includemsgset);
		headerView.setTitle(R.string.msg_remind);
		soundSwitch = (ToggleButton) findViewById(R.id.tb_msg_setting_sound);
		vibrateSwitch = (ToggleButton) findViewById(R.id.tb_msg_setting_vibrate);
		notifyMsgSwitch = (Button) findViewById(R.id.tb_show_msg_notify);
		showMsgSwitch = (Button) findViewById(R.id.tb_showmsgcontent_msg);
		yjfdrSwitch = (Button) findViewById(R.id.tb_yjmode_setting_msg);
		accpetSwitch = (Button) findViewById(R.id.tb_accpetactivity);
		tvopened = (TextView) findViewById(R.id.tv_open_or_close);
		soundSwitch.setChecked(manager.isOpenSound());
		vibrateSwitch.setChecked(manager.isOpenVibration());
		// Sound and vibration are only editable while new-message tips are on.
		if (manager.getNewMsgTips()) {
			notifyMsgSwitch.setBackgroundResource(R.drawable.common_toggle_ed);
		} else {
			notifyMsgSwitch
					.setBackgroundResource(R.drawable.common_toggle_off);
			soundSwitch.setEnabled(false);
			vibrateSwitch.setEnabled(false);
		}
		// The plain buttons show their state through the background drawable and the text, not
		// through a checked state.
		if(manager.getAccpetAvoid()){
			accpetSwitch.setBackgroundResource(R.drawable.common_toggle_ed);
		}
		if (manager.getShowMsgContent()) {
			showMsgSwitch.setBackgroundResource(R.drawable.common_toggle_ed);
		} else {
			showMsgSwitch
					.setBackgroundResource(R.drawable.common_toggle_off);
		}
		if (manager.getNightSet()) {
			yjfdrSwitch.setBackgroundResource(R.drawable.common_toggle_ed);
		} else {
			yjfdrSwitch
					.setBackgroundResource(R.drawable.common_toggle_off);
		}
		// keep the toggle states in line with the saved settings shown above
		newmsgtipsOpen = manager.getNewMsgTips();
		isOpen = newmsgtipsOpen;
		accpetAvoidOpen = manager.getAccpetAvoid();
		msgcontentOpen = manager.getShowMsgContent();
		yjfdrOpen = manager.getNightSet();
		showMsgSwitch.setText(msgcontentOpen ? R.string.haveopend : R.string.haveclosed);
		yjfdrSwitch.setText(yjfdrOpen ? R.string.haveopend : R.string.haveclosed);
		accpetSwitch.setText(accpetAvoidOpen ? R.string.haveopend : R.string.haveclosed);
		if (manager.getNewMsgTips()) {
			tvopened.setText(getString(R.string.haveopend));
		} else {
			tvopened.setText(getString(R.string.haveclosed));
		}
		soundSwitch.setOnClickListener(this);
		vibrateSwitch.setOnClickListener(this);
		showMsgSwitch.setOnClickListener(this);
		yjfdrSwitch.setOnClickListener(this);
		notifyMsgSwitch.setOnClickListener(this);
		accpetSwitch.setOnClickListener(this);
	}

	private void initListener() {
		headerView.setOnHeaderListener(new ActivityHeaderView.HeaderEventListener() {

			@Override
			public void onEvent(ActivityHeaderView.Component component, String... data) {
				switch (component) {
				// Only the left header component is handled; it ends the screen through the same
				// path as the back key.
				case LEFT:
					handlerBack();
					break;

				default:
					break;
				}
			}
		}, true);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tb_msg_setting_sound:// 声音提示
			ToggleButton beanToggleButton = (ToggleButton) v;
			// A ToggleButton has already flipped its checked state before onClick runs, so this is
			// the new value.
			boolean mIsChecked = beanToggleButton.isChecked();
			manager.setOpenSound(mIsChecked);
			if (newChatConnector != null) {
				newChatConnector.getSoundAndVibrateControl().setPlaySound(
						mIsChecked);
			}
			break;
		case R.id.tb_msg_setting_vibrate:// 振动提示
			ToggleButton beanToggleButton2 = (ToggleButton) v;
			boolean mIsChecked2 = beanToggleButton2.isChecked();
			manager.setOpenVibration(mIsChecked2);
			if (newChatConnector != null) {
				newChatConnector.getSoundAndVibrateControl().setVibration(
						mIsChecked2);
			}
			break;
		case R.id.tb_show_msg_notify:// 消息通知提示
			// Turning tips on re-reads the saved sound and vibration values; turning tips off has
			// written false to both, so after an off and on cycle both show unchecked.
			if (!newmsgtipsOpen) {
				tvopened.setText(getString(R.string.haveopend));
				isOpen = true;
				soundSwitch.setChecked(manager.isOpenSound());
				vibrateSwitch.setChecked(manager.isOpenVibration());
				soundSwitch.setEnabled(true);
				vibrateSwitch.setEnabled(true);
				newmsgtipsOpen = true;
				notifyMsgSwitch
						.setBackgroundResource(R.drawable.common_toggle_ed);
			} else {
				tvopened.setText(getString(R.string.haveclosed));
				isOpen = false;
				soundSwitch.setChecked(false);
				vibrateSwitch.setChecked(false);
				manager.setOpenSound(false);
				manager.setOpenVibration(false);
				soundSwitch.setEnabled(false);
				vibrateSwitch.setEnabled(false);
				newmsgtipsOpen = false;
				notifyMsgSwitch
						.setBackgroundResource(R.drawable.common_toggle_off);
			}
			manager.saveNewMsgTips(newmsgtipsOpen);
			if (newChatConnector != null) {
				newChatConnector.getSoundAndVibrateControl().setNewMsgTips(
						newmsgtipsOpen);
			}
			break;
		case R.id.tb_showmsgcontent_msg:// 显示消息内容
			// The flag flips before the request is sent; restoreFlag flips it back if the server
			// refuses.
			if (!msgcontentOpen) {
				showdetail = "1";
				msgcontentOpen = true;
			} else {
				showdetail = "0";
				msgcontentOpen = false;
			}
			setMessage(showMsgSwitch, msgcontentOpen);
			break;
		case R.id.tb_yjmode_setting_msg:// 夜间接受模式
			if (!yjfdrOpen) {
				avoid = "1";
				yjfdrOpen = true;
			} else {
				avoid = "0";
				yjfdrOpen = false;
			}
			// The connector gets the new night mode value before the server replies; restoreFlag
			// sets it back on failure.
			if (newChatConnector != null) {
				newChatConnector.getSoundAndVibrateControl().setAvoid(
						yjfdrOpen);
			}
			setMessage(yjfdrSwitch, yjfdrOpen);
			break;
		case R.id.tb_accpetactivity:

			// Unlike the two switches above, this setting stays local and makes no server request.
			if (!accpetAvoidOpen) {
				accpetAvoidOpen = true;
				accpetSwitch
						.setBackgroundResource(R.drawable.common_toggle_ed);
			} else {
				accpetAvoidOpen = false;
				accpetSwitch
						.setBackgroundResource(R.drawable.common_toggle_off);
			}
			accpetSwitch.setText(accpetAvoidOpen ? R.string.haveopend : R.string.haveclosed);
			manager.saveAccpetAvoid(accpetAvoidOpen);
				
			break;

		}
	}

	/**
	 * Remembers the button and its target state because the shared response callback gets neither.
	 * Only the latest pair is kept, so a second tap before the reply arrives overwrites the first.
	 * The caller has already flipped its flag, and a failure flips it back; the background, its
	 * word and the saved setting change only when the server reports success.
	 */
	private void setMessage(Button v, boolean isUps) {
		showLoadingDialog(R.string.submit_ing);
		btn = v;
		isUp = isUps;
		BaseRequest baseRequest = OkHttpController.getJsonObjectRequest()
				.post().url(getGeneralUrl("/setting/message/"));
		if (!TextUtils.isEmpty(people)) {
			baseRequest.addParams("people", people);
		}
		if (!TextUtils.isEmpty(showdetail)) {
			baseRequest.addParams("showdetail", showdetail);
		}
		if (!TextUtils.isEmpty(avoid)) {
			baseRequest.addParams("avoid", avoid);
		}
		call = baseRequest.builder().enqueue(simpleWrapsRequestCallback);
	}

	@Override
	protected void onSuccess(String url, String flag, Object[] wraps,
			JSONObject jsonObj) {
		super.onSuccess(url, flag, wraps, jsonObj);
		// The dialog is dismissed before the status is read, so it closes on both success and
		// refusal.
		postDismissDialog(-3);
		try {
			// Any status other than 1 counts as refused; a reply without "status" throws
			// JSONException and is also rolled back.
			if (jsonObj.getInt("status") == 1) {
				// The views are changed inside runOnUiThread so the update happens on the UI
				// thread.
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if (isUp) {
							btn.setBackgroundResource(R.drawable.common_toggle_ed);
						} else {
							btn.setBackgroundResource(R.drawable.common_toggle_off);
						}
						btn.setText(isUp ? R.string.haveopend : R.string.haveclosed);
						// The saved value is chosen by the pending button's id; for example, a
						// successful night mode request with isUp true calls saveNightSet(true).
						switch (btn.getId()) {
						case R.id.tb_showmsgcontent_msg:
							manager.saveShowMsgContent(isUp);
							break;
						case R.id.tb_yjmode_setting_msg:
							manager.saveNightSet(isUp);
							break;
						}
					}
				});
			} else {
				restoreFlag();
				postToast(jsonObj.optString("msg"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
			restoreFlag();
			postToast(e.getMessage());
		}
	}

	@Override
	protected void onError(String url, String flag, Object[] wraps,
			RequestException exception) {
		// Any request failure undoes the flag set by the last setMessage call and shows the error
		// text.
		super.onError(url, flag, wraps, exception);
		postDismissDialog(-3);
		restoreFlag();
		postToast(exception.getErrorMsg());
	}

	private void restoreFlag() {
		// btn and isUp are copied before posting, because a new setMessage call could overwrite
		// them before the Runnable runs.
		final Button failedBtn = btn;
		final boolean failedUp = isUp;
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// The value sent with later requests goes back with the flag, so a refused
				// setting is not sent again along with the other switch.
				if (failedBtn == showMsgSwitch) {
					msgcontentOpen = !failedUp;
					showdetail = msgcontentOpen ? "1" : "0";
				} else if (failedBtn == yjfdrSwitch) {
					yjfdrOpen = !failedUp;
					avoid = yjfdrOpen ? "1" : "0";
					if (newChatConnector != null) {
						newChatConnector.getSoundAndVibrateControl().setAvoid(yjfdrOpen);
					}
				}
			}
		});
	}

	private void handlerBack() {
		// The result is set before finish so the caller receives it.
		Intent intent = new Intent();
		// 将值传入封装到Intent
		intent.putExtra("isopen", isOpen);
		// 设置结果，并进行传送
		setResult(RESULT_OK, intent);
		finish();
	}

	@Override
	public void onBackPressed() {
		// handlerBack sets the result and finishes before the default back handling runs.
		handlerBack();
		super.onBackPressed();
	}

}
