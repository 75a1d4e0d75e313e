/*
 * Forwards a tap on the identity type control to the activity's onIdentityType, guarded by the
 * same ClickFilterHook repeat-tap filter as the label listeners. onClick builds an AspectJ join
 * point around v, onClickAdvice decides whether to proceed, and onClickBody makes the single call
 * to the activity.
 */
package com.elvonia.sq.doctor.activity;

import android.os.SystemClock;
import android.util.Log;
import android.view.View;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.utils.ClickFilterHook;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

class PatientAddIdentityTypeClickListener implements View.OnClickListener {
	/**
	 * Built once by initJoinPoints from the static block; onClick needs it before it can create a
	 * join point.
	 */
	private static JoinPoint.StaticPart onClickJoinPoint;
	final PatientAddActivity activity;

	PatientAddIdentityTypeClickListener(PatientAddActivity patientAddActivity) {
		this.activity = patientAddActivity;
	}

	@Override
	public void onClick(View v) {
		JoinPoint point = Factory.makeJP(onClickJoinPoint, this, this, v);
		onClickAdvice(this, v, point, ClickFilterHook.aspectOf(), (ProceedingJoinPoint) point);
	}

	// Lets the click through unless the same view was clicked again too quickly.
	private static final void onClickAdvice(PatientAddIdentityTypeClickListener listener, View v, JoinPoint thisJoinPoint, ClickFilterHook aspectInstance, ProceedingJoinPoint joinPoint) {
		// Guards against calling onIdentityType twice: once the body has been entered, an
		// exception thrown from it is only logged.
		boolean proceeded = false;
		try {
			Object[] args = joinPoint.getArgs();
			View view = ClickFilterHook.getViewFromArgs(aspectInstance, args);
			if (view == null) {
				Log.d("ClickFilterHook", "unknown type method, so proceed it");
				proceeded = true;
				onClickBody(listener, v, joinPoint);
				return;
			} else {
				int viewId = view.getId();
				// Taps on these ids skip the timing check entirely.
				switch (viewId) {
					case R.id.main_rb_message:
					case R.id.main_rb_energize:
					case R.id.main_rb_peer:
					case R.id.main_rb_patient:
					case R.id.layout_message:
					case R.id.layout_energize:
					case R.id.layout_peer:
					case R.id.layout_patient:
					case R.id.layout_ablum_gridview_item: {
						proceeded = true;
						onClickBody(listener, v, joinPoint);
						return;
					}

					default: {
						// A view already tagged with the elapsed time of its last accepted tap has
						// that value passed to canClick. If canClick refuses, the tap is only
						// logged and onIdentityType is not called.
						Long lastClickTime = (Long) view.getTag(R.string.single_click_key);
						if (lastClickTime == null) {
							Log.d("ClickFilterHook", "第一次点击该view,直接执行");
							view.setTag(R.string.single_click_key, SystemClock.elapsedRealtime());
							proceeded = true;
							onClickBody(listener, v, joinPoint);
							return;
						} else if (ClickFilterHook.canClick(aspectInstance, lastClickTime)) {
							Log.d("ClickFilterHook", "点击间隔足够长,直接执行");
							view.setTag(R.string.single_click_key, SystemClock.elapsedRealtime());
							proceeded = true;
							onClickBody(listener, v, joinPoint);
							return;
						}

						Log.e("ClickFilterHook", "拦截快速点击事件, view id = " + view.getId());
					}
				}
			}
		} catch (Throwable e) {
			e.printStackTrace();
			Log.d("ClickFilterHook", String.valueOf(e.getMessage()));
			// A failure inside the filter itself still lets the tap through.
			if (!proceeded) {
				onClickBody(listener, v, joinPoint);
			}
		}
	}

	private static void initJoinPoints() {
		Factory factory = new Factory("PatientAddActivity.java", PatientAddIdentityTypeClickListener.class);
		onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.elvonia.sq.doctor.activity.PatientAddIdentityTypeClickListener", "android.view.View", "v", "", "void"), 304);
	}

	private static final void onClickBody(PatientAddIdentityTypeClickListener listener, View v, JoinPoint point) {
		// All the behavior behind the tap lives in the activity; this listener holds no state
		// besides the activity reference.
		listener.activity.onIdentityType();
	}

	static {
		initJoinPoints();
	}
}
