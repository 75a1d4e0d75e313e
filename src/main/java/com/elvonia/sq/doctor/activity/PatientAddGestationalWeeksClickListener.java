/*
 * Switches the patient form in PatientAddActivity to the gestational-weeks option when the
 * matching view is clicked, after the ClickFilterHook filter has accepted the click. onClick
 * builds an AspectJ join point around the clicked view and hands it, with the ClickFilterHook
 * aspect instance, to onClickAdvice, which decides whether onClickBody runs. onClickBody writes
 * pregnantType and swaps which layout and which marker drawable are shown;
 * PatientAddMaternalClickListener writes the opposite state into the same activity fields, so the
 * two act as a pair of exclusive options.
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

// CHECKSTYLE:OFF
class PatientAddGestationalWeeksClickListener implements View.OnClickListener {
    /**
     * One static description of the onClick execution, created at class load and reused for every
     * click.
     */
    private static JoinPoint.StaticPart joinPointStaticPart;

    /**
     * Activity whose fields onClickBody writes directly; set once in the constructor.
     */
    final PatientAddActivity activity;

    static {
        initJoinPoints();
    }

    PatientAddGestationalWeeksClickListener(PatientAddActivity patientAddActivity) {
        this.activity = patientAddActivity;
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("PatientAddActivity.java", PatientAddGestationalWeeksClickListener.class);
        joinPointStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.elvonia.sq.doctor.activity.PatientAddGestationalWeeksClickListener", "android.view.View", "view", "", "void"), 355);
    }

    public void onClick(View view) {
        // The clicked view is stored as the join point's only argument so onClickAdvice can take
        // it back out.
        JoinPoint joinPoint = Factory.makeJP(joinPointStaticPart, this, this, view);
        onClickAdvice(this, view, joinPoint, ClickFilterHook.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    private static final void onClickBody(PatientAddGestationalWeeksClickListener listener, View view, JoinPoint thisJoinPoint) {
        // pregnantType 1 marks this option; clicking the maternal option sets 2, so after clicking
        // this then maternal the value is 2.
        listener.activity.pregnantType = 1;
        listener.activity.llPrePregnancy.setVisibility(View.VISIBLE);
        // GONE removes the postpartum layout from layout entirely, so it takes no space while the
        // pre-pregnancy layout is shown.
        listener.activity.llPostpartum.setVisibility(View.GONE);
        // setCompoundDrawables draws with the bounds each drawable already has, so drawablePressed
        // and drawableDefault need bounds set beforehand or they will not appear.
        listener.activity.tvGestationalWeeks.setCompoundDrawables(null, null, listener.activity.drawablePressed, null);
        listener.activity.tvMaternal.setCompoundDrawables(null, null, listener.activity.drawableDefault, null);
    }

    /**
     * Accepts the click and runs onClickBody when no view comes from the arguments, for the listed
     * ids, on a view's first click, or when canClick accepts the stored time; otherwise the
     * selection is left unchanged.
     */
    private static final void onClickAdvice(PatientAddGestationalWeeksClickListener listener, View view, JoinPoint thisJoinPoint, ClickFilterHook aspect, ProceedingJoinPoint joinPoint) {
        // Flag set before each onClickBody call, read by the catch block to avoid applying the
        // selection twice.
        boolean proceeded = false;
        try {
            View clickedView = ClickFilterHook.getViewFromArgs(aspect, joinPoint.getArgs());
            if (clickedView == null) {
                Log.d("ClickFilterHook", "unknown type method, so proceed it");
                proceeded = true;
                onClickBody(listener, view, joinPoint);
                return;
            }
            // These views are never throttled
            switch (clickedView.getId()) {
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
                    onClickBody(listener, view, joinPoint);
                    return;
                default:
                    // Time of the last accepted click on this view, kept in its tag under
                    // single_click_key; null until the first click passes.
                    Long lastClickTime = (Long) clickedView.getTag(R.string.single_click_key);
                    if (lastClickTime == null) {
                        Log.d("ClickFilterHook", "第一次点击该view,直接执行");
                        clickedView.setTag(R.string.single_click_key, Long.valueOf(SystemClock.elapsedRealtime()));
                        proceeded = true;
                        onClickBody(listener, view, joinPoint);
                        return;
                    } else if (ClickFilterHook.canClick(aspect, lastClickTime)) {
                        Log.d("ClickFilterHook", "点击间隔足够长,直接执行");
                        // Overwrites the stamp only on an accepted click, so the wait is measured
                        // from the last selection actually applied.
                        clickedView.setTag(R.string.single_click_key, Long.valueOf(SystemClock.elapsedRealtime()));
                        proceeded = true;
                        onClickBody(listener, view, joinPoint);
                        return;
                    } else {
                        Log.e("ClickFilterHook", "拦截快速点击事件, view id = " + clickedView.getId());
                        // Blocked click: pregnantType and the layouts stay as they were, and the
                        // stamp is not touched.
                        return;
                    }
            }
        } catch (Throwable e) {
            // A Throwable raised before the selection was applied does not drop the click; the
            // selection is still applied here.
            e.printStackTrace();
            Log.d("ClickFilterHook", String.valueOf(e.getMessage()));
            // Applies the selection only if the failure came before onClickBody started; a failure
            // inside it is just logged.
            if (!proceeded) {
                onClickBody(listener, view, joinPoint);
            }
        }
    }
}
// CHECKSTYLE:ON
