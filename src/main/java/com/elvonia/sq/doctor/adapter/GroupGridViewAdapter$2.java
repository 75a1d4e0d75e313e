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
 * Listener for a member's delete badge. It keeps the position it was bound with.
 */
class GroupGridViewAdapter$2 implements android.view.View.OnClickListener {

    final GroupGridViewAdapter adapter;
    final int position;

    GroupGridViewAdapter$2(GroupGridViewAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

	public void onClick(View v) {
		JoinPoint clickJoinPoint = Factory.makeJP(clickJoinPoint1, this, this, v);
		onClickAdvice(this, v, clickJoinPoint, ClickFilterHook.aspectOf(), (ProceedingJoinPoint) clickJoinPoint);
	}

	private static void preClinit() {
		Factory factory = new Factory("GroupGridViewAdapter.java", GroupGridViewAdapter$2.class);
		clickJoinPoint1 = factory
				.makeSJP(
						"method-execution",
						factory.makeMethodSig("1", "onClick",
								"com.elvonia.sq.doctor.adapter.GroupGridViewAdapter$2",
								"android.view.View", "v", "", "void"), 110);
	}

	static {
		preClinit();
	}
	/**
	 * No initializer, so the value set by preClinit in the static block survives class setup.
	 */
	private static JoinPoint.StaticPart clickJoinPoint1;

	private static final void onClickAdvice(GroupGridViewAdapter$2 splashActivity,
			View view, JoinPoint thisJoinPoint, ClickFilterHook aspect,
			ProceedingJoinPoint joinPoint) {
		boolean proceeded = false;
		try {
			final Object[] args = joinPoint.getArgs();
			final View view2 = ClickFilterHook.ajc$inlineAccessMethod$com_elvonia_sq_doctor_utils_ClickFilterHook$com_elvonia_sq_doctor_utils_ClickFilterHook$getViewFromArgs(aspect, args);
			// Without a view there is nothing to key the throttle on, so the removal proceeds.
			if (null == view2) {
				// 如果为null，可能类型不是android兼容的类型，就无法根据参数判断某个方法连续点击
				Log.d("ClickFilterHook", "unknown type method, so proceed it");
				proceeded = true;
				performClick(splashActivity, view, joinPoint);
				return;
			}

			// Exempt ids bypass the interval check entirely.
			switch (view2.getId()) {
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
				performClick(splashActivity, view, joinPoint);
				return;
			}

			// 判断是否是快速点击
			final Long lastClickTime = (Long) view2.getTag(R.string.single_click_key);
			if (null == lastClickTime) {
				Log.d("ClickFilterHook", "第一次点击该view,直接执行");
				view2.setTag(R.string.single_click_key, SystemClock.elapsedRealtime());
				proceeded = true;
				performClick(splashActivity, view, joinPoint);
			}
			else {
				// Only accepted clicks reset the stored time, so repeated rejected taps don't push
				// the next allowed click further out.
				if (ClickFilterHook.ajc$inlineAccessMethod$com_elvonia_sq_doctor_utils_ClickFilterHook$com_elvonia_sq_doctor_utils_ClickFilterHook$canClick(aspect, lastClickTime)) {
					Log.d("ClickFilterHook", "点击间隔足够长,直接执行");
					view2.setTag(R.string.single_click_key, SystemClock.elapsedRealtime());
					proceeded = true;
					performClick(splashActivity, view, joinPoint);
				}
				else {
					Log.e("ClickFilterHook", "拦截快速点击事件, view id = " + view2.getId());
				}
			}
		} catch (Throwable e) {
			e.printStackTrace();
			Log.d("ClickFilterHook", String.valueOf(e.getMessage()));
			if (!proceeded) {
				performClick(splashActivity, view, joinPoint);
			}
		}
	}

	/**
	 * Passes the bind-time position, not a uid. Nothing happens when no remove listener is set.
	 */
	private static final void performClick(GroupGridViewAdapter$2 this00, View v,
			JoinPoint thisJoinPoint) {
		if (this00.adapter.removeListener != null) {
			this00.adapter.removeListener.onRemove(this00.position);
		}
	}
}
