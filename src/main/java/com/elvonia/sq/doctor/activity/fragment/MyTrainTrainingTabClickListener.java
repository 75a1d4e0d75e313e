/*
 * Handles clicks on the training tab of MyTrainFragment and switches the fragment to
 * NAVIGAYTION_TRAINING when a click passes a per-view time throttle. Each onClick builds an
 * AspectJ join point from the static part set up when the class loads, and handleClick uses the
 * ClickFilterHook aspect plus a timestamp tag on the view to accept or drop the click. Accepted
 * clicks reach performClick, which writes tab state on the owning fragment that the other tab
 * listeners also change.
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

class MyTrainTrainingTabClickListener implements OnClickListener {
    private static StaticPart joinPointStaticPart = null;
    /**
     * Fragment whose tab fields are reset and reloaded by performClick; assigned only in the
     * constructor.
     */
    final MyTrainFragment owner;

    static {
        initJoinPoints();
    }

    /**
     * Called from the static initializer, so joinPointStaticPart is set before any onClick builds a join
     * point from it.
     */
    private static void initJoinPoints() {
        Factory factory = new Factory("MyTrainFragment.java", MyTrainTrainingTabClickListener.class);
        joinPointStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.elvonia.sq.doctor.activity.fragment.MyTrainTrainingTabClickListener", "android.view.View", "view", "", "void"), 837);
    }

    public void onClick(View view) {
        // Bundles this listener and the clicked view; handleClick reads the view back out of the
        // join point's arguments.
        JoinPoint point = Factory.makeJP(joinPointStaticPart, (Object) this, (Object) this, view);
        handleClick(this, view, point, ClickFilterHook.aspectOf(), (ProceedingJoinPoint) point);
    }

    private static final void handleClick(MyTrainTrainingTabClickListener listener, View view, JoinPoint joinPoint, ClickFilterHook clickFilterHook, ProceedingJoinPoint proceedingJoinPoint) {
        View viewFromArgs;
        // Lets the catch block know whether the click already reached performClick, so an error
        // never causes a duplicate tab switch.
        boolean proceeded = false;
        try {
            viewFromArgs = ClickFilterHook.getViewFromArgs(clickFilterHook, proceedingJoinPoint.getArgs());
            // Arguments with no View skip the throttle and go through directly.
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
                    // Last accepted click time for this particular view, held in a view tag keyed
                    // by a resource id. A null value means the first click, which is always
                    // accepted.
                    Long lastClickTime = (Long) viewFromArgs.getTag(R.string.single_click_key);
                    if (lastClickTime == null) {
                        Log.d("ClickFilterHook", "第一次点击该view,直接执行");
                        // Records the acceptance time, so a quick second tap on the same view is
                        // measured against this moment.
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

    MyTrainTrainingTabClickListener(MyTrainFragment myTrainFragment) {
        this.owner = myTrainFragment;
    }

    /**
     * Clears the pull-to-refresh flag on each accepted click, then switches to the training tab
     * only when another tab is showing. setViewEnable runs before page is reset here, but both
     * happen before requestData, and navigaytionType is set last, so a repeat click on the shown
     * tab does nothing more.
     */
    private static final void performClick(MyTrainTrainingTabClickListener listener, View view, JoinPoint joinPoint) {
        listener.owner.mIsPullToRefresh = false;
        if (listener.owner.navigaytionType != NavigationType.NAVIGAYTION_TRAINING) {
            listener.owner.setViewEnable(NavigationType.NAVIGAYTION_TRAINING);
            listener.owner.page = 1;
            listener.owner.setCheckedColor(NavigationType.NAVIGAYTION_TRAINING);
            listener.owner.requestData(NavigationType.NAVIGAYTION_TRAINING);
            listener.owner.navigaytionType = NavigationType.NAVIGAYTION_TRAINING;
        }
    }
}
