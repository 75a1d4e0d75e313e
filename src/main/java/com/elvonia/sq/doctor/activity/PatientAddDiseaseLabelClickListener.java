/*
 * Toggles one disease label on or off in the patient-add screen. onClick wraps v in an AspectJ
 * join point for onClickAdvice, which drops taps that ClickFilterHook.canClick rejects and
 * otherwise runs onClickBody. onClickBody flips the bean at index between selected and not, keeps
 * the activity's diseaseIdList in step with that state and restyles tvMarker to match. Several
 * labels can be on at once.
 */
package com.elvonia.sq.doctor.activity;

import android.graphics.Color;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.bean.PatientAddInfo;
import com.elvonia.sq.doctor.utils.ClickFilterHook;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

class PatientAddDiseaseLabelClickListener implements View.OnClickListener {
	/**
	 * Static description of the onClick execution, built in initJoinPoints when the class
	 * initializes.
	 */
	private static JoinPoint.StaticPart onClickJoinPoint;
	final PatientAddActivity activity;
	final List diseaseBeanList;
	final TextView tvMarker;
	final int index;

	PatientAddDiseaseLabelClickListener(PatientAddActivity patientAddActivity, List diseaseBeanList, int index, TextView tvMarker) {
		this.activity = patientAddActivity;
		this.diseaseBeanList = diseaseBeanList;
		this.index = index;
		this.tvMarker = tvMarker;
	}

	@Override
	public void onClick(View v) {
		JoinPoint point = Factory.makeJP(onClickJoinPoint, this, this, v);
		onClickAdvice(this, v, point, ClickFilterHook.aspectOf(), (ProceedingJoinPoint) point);
	}

	// Lets the click through unless the same view was clicked again too quickly.
	private static final void onClickAdvice(PatientAddDiseaseLabelClickListener listener, View v, JoinPoint thisJoinPoint, ClickFilterHook aspectInstance, ProceedingJoinPoint joinPoint) {
		// Set just before the body starts. After an exception, the catch runs the body only if
		// this is still false.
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
				// These ids are exempt from the interval check and always proceed.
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
						// Null means this view has never had an accepted tap, so the body runs at
						// once and the current elapsedRealtime becomes the reference time.
						Long lastClickTime = (Long) view.getTag(R.string.single_click_key);
						if (lastClickTime == null) {
							Log.d("ClickFilterHook", "第一次点击该view,直接执行");
							view.setTag(R.string.single_click_key, SystemClock.elapsedRealtime());
							proceeded = true;
							onClickBody(listener, v, joinPoint);
							return;
						} else if (ClickFilterHook.canClick(aspectInstance, lastClickTime)) {
							Log.d("ClickFilterHook", "点击间隔足够长,直接执行");
							// The reference time moves only when a tap is accepted; a rejected tap
							// leaves it as it was.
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
			if (!proceeded) {
				onClickBody(listener, v, joinPoint);
			}
		}
	}

	private static void initJoinPoints() {
		Factory factory = new Factory("PatientAddActivity.java", PatientAddDiseaseLabelClickListener.class);
		onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.elvonia.sq.doctor.activity.PatientAddDiseaseLabelClickListener", "android.view.View", "v", "", "void"), 834);
	}

	private static final void onClickBody(final PatientAddDiseaseLabelClickListener listener, View v, JoinPoint point) {
		// The bean's isSelect flag decides the direction. A selected label is cleared, given type
		// 0 and has its id removed from diseaseIdList; an unselected one is set, given type 1 and
		// has its id added. Each tap flips the flag, so repeated taps alternate between add and
		// remove rather than adding the id twice.
		if (((PatientAddInfo.crowd) listener.diseaseBeanList.get(listener.index)).isSelect()) {
			((PatientAddInfo.crowd) listener.diseaseBeanList.get(listener.index)).setSelect(false);
			((PatientAddInfo.crowd) listener.diseaseBeanList.get(listener.index)).setType(0);
			listener.activity.diseaseIdList.remove(((PatientAddInfo.crowd) listener.diseaseBeanList.get(listener.index)).getId());
			listener.tvMarker.setBackgroundResource(R.drawable.bg_common_label_bg_defalut);
			listener.tvMarker.setTextColor(listener.activity.getResources().getColor(R.color.navigation_text_selected_color));
		} else {
			((PatientAddInfo.crowd) listener.diseaseBeanList.get(listener.index)).setSelect(true);
			((PatientAddInfo.crowd) listener.diseaseBeanList.get(listener.index)).setType(1);
			listener.activity.diseaseIdList.add(((PatientAddInfo.crowd) listener.diseaseBeanList.get(listener.index)).getId());
			listener.tvMarker.setBackgroundResource(R.drawable.bg_common_label_bg_bule);
			listener.tvMarker.setTextColor(Color.WHITE);
		}

		// Only the disease with id "3" controls llRemarkSpiritDisease, which is shown while that
		// disease is selected and hidden once it is deselected. Other ids leave that layout alone.
		// A bean with a null id throws here, after the toggle has already happened.
		if (((PatientAddInfo.crowd) listener.diseaseBeanList.get(listener.index)).getId().equals("3")) {
			if (((PatientAddInfo.crowd) listener.diseaseBeanList.get(listener.index)).isSelect()) {
				listener.activity.llRemarkSpiritDisease.setVisibility(View.VISIBLE);
			} else {
				listener.activity.llRemarkSpiritDisease.setVisibility(View.GONE);
			}
		}
	}

	static {
		initJoinPoints();
	}
}
