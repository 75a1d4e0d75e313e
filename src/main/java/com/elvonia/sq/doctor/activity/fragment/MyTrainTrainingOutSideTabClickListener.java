/*
 * Handles clicks on the outside training entry of MyTrainFragment, sending them to the same
 * NAVIGAYTION_TRAINING tab as the regular training tab, behind a per-view click throttle. onClick
 * wraps the click in an AspectJ join point built from the static part created at class load, then
 * handleClick consults ClickFilterHook and a timestamp tag on the view to decide whether
 * performClick runs. performClick changes fields on the owning fragment that the other tab
 * listeners read and write too, so the current tab is whatever the last accepted listener set.
 */
package com.elvonia.sq.doctor.activity.fragment;

import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.activity.fragment.MyTrainFragment.NavigationType;
import com.elvonia.sq.doctor.utils.ClickFilterHook;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.JoinPoint.StaticPart;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

class MyTrainTrainingOutSideTabClickListener implements OnClickListener {
    private static StaticPart joinPointStaticPart = null;
    /**
     * Owning fragment, set by the constructor; every accepted click mutates its tab fields.
     */
    final MyTrainFragment owner;

    static {
        initJoinPoints();
    }

    /**
     * Static setup that must complete before onClick uses joinPointStaticPart.
     */
    private static void initJoinPoints() {
        Factory factory = new Factory("MyTrainFragment.java", MyTrainTrainingOutSideTabClickListener.class);
        joinPointStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.elvonia.sq.doctor.activity.fragment.MyTrainTrainingOutSideTabClickListener", "android.view.View", "view", "", "void"), 880);
    }

    public void onClick(View view) {
        // The view passed here is the only join point argument, and it is what getViewFromArgs
        // later searches for the view to throttle.
        JoinPoint point = Factory.makeJP(joinPointStaticPart, (Object) this, (Object) this, view);
        handleClick(this, view, point, ClickFilterHook.aspectOf(), (ProceedingJoinPoint) point);
    }

    private static final void handleClick(MyTrainTrainingOutSideTabClickListener listener, View view, JoinPoint joinPoint, ClickFilterHook clickFilterHook, ProceedingJoinPoint proceedingJoinPoint) {
        View viewFromArgs;
        // Ensures the fallback in the catch block never runs performClick a second time after it
        // has already started.
        boolean proceeded = false;
        try {
            viewFromArgs = ClickFilterHook.getViewFromArgs(clickFilterHook, proceedingJoinPoint.getArgs());
            // No View among the arguments means nothing to key the throttle on, so the click
            // proceeds unfiltered.
            if (viewFromArgs == null) {
                Log.d("ClickFilterHook", "unknown type method, so proceed it");
                proceeded = true;
                performClick(listener, view, proceedingJoinPoint);
                return;
            }
            // these views are never throttled
            switch (viewFromArgs.getId()) {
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
                    performClick(listener, view, proceedingJoinPoint);
                    break;
                default:
                    // Per-view timestamp kept under the single_click_key tag, so two different
                    // views throttle independently while repeat taps on one view share a timer.
                    Long lastClickTime = (Long) viewFromArgs.getTag(R.string.single_click_key);
                    if (lastClickTime == null) {
                        Log.d("ClickFilterHook", "第一次点击该view,直接执行");
                        // The first accepted click starts the timer that later clicks on this view
                        // are measured against.
                        viewFromArgs.setTag(R.string.single_click_key, Long.valueOf(SystemClock.elapsedRealtime()));
                        proceeded = true;
                        performClick(listener, view, proceedingJoinPoint);
                        return;
                    } else if (ClickFilterHook.canClick(clickFilterHook, lastClickTime)) {
                        Log.d("ClickFilterHook", "点击间隔足够长,直接执行");
                        viewFromArgs.setTag(R.string.single_click_key, Long.valueOf(SystemClock.elapsedRealtime()));
                        proceeded = true;
                        performClick(listener, view, proceedingJoinPoint);
                        return;
                    } else {
                        Log.e("ClickFilterHook", "拦截快速点击事件, view id = " + viewFromArgs.getId());
                        return;
                    }
            }
        } catch (Throwable e) {
            e.printStackTrace();
            Log.d("ClickFilterHook", String.valueOf(e.getMessage()));
            if (!proceeded) {
                performClick(listener, view, proceedingJoinPoint);
            }
        }
    }

    MyTrainTrainingOutSideTabClickListener(MyTrainFragment myTrainFragment) {
        this.owner = myTrainFragment;
    }

    /**
     * Switches to the training tab, the same target as MyTrainTrainingTabClickListener. The early return skips
     * reloading when that tab is already shown.
     */
    private static final void performClick(MyTrainTrainingOutSideTabClickListener listener, View view, JoinPoint joinPoint) {
        // Cleared on every accepted click, even when the early return below skips the reload.
        listener.owner.mIsPullToRefresh = false;
        if (listener.owner.navigaytionType == NavigationType.NAVIGAYTION_TRAINING) {
            return;
        }
        // Paging restarts at the first page before requestData is issued, and navigaytionType is
        // updated only after the request, as the last step.
        listener.owner.page = 1;
        listener.owner.setViewEnable(NavigationType.NAVIGAYTION_TRAINING);
        listener.owner.setCheckedColor(NavigationType.NAVIGAYTION_TRAINING);
        listener.owner.requestData(NavigationType.NAVIGAYTION_TRAINING);
        listener.owner.navigaytionType = NavigationType.NAVIGAYTION_TRAINING;
    }
}
