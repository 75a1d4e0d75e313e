/*
 * Closes the termination finish screen when its button is tapped, but only after an AspectJ click
 * filter approves the tap. onClick builds a join point from a static part created once at class
 * load and passes it, with the ClickFilterHook aspect instance, to onClickAdvice. The advice keeps
 * the last accepted tap time in the clicked view's own tag, so each view is throttled on its own.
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

class RemoveContractFinishClickListener implements View.OnClickListener{

    final RemoveContractFinishActivity activity;

    RemoveContractFinishClickListener(RemoveContractFinishActivity activity) {
        this.activity = activity;
    }

    //<editor-fold desc="click hook">
    private static JoinPoint.StaticPart joinPointStaticPart = null;

    /**
     * Runs from the static initializer, after the field above is set to null, so
     * joinPointStaticPart is filled in before the first onClick can reach makeJP.
     */
    private static void preClinit() {
        Factory factory = new Factory("RemoveContractFinishActivity.java", RemoveContractFinishClickListener.class);
        joinPointStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.elvonia.sq.doctor.activity.RemoveContractFinishClickListener", "android.view.View", "v", "", "void"), 29);
    }

    static {preClinit();}

    @Override
    public void onClick(View v) {
        // The join point carries this listener as both this and target, and v as its only
        // argument; the filter later reads the view from that argument.
        JoinPoint thisJoinPoint = Factory.makeJP(joinPointStaticPart, this, this, v);
        onClickAdvice(this, v, thisJoinPoint, ClickFilterHook.aspectOf(), (ProceedingJoinPoint) thisJoinPoint);
    }

    private static final void onClickBody(RemoveContractFinishClickListener listener, View v, JoinPoint thisJoinPoint) {
        listener.activity.finish();
    }

    /**
     * Each branch that runs the body sets proceeded first. The catch block then reruns the body
     * only when the failure happened before it ran, so a tap never runs twice.
     */
    private static final void onClickAdvice(RemoveContractFinishClickListener listener, View v, JoinPoint thisJoinPoint, ClickFilterHook clickHook, ProceedingJoinPoint joinPoint) {
        boolean proceeded = false;
        try {
            Object[] args = joinPoint.getArgs();
            View view = ClickFilterHook.getViewFromArgs(clickHook, args);
            if (view == null) {
                Log.d("ClickFilterHook", "unknown type method, so proceed it");
                proceeded = true;
                onClickBody(listener, v, joinPoint);
                return;
            }
            int id = view.getId();
            switch (id) {
                case R.id.main_rb_peer:
                case R.id.main_rb_message:
                case R.id.main_rb_energize:
                case R.id.main_rb_patient:
                case R.id.layout_message:
                case R.id.layout_energize:
                case R.id.layout_patient:
                case R.id.layout_peer:
                case R.id.layout_ablum_gridview_item:
                    // 以上控件不进行hook
                    proceeded = true;
                    onClickBody(listener, v, joinPoint);
                    return;
            }

            // A missing tag means no tap on this view has passed the filter yet. The stored value
            // comes from elapsedRealtime, which is not affected by wall-clock changes.
            Long aLong = (Long) view.getTag(R.string.single_click_key);
            if (aLong == null) {
                Log.d("ClickFilterHook", "第一次点击该view,直接执行");
                view.setTag(R.string.single_click_key, SystemClock.elapsedRealtime());
                proceeded = true;
                onClickBody(listener, v, joinPoint);
                return;
            }
            // The stored time is refreshed only when a tap is accepted, so a burst of blocked taps
            // does not push the next allowed time further out.
            if (ClickFilterHook.canClick(clickHook, aLong)) {
                Log.d("ClickFilterHook", "点击间隔足够长,直接执行");
                view.setTag(R.string.single_click_key, SystemClock.elapsedRealtime());
                proceeded = true;
                onClickBody(listener, v, joinPoint);
                return;
            }
            // A rejected tap leaves the try with nothing run, so the screen stays open.
            Log.e("ClickFilterHook", "拦截快速点击事件, view id = " + view.getId());
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            Log.d("ClickFilterHook", String.valueOf(throwable.getMessage()));
            // A failure inside the filter, such as a tag that is not a Long, still runs the body
            // so the tap is not lost. Exceptions thrown by the body itself are only logged here.
            if (!proceeded) {
                onClickBody(listener, v, joinPoint);
            }
        }
    }
    //</editor-fold>
}
