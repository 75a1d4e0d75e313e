package com.elvonia.sq.doctor.activity;

import android.os.SystemClock;
import android.util.Log;
import android.view.View;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.utils.ClickFilterHook;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

class MyDoctorTeamDetailActivity$4 implements View.OnClickListener {
	private static JoinPoint.StaticPart ajc$tjp_0 = null;
	final MyDoctorTeamDetailActivity activity;

	static {
		initJoinPoints();
	}

	private static void initJoinPoints() {
		Factory factory = new Factory(
				"MyDoctorTeamDetailActivity.java",
				MyDoctorTeamDetailActivity$4.class);
		ajc$tjp_0 = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "onClick",
						"com.elvonia.sq.doctor.activity.MyDoctorTeamDetailActivity$4",
						"android.view.View", "v", "", "void"), 150);
	}

	public void onClick(View v) {
		JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this,
				v);
		onClick_aroundBody1$advice(this, v, point,
				ClickFilterHook.aspectOf(),
				(ProceedingJoinPoint) point);
	}

	private static final void onClick_aroundBody1$advice(
			MyDoctorTeamDetailActivity$4 listener,
			View v, JoinPoint thisJoinPoint,
			ClickFilterHook aspectOf, ProceedingJoinPoint joinPoint) {
		
		Long cacheTag;
		boolean proceeded = false;
		try {
			View view = ClickFilterHook.ajc$inlineAccessMethod$com_elvonia_sq_doctor_utils_ClickFilterHook$com_elvonia_sq_doctor_utils_ClickFilterHook$getViewFromArgs(
					aspectOf, joinPoint.getArgs());
			if (view == null) {
				Log.d("ClickFilterHook",
						"unknown type method, so proceed it");
				proceeded = true;
				onClick_aroundBody0(listener, v,
						joinPoint);
				return;
			}
			switch (view.getId()) {
			case R.id.main_rb_message:
			case R.id.main_rb_patient:
			case R.id.main_rb_peer:
			case R.id.main_rb_energize:
			case R.id.layout_ablum_gridview_item:
			case R.id.layout_message:
			case R.id.layout_patient:
			case R.id.layout_peer:
			case R.id.layout_energize:
				proceeded = true;
				onClick_aroundBody0(listener,
						v, joinPoint);
				return;
			default:
				cacheTag = (Long) view.getTag(R.string.single_click_key);
				if (cacheTag == null) {
					Log.d("ClickFilterHook", "第一次点击该view,直接执行");
					view.setTag(R.string.single_click_key,
							Long.valueOf(SystemClock.elapsedRealtime()));
					proceeded = true;
					onClick_aroundBody0(listener,
							v, joinPoint);
					return;
				} else {
					if (ClickFilterHook.ajc$inlineAccessMethod$com_elvonia_sq_doctor_utils_ClickFilterHook$com_elvonia_sq_doctor_utils_ClickFilterHook$canClick(
							aspectOf, cacheTag)) {
						Log.d("ClickFilterHook", "点击间隔足够长,直接执行");
						view.setTag(R.string.single_click_key,
								Long.valueOf(SystemClock.elapsedRealtime()));
						proceeded = true;
						onClick_aroundBody0(listener,
								v, joinPoint);
						return;
					}
					Log.e("ClickFilterHook", "拦截快速点击事件, view id = "
							+ view.getId());
				}

				break;
			}
		} catch (Throwable e) {
			e.printStackTrace();
			Log.d("ClickFilterHook", String.valueOf(e.getMessage()));
			if (!proceeded)
				onClick_aroundBody0(listener, v,
						joinPoint);
			return;
		}

	}

	MyDoctorTeamDetailActivity$4(MyDoctorTeamDetailActivity activity) {
		this.activity = activity;
	}

	private static final void onClick_aroundBody0(MyDoctorTeamDetailActivity$4 listener,
			View v, JoinPoint point) {
		// 同意加入团队
		if (listener.activity.from == 4)
			listener.activity.teamToDoctor("2");
	}
}
