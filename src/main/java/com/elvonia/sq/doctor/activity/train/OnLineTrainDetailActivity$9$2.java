package com.elvonia.sq.doctor.activity.train;

import android.os.SystemClock;
import android.view.View;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.utils.ClickFilterHook;
import com.ixverel.bhc.base.utils.ElvoNiaLog;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Click listener bound to one list position. It starts that lesson's video through
 * playVideoLesson.
 */
class OnLineTrainDetailActivity$9$2 implements View.OnClickListener {

    private static JoinPoint.StaticPart ajc$tjp_0;
    /**
     * The position is the value at construction time. If the list changes after binding, this
     * index is not updated.
     */
    final int position;
    final OnLineTrainDetailActivity$9 outer;

    static {
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("OnLineTrainDetailActivity.java", OnLineTrainDetailActivity$9$2.class);
        // This signature is this class's public void onClick(View v), the method the filter
        // intercepts.
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.elvonia.sq.doctor.activity.train.OnLineTrainDetailActivity$9$2", "android.view.View", "v", "", "void"), 531);
    }

    OnLineTrainDetailActivity$9$2(OnLineTrainDetailActivity$9 outer, int position) {
        this.outer = outer;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The listener serves as both this and target, and the clicked view is the only argument.
        JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, view);
        onClickWithFilter(this, view, point, ClickFilterHook.aspectOf(), (ProceedingJoinPoint)point);
    }

    // Runs the click body unless the view was clicked again too quickly; keypad views are never filtered.
    private static final void onClickWithFilter(OnLineTrainDetailActivity$9$2 listener, View view, JoinPoint point, ClickFilterHook hook, ProceedingJoinPoint proceedingPoint) {
        boolean proceeded = false;
        try {
            View clicked = ClickFilterHook.ajc$inlineAccessMethod$com_elvonia_sq_doctor_utils_ClickFilterHook$com_elvonia_sq_doctor_utils_ClickFilterHook$getViewFromArgs(hook, proceedingPoint.getArgs());
            // If no view is found in the arguments, the click runs without the interval check.
            if(null == clicked) {
                ElvoNiaLog.d("ClickFilterHook", "unknown type method, so proceed it");
                proceeded = true;
                doClick(listener, view, proceedingPoint);
                return;
            }

            int id = clicked.getId();
            // Ids in these three switches always run. Only unlisted ids are subject to the
            // interval check.
            switch (id) {
                case R.id.layout_ablum_gridview_item:
                case R.id.rl_resident_label_group:
                case R.id.iv_accept_register_protocol:
                case R.id.flowTagId:
                case R.id.my_iv_land_line_input_delete:
                case R.id.iv_keyDelete:
                    proceeded = true;
                    doClick(listener, view, proceedingPoint);
                    return;

                default:
                    switch (id) {
                        case R.id.my_tv_land_line_input_two:
                        case R.id.my_tv_land_line_input_three:
                        case R.id.my_tv_land_line_input_four:
                        case R.id.my_tv_land_line_input_five:
                        case R.id.my_tv_land_line_input_six:
                        case R.id.my_tv_land_line_input_seven:
                        case R.id.my_tv_land_line_input_eight:
                        case R.id.my_tv_land_line_input_nine:
                        case R.id.my_tv_land_line_input_one:
                        case R.id.my_tv_land_line_input_zero:
                            proceeded = true;
                            doClick(listener, view, proceedingPoint);
                            return;
                        default:
                            switch (id) {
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
                                    doClick(listener, view, proceedingPoint);
                                    return;
                                default:
                                    // The last accepted click time is kept in a tag on the view,
                                    // keyed by a resource id.
                                    Long lastClick = (Long)clicked.getTag(R.string.single_click_key);
                                    if (null == lastClick) {
                                        ElvoNiaLog.d("ClickFilterHook", "第一次点击该view,直接执行");
                                        // The first click stamps the view with elapsedRealtime,
                                        // which does not jump when the wall clock changes.
                                        clicked.setTag(R.string.single_click_key, Long.valueOf(SystemClock.elapsedRealtime()));
                                        proceeded = true;
                                        doClick(listener, view, proceedingPoint);
                                        return;
                                    } else {
                                        if (ClickFilterHook.ajc$inlineAccessMethod$com_elvonia_sq_doctor_utils_ClickFilterHook$com_elvonia_sq_doctor_utils_ClickFilterHook$canClick(hook, lastClick)) {
                                            ElvoNiaLog.d("ClickFilterHook", "点击间隔足够长,直接执行");
                                            // The stamp is refreshed only on accepted clicks, so
                                            // rejected taps do not extend the wait.
                                            clicked.setTag(R.string.single_click_key, Long.valueOf(SystemClock.elapsedRealtime()));
                                            proceeded = true;
                                            doClick(listener, view, proceedingPoint);
                                            return;
                                        } else {
                                            ElvoNiaLog.e("ClickFilterHook", "拦截快速点击事件, view id = " + clicked.getId());
                                            // A rejected click is logged and dropped.
                                            return;
                                        }
                                    }
                            }
                    }
            }
        } catch (Throwable e) {
            // Any Throwable raised in the try before the body ran still results in the click body
            // running.
            ElvoNiaLog.logException(e);
            ElvoNiaLog.d("ClickFilterHook", e.getMessage());
            if (!proceeded) {
                doClick(listener, view, proceedingPoint);
            }
        }
    }

    private static final void doClick(OnLineTrainDetailActivity$9$2 listener, View view, JoinPoint point) {
        listener.outer.activity.playVideoLesson(listener.position);
    }
}
