/*
 * Passes clicks on a view of PatientAddActivity to onSexType, but only after the ClickFilterHook
 * filter accepts them. onClick wraps the clicked view in an AspectJ join point, and onClickAdvice
 * uses it with the shared ClickFilterHook aspect instance to decide whether onClickBody runs. The
 * filter's memory is a timestamp in the clicked view's tag, so repeat-click checks follow the
 * view, not this listener.
 */
package com.elvonia.sq.doctor.activity;

import android.os.SystemClock;
import android.util.Log;
import android.view.View;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.utils.ClickFilterHook;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

// CHECKSTYLE:OFF
class PatientAddSexClickListener implements View.OnClickListener {
    /**
     * Shared description of the onClick execution, built once at class load; each click makes only
     * its own join point from it.
     */
    private static JoinPoint.StaticPart joinPointStaticPart;

    /**
     * Activity that receives onSexType; set in the constructor and never changed.
     */
    final PatientAddActivity activity;

    static {
        initJoinPoints();
    }

    PatientAddSexClickListener(PatientAddActivity patientAddActivity) {
        this.activity = patientAddActivity;
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("PatientAddActivity.java", PatientAddSexClickListener.class);
        joinPointStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.elvonia.sq.doctor.activity.PatientAddSexClickListener", "android.view.View", "v", "", "void"), 334);
    }

    public void onClick(View v) {
        // this is both the this and the target of the join point, and the clicked view is its
        // single argument.
        JoinPoint joinPoint = Factory.makeJP(joinPointStaticPart, this, this, v);
        onClickAdvice(this, v, joinPoint, ClickFilterHook.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    private static final void onClickBody(PatientAddSexClickListener listener, View v, JoinPoint thisJoinPoint) {
        listener.activity.onSexType();
    }

    /**
     * Lets the click reach onClickBody at most once: when no view comes from the arguments, for
     * the listed ids, on a view's first click, or when canClick accepts the stamp; otherwise
     * nothing runs.
     */
    private static final void onClickAdvice(PatientAddSexClickListener listener, View v, JoinPoint thisJoinPoint, ClickFilterHook aspect, ProceedingJoinPoint joinPoint) {
        // Becomes true right before onClickBody is called, which tells the catch block whether the
        // action has already run.
        boolean proceeded = false;
        try {
            View view = ClickFilterHook.getViewFromArgs(aspect, joinPoint.getArgs());
            if (view == null) {
                Log.d("ClickFilterHook", "unknown type method, so proceed it");
                proceeded = true;
                onClickBody(listener, v, joinPoint);
                return;
            }
            // These views are never throttled
            switch (view.getId()) {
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
                    onClickBody(listener, v, joinPoint);
                    return;
                default:
                    // Reads the elapsedRealtime stored by the last accepted click on this view;
                    // null means no click has passed yet.
                    Long lastClickTime = (Long) view.getTag(R.string.single_click_key);
                    if (lastClickTime == null) {
                        Log.d("ClickFilterHook", "第一次点击该view,直接执行");
                        // elapsedRealtime is monotonic since boot, so a wall-clock change cannot
                        // make the stored time look older or newer than it is.
                        view.setTag(R.string.single_click_key, Long.valueOf(SystemClock.elapsedRealtime()));
                        proceeded = true;
                        onClickBody(listener, v, joinPoint);
                        return;
                    } else if (ClickFilterHook.canClick(aspect, lastClickTime)) {
                        Log.d("ClickFilterHook", "点击间隔足够长,直接执行");
                        // Only an accepted click moves the stamp, so the next check counts from
                        // this click.
                        view.setTag(R.string.single_click_key, Long.valueOf(SystemClock.elapsedRealtime()));
                        proceeded = true;
                        onClickBody(listener, v, joinPoint);
                        return;
                    } else {
                        Log.e("ClickFilterHook", "拦截快速点击事件, view id = " + view.getId());
                        // Dropped click: onSexType is not called and the stamp is kept.
                        return;
                    }
            }
        } catch (Throwable e) {
            // A Throwable raised before the click action ran does not drop the click; the action
            // is still run here.
            e.printStackTrace();
            Log.d("ClickFilterHook", String.valueOf(e.getMessage()));
            // A failure thrown by onSexType itself finds proceeded set and is only logged; earlier
            // failures still let the click run once.
            if (!proceeded) {
                onClickBody(listener, v, joinPoint);
            }
        }
    }
}
// CHECKSTYLE:ON
