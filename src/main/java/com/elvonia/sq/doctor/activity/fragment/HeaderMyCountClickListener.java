/*
 * Opens MyCount2Activity when the my-count header entry of a MessageFragment is tapped, but only
 * for taps that pass the repeat-tap filter. onClick wraps the tap in an AspectJ join point made
 * from the static part prepared at class load. onClickAdvice then checks the view id and the last
 * accepted time, kept in the view's tag under R.string.single_click_key, before calling
 * onClickBody. The body has no conditions of its own and never consults the account status.
 */
package com.elvonia.sq.doctor.activity.fragment;

import android.os.SystemClock;
import android.util.Log;
import android.view.View;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.activity.MyCount2Activity;
import com.elvonia.sq.doctor.utils.ClickFilterHook;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

class HeaderMyCountClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart staticPart;
    /**
     * Its mainActivity is read on each accepted tap. A null there throws inside the body, and the
     * advice catches and logs that throw without retrying.
     */
    final /* synthetic */ MessageFragment messageFragment;

    static {
        HeaderMyCountClickListener.initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("MessageFragment.java", HeaderMyCountClickListener.class);
        staticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.elvonia.sq.doctor.activity.fragment.HeaderMyCountClickListener", "android.view.View", "v", "", "void"), 352);
    }

    HeaderMyCountClickListener(MessageFragment fragment) {
        this.messageFragment = fragment;
    }

    private static final void onClickBody(HeaderMyCountClickListener listener, View view, JoinPoint thisJoinPoint) {
        listener.messageFragment.mainActivity.goActivity(MyCount2Activity.class);
    }

    @Override  // android.view.View$OnClickListener
    public void onClick(View view) {
        JoinPoint joinPoint = Factory.makeJP(HeaderMyCountClickListener.staticPart, this, this, view);
        // Passing the aspect instance from aspectOf lets the static advice call canClick and
        // getViewFromArgs on it.
        HeaderMyCountClickListener.onClickAdvice(this, view, joinPoint, ClickFilterHook.aspectOf(), ((ProceedingJoinPoint)joinPoint));
    }

    private static final void onClickAdvice(HeaderMyCountClickListener listener, View view, JoinPoint thisJoinPoint, ClickFilterHook syncSingleClick, ProceedingJoinPoint proceedingJoinPoint) {
        // Guards the catch so the body runs at most once per tap, even when something throws after
        // the body has started.
        boolean proceeded = false;
        try {
            Object[] args = proceedingJoinPoint.getArgs();
            View target = ClickFilterHook.getViewFromArgs(syncSingleClick, args);
            if(target == null) {
                Log.d("ClickFilterHook", "unknown type method, so proceed it");
                proceeded = true;
                HeaderMyCountClickListener.onClickBody(listener, view, proceedingJoinPoint);
                return;
            }
            // These views are never throttled.
            switch(target.getId()) {
                // Taps on these ids neither read nor update the timestamp tag, so repeated taps on
                // them all pass.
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
                    HeaderMyCountClickListener.onClickBody(listener, view, proceedingJoinPoint);
                    return;
                }
            }
            // A tag under this key that is not a Long makes this cast throw. The catch then runs
            // the body, since it has not run yet.
            Long lastClickTime = (Long)target.getTag(R.string.single_click_key);
            if(lastClickTime == null) {
                Log.d("ClickFilterHook", "第一次点击该view,直接执行");
                target.setTag(R.string.single_click_key, SystemClock.elapsedRealtime());
                proceeded = true;
                HeaderMyCountClickListener.onClickBody(listener, view, proceedingJoinPoint);
                return;
            }
            if(ClickFilterHook.canClick(syncSingleClick, lastClickTime)) {
                Log.d("ClickFilterHook", "点击间隔足够长,直接执行");
                // Only accepted taps refresh the stamp; the drop path below leaves it alone. A
                // rapid series of taps is therefore measured against the last accepted one.
                target.setTag(R.string.single_click_key, SystemClock.elapsedRealtime());
                proceeded = true;
                HeaderMyCountClickListener.onClickBody(listener, view, proceedingJoinPoint);
                return;
            }
            // Dropped taps end here with no body call and no exception, so nothing reaches the
            // catch.
            Log.e("ClickFilterHook", "拦截快速点击事件, view id = " + target.getId());
        }
        catch(Throwable throwable) {
            throwable.printStackTrace();
            Log.d("ClickFilterHook", String.valueOf(throwable.getMessage()));
            if (!proceeded) {
                HeaderMyCountClickListener.onClickBody(listener, view, proceedingJoinPoint);
            }
        }
    }
}
