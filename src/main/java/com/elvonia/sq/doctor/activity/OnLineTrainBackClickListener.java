/*
 * Handles the back control on the online-training detail screen, and every click passes through
 * ClickFilterHook's throttling before the real action runs. onClick builds an AspectJ join point
 * and passes it, with the aspect instance, to onClickWithAdvice, which decides whether onClickBody
 * runs. onClickBody reads the activity's isFullScreen, mListData and mLastPlayPosition to choose
 * among leaving full screen, closing the screen, finishing the player, or pausing and asking
 * before exit. The throttle state is stored in the clicked view's tag, so any other code using the
 * same tag key on that view shares it.
 */
package com.elvonia.sq.doctor.activity;

import android.os.SystemClock;
import android.util.Log;
import android.view.View;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.bean.LessonInfo;
import com.ixverel.bhc.base.utils.ElvoNiaLog;
import com.elvonia.sq.doctor.utils.ClickFilterHook;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

class OnLineTrainBackClickListener implements View.OnClickListener {
    private static final JoinPoint.StaticPart joinPointStaticPart;
    final OnLineTrainDetailActivity activity;

    OnLineTrainBackClickListener(OnLineTrainDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The join point carries v as its only argument, and the advice later finds the view to
        // throttle there.
        JoinPoint joinPoint = Factory.makeJP(joinPointStaticPart, this, this, v);
        onClickWithAdvice(this, v, joinPoint, ClickFilterHook.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    private static void onClickBody(OnLineTrainBackClickListener onLineTrainBackClickListener, View v, JoinPoint joinPoint) {
        ElvoNiaLog.i("Demo", "initTopData imgbtn_back onClick");
        // The order of checks matters: full screen is tested first, so back only leaves full
        // screen. A null or empty list then closes the screen before any indexing, so the get
        // below never runs on an empty list.
        if (onLineTrainBackClickListener.activity.isFullScreen) {
            onLineTrainBackClickListener.activity.setScreenOrientation();
        } else if (onLineTrainBackClickListener.activity.mListData == null || onLineTrainBackClickListener.activity.mListData.size() <= 0) {
            onLineTrainBackClickListener.activity.finish();
        } else if (onLineTrainBackClickListener.activity.mListData.get(onLineTrainBackClickListener.activity.mLastPlayPosition).getStudyStatus() == 2) {
            onLineTrainBackClickListener.activity.playerfinish();
        } else {
            onLineTrainBackClickListener.activity.playOrPause();
            onLineTrainBackClickListener.activity.showExitSuggestDialog();
        }
    }

    // Click throttling advice from ClickFilterHook: fast repeated clicks on the same view are dropped
    private static void onClickWithAdvice(OnLineTrainBackClickListener listener, View v, JoinPoint jp, ClickFilterHook aspect, ProceedingJoinPoint pjp) {
        // Set to true just before each call of onClickBody, so the catch block can tell whether
        // the body already ran.
        boolean bodyStarted = false;
        try {
            Object[] params = pjp.getArgs();
            // A null result means no View was found among the arguments, and the click then runs
            // without throttling.
            View view = ClickFilterHook.getViewFromArgs(aspect, params);
            if (view == null) {
                Log.d("ClickFilterHook", "unknown type method, so proceed it");
                bodyStarted = true;
                onClickBody(listener, v, pjp);
                return;
            }
            // Clicks on the listed IDs always run and never read or update the timestamp tag.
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
                    bodyStarted = true;
                    onClickBody(listener, v, pjp);
                    return;
                default:
                    // The tag holds the elapsedRealtime of the last accepted click. For example, a
                    // first click at 5000 stores 5000, and a later click is judged by canClick
                    // against that 5000.
                    Long lastClickTimeObj = (Long) view.getTag(R.string.single_click_key);
                    if (lastClickTimeObj == null) {
                        Log.d("ClickFilterHook", "第一次点击该view,直接执行");
                        view.setTag(R.string.single_click_key, Long.valueOf(SystemClock.elapsedRealtime()));
                        bodyStarted = true;
                        onClickBody(listener, v, pjp);
                    } else if (ClickFilterHook.canClick(aspect, lastClickTimeObj)) {
                        Log.d("ClickFilterHook", "点击间隔足够长,直接执行");
                        // The tag is updated only when a click is accepted, so the window runs
                        // from the last accepted click. A rejected click leaves 5000 in place.
                        view.setTag(R.string.single_click_key, Long.valueOf(SystemClock.elapsedRealtime()));
                        bodyStarted = true;
                        onClickBody(listener, v, pjp);
                    } else {
                        Log.e("ClickFilterHook", "拦截快速点击事件, view id = " + view.getId());
                    }
                    return;
            }
        } catch (Throwable t) {
            // Anything thrown inside the try is logged and the body then runs, unless the body
            // had already started, so it never runs a second time.
            t.printStackTrace();
            Log.d("ClickFilterHook", String.valueOf(t.getMessage()));
            if (!bodyStarted) {
                onClickBody(listener, v, pjp);
            }
        }
    }

    static {
        // Builds the static description of the public void onClick(View) execution that makeJP
        // needs. It is ready before any click because it runs at class load.
        Factory factory = new Factory("OnLineTrainDetailActivity.java", OnLineTrainBackClickListener.class);
        joinPointStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.elvonia.sq.doctor.activity.OnLineTrainBackClickListener", "android.view.View", "v", "", "void"), 682);
    }
}
