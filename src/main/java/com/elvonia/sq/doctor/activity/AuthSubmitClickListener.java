/*
 * Sends submit clicks through a time-based repeat-click filter. A click that gets through asks the
 * activity for phone-state permissions with a "submit" marker. A static join point is built once
 * when the class loads. Each onClick wraps the clicked view in a fresh join point and hands it to
 * onClickAdvice. That method decides whether onClickBody runs, and makes sure it runs at most once
 * for each click.
 */
package com.elvonia.sq.doctor.activity;

import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.utils.ClickFilterHook;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Click listener for the submit action. It passes through the same repeat-click filter as the
 * other listeners.
 */
class AuthSubmitClickListener implements View.OnClickListener {

    /**
     * Describes onClick for ClickFilterHook. It is built once in the static initializer and shared
     * by all instances.
     */
    private static JoinPoint.StaticPart joinPointStaticPart;

    static {
        initJoinPoints();
    }

    /**
     * The activity whose requestPhoneStatePermissions the body calls.
     */
    final AuthActivity authActivity;

    private static void initJoinPoints(){
        Factory factory = new Factory("AuthActivity.java",AuthSubmitClickListener.class);
        // The signature strings describe a public void onClick(View) on this class.
        joinPointStaticPart = factory.makeSJP("method-execution",factory.makeMethodSig("1","onClick","com.elvonia.sq.doctor.activity.AuthSubmitClickListener","android.view.View","v","","void"),963);
    }

    @Override
    public void onClick(View v) {
        // The clicked view is the only argument, so getViewFromArgs gets it from this one-element
        // array.
        final JoinPoint thisJoinPoint = Factory.makeJP(joinPointStaticPart, this, this, v);
        // The advice runs on the calling thread, so a click that gets through is handled before
        // onClick returns.
        onClickAdvice(this,v,thisJoinPoint,ClickFilterHook.aspectOf(),(ProceedingJoinPoint)thisJoinPoint);
    }

    //ClickFilterHook的环绕通知:过滤快速重复点击
    private static final void onClickAdvice(AuthSubmitClickListener listener, View v, JoinPoint thisJoinPoint, ClickFilterHook aspectInstance, ProceedingJoinPoint joinPoint) {
        // Set just before the body runs, so the catch block never runs it a second time.
        boolean proceeded = false;
        try {
            Object[] args = joinPoint.getArgs();
            View view = ClickFilterHook.getViewFromArgs(aspectInstance, args);
            // Without a view there is no tag to check, so the click is let through unfiltered.
            if (view == null) {
                Log.d("ClickFilterHook", "unknown type method, so proceed it");
                proceeded = true;
                onClickBody(listener, v, joinPoint);
                return;
            }
            // These ids bypass the time check and store no timestamp.
            switch (view.getId()) {
                //这些控件不做快速点击过滤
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
                    // The tag holds the elapsedRealtime of the last click let through on this
                    // view, so a wall-clock change has no effect on the wait.
                    Long lastClickTime = (Long) view.getTag(R.string.single_click_key);
                    // A view that has never been clicked has no tag, so its first click always
                    // gets through and starts the timing.
                    if (lastClickTime == null) {
                        Log.d("ClickFilterHook", "\u7b2c\u4e00\u6b21\u70b9\u51fb\u8be5view,\u76f4\u63a5\u6267\u884c");
                        view.setTag(R.string.single_click_key, Long.valueOf(SystemClock.elapsedRealtime()));
                        proceeded = true;
                        onClickBody(listener, v, joinPoint);
                        return;
                    }
                    // The timestamp is updated only on an accepted click, so taps while blocked do
                    // not extend the wait.
                    if (ClickFilterHook.canClick(aspectInstance, lastClickTime)) {
                        Log.d("ClickFilterHook", "\u70b9\u51fb\u95f4\u9694\u8db3\u591f\u957f,\u76f4\u63a5\u6267\u884c");
                        view.setTag(R.string.single_click_key, Long.valueOf(SystemClock.elapsedRealtime()));
                        proceeded = true;
                        onClickBody(listener, v, joinPoint);
                        return;
                    }
                    // The click is dropped here, and the body does not run.
                    Log.e("ClickFilterHook", "\u62e6\u622a\u5feb\u901f\u70b9\u51fb\u4e8b\u4ef6, view id = " + view.getId());
                    break;
            }
        } catch (Throwable e) {
            // An exception before the body ran still lets the click through. An exception thrown
            // by the body itself is logged and swallowed without running it again.
            e.printStackTrace();
            Log.d("ClickFilterHook", String.valueOf(e.getMessage()));
            if (!proceeded) {
                onClickBody(listener, v, joinPoint);
            }
        }
    }
    //原方法入口
    private static final void onClickBody(AuthSubmitClickListener listener, View view, JoinPoint joinPoint) {
        // The bundle carries only "method" = "submit" into requestPhoneStatePermissions. Nothing
        // is submitted directly from here.
        Bundle bundle = new Bundle();
        bundle.putString("method", "submit");
        listener.authActivity.requestPhoneStatePermissions(bundle);
    }

    /**
     * The activity passed in here is kept for the body, which uses it to request permissions.
     */
    AuthSubmitClickListener(AuthActivity activity) {
        super();
        authActivity = activity;
    }

}
