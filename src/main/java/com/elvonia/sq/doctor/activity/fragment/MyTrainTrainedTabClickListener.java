/*
 * Handles clicks on the trained tab of MyTrainFragment, passing each click through a per-view time
 * throttle before switching the fragment to NAVIGATION_TRAINED. onClick builds an AspectJ join
 * point from the static part prepared when the class loads and hands it, with the ClickFilterHook
 * aspect instance, to handleClick, which decides whether performClick runs. Throttle state is a
 * timestamp tag on the clicked View. Tab state (navigaytionType, page, mIsPullToRefresh) lives on
 * the owning fragment and is also written by the other tab listeners.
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

class MyTrainTrainedTabClickListener implements OnClickListener {
    private static StaticPart joinPointStaticPart = null;
    /**
     * Fragment whose navigation state performClick reads and updates; set once by the constructor.
     */
    final MyTrainFragment owner;

    static {
        initJoinPoints();
    }

    /**
     * Runs once from the static initializer, and onClick depends on joinPointStaticPart already being set.
     */
    private static void initJoinPoints() {
        Factory factory = new Factory("MyTrainFragment.java", MyTrainTrainedTabClickListener.class);
        joinPointStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.elvonia.sq.doctor.activity.fragment.MyTrainTrainedTabClickListener", "android.view.View", "view", "", "void"), 851);
    }

    public void onClick(View view) {
        // The clicked view becomes the join point's only argument, which handleClick reads back
        // through getArgs() to find the view to throttle.
        JoinPoint point = Factory.makeJP(joinPointStaticPart, (Object) this, (Object) this, view);
        handleClick(this, view, point, ClickFilterHook.aspectOf(), (ProceedingJoinPoint) point);
    }

    private static final void handleClick(MyTrainTrainedTabClickListener listener, View view, JoinPoint joinPoint, ClickFilterHook clickFilterHook, ProceedingJoinPoint proceedingJoinPoint) {
        View viewFromArgs;
        // Tracks whether performClick has been reached, so the catch block runs it at most once.
        // An exception thrown before this is set still lets the click through, while one thrown
        // from performClick itself is only logged.
        boolean proceeded = false;
        try {
            viewFromArgs = ClickFilterHook.getViewFromArgs(clickFilterHook, proceedingJoinPoint.getArgs());
            // When no View can be found among the arguments, the click is not throttled at all and
            // goes straight through.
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
                    // Time of the last accepted click, stored as a tag on the view itself, so each
                    // view keeps its own throttle state. A null value means no click has yet been
                    // accepted on it.
                    Long lastClickTime = (Long) viewFromArgs.getTag(R.string.single_click_key);
                    if (lastClickTime == null) {
                        Log.d("ClickFilterHook", "第一次点击该view,直接执行");
                        // SystemClock.elapsedRealtime() counts from boot and ignores wall-clock
                        // changes, so the interval check stays valid if the device time is edited.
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

    MyTrainTrainedTabClickListener(MyTrainFragment myTrainFragment) {
        this.owner = myTrainFragment;
    }

    /**
     * Clears the pull-to-refresh flag on every accepted click. Only when another tab is showing
     * does it reset paging to page 1, update enabled views and highlight colour, request trained
     * data, and finally record the new tab. A repeat click while the trained tab is shown
     * therefore only clears the flag.
     */
    private static final void performClick(MyTrainTrainedTabClickListener listener, View view, JoinPoint joinPoint) {
        listener.owner.mIsPullToRefresh = false;
        if (listener.owner.navigaytionType != NavigationType.NAVIGATION_TRAINED) {
            listener.owner.page = 1;
            listener.owner.setViewEnable(NavigationType.NAVIGATION_TRAINED);
            listener.owner.setCheckedColor(NavigationType.NAVIGATION_TRAINED);
            listener.owner.requestData(NavigationType.NAVIGATION_TRAINED);
            listener.owner.navigaytionType = NavigationType.NAVIGATION_TRAINED;
        }
    }
}
