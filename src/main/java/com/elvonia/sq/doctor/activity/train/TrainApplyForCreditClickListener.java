/*
 * Handles taps on the credit-application submit button: it reads the card number from the
 * activity's field, refuses an empty one with a toast, and otherwise asks the activity to submit.
 * onClick builds an AspectJ join point from the static part prepared in the static initializer and
 * hands it to onClickAdvice, which decides whether the tap runs performClick at all. A tap on the
 * same view is dropped when ClickFilterHook.canClick rejects the time since the last accepted tap,
 * which is stored as a tag on the view; a fixed list of view ids always passes.
 */
package com.elvonia.sq.doctor.activity.train;

import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.utils.ClickFilterHook;
import com.ixverel.bhc.base.utils.ElvoNiaLog;
import com.ixverel.bhc.base.utils.BHCContextCompat;
import com.ixverel.bhc.base.utils.BHCToastUtils;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

class TrainApplyForCreditClickListener implements View.OnClickListener {

    /**
     * Set once by the constructor; performClick reaches the activity's card field, card string and
     * submitApply through it.
     */
    final TrainApplyForCreditActivity activity;

    TrainApplyForCreditClickListener(TrainApplyForCreditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, view);
        onClickAdvice(this, view, joinPoint, ClickFilterHook.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    private static void performClick(TrainApplyForCreditClickListener clickListener, View view, JoinPoint joinPoint) {
        TrainApplyForCreditActivity activity = clickListener.activity;
        // Trimmed so that input made only of spaces counts as empty; the result is kept in the
        // activity so that submitApply sends exactly this text.
        activity.creditCard = activity.tvCreditCard.getText().toString().trim();
        if (TextUtils.isEmpty(activity.creditCard)) {
            //未填写卡号
            BHCToastUtils.popUpToast(BHCContextCompat.getString(R.string.train_apply_for_credit_number_empty));
            return;
        }
        activity.submitApply();
    }


    /**
     * The static initializer fills this in before any onClick can run, so Factory.makeJP is never
     * given a null static part.
     */
    private static JoinPoint.StaticPart clickJoinPoint = null;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("TrainApplyForCreditActivity.java", TrainApplyForCreditClickListener.class);
        clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick",
                "com.elvonia.sq.doctor.activity.train.TrainApplyForCreditClickListener", "android.view.View", "view", "", "void"), 255);
    }


    // Filters fast repeated clicks before running performClick
    private static void onClickAdvice(TrainApplyForCreditClickListener clickListener, View view, JoinPoint joinPoint,
                                      ClickFilterHook hook, ProceedingJoinPoint proceedingJoinPoint) {
        // Records whether performClick has started, so the catch block below runs it only if the
        // failure came before that point, and never a second time.
        boolean proceeded = false;
        try {
            View tempView = ClickFilterHook.getViewFromArgs(hook,
                    proceedingJoinPoint.getArgs());
            // When no view can be found among the join point's arguments there is nothing to time,
            // so the click goes through unfiltered.
            if (tempView == null) {
                ElvoNiaLog.d("ClickFilterHook", "unknown type method, so proceed it");
                proceeded = true;
                performClick(clickListener, view, proceedingJoinPoint);
                return;
            }
            // These views are executed without the fast-click filter
            switch (tempView.getId()) {
                case R.id.layout_ablum_gridview_item:
                case R.id.my_iv_land_line_input_delete:// 固定电话倒退键
                case R.id.my_tv_land_line_input_zero:// 固定电话数字键盘
                case R.id.my_tv_land_line_input_one:
                case R.id.my_tv_land_line_input_two:
                case R.id.my_tv_land_line_input_three:
                case R.id.my_tv_land_line_input_four:
                case R.id.my_tv_land_line_input_five:
                case R.id.my_tv_land_line_input_six:
                case R.id.my_tv_land_line_input_seven:
                case R.id.my_tv_land_line_input_eight:
                case R.id.my_tv_land_line_input_nine:
                case R.id.rl_resident_label_group:
                case R.id.iv_accept_register_protocol:// 是否接受协议
                case R.id.tv_key1:// 数字键盘
                case R.id.tv_key2:
                case R.id.tv_key3:
                case R.id.tv_key4:
                case R.id.tv_key5:
                case R.id.tv_key6:
                case R.id.tv_key7:
                case R.id.tv_key8:
                case R.id.tv_key9:
                case R.id.tv_key0:
                case R.id.iv_keyDelete:// 键盘倒退键
                case R.id.flowTagId:

                    // The submit button's id is not in this list, so its taps always go through
                    // the timing check below.
                    proceeded = true;
                    performClick(clickListener, view, proceedingJoinPoint);
                    return;
                default:// Determine whether the frequency of fast click
                    // The time of the last accepted tap is kept on the view itself under this key;
                    // a tag of any other type throws here and lands in the catch, which then runs
                    // the click.
                    Long timeStamp = (Long) tempView.getTag(R.string.single_click_key);
                    if (timeStamp == null) {
                        ElvoNiaLog.d("ClickFilterHook", "第一次点击该view,直接执行");
                        tempView.setTag(R.string.single_click_key, SystemClock.elapsedRealtime());
                        proceeded = true;
                        performClick(clickListener, view, proceedingJoinPoint);
                        return;
                    }

                    // The stamp is refreshed only on accepted taps, so a burst of rejected taps is
                    // always measured from the last tap that ran.
                    if (ClickFilterHook.canClick(hook,
                            timeStamp)) {
                        ElvoNiaLog.d("ClickFilterHook", "点击间隔足够长,直接执行");
                        tempView.setTag(R.string.single_click_key, SystemClock.elapsedRealtime());
                        proceeded = true;
                        performClick(clickListener, view, proceedingJoinPoint);
                        return;
                    } else {
                        ElvoNiaLog.e("ClickFilterHook", "拦截快速点击事件, view id = " + tempView.getId());
                        // A rejected tap is dropped without any feedback to the user.
                        return;
                    }
            }
        } catch (Throwable throwable) {
            ElvoNiaLog.logException(throwable);
            ElvoNiaLog.d("ClickFilterHook", throwable.getMessage());
            // An error in the filter never swallows a click that has not yet run; errors thrown by
            // performClick itself are only logged.
            if (!proceeded) {
                performClick(clickListener, view, proceedingJoinPoint);
            }
        }


    }
}
