/*
 * Handles taps on the ignore button of the drug record screen. Each tap builds a join point for
 * onClick and hands it, together with the ClickFilterHook aspect instance, to filterClick, which
 * either runs the ignore action or drops the tap as a repeat. The accepted action sets the
 * activity's mIsAnswer to 2 and calls submitDealWith. The time of the last accepted tap is stored
 * on the tapped view as a tag under R.string.single_click_key, so the throttle state belongs to
 * the view and not to this listener.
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

class DrugIgnoreClickListener implements View.OnClickListener{

    /**
     * Static description of onClick's execution, built once in the static block and reused by
     * every tap to create a fresh join point.
     */
    private static final JoinPoint.StaticPart ON_CLICK_PART;

    /**
     * Activity whose answer flag and submit method this listener drives.
     */
    final HealthDrugRecordActivity activity;

    static {
        Factory factory = new Factory("HealthDrugRecordActivity.java", DrugIgnoreClickListener.class);
        // The signature describes onClick taking one View parameter named v and returning void,
        // matching the single argument passed to makeJP below.
        ON_CLICK_PART = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.elvonia.sq.doctor.activity.DrugIgnoreClickListener",
                        "android.view.View", "v", "", "void"), 324);
    }

    DrugIgnoreClickListener(HealthDrugRecordActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The join point carries this listener as both this and target, and v as its only
        // argument. filterClick reads the view back out of those arguments rather than using v
        // directly.
        JoinPoint point = Factory.makeJP(ON_CLICK_PART, this, this, v);
        filterClick(this, v, ClickFilterHook.aspectOf(), (ProceedingJoinPoint) point);
    }

    // Runs the click unless the same view was clicked again too soon after its last accepted click
    private static void filterClick(DrugIgnoreClickListener clickListener, View v, ClickFilterHook hook,
            ProceedingJoinPoint joinPoint){
        // Records whether runClick was already entered, so the catch block does not run the action
        // a second time when the action itself throws.
        boolean proceeded = false;
        try {
            Object[] args = joinPoint.getArgs();
            View view = ClickFilterHook.getViewFromArgs(hook,
                    args);
            // When no view can be taken from the arguments, the tap is never throttled.
            if (view == null) {
                Log.d("ClickFilterHook", "unknown type method, so proceed it");
                proceeded = true;
                runClick(clickListener, v);
                return;
            }
            // Taps on the listed ids skip both the time check and the tag update.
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
                    runClick(clickListener, v);
                    return;
                default: {
                    // Example: the first tap finds no tag and stores the current elapsedRealtime.
                    // A second tap runs only if canClick accepts that stored value, and after it
                    // runs the tag is refreshed.
                    Long lastClickTime = (Long) view.getTag(R.string.single_click_key);
                    if (lastClickTime == null) {
                        Log.d("ClickFilterHook",
                                "\u7b2c\u4e00\u6b21\u70b9\u51fb\u8be5view,\u76f4\u63a5\u6267\u884c");
                        // elapsedRealtime keeps counting through device sleep and is not affected
                        // by wall-clock changes.
                        view.setTag(R.string.single_click_key, Long.valueOf(SystemClock.elapsedRealtime()));
                        proceeded = true;
                        runClick(clickListener, v);
                        return;
                    }
                    if (ClickFilterHook.canClick(hook,
                            lastClickTime)) {
                        Log.d("ClickFilterHook",
                                "\u70b9\u51fb\u95f4\u9694\u8db3\u591f\u957f,\u76f4\u63a5\u6267\u884c");
                        view.setTag(R.string.single_click_key, Long.valueOf(SystemClock.elapsedRealtime()));
                        proceeded = true;
                        runClick(clickListener, v);
                        return;
                    }
                    // A rejected tap leaves the stored time untouched, so the window is measured
                    // from the last accepted tap, not from the last attempt.
                    Log.e("ClickFilterHook",
                            "\u62e6\u622a\u5feb\u901f\u70b9\u51fb\u4e8b\u4ef6, view id = " + view.getId());
                    break;
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
            Log.d("ClickFilterHook", String.valueOf(e.getMessage()));
            // Any failure before the action started still lets the tap through, so an error in the
            // throttling does not swallow it.
            if (!proceeded) {
                runClick(clickListener, v);
            }
        }
    }

    private static final void runClick(DrugIgnoreClickListener clickListener, View v){
        // mIsAnswer must be set before the call because submitDealWith reads it both for the
        // status parameter and to decide whether to send content. Only value 1 adds content.
        clickListener.activity.mIsAnswer = 2;
        clickListener.activity.submitDealWith();
    }
}
