package com.elvonia.sq.doctor.activity;

import android.os.SystemClock;
import android.util.Log;
import android.view.View;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.utils.ClickFilterHook;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Click handler for the invite button. Taps pass through the same per-view click filter before
 * performClick.
 */
class MyDoctorTeamCreateConfirmActivity$2 implements View.OnClickListener {

	private static JoinPoint.StaticPart clickTjp; private static void preClinit(){ Factory localFactory = new Factory("MyDoctorTeamCreateConfirmActivity.java", MyDoctorTeamCreateConfirmActivity$2.class); clickTjp=localFactory.makeSJP("method-execution", localFactory.makeMethodSig("1", "onClick", "com.elvonia.sq.doctor.activity.MyDoctorTeamCreateConfirmActivity$2", "android.view.View", "v", "", "void"), 65); }	static{ preClinit(); } @Override public void onClick(View v) { JoinPoint ajc$tjp_0 = Factory.makeJP(clickTjp, this ,this, v); clickAdvice(this, v, ajc$tjp_0,  ClickFilterHook.aspectOf(),  (ProceedingJoinPoint) ajc$tjp_0); }
	MyDoctorTeamCreateConfirmActivity$2(MyDoctorTeamCreateConfirmActivity activity) {
		this.activity = activity;
	}
	/**
	 * Ends the screen with RESULT_OK, the same outcome as pressing back.
	 */
	static final void performClick(final MyDoctorTeamCreateConfirmActivity$2 ajc$this, View v, JoinPoint ajc$thisJoinPoint){
		ajc$this.activity.setResult(MyDoctorTeamCreateConfirmActivity.RESULT_OK);
		ajc$this.activity.finish();
	}
	// Drops clicks that follow too quickly on the same view; tab and grid item views always pass
	private static final void clickAdvice(MyDoctorTeamCreateConfirmActivity$2 ajc$this, View v, JoinPoint thisJoinPoint, ClickFilterHook aspect, ProceedingJoinPoint joinPoint){
		boolean proceeded = false;
		try {
			Object[] args = joinPoint.getArgs();
			View view = ClickFilterHook.ajc$inlineAccessMethod$com_elvonia_sq_doctor_utils_ClickFilterHook$com_elvonia_sq_doctor_utils_ClickFilterHook$getViewFromArgs(aspect, args);
			// If no View is found in the arguments, there is nothing to keep a timestamp on, so
			// the click proceeds unfiltered.
			if (view == null) {
				Log.d("ClickFilterHook", "unknown type method, so proceed it");
				proceeded = true;
				performClick(ajc$this, v, joinPoint);
				return;
			}
			int viewId = view.getId();
			// These tab and grid ids skip throttling entirely, and their views never get a
			// timestamp tag.
			switch (viewId) {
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
					performClick(ajc$this, v, joinPoint);
					return;
				default: {
					// The first click on a view has no tag yet. It always passes and records the
					// current elapsedRealtime.
					Long lastClickTime = (Long) view.getTag(R.string.single_click_key);
					if (lastClickTime == null) {
						Log.d("ClickFilterHook", "\u7b2c\u4e00\u6b21\u70b9\u51fb\u8be5view,\u76f4\u63a5\u6267\u884c");
						view.setTag(R.string.single_click_key, Long.valueOf(SystemClock.elapsedRealtime()));
						proceeded = true;
						performClick(ajc$this, v, joinPoint);
						return;
					}
					// The stamp is refreshed only on an accepted click. A rejected click just logs
					// and returns.
					if (ClickFilterHook.ajc$inlineAccessMethod$com_elvonia_sq_doctor_utils_ClickFilterHook$com_elvonia_sq_doctor_utils_ClickFilterHook$canClick(aspect, lastClickTime)) {
						Log.d("ClickFilterHook", "\u70b9\u51fb\u95f4\u9694\u8db3\u591f\u957f,\u76f4\u63a5\u6267\u884c");
						view.setTag(R.string.single_click_key, Long.valueOf(SystemClock.elapsedRealtime()));
						proceeded = true;
						performClick(ajc$this, v, joinPoint);
						return;
					}
					Log.e("ClickFilterHook", "\u62e6\u622a\u5feb\u901f\u70b9\u51fb\u4e8b\u4ef6, view id = " + view.getId());
					break;
				}
			}
		} catch (Throwable e) {
			// On any exception the click still runs, so a filter error never blocks closing the
			// screen.
			e.printStackTrace();
			Log.d("ClickFilterHook", String.valueOf(e.getMessage()));
			if (!proceeded) {
				performClick(ajc$this, v, joinPoint);
			}
		}
	}
	final MyDoctorTeamCreateConfirmActivity activity;
}
