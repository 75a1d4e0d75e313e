/*
 * Handles clicks on the will-finish tab of MyTrainFragment, switching it to NAVIGATION_WILL_FINISH
 * after a per-view time throttle accepts the click. onClick turns each click into an AspectJ join
 * point built from a static part created at class load, and handleClick uses the ClickFilterHook
 * aspect and a timestamp tag stored on the view to let the click through or drop it. performClick
 * then updates the owning fragment's tab state, which the other tab listeners also read and
 * overwrite.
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

class MyTrainWillFinishTabClickListener implements OnClickListener {
    private static StaticPart joinPointStaticPart = null;
    /**
     * Owning fragment, fixed by the constructor; performClick reads and writes its navigation
     * fields.
     */
    final MyTrainFragment owner;

    static {
        initJoinPoints();
    }

    /**
     * Invoked by the static block so joinPointStaticPart exists before the first click builds its join
     * point.
     */
    private static void initJoinPoints() {
        Factory factory = new Factory("MyTrainFragment.java", MyTrainWillFinishTabClickListener.class);
        joinPointStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.elvonia.sq.doctor.activity.fragment.MyTrainWillFinishTabClickListener", "android.view.View", "view", "", "void"), 865);
    }

    public void onClick(View view) {
        // The view becomes the join point's sole argument, which is how handleClick later finds
        // the view to throttle.
        JoinPoint point = Factory.makeJP(joinPointStaticPart, (Object) this, (Object) this, view);
        handleClick(this, view, point, ClickFilterHook.aspectOf(), (ProceedingJoinPoint) point);
    }

    private static final void handleClick(MyTrainWillFinishTabClickListener listener, View view, JoinPoint joinPoint, ClickFilterHook clickFilterHook, ProceedingJoinPoint proceedingJoinPoint) {
        View viewFromArgs;
        // Guards the catch block so performClick runs at most once per click, even if it throws
        // partway through.
        boolean proceeded = false;
        try {
            viewFromArgs = ClickFilterHook.getViewFromArgs(clickFilterHook, proceedingJoinPoint.getArgs());
            // Without a View to key on, the throttle is skipped and the click proceeds.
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
                    // Per-view time of the last accepted click; a null value means this view has
                    // not passed the filter before, so the click is accepted.
                    Long lastClickTime = (Long) viewFromArgs.getTag(R.string.single_click_key);
                    if (lastClickTime == null) {
                        Log.d("ClickFilterHook", "第一次点击该view,直接执行");
                        // Stamps the view with the current elapsed-since-boot time, which
                        // wall-clock changes do not affect.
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

    MyTrainWillFinishTabClickListener(MyTrainFragment myTrainFragment) {
        this.owner = myTrainFragment;
    }

    /**
     * Clears the pull-to-refresh flag on every accepted click. When another tab is showing, it
     * resets page to 1, updates enabled views and colours, requests will-finish data and records
     * the new tab last, so a repeat click on this tab changes nothing else.
     */
    private static final void performClick(MyTrainWillFinishTabClickListener listener, View view, JoinPoint joinPoint) {
        listener.owner.mIsPullToRefresh = false;
        if (listener.owner.navigaytionType != NavigationType.NAVIGATION_WILL_FINISH) {
            listener.owner.page = 1;
            listener.owner.setViewEnable(NavigationType.NAVIGATION_WILL_FINISH);
            listener.owner.setCheckedColor(NavigationType.NAVIGATION_WILL_FINISH);
            listener.owner.requestData(NavigationType.NAVIGATION_WILL_FINISH);
            listener.owner.navigaytionType = NavigationType.NAVIGATION_WILL_FINISH;
        }
    }
}
