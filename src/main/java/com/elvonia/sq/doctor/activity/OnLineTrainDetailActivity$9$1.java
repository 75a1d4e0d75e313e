package com.elvonia.sq.doctor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.bean.LessonInfo;
import com.elvonia.sq.doctor.utils.ClickFilterHook;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Listener for a lesson row's test button. It holds the lesson that was bound when the row was
 * drawn.
 */
class OnLineTrainDetailActivity$9$1 implements View.OnClickListener {
    private static final JoinPoint.StaticPart joinPointStaticPart;
    final OnLineTrainDetailActivity$9 adapter;
    final LessonInfo val$item;

    OnLineTrainDetailActivity$9$1(OnLineTrainDetailActivity$9 onLineTrainDetailActivity$9, LessonInfo lessonInfo) {
        this.adapter = onLineTrainDetailActivity$9;
        this.val$item = lessonInfo;
    }

    @Override
    public void onClick(View v) {
        JoinPoint joinPoint = Factory.makeJP(joinPointStaticPart, this, this, v);
        onClickWithAdvice(this, v, joinPoint, ClickFilterHook.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    private static void onClickBody(OnLineTrainDetailActivity$9$1 onLineTrainDetailActivity$9$1, View v, JoinPoint joinPoint) {
        Bundle bundle = new Bundle();
        // Stored on the activity before the launch, so it is already set by the time a result for
        // request code 1 arrives.
        onLineTrainDetailActivity$9$1.adapter.activity.mTestLessonInfo = onLineTrainDetailActivity$9$1.val$item;
        // The paper id is passed as a String under "paper_id". The receiving screen has to read it
        // with getString, not as a number.
        bundle.putString("paper_id", String.valueOf(onLineTrainDetailActivity$9$1.val$item.getPaperId()));
        Intent intent = new Intent(onLineTrainDetailActivity$9$1.adapter.activity, TestQuestionsActivity.class);
        intent.putExtras(bundle);
        // Request code 1 identifies this launch when the result comes back to onActivityResult.
        onLineTrainDetailActivity$9$1.adapter.activity.startActivityForResult(intent, 1);
    }

    // Click throttling advice from ClickFilterHook: fast repeated clicks on the same view are dropped
    private static void onClickWithAdvice(OnLineTrainDetailActivity$9$1 aspectSelfObj, View v, JoinPoint jp, ClickFilterHook aspect, ProceedingJoinPoint pjp) {
        boolean proceeded = false;
        try {
            Object[] params = pjp.getArgs();
            // If no View is found in the arguments, the click is not throttled.
            View view = ClickFilterHook.ajc$inlineAccessMethod$com_elvonia_sq_doctor_utils_ClickFilterHook$com_elvonia_sq_doctor_utils_ClickFilterHook$getViewFromArgs(aspect, params);
            if (view == null) {
                Log.d("ClickFilterHook", "unknown type method, so proceed it");
                proceeded = true;
                onClickBody(aspectSelfObj, v, pjp);
                return;
            }
            // These ids skip throttling entirely.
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
                    onClickBody(aspectSelfObj, v, pjp);
                    return;
                default:
                    // The last accepted click time is kept in the view's tag, so each button
                    // instance has its own interval. A missing tag means a first click, which
                    // always passes.
                    Long lastClickTimeObj = (Long) view.getTag(R.string.single_click_key);
                    if (lastClickTimeObj == null) {
                        Log.d("ClickFilterHook", "第一次点击该view,直接执行");
                        view.setTag(R.string.single_click_key, Long.valueOf(SystemClock.elapsedRealtime()));
                        proceeded = true;
                        onClickBody(aspectSelfObj, v, pjp);
                    } else if (ClickFilterHook.ajc$inlineAccessMethod$com_elvonia_sq_doctor_utils_ClickFilterHook$com_elvonia_sq_doctor_utils_ClickFilterHook$canClick(aspect, lastClickTimeObj)) {
                        Log.d("ClickFilterHook", "点击间隔足够长,直接执行");
                        view.setTag(R.string.single_click_key, Long.valueOf(SystemClock.elapsedRealtime()));
                        proceeded = true;
                        onClickBody(aspectSelfObj, v, pjp);
                    } else {
                        Log.e("ClickFilterHook", "拦截快速点击事件, view id = " + view.getId());
                    }
                    return;
            }
        } catch (Throwable t) {
            // A Throwable thrown before the body ran still leads to running the body. If
            // onClickBody itself threw, it is not run again here.
            t.printStackTrace();
            Log.d("ClickFilterHook", String.valueOf(t.getMessage()));
            if (!proceeded) {
                onClickBody(aspectSelfObj, v, pjp);
            }
        }
    }

    static {
        // Initialised once per class and shared by all clicks.
        Factory factory = new Factory("OnLineTrainDetailActivity.java", OnLineTrainDetailActivity$9$1.class);
        joinPointStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.elvonia.sq.doctor.activity.OnLineTrainDetailActivity$9$1", "android.view.View", "v", "", "void"), 478);
    }
}
