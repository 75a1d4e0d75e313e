/*
 * Shows the owning activity's date-time picker with true, after the same repeated-tap filter used
 * by the other listeners here. Each tap becomes a join point that holds the view, and
 * onClickFiltered asks ClickFilterHook which view to judge. The check is skipped for a fixed set
 * of ids; otherwise the timestamp in the view's single_click_key tag is compared before
 * onClickBody is called. Because the timestamp lives on the view, it carries over between listener
 * instances attached to that view.
 */
package com.elvonia.sq.doctor.activity.healthdata;

import android.os.SystemClock;
import android.util.Log;
import android.view.View;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.utils.ClickFilterHook;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Shows the date-time picker with {@code true}.
 */
class QueryStartClickListener implements View.OnClickListener {
    /**
     * Static description of onClick, shared by all instances and all taps.
     */
    private static final JoinPoint.StaticPart joinPointStaticPart;

    static {
        Factory factory = new Factory("NewBaseHealthDataActivity.java", QueryStartClickListener.class);
        joinPointStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick",
                        "com.elvonia.sq.doctor.activity.healthdata.QueryStartClickListener", "android.view.View", "v",
                        "", "void"), 268);
    }

    /**
     * The screen whose picker is opened; set once in the constructor.
     */
    final NewBaseHealthDataActivity activity;

    QueryStartClickListener(NewBaseHealthDataActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        JoinPoint point = Factory.makeJP(joinPointStaticPart, this, this, v);
        onClickFiltered(this, v, ClickFilterHook.aspectOf(), (ProceedingJoinPoint) point);
    }

    /**
     * Runs the click unless the same view was clicked again too quickly.
     */
    private static void onClickFiltered(QueryStartClickListener listener, View v, ClickFilterHook hook,
            ProceedingJoinPoint joinPoint) {
        // Flips to true right before each body call; the catch block reads it so a failure after
        // the body started does not open the picker again.
        boolean proceeded = false;
        try {
            Object[] args = joinPoint.getArgs();
            View view = ClickFilterHook.getViewFromArgs(hook,
                    args);
            // No view in the args means the tap cannot be throttled, so it goes straight to the
            // body.
            if (view == null) {
                Log.d("ClickFilterHook", "unknown type method, so proceed it");
                proceeded = true;
                onClickBody(listener, v, joinPoint);
                return;
            }
            switch (view.getId()) {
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
                default: {
                    // The stamp is an elapsedRealtime value, which counts from boot, so the stored
                    // value does not shift when the wall clock is changed.
                    Long lastClickTime = (Long) view.getTag(R.string.single_click_key);
                    if (lastClickTime == null) {
                        Log.d("ClickFilterHook",
                                "\u7b2c\u4e00\u6b21\u70b9\u51fb\u8be5view,\u76f4\u63a5\u6267\u884c");
                        view.setTag(R.string.single_click_key, Long.valueOf(SystemClock.elapsedRealtime()));
                        proceeded = true;
                        onClickBody(listener, v, joinPoint);
                        return;
                    }
                    // canClick gets only the stored stamp; a rejected tap leaves the stamp as it
                    // was, so bursts are measured from the last accepted tap.
                    if (ClickFilterHook.canClick(hook,
                            lastClickTime)) {
                        Log.d("ClickFilterHook",
                                "\u70b9\u51fb\u95f4\u9694\u8db3\u591f\u957f,\u76f4\u63a5\u6267\u884c");
                        view.setTag(R.string.single_click_key, Long.valueOf(SystemClock.elapsedRealtime()));
                        proceeded = true;
                        onClickBody(listener, v, joinPoint);
                        return;
                    }
                    // A rejected tap falls out of the switch and returns without opening a picker.
                    Log.e("ClickFilterHook",
                            "\u62e6\u622a\u5feb\u901f\u70b9\u51fb\u4e8b\u4ef6, view id = " + view.getId());
                    break;
                }
            }
        } catch (Throwable e) {
            // Any Throwable caught here is logged and then the body runs unless it already ran, so
            // the picker still opens.
            e.printStackTrace();
            Log.d("ClickFilterHook", String.valueOf(e.getMessage()));
            if (!proceeded) {
                onClickBody(listener, v, joinPoint);
            }
        }
    }

    /**
     * Same body as QueryEndClickListener except for the true argument.
     */
    private static final void onClickBody(QueryStartClickListener listener, View v, JoinPoint point) {
        listener.activity.showDateTimePicker(true);
    }
}
