/*
 * Guards the sign-patient header entry of a MessageFragment. An accepted tap calls the fragment's
 * signPermission when the account's authentication_status is 1, and otherwise shows a
 * certification tip. onClick builds an AspectJ join point from the static part made at class load
 * and hands it to onClickAdvice together with the ClickFilterHook aspect. The advice filters
 * repeat taps by a per-view elapsedRealtime stamp stored in the view tag under
 * R.string.single_click_key and exempts a fixed set of ids. If the filter itself throws, it falls
 * back to running the body.
 */
package com.elvonia.sq.doctor.activity.fragment;

import android.os.SystemClock;
import android.util.Log;
import android.view.View;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.utils.ClickFilterHook;
import com.elvonia.sq.doctor.utils.ToastUtils;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

class HeaderSignPatientClickListener implements View.OnClickListener {
    /**
     * Shared by all instances. The static block fills it when the class loads, before onClick can
     * use it.
     */
    private static JoinPoint.StaticPart staticPart;
    final /* synthetic */ MessageFragment messageFragment;

    static {
        HeaderSignPatientClickListener.initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("MessageFragment.java", HeaderSignPatientClickListener.class);
        staticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.elvonia.sq.doctor.activity.fragment.HeaderSignPatientClickListener", "android.view.View", "v", "", "void"), 0x134);
    }

    HeaderSignPatientClickListener(MessageFragment fragment) {
        this.messageFragment = fragment;
    }

    private static final void onClickBody(HeaderSignPatientClickListener listener, View view, JoinPoint thisJoinPoint) {
        // Status 0 or 2 toasts add_request_in_certification_tips. Status 3, or any unlisted value
        // such as 7, toasts add_request_in_certification_tips_no. Only status 1 reaches
        // signPermission.
        switch (listener.messageFragment.account.authentication_status) {
            case 1: {
                listener.messageFragment.signPermission();
                return;
            }
            case 0: 
            case 2: {
                ToastUtils.popUpToast(R.string.add_request_in_certification_tips);
                return;
            }
            // default comes before case 3 in the source, yet 3 still matches its own label; both
            // show the same text.
            default: {
                ToastUtils.popUpToast(R.string.add_request_in_certification_tips_no);
                return;
            }
            case 3: {
                ToastUtils.popUpToast(R.string.add_request_in_certification_tips_no);
            }
        }
    }

    @Override  // android.view.View$OnClickListener
    public void onClick(View view) {
        JoinPoint joinPoint = Factory.makeJP(HeaderSignPatientClickListener.staticPart, this, this, view);
        HeaderSignPatientClickListener.onClickAdvice(this, view, joinPoint, ClickFilterHook.aspectOf(), ((ProceedingJoinPoint)joinPoint));
    }

    private static final void onClickAdvice(HeaderSignPatientClickListener listener, View view, JoinPoint thisJoinPoint, ClickFilterHook syncSingleClick, ProceedingJoinPoint proceedingJoinPoint) {
        // Marks whether the body has been entered. A throw raised by the body is then logged once
        // rather than triggering a second run from the catch.
        boolean proceeded = false;
        try {
            Object[] args = proceedingJoinPoint.getArgs();
            View target = ClickFilterHook.getViewFromArgs(syncSingleClick, args);
            if(target == null) {
                Log.d("ClickFilterHook", "unknown type method, so proceed it");
                proceeded = true;
                HeaderSignPatientClickListener.onClickBody(listener, view, proceedingJoinPoint);
                return;
            }
            // These views are never throttled.
            switch(target.getId()) {
                // These ids skip the timestamp check and leave the tag untouched.
                case R.id.layout_ablum_gridview_item: 
                case R.id.layout_energize: 
                case R.id.layout_message: 
                case R.id.layout_patient: 
                case R.id.layout_peer: 
                case R.id.main_rb_energize: 
                case R.id.main_rb_message: 
                case R.id.main_rb_patient: 
                case R.id.main_rb_peer: {
                    proceeded = true;
                    HeaderSignPatientClickListener.onClickBody(listener, view, proceedingJoinPoint);
                    return;
                }
            }
            Long lastClickTime = (Long)target.getTag(R.string.single_click_key);
            // A missing stamp means no earlier tap on this view passed, so the tap is accepted and
            // stamped.
            if(lastClickTime == null) {
                Log.d("ClickFilterHook", "第一次点击该view,直接执行");
                target.setTag(R.string.single_click_key, SystemClock.elapsedRealtime());
                proceeded = true;
                HeaderSignPatientClickListener.onClickBody(listener, view, proceedingJoinPoint);
                return;
            }
            // canClick receives the previous accepted time. When it refuses, the stamp stays, so
            // the next tap is still measured from that time.
            if(ClickFilterHook.canClick(syncSingleClick, lastClickTime)) {
                Log.d("ClickFilterHook", "点击间隔足够长,直接执行");
                target.setTag(R.string.single_click_key, SystemClock.elapsedRealtime());
                proceeded = true;
                HeaderSignPatientClickListener.onClickBody(listener, view, proceedingJoinPoint);
                return;
            }
            Log.e("ClickFilterHook", "拦截快速点击事件, view id = " + target.getId());
        }
        catch(Throwable throwable) {
            throwable.printStackTrace();
            Log.d("ClickFilterHook", String.valueOf(throwable.getMessage()));
            // Reached only by a throw before any body call, such as from getArgs or
            // getViewFromArgs, so the tap still acts.
            if (!proceeded) {
                HeaderSignPatientClickListener.onClickBody(listener, view, proceedingJoinPoint);
            }
        }
    }
}
