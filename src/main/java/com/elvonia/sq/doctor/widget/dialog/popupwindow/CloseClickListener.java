/*
 * Closes the owning DoctorDetailWindow when its close icon is tapped, but only after the tap
 * passes a ClickFilterHook time filter. onClick wraps each tap in an AspectJ join point built from
 * a static part prepared once in the static initializer, then goes through onClickAdvice to
 * filterClick, which alone decides whether performClick runs. The throttle state lives on the
 * clicked view as a tag holding the elapsedRealtime of its last accepted click.
 */
package com.elvonia.sq.doctor.widget.dialog.popupwindow;

import android.os.SystemClock;
import android.util.Log;
import android.view.View;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.utils.ClickFilterHook;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

class CloseClickListener implements View.OnClickListener {
    /**
     * Describes the execution of this class's onClick; it is built once by initJoinPoints and
     * reused for every click.
     */
    private static JoinPoint.StaticPart clickPoint;
    /**
     * The window this listener closes; it is fixed at construction.
     */
    final DoctorDetailWindow owner;

    CloseClickListener(DoctorDetailWindow owner) {
        this.owner = owner;
    }

    /**
     * The real click body: the isShowing check makes a second accepted tap after the window has
     * closed do nothing.
     */
    private static final void performClick(CloseClickListener closeClickListener, View view, JoinPoint joinPoint) {
        if (closeClickListener.owner.isShowing()) {
            closeClickListener.owner.dismiss();
        }
    }

    // Drops clicks that follow the previous one on the same view too quickly
    private static final void filterClick(CloseClickListener closeClickListener, View view, JoinPoint thisJoinPoint, ClickFilterHook aspectInstance, ProceedingJoinPoint joinPoint) {
        // Records whether performClick has already been entered, so the catch block does not run
        // it a second time when the failure happens inside or after the click itself.
        boolean proceeded = false;
        try {
            Object[] args = joinPoint.getArgs();
            View v = ClickFilterHook.getViewFromArgs(aspectInstance, args);
            // When no View can be found among the arguments, the click runs unthrottled.
            if (v == null) {
                Log.d("ClickFilterHook", "unknown type method, so proceed it");
                proceeded = true;
                performClick(closeClickListener, view, joinPoint);
                return;
            }
            // These ids skip throttling and always run; every other id goes through the time check
            // below.
            switch (v.getId()) {
                case R.id.layout_energize:
                case R.id.layout_message:
                case R.id.layout_patient:
                case R.id.layout_peer:
                case R.id.main_rb_energize:
                case R.id.main_rb_message:
                case R.id.main_rb_patient:
                case R.id.main_rb_peer:
                case R.id.layout_ablum_gridview_item:
                    proceeded = true;
                    performClick(closeClickListener, view, joinPoint);
                    break;
                default:
                    // Holds the elapsedRealtime of this view's last accepted click, or null if it
                    // has never been clicked.
                    Long millis = (Long) v.getTag(R.string.single_click_key);
                    if (millis == null) {
                        Log.d("ClickFilterHook", "第一次点击该view,直接执行");
                        v.setTag(R.string.single_click_key, Long.valueOf(SystemClock.elapsedRealtime()));
                        proceeded = true;
                        performClick(closeClickListener, view, joinPoint);
                        return;
                    } else if (ClickFilterHook.canClick(aspectInstance, millis)) {
                        Log.d("ClickFilterHook", "点击间隔足够长,直接执行");
                        v.setTag(R.string.single_click_key, Long.valueOf(SystemClock.elapsedRealtime()));
                        proceeded = true;
                        performClick(closeClickListener, view, joinPoint);
                        return;
                    } else {
                        Log.e("ClickFilterHook", "拦截快速点击事件, view id = " + v.getId());
                        return;
                    }
            }
        } catch (Throwable e) {
            e.printStackTrace();
            Log.d("ClickFilterHook", String.valueOf(e.getMessage()));
            if (!proceeded) {
                performClick(closeClickListener, view, joinPoint);
            }
        }
    }

    /**
     * Builds the static part for public void onClick(View v) of this class; it runs from the
     * static initializer, so clickPoint is set before the first onClick.
     */
    private static void initJoinPoints() {
        Factory factory = new Factory("DoctorDetailWindow.java", CloseClickListener.class);
        clickPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.elvonia.sq.doctor.widget.dialog.popupwindow.CloseClickListener", "android.view.View", "v", "", "void"), 73);
    }

    /**
     * Forwards the same join point in both join-point slots of filterClick.
     */
    private static final void onClickAdvice(CloseClickListener closeClickListener, View view, JoinPoint thisJoinPoint, ClickFilterHook aspectInstance, ProceedingJoinPoint joinPoint) {
        filterClick(closeClickListener, view, joinPoint, aspectInstance, joinPoint);
    }

    static {
        initJoinPoints();
    }

    @Override
    public void onClick(View v) {
        // A fresh join point per tap carries this instance and v as its only argument, which is
        // what getArgs hands to the filter.
        JoinPoint thisJoinPoint = Factory.makeJP(clickPoint, this, this, v);
        onClickAdvice(this, v, thisJoinPoint, ClickFilterHook.aspectOf(), (ProceedingJoinPoint) thisJoinPoint);
    }
}
