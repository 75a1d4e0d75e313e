/*
 * Handles the reload control on the online-training detail screen through the same ClickFilterHook
 * throttling as the other detail listeners. onClick wraps the call in a join point,
 * onClickWithAdvice filters fast repeats by a timestamp kept in the view's tag, and accepted
 * clicks reach onClickBody. That method either replays the current video or fetches the training
 * detail again by the activity's mTrainId.
 */
package com.elvonia.sq.doctor.activity;

import android.net.Uri;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.utils.ClickFilterHook;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

class OnLineTrainReloadClickListener implements View.OnClickListener {
    private static final JoinPoint.StaticPart joinPointStaticPart;
    final OnLineTrainDetailActivity activity;

    OnLineTrainReloadClickListener(OnLineTrainDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        JoinPoint joinPoint = Factory.makeJP(joinPointStaticPart, this, this, v);
        onClickWithAdvice(this, v, joinPoint, ClickFilterHook.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    private static void onClickBody(OnLineTrainReloadClickListener onLineTrainReloadClickListener, View v, JoinPoint joinPoint) {
        // mVideoView must already exist. A null URI means no video has been set yet, so the detail
        // is requested again instead of calling playVideo.
        Uri uri = onLineTrainReloadClickListener.activity.mVideoView.getUri();
        if (uri != null) {
            onLineTrainReloadClickListener.activity.playVideo();
        } else {
            onLineTrainReloadClickListener.activity.requestTrainDetail(onLineTrainReloadClickListener.activity.mTrainId);
        }
    }

    // Click throttling advice from ClickFilterHook: fast repeated clicks on the same view are dropped
    private static void onClickWithAdvice(OnLineTrainReloadClickListener listener, View v, JoinPoint jp, ClickFilterHook aspect, ProceedingJoinPoint pjp) {
        // Records whether onClickBody has started, so that the catch block runs it only when it
        // did not already run.
        boolean proceeded = false;
        try {
            Object[] params = pjp.getArgs();
            // When no View argument is found, the filter cannot keep a timestamp, so the click
            // runs directly.
            View view = ClickFilterHook.getViewFromArgs(aspect, params);
            if (view == null) {
                Log.d("ClickFilterHook", "unknown type method, so proceed it");
                proceeded = true;
                onClickBody(listener, v, pjp);
                return;
            }
            // The listed IDs skip throttling altogether.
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
                    onClickBody(listener, v, pjp);
                    return;
                default:
                    // A null tag means this view has not yet passed through the filter, so the
                    // first click is always accepted and its time is stored.
                    Long lastClickTimeObj = (Long) view.getTag(R.string.single_click_key);
                    if (lastClickTimeObj == null) {
                        Log.d("ClickFilterHook", "第一次点击该view,直接执行");
                        view.setTag(R.string.single_click_key, Long.valueOf(SystemClock.elapsedRealtime()));
                        proceeded = true;
                        onClickBody(listener, v, pjp);
                    } else if (ClickFilterHook.canClick(aspect, lastClickTimeObj)) {
                        Log.d("ClickFilterHook", "点击间隔足够长,直接执行");
                        // Only accepted clicks refresh the timestamp. If a click at 5000 was
                        // accepted, rejected taps still compare against 5000.
                        view.setTag(R.string.single_click_key, Long.valueOf(SystemClock.elapsedRealtime()));
                        proceeded = true;
                        onClickBody(listener, v, pjp);
                    } else {
                        Log.e("ClickFilterHook", "拦截快速点击事件, view id = " + view.getId());
                    }
                    return;
            }
        } catch (Throwable t) {
            // On any Throwable from the filter the body still runs, so a failing filter doesn't swallow the click.
            // A body that already ran is not run a second time.
            t.printStackTrace();
            Log.d("ClickFilterHook", String.valueOf(t.getMessage()));
            if (!proceeded) {
                onClickBody(listener, v, pjp);
            }
        }
    }

    static {
        // Creates the static join-point description for this class's onClick(View), which every
        // makeJP call reuses.
        Factory factory = new Factory("OnLineTrainDetailActivity.java", OnLineTrainReloadClickListener.class);
        joinPointStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.elvonia.sq.doctor.activity.OnLineTrainReloadClickListener", "android.view.View", "v", "", "void"), 707);
    }
}
