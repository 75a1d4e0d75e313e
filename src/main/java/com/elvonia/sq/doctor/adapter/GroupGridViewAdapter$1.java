package com.elvonia.sq.doctor.adapter;

import android.os.SystemClock;
import android.util.Log;
import android.view.View;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.utils.ClickFilterHook;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Listener for the add tile. Each click goes through the ClickFilterHook checks before
 * performClick runs.
 */
class GroupGridViewAdapter$1 implements android.view.View.OnClickListener {

	final GroupGridViewAdapter adapter;

	GroupGridViewAdapter$1(GroupGridViewAdapter adapter) {
		this.adapter = adapter;
	}

	public void onClick(View view) {
		JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, view);
		onClickAdvice(this, view, joinPoint, ClickFilterHook.aspectOf(),
				(ProceedingJoinPoint) joinPoint);
	}
	private static void preClinit() {
		Factory factory = new Factory("GroupGridViewAdapter.java", GroupGridViewAdapter$1.class);
		clickJoinPoint = factory
				.makeSJP(
						"method-execution",
						factory.makeMethodSig("1", "onClick",
								"com.elvonia.sq.doctor.adapter.GroupGridViewAdapter$1",
								"android.view.View", "v", "", "void"), 91);
	}

	static {
		preClinit();
	}
	/**
	 * This field has no initializer, so the value preClinit assigns in the static block above is
	 * kept. Adding "= null" here would overwrite it.
	 */
	private static JoinPoint.StaticPart clickJoinPoint;
	private static final void onClickAdvice(GroupGridViewAdapter$1 peopleIdentiticationActivity,
			View splashActivity, JoinPoint thisJoinPoint, ClickFilterHook aspect,
			ProceedingJoinPoint joinPoint) {
		boolean proceeded = false;
		try {
			final Object[] args = joinPoint.getArgs();
			final View view = ClickFilterHook.ajc$inlineAccessMethod$com_elvonia_sq_doctor_utils_ClickFilterHook$com_elvonia_sq_doctor_utils_ClickFilterHook$getViewFromArgs(aspect, args);
			// The click can't be tied to a view, so it is passed on without throttling.
			if (null == view) {
				// 如果为null，可能类型不是android兼容的类型，就无法根据参数判断某个方法连续点击
				Log.d("ClickFilterHook", "unknown type method, so proceed it");
				proceeded = true;
				performClick(peopleIdentiticationActivity, splashActivity, joinPoint);
				return;
			}

			// These ids are exempt from throttling and always fire.
			switch (view.getId()) {
			case R.id.main_rb_message:
			case R.id.main_rb_peer:
			case R.id.main_rb_patient:
			case R.id.main_rb_energize:
			case R.id.layout_message:
			case R.id.layout_peer:
			case R.id.layout_patient:
			case R.id.layout_energize:
			case R.id.layout_ablum_gridview_item:
				proceeded = true;
				performClick(peopleIdentiticationActivity, splashActivity, joinPoint);
				return;
			}

			// 判断是否是快速点击
			final Long lastClickTime = (Long) view.getTag(R.string.single_click_key);
			if (null == lastClickTime) {
				Log.d("ClickFilterHook", "第一次点击该view,直接执行");
				// elapsedRealtime is monotonic, so wall-clock changes neither block nor release
				// clicks.
				view.setTag(R.string.single_click_key, SystemClock.elapsedRealtime());
				proceeded = true;
				performClick(peopleIdentiticationActivity, splashActivity, joinPoint);
			}
			else {
				// The time is refreshed only on accepted clicks, so rejected clicks do not extend
				// the wait.
				if (ClickFilterHook.ajc$inlineAccessMethod$com_elvonia_sq_doctor_utils_ClickFilterHook$com_elvonia_sq_doctor_utils_ClickFilterHook$canClick(aspect, lastClickTime)) {
					Log.d("ClickFilterHook", "点击间隔足够长,直接执行");
					view.setTag(R.string.single_click_key, SystemClock.elapsedRealtime());
					proceeded = true;
					performClick(peopleIdentiticationActivity, splashActivity, joinPoint);
				}
				else {
					Log.e("ClickFilterHook", "拦截快速点击事件, view id = " + view.getId());
				}
			}
		} catch (Throwable e) {
			e.printStackTrace();
			Log.d("ClickFilterHook", String.valueOf(e.getMessage()));
			if (!proceeded) {
				performClick(peopleIdentiticationActivity, splashActivity, joinPoint);
			}
		}
	}

	/**
	 * Does nothing when no add listener is set.
	 */
	private static final void performClick(GroupGridViewAdapter$1 this00, View view,
			JoinPoint thisJoinPoint) {
		if (this00.adapter.onGroupChatAddClick != null) {
			this00.adapter.onGroupChatAddClick.onClick();
		}
	}
}
