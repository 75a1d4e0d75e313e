package com.elvonia.sq.doctor.activity;

import android.os.SystemClock;
import android.util.Log;
import android.view.View;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.utils.ClickFilterHook;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Listener on a row thumbnail. It plays the lesson at the position captured when the row was
 * bound.
 */
class OnLineTrainDetailActivity$9$2 implements View.OnClickListener {
    private static final JoinPoint.StaticPart joinPointStaticPart;
    final OnLineTrainDetailActivity$9 adapter;
    final int val$position;

    OnLineTrainDetailActivity$9$2(OnLineTrainDetailActivity$9 onLineTrainDetailActivity$9, int i) {
        this.adapter = onLineTrainDetailActivity$9;
        this.val$position = i;
    }

    @Override
    public void onClick(View v) {
        JoinPoint joinPoint = Factory.makeJP(joinPointStaticPart, this, this, v);
        onClickWithAdvice(this, v, joinPoint, ClickFilterHook.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    private static void onClickBody(OnLineTrainDetailActivity$9$2 onLineTrainDetailActivity$9$2, View v, JoinPoint joinPoint) {
        // val$position is the adapter position at bind time. It stays correct because initData
        // attaches a fresh listener on every bind.
        onLineTrainDetailActivity$9$2.adapter.activity.playVideoLesson(onLineTrainDetailActivity$9$2.val$position);
    }

    // Click throttling advice from ClickFilterHook: fast repeated clicks on the same view are dropped
    private static void onClickWithAdvice(OnLineTrainDetailActivity$9$2 aspectSelfObj, View v, JoinPoint jp, ClickFilterHook aspect, ProceedingJoinPoint pjp) {
        boolean proceeded = false;
        try {
            Object[] params = pjp.getArgs();
            // A null view means the argument was not a View, and the body runs without the
            // interval check.
            View view = ClickFilterHook.ajc$inlineAccessMethod$com_elvonia_sq_doctor_utils_ClickFilterHook$com_elvonia_sq_doctor_utils_ClickFilterHook$getViewFromArgs(aspect, params);
            if (view == null) {
                Log.d("ClickFilterHook", "unknown type method, so proceed it");
                proceeded = true;
                onClickBody(aspectSelfObj, v, pjp);
                return;
            }
            // Clicks on these ids are never filtered.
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
                    // The per-view time comes from the tag under R.string.single_click_key. Only
                    // clicks that pass rewrite it, so rapid taps on one thumbnail collapse to one.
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
            // Any failure inside the try before the body ran falls through to running the body.
            // A failure in the body itself is only logged.
            t.printStackTrace();
            Log.d("ClickFilterHook", String.valueOf(t.getMessage()));
            if (!proceeded) {
                onClickBody(aspectSelfObj, v, pjp);
            }
        }
    }

    static {
        // One static part per class, built at class load.
        Factory factory = new Factory("OnLineTrainDetailActivity.java", OnLineTrainDetailActivity$9$2.class);
        joinPointStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.elvonia.sq.doctor.activity.OnLineTrainDetailActivity$9$2", "android.view.View", "v", "", "void"), 531);
    }
}
