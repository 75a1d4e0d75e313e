/*
 * Handles a tap on one crowd label as a single choice among all crowd labels. onClick wraps v in
 * an AspectJ join point and passes it to onClickAdvice, which applies the ClickFilterHook timing
 * check before running onClickBody. onClickBody restyles the labels, marks the bean at index as
 * chosen and writes that bean's id into the activity's crowdId.
 */
package com.elvonia.sq.doctor.activity;

import android.graphics.Color;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.bean.PatientAddInfo;
import com.elvonia.sq.doctor.utils.ClickFilterHook;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

class PatientAddCrowdLabelClickListener implements View.OnClickListener {
	/**
	 * Describes the execution of onClick. initJoinPoints sets it once from the static block, so it
	 * is ready before the first click.
	 */
	private static JoinPoint.StaticPart onClickJoinPoint;
	final PatientAddActivity activity;
	final List crowdBeanList;
	final int index;
	final TextView tvMarker;

	PatientAddCrowdLabelClickListener(PatientAddActivity patientAddActivity, List crowdBeanList, int index, TextView tvMarker) {
		this.activity = patientAddActivity;
		this.crowdBeanList = crowdBeanList;
		this.index = index;
		this.tvMarker = tvMarker;
	}

	@Override
	public void onClick(View v) {
		JoinPoint point = Factory.makeJP(onClickJoinPoint, this, this, v);
		onClickAdvice(this, v, point, ClickFilterHook.aspectOf(), (ProceedingJoinPoint) point);
	}

	// Lets the click through unless the same view was clicked again too quickly.
	private static final void onClickAdvice(PatientAddCrowdLabelClickListener listener, View v, JoinPoint thisJoinPoint, ClickFilterHook aspectInstance, ProceedingJoinPoint joinPoint) {
		// Records whether onClickBody has been entered, so the catch block never runs the body a
		// second time after the body itself threw partway.
		boolean handled = false;
		try {
			Object[] args = joinPoint.getArgs();
			View view = ClickFilterHook.getViewFromArgs(aspectInstance, args);
			if (view == null) {
				Log.d("ClickFilterHook", "unknown type method, so proceed it");
				handled = true;
				onClickBody(listener, v, joinPoint);
				return;
			} else {
				int viewId = view.getId();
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
						handled = true;
						onClickBody(listener, v, joinPoint);
						return;
					}

					default: {
						// The last accepted tap time is kept on the view under the
						// single_click_key tag. For example, a first tap at elapsed time 5000 ms
						// stores 5000, and the next tap is judged by canClick against that 5000.
						Long lastClickTime = (Long) view.getTag(R.string.single_click_key);
						if (lastClickTime == null) {
							Log.d("ClickFilterHook", "第一次点击该view,直接执行");
							view.setTag(R.string.single_click_key, SystemClock.elapsedRealtime());
							handled = true;
							onClickBody(listener, v, joinPoint);
							return;
						} else if (ClickFilterHook.canClick(aspectInstance, lastClickTime)) {
							Log.d("ClickFilterHook", "点击间隔足够长,直接执行");
							view.setTag(R.string.single_click_key, SystemClock.elapsedRealtime());
							handled = true;
							onClickBody(listener, v, joinPoint);
							return;
						}

						// Reaching here means canClick rejected the tap. The body is skipped and
						// the stored time stays unchanged, so the interval keeps counting from the
						// last accepted tap.
						Log.e("ClickFilterHook", "拦截快速点击事件, view id = " + view.getId());
					}
				}
			}
		} catch (Throwable e) {
			e.printStackTrace();
			Log.d("ClickFilterHook", String.valueOf(e.getMessage()));
			// If the filter failed before the body started, the tap still goes through instead of
			// being lost.
			if (!handled) {
				onClickBody(listener, v, joinPoint);
			}
		}
	}

	private static void initJoinPoints() {
		Factory factory = new Factory("PatientAddActivity.java", PatientAddCrowdLabelClickListener.class);
		onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.elvonia.sq.doctor.activity.PatientAddCrowdLabelClickListener", "android.view.View", "v", "", "void"), 1381);
	}

	private static final void onClickBody(final PatientAddCrowdLabelClickListener listener, View v, JoinPoint point) {
		// Every crowd label is reset to the default background and text color first, so only the
		// tapped one ends up highlighted.
		Iterator iterator = Arrays.asList(listener.activity.crowdTag).iterator();

		while (iterator.hasNext()) {
			TextView textView = (TextView) iterator.next();
			textView.setBackgroundResource(R.drawable.bg_common_label_bg_defalut);
			textView.setTextColor(listener.activity.getResources().getColor(R.color.navigation_text_selected_color));
		}

		for (int i = 0; i < listener.crowdBeanList.size(); ++i) {
			if (i == listener.index) {
				((PatientAddInfo.crowd) listener.crowdBeanList.get(i)).setType(1);
			} else {
				((PatientAddInfo.crowd) listener.crowdBeanList.get(i)).setType(0);
			}
		}

		listener.tvMarker.setBackgroundResource(R.drawable.bg_common_label_bg_bule);
		listener.tvMarker.setTextColor(Color.WHITE);
		// An index outside the list makes get throw here, after the labels were already restyled.
		// The advice's catch only logs this and does not rerun the body.
		listener.activity.crowdId = ((PatientAddInfo.crowd) listener.crowdBeanList.get(listener.index)).getId();
		// Only crowd id "3" shows llRemarkPregnant; choosing any other crowd hides it again.
		if (listener.activity.crowdId.equals("3")) {
			listener.activity.llRemarkPregnant.setVisibility(View.VISIBLE);
		} else {
			listener.activity.llRemarkPregnant.setVisibility(View.GONE);
		}

		// isCordDialog is only set to true here, and only when the activity's getCrowdId is null
		// or empty.
		if (TextUtils.isEmpty(listener.activity.getCrowdId)) {
			listener.activity.isCordDialog = true;
		}
	}

	static {
		initJoinPoints();
	}
}
