package com.elvonia.sq.doctor.activity.health_record;

import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.utils.ClickFilterHook;
import com.ixverel.bhc.base.utils.ElvoNiaLog;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

class PersonalFilesActivity$2 implements View.OnClickListener {
	private static JoinPoint.StaticPart clickStaticPart;
	final PersonalFilesActivity activity;

	static {
		initStaticPart();
	}

	PersonalFilesActivity$2(PersonalFilesActivity personalFilesActivity) {
		this.activity = personalFilesActivity;
	}

	@Override
	public void onClick(View v) {
		JoinPoint joinPoint = Factory.makeJP(clickStaticPart, this, this, v);
		filterClick(this, ClickFilterHook.aspectOf(), (ProceedingJoinPoint) joinPoint);
	}

	private static void initStaticPart() {
		Factory factory = new Factory("PersonalFilesActivity.java", PersonalFilesActivity$2.class);
		clickStaticPart = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "onClick", "com.elvonia.sq.doctor.activity.health_record.PersonalFilesActivity$2", "android.view.View", "v", "", "void"), 105);
	}

	// 过滤快速重复点击,键盘类按键不过滤
	private static void filterClick(PersonalFilesActivity$2 listener, ClickFilterHook hook, ProceedingJoinPoint joinPoint) {
		boolean proceeded = false;
		try {
			View view = ClickFilterHook.ajc$inlineAccessMethod$com_elvonia_sq_doctor_utils_ClickFilterHook$com_elvonia_sq_doctor_utils_ClickFilterHook$getViewFromArgs(hook, joinPoint.getArgs());
			if (view == null) {
				ElvoNiaLog.d("ClickFilterHook", "unknown type method, so proceed it");
				proceeded = true;
				listener.performClick();
				return;
			}
			switch (view.getId()) {
				case R.id.flowTagId:
				case R.id.iv_accept_register_protocol:
				case R.id.iv_keyDelete:
				case R.id.layout_ablum_gridview_item:
				case R.id.my_iv_land_line_input_delete:
				case R.id.rl_resident_label_group:
				case R.id.my_tv_land_line_input_eight:
				case R.id.my_tv_land_line_input_five:
				case R.id.my_tv_land_line_input_four:
				case R.id.my_tv_land_line_input_nine:
				case R.id.my_tv_land_line_input_one:
				case R.id.my_tv_land_line_input_seven:
				case R.id.my_tv_land_line_input_six:
				case R.id.my_tv_land_line_input_three:
				case R.id.my_tv_land_line_input_two:
				case R.id.my_tv_land_line_input_zero:
				case R.id.tv_key0:
				case R.id.tv_key1:
				case R.id.tv_key2:
				case R.id.tv_key3:
				case R.id.tv_key4:
				case R.id.tv_key5:
				case R.id.tv_key6:
				case R.id.tv_key7:
				case R.id.tv_key8:
				case R.id.tv_key9:
					proceeded = true;
					listener.performClick();
					return;
				default:
					Long lastClickTime = (Long) view.getTag(R.string.single_click_key);
					if (lastClickTime == null) {
						ElvoNiaLog.d("ClickFilterHook", "第一次点击该view,直接执行");
						view.setTag(R.string.single_click_key, Long.valueOf(SystemClock.elapsedRealtime()));
						proceeded = true;
						listener.performClick();
						return;
					}
					if (ClickFilterHook.ajc$inlineAccessMethod$com_elvonia_sq_doctor_utils_ClickFilterHook$com_elvonia_sq_doctor_utils_ClickFilterHook$canClick(hook, lastClickTime)) {
						ElvoNiaLog.d("ClickFilterHook", "点击间隔足够长,直接执行");
						view.setTag(R.string.single_click_key, Long.valueOf(SystemClock.elapsedRealtime()));
						proceeded = true;
						listener.performClick();
						return;
					}
					ElvoNiaLog.e("ClickFilterHook", "拦截快速点击事件, view id = " + view.getId());
					return;
			}
		} catch (Throwable e) {
			ElvoNiaLog.logException(e);
			ElvoNiaLog.d("ClickFilterHook", e.getMessage());
			if (!proceeded) {
				listener.performClick();
			}
		}
	}

	private void performClick() {
		Bundle bundle = new Bundle();
		bundle.putString("title", this.activity.mPersonalFileVo.title);
		bundle.putString("addUrl", this.activity.mPersonalFileVo.add_url);
		bundle.putString("detailUrl", this.activity.mPersonalFileVo.detail_url);
		bundle.putString("editUrl", this.activity.mPersonalFileVo.edit_url);
		bundle.putString("title_copywriter", this.activity.mPersonalFileVo.title_copywriter);
		bundle.putInt("title_status", this.activity.mPersonalFileVo.title_status);
		bundle.putInt("isHave", this.activity.mPersonalFileVo.is_has_record);
		bundle.putInt("type", this.activity.mType);
		bundle.putInt("uid", this.activity.mPatientId);
		bundle.putString("health_realth_id", this.activity.mPersonalFileVo.health_realth_id);
		bundle.putInt("service_attestation_status", this.activity.mPersonalFileVo.service_attestation_status);
		bundle.putString("pid", this.activity.pid);
		bundle.putBoolean("canEdit", this.activity.mPersonalFileVo.canEdit());
		this.activity.goActivityForResult(PersonalFileWebActivity.class, 109, bundle);
		if (this.activity.mSkipH5Finish) {
			this.activity.finish();
		}
	}

}
