package com.elvonia.sq.doctor.activity.train;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.activity.train.bean.LessonInfo;
import com.elvonia.sq.doctor.utils.ClickFilterHook;
import com.ixverel.bhc.base.utils.ElvoNiaLog;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Click listener bound to one LessonInfo item. It opens TestQuestionsActivity for that lesson's
 * paper.
 */
class OnLineTrainDetailActivity$9$1 implements View.OnClickListener {

    private static JoinPoint.StaticPart ajc$tjp_0;
    /**
     * The lesson is fixed at construction. A listener made for one row keeps pointing at that
     * item.
     */
    final LessonInfo item;
    final OnLineTrainDetailActivity$9 outer;

    static {
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("OnLineTrainDetailActivity.java", OnLineTrainDetailActivity$9$1.class);
        // This signature is public void onClick(View v) of this class. The filter matches clicks
        // against it.
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.elvonia.sq.doctor.activity.train.OnLineTrainDetailActivity$9$1", "android.view.View", "v", "", "void"), 478);
    }

    OnLineTrainDetailActivity$9$1(OnLineTrainDetailActivity$9 outer, LessonInfo item) {
        this.outer = outer;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        // The join point holds this listener as this and target, and the clicked view as its
        // single argument.
        JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, view);
        onClickWithFilter(this, view, point, ClickFilterHook.aspectOf(), (ProceedingJoinPoint)point);
    }

    // Runs the click body unless the view was clicked again too quickly; keypad views are never filtered.
    private static final void onClickWithFilter(OnLineTrainDetailActivity$9$1 listener, View view, JoinPoint point, ClickFilterHook hook, ProceedingJoinPoint proceedingPoint) {
        boolean proceeded = false;
        try {
            View clicked = ClickFilterHook.ajc$inlineAccessMethod$com_elvonia_sq_doctor_utils_ClickFilterHook$com_elvonia_sq_doctor_utils_ClickFilterHook$getViewFromArgs(hook, proceedingPoint.getArgs());
            // With no view in the arguments, the click proceeds unfiltered.
            if(null == clicked) {
                ElvoNiaLog.d("ClickFilterHook", "unknown type method, so proceed it");
                proceeded = true;
                doClick(listener, view, proceedingPoint);
                return;
            }

            int id = clicked.getId();
            // Views with ids listed in these three switches are never throttled. All others go
            // through the interval check.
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
                                    // The last accepted click time is a per-view tag, so any
                                    // filtered listener on the same view shares one interval.
                                    Long lastClick = (Long)clicked.getTag(R.string.single_click_key);
                                    if (null == lastClick) {
                                        ElvoNiaLog.d("ClickFilterHook", "第一次点击该view,直接执行");
                                        // The first click is stamped with elapsedRealtime, a
                                        // monotonic clock unaffected by wall clock changes.
                                        clicked.setTag(R.string.single_click_key, Long.valueOf(SystemClock.elapsedRealtime()));
                                        proceeded = true;
                                        doClick(listener, view, proceedingPoint);
                                        return;
                                    } else {
                                        if (ClickFilterHook.ajc$inlineAccessMethod$com_elvonia_sq_doctor_utils_ClickFilterHook$com_elvonia_sq_doctor_utils_ClickFilterHook$canClick(hook, lastClick)) {
                                            ElvoNiaLog.d("ClickFilterHook", "点击间隔足够长,直接执行");
                                            // Only an accepted click updates the stamp. A blocked
                                            // one leaves it as it was.
                                            clicked.setTag(R.string.single_click_key, Long.valueOf(SystemClock.elapsedRealtime()));
                                            proceeded = true;
                                            doClick(listener, view, proceedingPoint);
                                            return;
                                        } else {
                                            ElvoNiaLog.e("ClickFilterHook", "拦截快速点击事件, view id = " + clicked.getId());
                                            // A blocked click skips doClick entirely.
                                            return;
                                        }
                                    }
                            }
                    }
            }
        } catch (Throwable e) {
            // A Throwable from the filter, such as a wrong tag type under the key, falls back to
            // running the click body.
            ElvoNiaLog.logException(e);
            ElvoNiaLog.d("ClickFilterHook", e.getMessage());
            if (!proceeded) {
                doClick(listener, view, proceedingPoint);
            }
        }
    }

    private static final void doClick(OnLineTrainDetailActivity$9$1 listener, View view, JoinPoint point) {
        Bundle bundle = new Bundle();
        // The clicked lesson is stored on the activity before the launch, so it is set when the
        // result for request code 1 returns.
        listener.outer.activity.mTestLessonInfo = listener.item;
        // The paper id is sent as a string, so 42 becomes "42".
        bundle.putString("paper_id", String.valueOf(listener.item.getPaperId()));
        Intent intent = new Intent(listener.outer.activity, TestQuestionsActivity.class);
        intent.putExtras(bundle);
        // Request code 1 identifies this launch in the activity's result callback.
        listener.outer.activity.startActivityForResult(intent, 1);
    }
}
