/*
 * Handles taps on the family doctor service header entry of a MessageFragment. onClick wraps each
 * tap in an AspectJ join point and passes it, with the ClickFilterHook aspect instance, to
 * onClickAdvice. The join point is built from the static part prepared at class load. The advice
 * either lets the tap through or drops it, using a per-view timestamp kept in the view's tag under
 * R.string.single_click_key. Only an accepted tap reaches onClickBody, which reads the fragment's
 * account authentication_status and either opens FamilyDoctorServiceActivity or shows a
 * certification tip.
 */
package com.elvonia.sq.doctor.activity.fragment;

import android.os.SystemClock;
import android.util.Log;
import android.view.View;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.activity.FamilyDoctorServiceActivity;
import com.elvonia.sq.doctor.utils.ClickFilterHook;
import com.elvonia.sq.doctor.utils.ToastUtils;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

class HeaderDoctorServiceClickListener implements View.OnClickListener {
    /**
     * Set once by the static block before any instance exists. Every onClick reuses it to make a
     * fresh join point.
     */
    private static JoinPoint.StaticPart staticPart;
    /**
     * Read at tap time, so the fragment's current account and mainActivity decide the result, not
     * their values at construction.
     */
    final /* synthetic */ MessageFragment messageFragment;

    static {
        HeaderDoctorServiceClickListener.initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("MessageFragment.java", HeaderDoctorServiceClickListener.class);
        staticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.elvonia.sq.doctor.activity.fragment.HeaderDoctorServiceClickListener", "android.view.View", "v", "", "void"), 330);
    }

    HeaderDoctorServiceClickListener(MessageFragment fragment) {
        this.messageFragment = fragment;
    }

    private static final void onClickBody(HeaderDoctorServiceClickListener listener, View view, JoinPoint thisJoinPoint) {
        // Status 1 opens the service screen, 0 and 2 show the in-certification tip, and 3 or any
        // other value shows the not-certified tip. For example, status 2 toasts
        // add_request_in_certification_tips and opens nothing.
        switch (listener.messageFragment.account.authentication_status) {
            case 1: {
                listener.messageFragment.mainActivity.goActivity(FamilyDoctorServiceActivity.class);
                return;
            }
            case 0: 
            case 2: {
                ToastUtils.popUpToast(R.string.add_request_in_certification_tips);
                return;
            }
            // Label order does not affect matching: 3 still lands on its own case below, which
            // shows the same text as default.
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
        // The view is the single argument recorded here, which is how the advice later finds it
        // through getArgs.
        JoinPoint joinPoint = Factory.makeJP(HeaderDoctorServiceClickListener.staticPart, this, this, view);
        HeaderDoctorServiceClickListener.onClickAdvice(this, view, joinPoint, ClickFilterHook.aspectOf(), ((ProceedingJoinPoint)joinPoint));
    }

    private static final void onClickAdvice(HeaderDoctorServiceClickListener listener, View view, JoinPoint thisJoinPoint, ClickFilterHook syncSingleClick, ProceedingJoinPoint proceedingJoinPoint) {
        // Set just before each body call so the catch can tell whether the body already ran. A
        // throw from inside the body is then only logged, never rerun.
        boolean proceeded = false;
        try {
            Object[] args = proceedingJoinPoint.getArgs();
            View target = ClickFilterHook.getViewFromArgs(syncSingleClick, args);
            if(target == null) {
                Log.d("ClickFilterHook", "unknown type method, so proceed it");
                proceeded = true;
                HeaderDoctorServiceClickListener.onClickBody(listener, view, proceedingJoinPoint);
                return;
            }
            // These views are never throttled.
            switch(target.getId()) {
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
                    HeaderDoctorServiceClickListener.onClickBody(listener, view, proceedingJoinPoint);
                    return;
                }
            }
            // Time of this view's last accepted tap, in elapsedRealtime milliseconds. It is null
            // until the first tap passes.
            Long lastClickTime = (Long)target.getTag(R.string.single_click_key);
            if(lastClickTime == null) {
                Log.d("ClickFilterHook", "第一次点击该view,直接执行");
                // Stamped before the body runs, so a body that throws still counts as an accepted
                // tap.
                target.setTag(R.string.single_click_key, SystemClock.elapsedRealtime());
                proceeded = true;
                HeaderDoctorServiceClickListener.onClickBody(listener, view, proceedingJoinPoint);
                return;
            }
            // On rejection the tag is left as it was. The gap for the next tap is then still
            // measured from the last accepted tap, not from this dropped one.
            if(ClickFilterHook.canClick(syncSingleClick, lastClickTime)) {
                Log.d("ClickFilterHook", "点击间隔足够长,直接执行");
                target.setTag(R.string.single_click_key, SystemClock.elapsedRealtime());
                proceeded = true;
                HeaderDoctorServiceClickListener.onClickBody(listener, view, proceedingJoinPoint);
                return;
            }
            Log.e("ClickFilterHook", "拦截快速点击事件, view id = " + target.getId());
        }
        catch(Throwable throwable) {
            throwable.printStackTrace();
            Log.d("ClickFilterHook", String.valueOf(throwable.getMessage()));
            // Covers throws before any body call, for example a tag under that key that is not a
            // Long. The tap still acts instead of being lost.
            if (!proceeded) {
                HeaderDoctorServiceClickListener.onClickBody(listener, view, proceedingJoinPoint);
            }
        }
    }
}
