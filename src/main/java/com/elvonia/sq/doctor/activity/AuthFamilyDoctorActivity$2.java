package com.elvonia.sq.doctor.activity;

import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;

import com.elvonia.sq.doctor.R;
import com.ixverel.bhc.base.utils.ElvoNiaLog;
import com.elvonia.sq.doctor.utils.ClickFilterHook;
import com.elvonia.sq.doctor.utils.SysUtils;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 查看服务协议的点击监听，带防重复点击过滤
 */
class AuthFamilyDoctorActivity$2 implements View.OnClickListener {
    /**
     * Describes the onClick signature. It is built once per class in the static block below.
     */
    private static JoinPoint.StaticPart clickStaticPart;
    final AuthFamilyDoctorActivity activity;

    static {
        initStaticPart();
    }

    private static void initStaticPart() {
        Factory factory = new Factory("AuthFamilyDoctorActivity.java", AuthFamilyDoctorActivity$2.class);
        clickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.elvonia.sq.doctor.activity.AuthFamilyDoctorActivity$2",
                        "android.view.View", "v", "", "void"), 123);
    }

    AuthFamilyDoctorActivity$2(AuthFamilyDoctorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Every click goes through filterClick, which decides whether doClick runs.
        JoinPoint point = Factory.makeJP(clickStaticPart, this, this, v);
        filterClick(this, v, point, ClickFilterHook.aspectOf(), (ProceedingJoinPoint) point);
    }

    private static final void filterClick(AuthFamilyDoctorActivity$2 listener, View v,
            JoinPoint thisJoinPoint, ClickFilterHook aspect, ProceedingJoinPoint joinPoint) {
        boolean proceeded = false;
        try {
            Object[] args = joinPoint.getArgs();
            View view = ClickFilterHook.ajc$inlineAccessMethod$com_elvonia_sq_doctor_utils_ClickFilterHook$com_elvonia_sq_doctor_utils_ClickFilterHook$getViewFromArgs(aspect,
                    args);
            // If no View can be taken from the arguments, the click is not filtered.
            if (view == null) {
                Log.d("ClickFilterHook", "unknown type method, so proceed it");
                proceeded = true;
                doClick(listener, v, joinPoint);
                return;
            }
            int viewId = view.getId();
            // Ids in this list skip the interval check. The notice row's id is not among them, so
            // quick repeat taps on it are checked.
            switch (viewId) {
                // these views are never filtered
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
                    doClick(listener, v, joinPoint);
                    return;
                default:
                    {
                        // The time of the last accepted click, in elapsedRealtime milliseconds, is
                        // stored on the view under R.string.single_click_key.
                        Long lastClickTime = (Long) view.getTag(R.string.single_click_key);
                        // The first click on a view always runs and records its time.
                        if (lastClickTime == null) {
                            Log.d("ClickFilterHook",
                                    "\u7b2c\u4e00\u6b21\u70b9\u51fb\u8be5view,\u76f4\u63a5\u6267\u884c");
                            view.setTag(R.string.single_click_key, Long.valueOf(SystemClock.elapsedRealtime()));
                            proceeded = true;
                            doClick(listener, v, joinPoint);
                            return;
                        }
                        // A later click runs only if canClick accepts the stored time, and the
                        // stored time is refreshed only on an accepted click.
                        if (ClickFilterHook.ajc$inlineAccessMethod$com_elvonia_sq_doctor_utils_ClickFilterHook$com_elvonia_sq_doctor_utils_ClickFilterHook$canClick(aspect,
                                lastClickTime)) {
                            Log.d("ClickFilterHook",
                                    "\u70b9\u51fb\u95f4\u9694\u8db3\u591f\u957f,\u76f4\u63a5\u6267\u884c");
                            view.setTag(R.string.single_click_key, Long.valueOf(SystemClock.elapsedRealtime()));
                            proceeded = true;
                            doClick(listener, v, joinPoint);
                            return;
                        }
                        Log.e("ClickFilterHook",
                                "\u62e6\u622a\u5feb\u901f\u70b9\u51fb\u4e8b\u4ef6, view id = " + view.getId());
                        break;
                    }
            }
        } catch (Throwable e) {
            // If the filter itself fails, the agreement still opens.
            e.printStackTrace();
            Log.d("ClickFilterHook", String.valueOf(e.getMessage()));
            if (!proceeded) {
                doClick(listener, v, joinPoint);
            }
        }
    }

    /**
     * Opens WebActivity with a title and the contract page URL. The URL is commonServerUrl
     * followed by "/doctoruser/getdoctorvipcontract/?platform=android&version=" and the current
     * app version. A new Bundle is built on every accepted click.
     */
    private static final void doClick(AuthFamilyDoctorActivity$2 listener, View v, JoinPoint point) {
        //查看协议
        Bundle bundle = new Bundle();
        bundle.putString("activity_title", listener.activity.getString(R.string.family_doctor_service_sign_title));
        bundle.putString("loading_weburl",
                listener.activity.commonServerUrl + "/doctoruser/getdoctorvipcontract/?platform=android&version="
                + SysUtils.getAppVersion());
        ElvoNiaLog.e("--------",
                listener.activity.commonServerUrl + "/doctoruser/getdoctorvipcontract/?platform=android&version="
                + SysUtils.getAppVersion());
        listener.activity.goActivity(bundle, WebActivity.class);
    }
}
