/*
 * A ringtone picker with four rows. Each row plays a sample from a SoundPool, moves the visible
 * marker to that row, saves the choice through ParameterManager and returns it as the bellId
 * result extra. Clicks go through onClick, which builds a join point and passes it to
 * onClickAdvice. That filter runs onClickBody at once for a fixed list of view ids, and otherwise
 * only when the view has never been clicked or ClickFilterHook.canClick accepts the time stored in
 * the view's tag. After each handled click, the connector (if bound) reloads its ringtone so the
 * new choice takes effect.
 */
package com.elvonia.sq.doctor.activity;

import android.content.Intent;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.elvonia.sq.doctor.ParameterManager;
import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.utils.ClickFilterHook;
import com.elvonia.sq.doctor.widget.ActivityHeaderView;

import java.util.HashMap;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class BellSettingActivity extends BaseSocketActivity implements View.OnClickListener {

	/**
	 * The static join point for onClick, built once in the static initializer before any click
	 * arrives.
	 */
	private static JoinPoint.StaticPart clickJoinPoint;

	private SoundPool soundPool;
	/**
	 * Maps the keys "0" to "3" to SoundPool sample ids. Each key matches the value saved as the
	 * ringtone.
	 */
	private Map<String, Integer> sounds;
	private ImageView ivbelldefault;
	private ImageView ivbellone;
	private ImageView ivbelltwo;
	private ImageView ivbellthree;
	private LinearLayout llbelldefault;
	private LinearLayout llbellone;
	private LinearLayout llbelltwo;
	private LinearLayout llbellthree;
	private ParameterManager manager;
	/**
	 * The last ringtone picked, 0 to 3, which bellId puts in the result. It stays 0 until a row is
	 * clicked.
	 */
	private int chooseId;

	static {
		initJoinPoints();
	}

	private static void initJoinPoints() {
		Factory factory = new Factory("BellSettingActivity.java", BellSettingActivity.class);
		clickJoinPoint = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "onClick", "com.elvonia.sq.doctor.activity.BellSettingActivity",
						"android.view.View", "v", "", "void"), 117);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setVolumeControlStream(AudioManager.STREAM_RING);
		setContentView(R.layout.activity_bell_setting);
		manager = new ParameterManager(this);
		initView();
		// Rows and icons share this listener, so tapping an icon reaches onClickBody with the
		// icon's id, which is handled like its row.
		ivbelldefault.setOnClickListener(this);
		ivbellone.setOnClickListener(this);
		ivbelltwo.setOnClickListener(this);
		initData();
		// Binds the message service only when there is an account. Without one, newChatConnector
		// stays null and onClickBody skips the ringtone reload.
		if (account != null) {
			bindMessageService();
		}
	}

	/**
	 * 初始化数据
	 */
	private void initData() {
		// Shows the marker for the saved ringtone. A saved value outside 0 to 3 leaves the icons
		// as laid out.
		int id = manager.getRingtone();
		setSelection(id);
	}

	private void initView() {
		// Plays up to 4 sounds at once on the ring stream. Samples load asynchronously, so a play
		// before loading finishes makes no sound.
		soundPool = new SoundPool(4, AudioManager.STREAM_RING, 0);
		sounds = new HashMap<String, Integer>();
		sounds.put("0", soundPool.load(this, R.raw.new_msg0, 0));
		sounds.put("1", soundPool.load(this, R.raw.new_msg1, 1));
		sounds.put("2", soundPool.load(this, R.raw.new_msg2, 2));
		sounds.put("3", soundPool.load(this, R.raw.new_msg3, 3));

		headerView = (ActivityHeaderView) findViewById(R.id.includebellset);
		headerView.setTitle(R.string.bell_set);
		ivbelldefault = (ImageView) findViewById(R.id.bell_setting_iv_default);
		ivbellone = (ImageView) findViewById(R.id.bell_setting_iv_bellone);
		ivbelltwo = (ImageView) findViewById(R.id.bell_setting_iv_belltwo);
		ivbellthree = (ImageView) findViewById(R.id.bell_setting_iv_bellthree);
		llbelldefault = (LinearLayout) findViewById(R.id.layout_bell_setting_default);
		llbellone = (LinearLayout) findViewById(R.id.layout_bell_setting_bellone);
		llbelltwo = (LinearLayout) findViewById(R.id.layout_bell_setting_belltwo);
		llbellthree = (LinearLayout) findViewById(R.id.layout_bell_setting_bellthree);

		llbelldefault.setOnClickListener(this);
		llbellone.setOnClickListener(this);
		llbelltwo.setOnClickListener(this);
		llbellthree.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// 处理点击过快问题
		JoinPoint point = Factory.makeJP(clickJoinPoint, this, this, v);
		// The join point carries v as its only argument, and onClickAdvice reads it back to find
		// the view to filter.
		onClickAdvice(this, v, point, ClickFilterHook.aspectOf(), (ProceedingJoinPoint) point);
	}

	/**
	 * 点击过滤：首次点击或间隔足够长才执行，否则拦截
	 */
	private static final void onClickAdvice(BellSettingActivity activity, View v, JoinPoint thisJoinPoint,
			ClickFilterHook aspect, ProceedingJoinPoint joinPoint) {
		boolean proceeded = false;
		try {
			Object[] args = joinPoint.getArgs();
			View view = ClickFilterHook.getViewFromArgs(aspect,
					args);
			// If no view can be found in the arguments, the click runs unfiltered.
			if (view == null) {
				Log.d("ClickFilterHook", "unknown type method, so proceed it");
				proceeded = true;
				onClickBody(activity, v, joinPoint);
				return;
			}
			int viewId = view.getId();
			switch (viewId) {
			// These ids skip the time filter and always run. None of them is a row or icon on this
			// screen, so bell clicks fall through to the default branch.
			case R.id.layout_ablum_gridview_item:
			case R.id.layout_energize:
			case R.id.layout_message:
			case R.id.layout_patient:
			case R.id.layout_peer:
			case R.id.main_rb_energize:
			case R.id.main_rb_message:
			case R.id.main_rb_patient:
			case R.id.main_rb_peer:
				proceeded = true;
				onClickBody(activity, v, joinPoint);
				return;
			default: {
				// The last accepted click time is kept in the view's own tag under
				// single_click_key, so each view is throttled separately.
				Long lastClickTime = (Long) view.getTag(R.string.single_click_key);
				if (lastClickTime == null) {
					Log.d("ClickFilterHook",
							"\u7b2c\u4e00\u6b21\u70b9\u51fb\u8be5view,\u76f4\u63a5\u6267\u884c");
					// Records the first click with elapsedRealtime, which does not jump when the
					// wall clock is changed.
					view.setTag(R.string.single_click_key, Long.valueOf(SystemClock.elapsedRealtime()));
					proceeded = true;
					onClickBody(activity, v, joinPoint);
					return;
				}
				if (ClickFilterHook.canClick(aspect,
						lastClickTime)) {
					Log.d("ClickFilterHook",
							"\u70b9\u51fb\u95f4\u9694\u8db3\u591f\u957f,\u76f4\u63a5\u6267\u884c");
					view.setTag(R.string.single_click_key, Long.valueOf(SystemClock.elapsedRealtime()));
					proceeded = true;
					onClickBody(activity, v, joinPoint);
					return;
				}
				// A click that comes too fast is logged and dropped. The tag is left unchanged, so
				// the interval still counts from the last accepted click.
				Log.e("ClickFilterHook",
						"\u62e6\u622a\u5feb\u901f\u70b9\u51fb\u4e8b\u4ef6, view id = " + view.getId());
				break;
			}
			}
		} catch (Throwable e) {
			e.printStackTrace();
			Log.d("ClickFilterHook", String.valueOf(e.getMessage()));
			// If the filter throws before the body runs, the click still goes through. The
			// proceeded flag stops the body from running a second time when the body itself threw.
			if (!proceeded) {
				onClickBody(activity, v, joinPoint);
			}
		}
	}

	private static final void onClickBody(BellSettingActivity activity, View v, JoinPoint point) {
		// Each case plays the sample, moves the marker, saves the choice and records chooseId, in
		// that order. For example, tapping the second row plays key "2", shows ivbelltwo and saves
		// 2.
		switch (v.getId()) {
		case R.id.layout_bell_setting_bellone:
		case R.id.bell_setting_iv_bellone:
			activity.soundPool.play(activity.sounds.get("1").intValue(), 1.0F, 1.0F, 0, 0, 1.0F);
			activity.setSelection(1);
			activity.manager.saveRingtone(1);
			activity.chooseId = 1;
			break;
		case R.id.layout_bell_setting_bellthree:
			activity.soundPool.play(activity.sounds.get("3").intValue(), 1.0F, 1.0F, 0, 0, 1.0F);
			activity.setSelection(3);
			activity.manager.saveRingtone(3);
			activity.chooseId = 3;
			break;
		case R.id.layout_bell_setting_belltwo:
		case R.id.bell_setting_iv_belltwo:
			activity.soundPool.play(activity.sounds.get("2").intValue(), 1.0F, 1.0F, 0, 0, 1.0F);
			activity.setSelection(2);
			activity.manager.saveRingtone(2);
			activity.chooseId = 2;
			break;
		case R.id.layout_bell_setting_default:
		case R.id.bell_setting_iv_default:
			activity.soundPool.play(activity.sounds.get("0").intValue(), 1.0F, 1.0F, 0, 0, 1.0F);
			activity.setSelection(0);
			activity.manager.saveRingtone(0);
			activity.chooseId = 0;
			break;
		default:
			break;
		}
		// The result is set even for an unmatched id, in which case it carries the previous
		// chooseId.
		activity.bellId();
		if (activity.newChatConnector != null) {
			// Makes the connector re-read the saved ringtone, so saveRingtone must run before this
			// point.
			activity.newChatConnector.getSoundAndVibrateControl().loadRingtone();
		}
	}

	/**
	 * Shows only the marker for index 0 to 3 and hides the other three. Any other value changes
	 * nothing.
	 */
	private void setSelection(int polcy) {
		switch (polcy) {
		case 0:
			ivbelldefault.setVisibility(View.VISIBLE);
			ivbellone.setVisibility(View.INVISIBLE);
			ivbelltwo.setVisibility(View.INVISIBLE);
			ivbellthree.setVisibility(View.INVISIBLE);
			break;
		case 1:
			ivbelldefault.setVisibility(View.INVISIBLE);
			ivbellone.setVisibility(View.VISIBLE);
			ivbelltwo.setVisibility(View.INVISIBLE);
			ivbellthree.setVisibility(View.INVISIBLE);
			break;
		case 2:
			ivbelldefault.setVisibility(View.INVISIBLE);
			ivbellone.setVisibility(View.INVISIBLE);
			ivbelltwo.setVisibility(View.VISIBLE);
			ivbellthree.setVisibility(View.INVISIBLE);
			break;
		case 3:
			ivbelldefault.setVisibility(View.INVISIBLE);
			ivbellone.setVisibility(View.INVISIBLE);
			ivbelltwo.setVisibility(View.INVISIBLE);
			ivbellthree.setVisibility(View.VISIBLE);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Frees the loaded samples after the base class has unbound the service.
		soundPool.release();
	}

	/**
	 * 铃声id的传递
	 * */
	private void bellId() {
		Intent intent = new Intent();
		// With RESULT_OK, the caller receives the latest pick in "bellId" when this screen
		// finishes.
		intent.putExtra("bellId", chooseId);
		setResult(RESULT_OK, intent);
	}
}
