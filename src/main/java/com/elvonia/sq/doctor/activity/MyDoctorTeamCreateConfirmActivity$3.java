package com.elvonia.sq.doctor.activity;

import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.utils.ClickFilterHook;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Click handler for the agreement link. Taps pass through the per-view click filter before
 * performClick.
 */
class MyDoctorTeamCreateConfirmActivity$3 implements View.OnClickListener {

	private static JoinPoint.StaticPart clickTjp; private static void preClinit(){ Factory localFactory = new Factory("MyDoctorTeamCreateConfirmActivity.java", MyDoctorTeamCreateConfirmActivity$3.class); clickTjp=localFactory.makeSJP("method-execution", localFactory.makeMethodSig("1", "onClick", "com.elvonia.sq.doctor.activity.MyDoctorTeamCreateConfirmActivity$3", "android.view.View", "v", "", "void"), 73); }	static{ preClinit(); } @Override public void onClick(View v) { JoinPoint ajc$tjp_0 = Factory.makeJP(clickTjp, this ,this, v); clickAdvice(this, v, ajc$tjp_0,  ClickFilterHook.aspectOf(),  (ProceedingJoinPoint) ajc$tjp_0); }
	MyDoctorTeamCreateConfirmActivity$3(MyDoctorTeamCreateConfirmActivity activity) {
		this.activity = activity;
	}
	/**
	 * Opens the agreement in WebActivity with a title from resources and a page address.
	 */
	static final void performClick(final MyDoctorTeamCreateConfirmActivity$3 ajc$this, View v, JoinPoint ajc$thisJoinPoint){
		Bundle bundle = new Bundle();
		bundle.putString("activity_title", ajc$this.activity.getString(R.string.doctor_team_agreement_title1));
		bundle.putString("loading_weburl", "https://mobile.example/help/?id=16");
		bundle.putBoolean("reset_title", true);
		// It is started without a request code, so coming back from it never reaches the 172
		// branch and does not close this page.
		ajc$this.activity.goActivity(bundle, WebActivity.class);
	}
	// Drops clicks that follow too quickly on the same view; tab and grid item views always pass
	private static final void clickAdvice(MyDoctorTeamCreateConfirmActivity$3 ajc$this, View v, JoinPoint thisJoinPoint, ClickFilterHook aspect, ProceedingJoinPoint joinPoint){
		boolean proceeded = false;
		try {
			Object[] args = joinPoint.getArgs();
			View view = ClickFilterHook.ajc$inlineAccessMethod$com_elvonia_sq_doctor_utils_ClickFilterHook$com_elvonia_sq_doctor_utils_ClickFilterHook$getViewFromArgs(aspect, args);
			// A missing View in the arguments means the filter cannot track this tap, so it is let
			// through.
			if (view == null) {
				Log.d("ClickFilterHook", "unknown type method, so proceed it");
				proceeded = true;
				performClick(ajc$this, v, joinPoint);
				return;
			}
			int viewId = view.getId();
			// Tab and grid item ids bypass the interval check. Every other id, this link included,
			// is throttled.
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
					// The timestamp lives in the view's tag under single_click_key. The first tap
					// finds none and passes at once.
					Long lastClickTime = (Long) view.getTag(R.string.single_click_key);
					if (lastClickTime == null) {
						Log.d("ClickFilterHook", "\u7b2c\u4e00\u6b21\u70b9\u51fb\u8be5view,\u76f4\u63a5\u6267\u884c");
						view.setTag(R.string.single_click_key, Long.valueOf(SystemClock.elapsedRealtime()));
						proceeded = true;
						performClick(ajc$this, v, joinPoint);
						return;
					}
					// The stamp is updated only when a tap is accepted. Repeated blocked taps keep
					// measuring from the last accepted one.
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
			// On any error the click is performed anyway, so opening the agreement never silently
			// fails inside the filter.
			e.printStackTrace();
			Log.d("ClickFilterHook", String.valueOf(e.getMessage()));
			if (!proceeded) {
				performClick(ajc$this, v, joinPoint);
			}
		}
	}
	final MyDoctorTeamCreateConfirmActivity activity;
}
