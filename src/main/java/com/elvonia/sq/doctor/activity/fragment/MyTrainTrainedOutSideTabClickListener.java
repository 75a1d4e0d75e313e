/*
 * Handles taps on the tab that switches MyTrainFragment to its trained list. onClick builds an
 * AspectJ join point and passes it to onClickAdvice, which lets ClickFilterHook throttle repeated
 * taps before onClickBody runs. The body changes shared fragment state: it clears the
 * pull-to-refresh flag and, only when the tab really changes, resets paging, updates the tab views
 * and requests the first page.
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

/**
 * 已经完成
 */
class MyTrainTrainedOutSideTabClickListener implements View.OnClickListener {
    /**
     * Built once by the static initializer below; onClick reuses it for every tap.
     */
    private static JoinPoint.StaticPart  clickJoinPoint = null;
    /**
     * The fragment whose paging, tab state and data requests onClickBody changes.
     */
    final MyTrainFragment trainFragment;
    
    static {
        initJoinPoints();
    }
    
    private static void initJoinPoints() {
        Factory factory = new Factory("MyTrainFragment.java", MyTrainTrainedOutSideTabClickListener.class);
        clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.elvonia.sq.doctor.activity.fragment.MyTrainTrainedOutSideTabClickListener", "android.view.View", "view", "", "void"), 895);
    }
    
    MyTrainTrainedOutSideTabClickListener(MyTrainFragment trainfragment) {
        trainFragment = trainfragment;

    }

    public void onClick(View view)
    {
        // The tapped view is passed as the join point's single argument so onClickAdvice can get
        // it back from getArgs.
        JoinPoint joinpoint = Factory.makeJP(clickJoinPoint, this, this, view);
        onClickAdvice(this, view, joinpoint, ClickFilterHook.aspectOf(), (ProceedingJoinPoint)joinpoint);
    }

    // Drops repeated clicks that come too fast, except on the navigation views listed below
    private static final void onClickAdvice(MyTrainTrainedOutSideTabClickListener listener, View view, JoinPoint joinpoint, ClickFilterHook clickFilterHook, ProceedingJoinPoint joinpointAround)
    {
        // Becomes true just before onClickBody is called, letting the catch block tell whether the
        // body still has to run.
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
                    // Java matches a case label first, whatever its position, so this default
                    // handles only ids absent from the cases below, and only those taps face the
                    // time check.
                    default:
                    {
                        // Holds the elapsedRealtime of the last accepted tap on this view, stored
                        // as a tag under single_click_key; null means no tap on it has been
                        // accepted yet.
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
                            // Writing the new time before the body runs means a body that throws
                            // still counts as an accepted tap.
                            clickedView.setTag(R.string.single_click_key, Long.valueOf(SystemClock.elapsedRealtime()));
                            proceeded = true;
                            onClickBody(listener, view, joinpointAround);
                        } else
                        {
                            // The stored time is not refreshed for a dropped tap, so the wait is
                            // measured from the last tap that got through.
                            Log.e("ClickFilterHook", (new StringBuilder()).append("\u62E6\u622A\u5FEB\u901F\u70B9\u51FB\u4E8B\u4EF6, view id = ").append(clickedView.getId()).toString());
                        }
                    }
                    break;
                    // Each of these ids skips the timestamp entirely and runs the body straight
                    // away.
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
            // Errors inside the advice are logged and not rethrown; the body is run here only
            // while proceeded is still false, so one tap never runs it twice.
            throwable.printStackTrace();

            Log.d("ClickFilterHook", String.valueOf(throwable.getMessage()));
            if (!proceeded)
            {
                onClickBody(listener, view, joinpointAround);
            }
        }
    }
    private static final void onClickBody(MyTrainTrainedOutSideTabClickListener listener, View view, JoinPoint joinPoint) {
        // Cleared on every accepted tap, even when the trained tab is already showing.
        listener.trainFragment.mIsPullToRefresh = false;
        // Tapping the tab already shown changes nothing else, so no second request is sent.
        if(listener.trainFragment.navigaytionType != MyTrainFragment.NavigationType.NAVIGATION_TRAINED) {
            // Paging restarts at 1 so the request fetches the first page of the trained list.
            listener.trainFragment.page = 1;
            listener.trainFragment.setViewEnable(MyTrainFragment.NavigationType.NAVIGATION_TRAINED);
            listener.trainFragment.setCheckedColor(MyTrainFragment.NavigationType.NAVIGATION_TRAINED);
            listener.trainFragment.requestData(MyTrainFragment.NavigationType.NAVIGATION_TRAINED);
            // The type is recorded last, so setViewEnable, setCheckedColor and requestData run
            // while navigaytionType still names the previous tab.
            listener.trainFragment.navigaytionType = MyTrainFragment.NavigationType.NAVIGATION_TRAINED;
        }
    }
}
