/*
 * Toggles the training description between one line and full text, with each click first passing
 * through the shared click filter. onClick wraps the clicked view in a join point and hands it to
 * onClickAdvice, which runs onClickBody at once for a missing view or an exempt id, and otherwise
 * throttles by a timestamp tag on the view. A Throwable in the filter still runs the body if it
 * has not run yet. onClickBody reads and then flips the activity's mIsDown flag, so successive
 * clicks alternate.
 */
package com.elvonia.sq.doctor.activity.train;

import android.os.SystemClock;
import android.view.View;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.utils.ClickFilterHook;
import com.ixverel.bhc.base.utils.ElvoNiaLog;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

class OnLineTrainDescriptionClickListener implements View.OnClickListener {
    /**
     * Built once in the static initializer and shared by every click, describing public void
     * onClick(View v) of this class.
     */
    private static JoinPoint.StaticPart joinPointStaticPart;
    final OnLineTrainDetailActivity activity;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("OnLineTrainDetailActivity.java", OnLineTrainDescriptionClickListener.class);
        joinPointStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.elvonia.sq.doctor.activity.train.OnLineTrainDescriptionClickListener", "android.view.View", "v", "", "void"), 661);
    }

    OnLineTrainDescriptionClickListener(OnLineTrainDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The listener is both this and target, and the clicked view is the only argument, which
        // getViewFromArgs reads back.
        JoinPoint makeJP = Factory.makeJP(joinPointStaticPart, this, this, v);
        onClickAdvice(this, v, makeJP, ClickFilterHook.aspectOf(), (ProceedingJoinPoint) makeJP);
    }

    private static final void onClickAdvice(OnLineTrainDescriptionClickListener listener, View v, JoinPoint thisJoinPoint, ClickFilterHook aspect, ProceedingJoinPoint joinPoint) {
        // Marks whether onClickBody has already run, so the catch block never runs it a second
        // time.
        boolean proceeded = false;
        try {
            View view = ClickFilterHook.getViewFromArgs(aspect, joinPoint.getArgs());
            // With no view found in the arguments, the click runs without any interval check.
            if (view == null) {
                ElvoNiaLog.d("ClickFilterHook", "unknown type method, so proceed it");
                proceeded = true;
                onClickBody(listener, v, joinPoint);
                return;
            }
            // These ids are never throttled
            switch (view.getId()) {
                case R.id.flowTagId:
                case R.id.iv_accept_register_protocol:
                case R.id.iv_keyDelete:
                case R.id.layout_ablum_gridview_item:
                case R.id.my_iv_land_line_input_delete:
                case R.id.rl_resident_label_group:
                case R.id.my_tv_land_line_input_zero:
                case R.id.my_tv_land_line_input_one:
                case R.id.my_tv_land_line_input_two:
                case R.id.my_tv_land_line_input_three:
                case R.id.my_tv_land_line_input_four:
                case R.id.my_tv_land_line_input_five:
                case R.id.my_tv_land_line_input_six:
                case R.id.my_tv_land_line_input_seven:
                case R.id.my_tv_land_line_input_eight:
                case R.id.my_tv_land_line_input_nine:
                case R.id.tv_key0:
                case R.id.tv_key1:
                case R.id.tv_key2:
                case R.id.tv_key3:
                case R.id.tv_key4:
                case R.id.tv_key5:
                case R.id.tv_key6:
                case R.id.tv_key7:
                case R.id.tv_key8:
                case R.id.tv_key9:
                    proceeded = true;
                    onClickBody(listener, v, joinPoint);
                    return;
                default:
                    // The stamp is a tag on the view, so the interval is kept per view; a tag of
                    // another type under this key throws and the catch runs the body.
                    Long lastClickTime = (Long) view.getTag(R.string.single_click_key);
                    if (lastClickTime == null) {
                        ElvoNiaLog.d("ClickFilterHook", "第一次点击该view,直接执行");
                        // elapsedRealtime is monotonic, so changing the wall clock cannot block or
                        // reopen clicks.
                        view.setTag(R.string.single_click_key, Long.valueOf(SystemClock.elapsedRealtime()));
                        proceeded = true;
                        onClickBody(listener, v, joinPoint);
                        return;
                    } else if (ClickFilterHook.canClick(aspect, lastClickTime)) {
                        ElvoNiaLog.d("ClickFilterHook", "点击间隔足够长,直接执行");
                        // Only accepted clicks refresh the stamp, so rapid blocked taps do not
                        // extend the wait.
                        view.setTag(R.string.single_click_key, Long.valueOf(SystemClock.elapsedRealtime()));
                        proceeded = true;
                        onClickBody(listener, v, joinPoint);
                        return;
                    } else {
                        ElvoNiaLog.e("ClickFilterHook", "拦截快速点击事件, view id = " + view.getId());
                        // A blocked click returns without calling onClickBody.
                        return;
                    }
            }
        } catch (Throwable e) {
            ElvoNiaLog.logException(e);
            ElvoNiaLog.d("ClickFilterHook", e.getMessage());
            // If onClickBody itself threw, proceeded is already true, so the error is only logged.
            if (!proceeded) {
                onClickBody(listener, v, joinPoint);
            }
        }
    }

    private static final void onClickBody(OnLineTrainDescriptionClickListener listener, View v, JoinPoint joinPoint) {
        // Uses mIsDown before it flips: with mIsDown false, the text becomes single line and the
        // switch image unselected, then mIsDown becomes true and the next click reverses both.
        listener.activity.mTvDescription.setSingleLine(!listener.activity.mIsDown);
        listener.activity.mImgSwitch.setSelected(listener.activity.mIsDown);
        OnLineTrainDetailActivity activity = listener.activity;
        activity.mIsDown = !activity.mIsDown;
    }
}
