/*
 * Toggles one remark label in the patient-add screen, with several remarks allowed at once.
 * onClick packages v into an AspectJ join point and calls onClickAdvice, which uses
 * ClickFilterHook to drop repeated taps and otherwise runs onClickBody. onClickBody flips the bean
 * at index, adds or removes that bean object in the activity's remarkList, restyles tvMarker, and
 * shows or hides the extra layout tied to remark ids "1" and "2".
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

class PatientAddRemarkLabelClickListener implements View.OnClickListener {
	private static JoinPoint.StaticPart onClickJoinPoint;
	final PatientAddActivity activity;
	/**
	 * Unlike the other label listeners, this list is typed, so onClickBody reads beans without
	 * casts. The constructor still accepts a raw List, so its elements are only checked when they
	 * are read.
	 */
	final List<PatientAddInfo.crowd> remarkBeanList;
	final int index;
	final TextView tvMarker;

	PatientAddRemarkLabelClickListener(PatientAddActivity patientAddActivity, List remarkBeanList, int index, TextView tvMarker) {
		this.activity = patientAddActivity;
		this.remarkBeanList = remarkBeanList;
		this.index = index;
		this.tvMarker = tvMarker;
	}

	@Override
	public void onClick(View v) {
		JoinPoint point = Factory.makeJP(onClickJoinPoint, this, this, v);
		onClickAdvice(this, v, point, ClickFilterHook.aspectOf(), (ProceedingJoinPoint) point);
	}

	// Lets the click through unless the same view was clicked again too quickly.
	private static final void onClickAdvice(PatientAddRemarkLabelClickListener listener, View v, JoinPoint thisJoinPoint, ClickFilterHook aspectInstance, ProceedingJoinPoint joinPoint) {
		// Marks that onClickBody was entered, so an exception thrown from the body is not followed
		// by a second run.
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
				// Ids listed here always proceed without consulting the stored click time.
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
						// A missing tag means this is the first tap on the view: it is accepted
						// and its elapsedRealtime is stored. With a tag present, canClick decides
						// using that stored time.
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
			// When the filter fails before reaching the body, the tap proceeds anyway.
			if (!proceeded) {
				onClickBody(listener, v, joinPoint);
			}
		}
	}

	private static void initJoinPoints() {
		Factory factory = new Factory("PatientAddActivity.java", PatientAddRemarkLabelClickListener.class);
		onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.elvonia.sq.doctor.activity.PatientAddRemarkLabelClickListener", "android.view.View", "v", "", "void"), 929);
	}

	private static final void onClickBody(final PatientAddRemarkLabelClickListener listener, View v, JoinPoint point) {
		// The bean's isSelect flag picks the direction. The bean object itself, not its id, goes
		// into or out of remarkList, so removal relies on how remarkList matches that object
		// through equals.
		if (listener.remarkBeanList.get(listener.index).isSelect()) {
			listener.remarkBeanList.get(listener.index).setSelect(false);
			listener.remarkBeanList.get(listener.index).setType(0);
			listener.activity.remarkList.remove(listener.remarkBeanList.get(listener.index));
			listener.tvMarker.setBackgroundResource(R.drawable.bg_common_label_bg_defalut);
			listener.tvMarker.setTextColor(listener.activity.getResources().getColor(R.color.navigation_text_selected_color));
		} else {
			listener.remarkBeanList.get(listener.index).setSelect(true);
			listener.remarkBeanList.get(listener.index).setType(1);
			listener.activity.remarkList.add(listener.remarkBeanList.get(listener.index));
			listener.tvMarker.setBackgroundResource(R.drawable.bg_common_label_bg_bule);
			listener.tvMarker.setTextColor(Color.WHITE);
		}

		// Id "1" drives llRemarkDisability and id "2" drives llRemarkDestitute. Each layout is
		// shown when its remark becomes selected and hidden when it is deselected; other ids
		// change neither.
		if (listener.remarkBeanList.get(listener.index).getId().equals("1")) {
			if (listener.remarkBeanList.get(listener.index).isSelect()) {
				listener.activity.llRemarkDisability.setVisibility(View.VISIBLE);
			} else {
				listener.activity.llRemarkDisability.setVisibility(View.GONE);
			}
		}

		if (listener.remarkBeanList.get(listener.index).getId().equals("2")) {
			if (listener.remarkBeanList.get(listener.index).isSelect()) {
				listener.activity.llRemarkDestitute.setVisibility(View.VISIBLE);
			} else {
				listener.activity.llRemarkDestitute.setVisibility(View.GONE);
			}
		}
	}

	static {
		initJoinPoints();
	}
}
