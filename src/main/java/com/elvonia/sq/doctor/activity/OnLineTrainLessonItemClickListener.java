/*
 * Switches the video played on the online-training detail screen when a lesson list item is
 * tapped. It ignores a tap on the lesson already playing and filters rapid repeats with a
 * time-based throttle. onItemClick packs the four callback arguments into an AspectJ join point,
 * boxing position and id. It passes that join point to onItemClickAdvice, which runs
 * onItemClickBody only when the throttle allows. The current lesson comes from the activity's
 * mLastPlayPosition, which this class reads but does not write.
 */
package com.elvonia.sq.doctor.activity;

import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.utils.ClickFilterHook;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/**
 * 用于展示 在线培训详情 切换视频播放
 */
class OnLineTrainLessonItemClickListener implements AdapterView.OnItemClickListener {

    /**
     * Describes onItemClick for join-point creation; preClinit fills it once from the static
     * initializer.
     */
    private static JoinPoint.StaticPart joinPointStaticPart;

    /**
     * Owning screen that holds mLastPlayPosition and performs playVideoLesson.
     */
    final OnLineTrainDetailActivity activity;

    OnLineTrainLessonItemClickListener(OnLineTrainDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The arguments array keeps the callback's order: adapter view, item view, boxed position,
        // boxed id. getViewFromArgs receives exactly this array later.
        JoinPoint joinPoint = Factory.makeJP(joinPointStaticPart, this, this, new Object[]{adapterView, view, Conversions.intObject(position), Conversions.longObject(id)});
        OnLineTrainLessonItemClickListener.onItemClickAdvice(this, adapterView, view, position, id, joinPoint, ClickFilterHook.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }
    private static final void onItemClickBody(OnLineTrainLessonItemClickListener onLineTrainLessonItemClickListener, final AdapterView<?> adapterView, final View view, final int position, final long id, JoinPoint joinPoint) {
        //防止重复播放
        if (onLineTrainLessonItemClickListener.activity.mLastPlayPosition == position) {
            // Worked example: tapping item 2 while lesson 2 plays stops here; tapping item 3 goes
            // on to playVideoLesson(3).
            return;
        }
        //播放视频
        onLineTrainLessonItemClickListener.activity.playVideoLesson(position);
    }

    // aop
    private static final void onItemClickAdvice(final OnLineTrainLessonItemClickListener aTarget, final AdapterView<?> adapterView, final View view, final int position, final long id, JoinPoint thiz, ClickFilterHook clickFilterHook, final ProceedingJoinPoint pjp) {
        // Set just before each call to onItemClickBody, so the catch block can tell whether the
        // lesson switch was already attempted.
        boolean proceeded = false;
        try {
            // The helper is handed all four arguments and decides which, if any, is the view to
            // throttle; null lets the tap through unfiltered.
            View viewFromArgs = ClickFilterHook.getViewFromArgs(clickFilterHook, pjp.getArgs());
            if (null == viewFromArgs) {
                Log.d("ClickFilterHook", "unknown type method, so proceed it");
                proceeded = true;
                onItemClickBody(aTarget, adapterView, view, position, id, pjp);
                return;
            }
            // Listed IDs are exempt from throttling and leave no timestamp tag behind.
            switch (viewFromArgs.getId()) {
                case R.id.layout_peer:
                case R.id.layout_patient:
                case R.id.layout_message:
                case R.id.layout_energize:
                case R.id.main_rb_peer:
                case R.id.main_rb_patient:
                case R.id.main_rb_message:
                case R.id.main_rb_energize:
                case R.id.layout_ablum_gridview_item:
                    proceeded = true;
                    onItemClickBody(aTarget, adapterView, view, position, id, pjp);
                    return;
                default:
                    // Last accepted tap time for this view, stored in a view tag; a missing tag
                    // marks the first tap.
                    Long l = (Long) viewFromArgs.getTag(R.string.single_click_key);
                    if (null == l) {
                        Log.d("ClickFilterHook", "第一次点击该view,直接执行");
                        // The first tap is accepted and stamped with elapsedRealtime, which does
                        // not jump when the wall clock is changed.
                        viewFromArgs.setTag(R.string.single_click_key, Long.valueOf(SystemClock.elapsedRealtime()));
                        proceeded = true;
                        onItemClickBody(aTarget, adapterView, view, position, id, pjp);
                        return;
                    } else if (ClickFilterHook.canClick(clickFilterHook, l)) {
                        Log.d("ClickFilterHook", "点击间隔足够长,直接执行");
                        viewFromArgs.setTag(R.string.single_click_key, Long.valueOf(SystemClock.elapsedRealtime()));
                        proceeded = true;
                        onItemClickBody(aTarget, adapterView, view, position, id, pjp);
                        return;
                    } else {
                        // Rejected taps neither switch lessons nor move the stored time, so the
                        // interval keeps counting from the last accepted tap.
                        Log.e("ClickFilterHook", "拦截快速点击事件, view id = " + viewFromArgs.getId());
                        return;
                    }
            }
        } catch (Throwable e) {
            // Errors from the filter or from the body are logged and not rethrown; the body is
            // retried only when it had not started yet.
            e.printStackTrace();
            Log.d("ClickFilterHook", String.valueOf(e.getMessage()));
            if (!proceeded) {
                OnLineTrainLessonItemClickListener.onItemClickBody(aTarget, adapterView, view, position, id, pjp);
            }
        }
    }

    // aop
    private static void preClinit() {
        Factory factory = new Factory("OnLineTrainDetailActivity.java", OnLineTrainLessonItemClickListener.class);
        // Static description of onItemClick with its four parameter types and names, returning
        // void.
        joinPointStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onItemClick", "com.elvonia.sq.doctor.activity.OnLineTrainLessonItemClickListener", "android.widget.AdapterView:android.view.View:int:long", "parent:view:position:id", "", "void"), 671);
    }

    static {
        preClinit();
    }
}
