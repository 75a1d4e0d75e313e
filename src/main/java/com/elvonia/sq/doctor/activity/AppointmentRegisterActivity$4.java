package com.elvonia.sq.doctor.activity;

import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.bean.PatientInfo;
import com.elvonia.sq.doctor.utils.ClickFilterHook;
import com.elvonia.sq.doctor.utils.DESUtils;
import com.elvonia.sq.doctor.utils.SortModel;

import java.net.URLEncoder;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

// Patient list item click listener, routed through ClickFilterHook to drop rapid repeated clicks.
class AppointmentRegisterActivity$4 implements AdapterView.OnItemClickListener {
    private static JoinPoint.StaticPart ajc$tjp_0;

    final AppointmentRegisterActivity activity;

    AppointmentRegisterActivity$4(AppointmentRegisterActivity activity) {
        this.activity = activity;
    }

    private static final void performItemClick(AppointmentRegisterActivity$4 listener, AdapterView parent, View v, int position, long id, JoinPoint point) {
        try {
            if(listener.activity.sourceDateList != null && listener.activity.sourceDateList.size() != 0) {
                // Position 0 is the list header
                int index = position - 1;
                if(index == listener.activity.sourceDateList.size()) {
                    index = listener.activity.sourceDateList.size() - 1;
                }

                String userType;
                if(index == -1) {
                    listener.activity.url = listener.activity.commonWYServerUrlHeader + listener.activity.commonWYServerUrl + "/reserve/?sign=" + URLEncoder.encode(DESUtils.encrypt("userType=3"), "UTF-8");
                } else {
                    PatientInfo patientInfo = (PatientInfo)((SortModel)listener.activity.sortAdapter.getItem(index)).getData();
                    if(patientInfo.getUid() != 0) {
                        userType = "1";
                    } else {
                        userType = "2";
                    }

                    listener.activity.sign = "pname=" + patientInfo.getRealname() + "&pcert=" + patientInfo.getIdcard() + "&pmobile=" + patientInfo.getMobile() + "&uid=" + patientInfo.getUid() + "&fid=" + patientInfo.getFid() + "&userType=" + userType;
                    listener.activity.url = listener.activity.commonWYServerUrlHeader + listener.activity.commonWYServerUrl + "/reserve?sign=" + URLEncoder.encode(DESUtils.encrypt(listener.activity.sign), "UTF-8");
                }

                Bundle bundle = new Bundle();
                bundle.putString("web_title", listener.activity.getString(R.string.talriro));
                bundle.putString("loading_weburl", listener.activity.url);
                listener.activity.goActivity(bundle, WYWebActivity.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("AppointmentRegisterActivity.java", AppointmentRegisterActivity$4.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onItemClick", "com.elvonia.sq.doctor.activity.AppointmentRegisterActivity$4", "android.widget.AdapterView:android.view.View:int:long", "arg0:arg1:arg2:arg3", "", "void"), 132);
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, new Object[]{parent, view, Conversions.intObject(position), Conversions.longObject(id)});
        ClickFilterHook aspect = ClickFilterHook.aspectOf();
        handleItemClick(this, parent, view, position, id, joinPoint, aspect, (ProceedingJoinPoint)joinPoint);
    }

    private static final void handleItemClick(AppointmentRegisterActivity$4 listener, AdapterView parent, View v, int position, long id, JoinPoint thisJoinPoint, ClickFilterHook aspect, ProceedingJoinPoint joinPoint) {
        Object[] args;
        boolean proceeded = false;
        try {
            args = joinPoint.getArgs();
            View view = ClickFilterHook.ajc$inlineAccessMethod$com_elvonia_sq_doctor_utils_ClickFilterHook$com_elvonia_sq_doctor_utils_ClickFilterHook$getViewFromArgs(aspect, args);
            if(view == null) {
                Log.d("ClickFilterHook", "unknown type method, so proceed it");
                proceeded = true;
                performItemClick(listener, parent, v, position, id, joinPoint);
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
                    performItemClick(listener, parent, v, position, id, joinPoint);
                    return;
            }
            Long timeTag = (Long)view.getTag(R.string.single_click_key);
            if(timeTag == null) {
                Log.d("ClickFilterHook", "第一次点击该view,直接执行");
                view.setTag(R.string.single_click_key, Long.valueOf(SystemClock.elapsedRealtime()));
                proceeded = true;
                performItemClick(listener, parent, v, position, id, joinPoint);
                return;
            }
            if(ClickFilterHook.ajc$inlineAccessMethod$com_elvonia_sq_doctor_utils_ClickFilterHook$com_elvonia_sq_doctor_utils_ClickFilterHook$canClick(aspect, timeTag.longValue())) {
                Log.d("ClickFilterHook", "点击间隔足够长,直接执行");
                view.setTag(R.string.single_click_key, Long.valueOf(SystemClock.elapsedRealtime()));
                proceeded = true;
                performItemClick(listener, parent, v, position, id, joinPoint);
            } else {
                Log.e("ClickFilterHook", "拦截快速点击事件, view id = " + view.getId());
            }
        } catch (Throwable e) {
            e.printStackTrace();
            Log.d("ClickFilterHook", String.valueOf(e.getMessage()));
            if (!proceeded) {
                performItemClick(listener, parent, v, position, id, joinPoint);
            }
        }
    }

    static {
        ajc$preClinit();
    }
}
