/*
 * Handles taps on the tab that shows the trainings still to be finished in MyTrainFragment. Each
 * tap is wrapped in an AspectJ join point and checked by onClickAdvice with ClickFilterHook, which
 * can drop a tap that follows the previous one too quickly. Accepted taps reach onClickBody, which
 * clears pull-to-refresh, resets the page to 1 and, unless the will-finish tab is already current,
 * updates the tab views, requests its data and records the new tab.
 */
package com.elvonia.sq.doctor.activity.fragment;

import android.os.SystemClock;
import android.util.Log;
import android.view.View;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.utils.ClickFilterHook;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

class MyTrainWillFinishOutSideTabClickListener implements View.OnClickListener {
    /**
     * Static join point part created once when the class loads and shared by every onClick call.
     */
    private static JoinPoint.StaticPart  clickJoinPoint = null;
    /**
     * Target fragment whose shared fields and methods onClickBody drives.
     */
    final MyTrainFragment trainFragment;
    
    static {
        initJoinPoints();
    }
    
    private static void initJoinPoints() {
        Factory factory = new Factory("MyTrainFragment.java", MyTrainWillFinishOutSideTabClickListener.class);
        clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.elvonia.sq.doctor.activity.fragment.MyTrainWillFinishOutSideTabClickListener", "android.view.View", "view", "", "void"), 910);
    }
    
    MyTrainWillFinishOutSideTabClickListener(MyTrainFragment trainfragment) {
        trainFragment = trainfragment;
    }

    public void onClick(View view)
    {
        // Passing the view as the join point's argument is what lets onClickAdvice read it back
        // through getArgs.
        JoinPoint joinpoint = Factory.makeJP(clickJoinPoint, this, this, view);
        onClickAdvice(this, view, joinpoint, ClickFilterHook.aspectOf(), (ProceedingJoinPoint)joinpoint);
    }

    // Drops repeated clicks that come too fast, except on the navigation views listed below
    private static final void onClickAdvice(MyTrainWillFinishOutSideTabClickListener listener, View view, JoinPoint joinpoint, ClickFilterHook clickFilterHook, ProceedingJoinPoint joinpointAround)
    {
        // Tracks whether onClickBody has been entered, so the catch block does not start it a
        // second time.
        boolean proceeded = false;
        try
        {
            Object args[] = joinpointAround.getArgs();
            int viewId;
            int id;
            View clickedView = ClickFilterHook.getViewFromArgs(clickFilterHook, args);
            if(clickedView==null)
            {
                Log.d("ClickFilterHook", "unknown type method, so proceed it");
                proceeded = true;
                onClickBody(listener, view, joinpointAround);
            } else
            {
                id = clickedView.getId();
                viewId =id;
                switch (viewId) {
                    // Case labels are matched regardless of their order, so default covers only
                    // ids not listed below, and those alone are throttled.
                    default:
                    {
                        // A null tag means no tap on this view has been accepted yet; otherwise it
                        // is the elapsedRealtime of the last accepted one.
                        Long lastClickTime = (Long)clickedView.getTag(R.string.single_click_key);
                        if(lastClickTime == null)
                        {
                            Log.d("ClickFilterHook", "\u7B2C\u4E00\u6B21\u70B9\u51FB\u8BE5view,\u76F4\u63A5\u6267\u884C");
                            clickedView.setTag(R.string.single_click_key, Long.valueOf(SystemClock.elapsedRealtime()));
                            proceeded = true;
                            onClickBody(listener, view, joinpointAround);
                        } else
                        if(ClickFilterHook.canClick(clickFilterHook, lastClickTime))
                        {
                            Log.d("ClickFilterHook", "\u70B9\u51FB\u95F4\u9694\u8DB3\u591F\u957F,\u76F4\u63A5\u6267\u884C");
                            // The timestamp is updated before the body runs, so the tap stays
                            // counted even if the body fails.
                            clickedView.setTag(R.string.single_click_key, Long.valueOf(SystemClock.elapsedRealtime()));
                            proceeded = true;
                            onClickBody(listener, view, joinpointAround);
                        } else
                        {
                            // The time of a dropped tap is not stored, so the next check still
                            // compares against the last accepted tap.
                            Log.e("ClickFilterHook", (new StringBuilder()).append("\u62E6\u622A\u5FEB\u901F\u70B9\u51FB\u4E8B\u4EF6, view id = ").append(clickedView.getId()).toString());
                        }
                    }
                    break;
                    // These ids bypass the timestamp and call the body directly.
                    case R.id.layout_ablum_gridview_item:
                        proceeded = true;
                        onClickBody(listener, view, joinpointAround);
                        break;
                    case R.id.layout_energize:
                        proceeded = true;
                        onClickBody(listener, view, joinpointAround);
                        break;
                    case R.id.layout_message:
                        proceeded = true;
                        onClickBody(listener, view, joinpointAround);
                        break;
                    case R.id.layout_patient:
                        proceeded = true;
                        onClickBody(listener, view, joinpointAround);
                        break;
                    case R.id.layout_peer:
                        proceeded = true;
                        onClickBody(listener, view, joinpointAround);
                        break;
                    case R.id.main_rb_energize:
                        proceeded = true;
                        onClickBody(listener, view, joinpointAround);
                        break;
                    case R.id.main_rb_message:
                        proceeded = true;
                        onClickBody(listener, view, joinpointAround);
                        break;
                    case R.id.main_rb_patient:
                        proceeded = true;
                        onClickBody(listener, view, joinpointAround);
                        break;
                    case R.id.main_rb_peer:
                        proceeded = true;
                        onClickBody(listener, view, joinpointAround);
                        break;
                }

            }
        }

        catch(Throwable throwable)
        {
            // Exceptions are printed and logged but never rethrown; when the body had not yet been
            // reached, it is run here instead.
            throwable.printStackTrace();

            Log.d("ClickFilterHook", String.valueOf(throwable.getMessage()));
            if (!proceeded)
            {
                onClickBody(listener, view, joinpointAround);
            }
        }
    }

    private static final void onClickBody(MyTrainWillFinishOutSideTabClickListener listener, View view, JoinPoint joinPoint){
        // Both fields are reset before the early return, so tapping the current tab still puts
        // page back to 1 without requesting data.
        listener.trainFragment.mIsPullToRefresh = false;
        listener.trainFragment.page = 1;
        // Already on the will-finish tab, so the views stay as they are and no request is sent.
        if (listener.trainFragment.navigaytionType == MyTrainFragment.NavigationType.NAVIGATION_WILL_FINISH) {
            return;
        }
        listener.trainFragment.setViewEnable(MyTrainFragment.NavigationType.NAVIGATION_WILL_FINISH);
        listener.trainFragment.setCheckedColor(MyTrainFragment.NavigationType.NAVIGATION_WILL_FINISH);
        listener.trainFragment.requestData(MyTrainFragment.NavigationType.NAVIGATION_WILL_FINISH);
        // Stored after the other calls, so those calls still see the previous tab in
        // navigaytionType.
        listener.trainFragment.navigaytionType = MyTrainFragment.NavigationType.NAVIGATION_WILL_FINISH;
    }
}
