package com.elvonia.sq.doctor.activity;

import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.utils.ClickFilterHook;
import com.elvonia.sq.doctor.utils.ToastUtils;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Click listener for the submit button. Every click passes through ClickFilterHook before
 * onClickBody runs.
 */
class TrainApplyForCreditActivity$6 implements View.OnClickListener {

    private static JoinPoint.StaticPart ajc$tjp_0;

    final TrainApplyForCreditActivity activity;

    static {
        // The static join point part must exist before the first onClick builds a join point from
        // it.
        ajc$preClinit();
    }

    TrainApplyForCreditActivity$6(TrainApplyForCreditActivity activity) {
        this.activity = activity;
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("TrainApplyForCreditActivity.java", TrainApplyForCreditActivity$6.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.elvonia.sq.doctor.activity.TrainApplyForCreditActivity$6",
                        "android.view.View", "view", "", "void"), 249);
    }

    @Override
    public void onClick(View view) {
        JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, view);
        // onClick only builds the join point and hands it to the advice. The submit logic is in
        // onClickBody.
        onClickAdvice(this, view, point, ClickFilterHook.aspectOf(), (ProceedingJoinPoint) point);
    }

    // Click filter around onClick: listed views always pass, other views are throttled by their last click time.
    private static final void onClickAdvice(TrainApplyForCreditActivity$6 listener, View clickedView,
            JoinPoint thisJoinPoint, ClickFilterHook aspect, ProceedingJoinPoint joinPoint) {
        boolean proceeded = false;
        try {
            Object[] args = joinPoint.getArgs();
            View view = ClickFilterHook.ajc$inlineAccessMethod$com_elvonia_sq_doctor_utils_ClickFilterHook$com_elvonia_sq_doctor_utils_ClickFilterHook$getViewFromArgs(aspect, args);
            // If no view is found in the arguments, the click runs without filtering.
            if (view == null) {
                Log.d("ClickFilterHook", "unknown type method, so proceed it");
                proceeded = true;
                onClickBody(listener, clickedView, joinPoint);
                return;
            }
            switch (view.getId()) {
                // Clicks on these ids are never throttled. The submit button is not among them, so
                // its clicks are.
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
                    onClickBody(listener, clickedView, joinPoint);
                    return;
                default: {
                    // The tag under single_click_key holds the elapsedRealtime of the last
                    // accepted click. elapsedRealtime is not affected by wall-clock changes.
                    Long tag = (Long) view.getTag(R.string.single_click_key);
                    if (tag == null) {
                        Log.d("ClickFilterHook", "第一次点击该view,直接执行");
                        view.setTag(R.string.single_click_key, Long.valueOf(SystemClock.elapsedRealtime()));
                        proceeded = true;
                        onClickBody(listener, clickedView, joinPoint);
                        return;
                    }
                    if (ClickFilterHook.ajc$inlineAccessMethod$com_elvonia_sq_doctor_utils_ClickFilterHook$com_elvonia_sq_doctor_utils_ClickFilterHook$canClick(aspect, tag)) {
                        Log.d("ClickFilterHook", "点击间隔足够长,直接执行");
                        view.setTag(R.string.single_click_key, Long.valueOf(SystemClock.elapsedRealtime()));
                        proceeded = true;
                        onClickBody(listener, clickedView, joinPoint);
                        return;
                    }
                    // A rejected click leaves the tag unchanged, so the interval still counts from
                    // the last accepted click.
                    Log.e("ClickFilterHook", "拦截快速点击事件, view id = " + view.getId());
                    break;
                }
            }
        } catch (Throwable x) {
            x.printStackTrace();
            Log.d("ClickFilterHook", String.valueOf(x.getMessage()));
            // If the filter itself throws, the click still runs.
            if (!proceeded) {
                onClickBody(listener, clickedView, joinPoint);
            }
        }
    }

    private static final void onClickBody(TrainApplyForCreditActivity$6 listener, View view, JoinPoint point) {
        TrainApplyForCreditActivity activity = listener.activity;
        // The trimmed field text replaces the loaded value, so the edited number is what gets
        // sent. Input made only of whitespace counts as empty.
        activity.creditCard = activity.tvCreditCard.getText().toString().trim();
        if (TextUtils.isEmpty(listener.activity.creditCard)) {
            ToastUtils.popUpToast(listener.activity.getString(R.string.train_apply_for_credit_number_empty));
            return;
        }
        listener.activity.submitApply();
    }
}
