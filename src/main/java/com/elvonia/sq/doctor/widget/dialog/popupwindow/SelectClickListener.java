/*
 * Handles taps on the popup's select button by toggling the shown doctor's selection, reporting
 * the object to the window's ChooseCallback and closing the window. Each tap first passes a
 * ClickFilterHook time filter: onClick builds a join point from the static part made once at class
 * load, onClickAdvice forwards it to filterClick, and only filterClick calls performClick. The
 * listener changes the owner's t in place, and the last accepted click time is stored as a tag on
 * the tapped view.
 */
package com.elvonia.sq.doctor.widget.dialog.popupwindow;

import android.os.SystemClock;
import android.util.Log;
import android.view.View;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.bean.ExpertVo;
import com.elvonia.sq.doctor.utils.ClickFilterHook;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

class SelectClickListener implements View.OnClickListener {
    /**
     * A static description of this class's onClick execution, set by initJoinPoints when the class
     * loads.
     */
    private static JoinPoint.StaticPart clickPoint;
    /**
     * The window whose data, callback and visibility this listener works on.
     */
    final DoctorDetailWindow owner;

    SelectClickListener(DoctorDetailWindow owner) {
        this.owner = owner;
    }

    private static final void performClick(SelectClickListener selectClickListener, View view, JoinPoint joinPoint) {
        // The flag is flipped before the callback, so the callback sees the new value; for
        // example, false becomes true, and the callback receives the object with true. Data of any
        // other type is passed on unchanged.
        if (selectClickListener.owner.t instanceof ExpertVo) {
            ((ExpertVo) selectClickListener.owner.t).isSelect = !((ExpertVo) selectClickListener.owner.t).isSelect;
        }
        selectClickListener.owner.callback.onSelectCallback(selectClickListener.owner.t);

        // Unlike the close listener, this dismisses without checking isShowing.
        selectClickListener.owner.dismiss();
    }

    // Drops clicks that follow the previous one on the same view too quickly
    private static final void filterClick(SelectClickListener selectClickListener, View view, JoinPoint thisJoinPoint, ClickFilterHook aspectInstance, ProceedingJoinPoint joinPoint) {
        // True once performClick has been entered; it keeps the catch block from toggling isSelect
        // and calling back a second time.
        boolean proceeded = false;
        try {
            Object[] args = joinPoint.getArgs();
            View v = ClickFilterHook.getViewFromArgs(aspectInstance, args);
            // With no View among the arguments there is nothing to hold a timestamp, so the click
            // runs unfiltered.
            if (v == null) {
                Log.d("ClickFilterHook", "unknown type method, so proceed it");
                proceeded = true;
                performClick(selectClickListener, view, joinPoint);
                return;
            }
            // Any of these ids always runs without timing; other ids, such as this select button,
            // go through the interval check.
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
                    performClick(selectClickListener, view, joinPoint);
                    break;
                default:
                    // The tag is read back as a Long, so anything else stored under this key would
                    // fail the cast and fall into the catch.
                    Long millis = (Long) v.getTag(R.string.single_click_key);
                    // The first tap on a view records its time and runs.
                    if (millis == null) {
                        Log.d("ClickFilterHook", "第一次点击该view,直接执行");
                        v.setTag(R.string.single_click_key, Long.valueOf(SystemClock.elapsedRealtime()));
                        proceeded = true;
                        performClick(selectClickListener, view, joinPoint);
                        return;
                    } else if (ClickFilterHook.canClick(aspectInstance, millis)) {
                        Log.d("ClickFilterHook", "点击间隔足够长,直接执行");
                        v.setTag(R.string.single_click_key, Long.valueOf(SystemClock.elapsedRealtime()));
                        proceeded = true;
                        performClick(selectClickListener, view, joinPoint);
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
                performClick(selectClickListener, view, joinPoint);
            }
        }
    }

    /**
     * Describes public void onClick(View v) on this class; it runs from the static initializer, so
     * clickPoint is set before any tap.
     */
    private static void initJoinPoints() {
        Factory factory = new Factory("DoctorDetailWindow.java", SelectClickListener.class);
        clickPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.elvonia.sq.doctor.widget.dialog.popupwindow.SelectClickListener", "android.view.View", "v", "", "void"), 63);
    }

    /**
     * Passes the same join point as both join-point arguments of filterClick.
     */
    private static final void onClickAdvice(SelectClickListener selectClickListener, View view, JoinPoint thisJoinPoint, ClickFilterHook aspectInstance, ProceedingJoinPoint joinPoint) {
        filterClick(selectClickListener, view, joinPoint, aspectInstance, joinPoint);
    }

    static {
        initJoinPoints();
    }

    @Override
    public void onClick(View v) {
        // Builds a join point per tap with this instance as this and target and v as its sole
        // argument, which the filter reads back through getArgs.
        JoinPoint thisJoinPoint = Factory.makeJP(clickPoint, this, this, v);
        onClickAdvice(this, v, thisJoinPoint, ClickFilterHook.aspectOf(), (ProceedingJoinPoint) thisJoinPoint);
    }
}
