/*
 * Handles taps on the submit-suggestion button of the drug record screen. Each tap becomes a join
 * point that filterClick passes through the same view-tag throttle, keyed by
 * R.string.single_click_key, as the ignore button. An accepted tap reaches runClick, which
 * requires a non-blank suggestion in the activity's drugSuggestEt. runClick then sets mIsAnswer to
 * 1 and calls submitDealWith, which sends the trimmed text as content.
 */
package com.elvonia.sq.doctor.activity;

import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.utils.ClickFilterHook;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

class DrugSubmitClickListener implements View.OnClickListener{

    /**
     * Built once in the static block and shared by every tap to create a new join point.
     */
    private static final JoinPoint.StaticPart ON_CLICK_PART;

    /**
     * Activity whose edit text, toast, answer flag and submit method runClick uses.
     */
    final HealthDrugRecordActivity activity;

    static {
        Factory factory = new Factory("HealthDrugRecordActivity.java", DrugSubmitClickListener.class);
        // The signature names onClick with one View parameter v returning void, matching the
        // single argument given to makeJP.
        ON_CLICK_PART = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.elvonia.sq.doctor.activity.DrugSubmitClickListener",
                        "android.view.View", "v", "", "void"), 331);
    }

    DrugSubmitClickListener(HealthDrugRecordActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // v is the only argument in the join point, and filterClick recovers the view from the
        // arguments through getViewFromArgs.
        JoinPoint point = Factory.makeJP(ON_CLICK_PART, this, this, v);
        filterClick(this, v, ClickFilterHook.aspectOf(), (ProceedingJoinPoint) point);
    }

    // Runs the click unless the same view was clicked again too soon after its last accepted click
    private static void filterClick(DrugSubmitClickListener clickListener, View v, ClickFilterHook hook,
            ProceedingJoinPoint joinPoint){
        // Stays false until runClick starts, so an exception thrown inside runClick does not make
        // the catch block run it again.
        boolean proceeded = false;
        try {
            Object[] args = joinPoint.getArgs();
            View view = ClickFilterHook.getViewFromArgs(hook,
                    args);
            // With no view found in the arguments, the tap runs without any time check.
            if (view == null) {
                Log.d("ClickFilterHook", "unknown type method, so proceed it");
                proceeded = true;
                runClick(clickListener, v);
                return;
            }
            // The listed ids always run and never read or write the click-time tag.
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
                    // Example: a first tap stores elapsedRealtime in the tag and runs. A quick
                    // second tap is dropped unless canClick accepts the stored time. An accepted
                    // tap rewrites the tag with the current time.
                    Long lastClickTime = (Long) view.getTag(R.string.single_click_key);
                    if (lastClickTime == null) {
                        Log.d("ClickFilterHook",
                                "\u7b2c\u4e00\u6b21\u70b9\u51fb\u8be5view,\u76f4\u63a5\u6267\u884c");
                        // The time is stored before runClick executes, so even a submit that stops
                        // on an empty suggestion starts a new throttle window.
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
                    // A dropped tap keeps the old stored time, so the window runs from the last
                    // accepted tap.
                    Log.e("ClickFilterHook",
                            "\u62e6\u622a\u5feb\u901f\u70b9\u51fb\u4e8b\u4ef6, view id = " + view.getId());
                    break;
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
            Log.d("ClickFilterHook", String.valueOf(e.getMessage()));
            // If throttling fails before the action began, the tap still runs.
            if (!proceeded) {
                runClick(clickListener, v);
            }
        }
    }

    private static final void runClick(DrugSubmitClickListener clickListener, View v){
        // The trimmed text is checked before anything changes. An empty or whitespace-only entry
        // shows a toast and returns, leaving mIsAnswer unchanged and sending no request.
        String doctorSuggest = clickListener.activity.drugSuggestEt.getText().toString().trim();
        if (TextUtils.isEmpty(doctorSuggest)){
            clickListener.activity.postToast(R.string.doctor_suggest_must_not_empty);
            return;
        }
        // Value 1 makes submitDealWith add the same trimmed text as the content parameter.
        clickListener.activity.mIsAnswer = 1;
        clickListener.activity.submitDealWith();
    }
}
