package com.elvonia.sq.doctor.activity;

import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.utils.ClickFilterHook;
import com.elvonia.sq.doctor.utils.DESUtils;

import java.net.URLEncoder;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

// Click listener for the "other register" entry, routed through ClickFilterHook to drop rapid repeated clicks.
class AppointmentRegisterActivity$3 implements View.OnClickListener {
    private static JoinPoint.StaticPart ajc$tjp_0;

    final AppointmentRegisterActivity activity;

    AppointmentRegisterActivity$3(AppointmentRegisterActivity activity) {
        this.activity = activity;
    }

    private static final void performClick(AppointmentRegisterActivity$3 listener, View v, JoinPoint point) {
        try {
            listener.activity.url = listener.activity.commonWYServerUrlHeader + listener.activity.commonWYServerUrl + "/reserve/?sign=" + URLEncoder.encode(DESUtils.encrypt("userType = 3 "), "UTF-8");
            Bundle bundle = new Bundle();
            bundle.putString("web_title", listener.activity.getString(R.string.talriro));
            bundle.putString("loading_weburl", listener.activity.url);
            listener.activity.goActivity(bundle, WYWebActivity.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("AppointmentRegisterActivity.java", AppointmentRegisterActivity$3.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.elvonia.sq.doctor.activity.AppointmentRegisterActivity$3", "android.view.View", "v", "", "void"), 113);
    }

    public void onClick(View v) {
        JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, v);
        handleClick(this, v, point, ClickFilterHook.aspectOf(), (ProceedingJoinPoint)point);
    }

    private static final void handleClick(AppointmentRegisterActivity$3 listener, View v, JoinPoint thisJoinPoint, ClickFilterHook aspect, ProceedingJoinPoint joinPoint) {
        Object[] args;
        boolean proceeded = false;
        try {
            args = joinPoint.getArgs();
            View view = ClickFilterHook.ajc$inlineAccessMethod$com_elvonia_sq_doctor_utils_ClickFilterHook$com_elvonia_sq_doctor_utils_ClickFilterHook$getViewFromArgs(aspect, args);
            if(view == null) {
                Log.d("ClickFilterHook", "unknown type method, so proceed it");
                proceeded = true;
                performClick(listener, v, joinPoint);
                return;
            }

            // These views are never throttled
            switch(view.getId()) {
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
                    performClick(listener, v, joinPoint);
                    return;
            }

            Long timeTag = (Long)view.getTag(R.string.single_click_key);
            if(timeTag == null) {
                Log.d("ClickFilterHook", "第一次点击该view,直接执行");
                view.setTag(R.string.single_click_key, Long.valueOf(SystemClock.elapsedRealtime()));
                proceeded = true;
                performClick(listener, v, joinPoint);
                return;
            }

            if(ClickFilterHook.ajc$inlineAccessMethod$com_elvonia_sq_doctor_utils_ClickFilterHook$com_elvonia_sq_doctor_utils_ClickFilterHook$canClick(aspect, timeTag.longValue())) {
                Log.d("ClickFilterHook", "点击间隔足够长,直接执行");
                view.setTag(R.string.single_click_key, Long.valueOf(SystemClock.elapsedRealtime()));
                proceeded = true;
                performClick(listener, v, joinPoint);
            } else {
                Log.e("ClickFilterHook", "拦截快速点击事件, view id = " + view.getId());
            }
        } catch (Throwable e) {
            e.printStackTrace();
            Log.d("ClickFilterHook", String.valueOf(e.getMessage()));
            if (!proceeded) {
                performClick(listener, v, joinPoint);
            }
        }

    }

    static {
        ajc$preClinit();
    }
}
