package com.elvonia.sq.doctor.activity;

import android.view.View;

import com.elvonia.anhaovideo.util.LogFile;
import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.utils.ClickFilterHook;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

 /**
  * Play/pause click listener, throttled against rapid repeat clicks. The accepted click calls
  * playOrPause.
  */
 class VideoPlayer$3 implements View.OnClickListener {
final VideoPlayer videoPlayer;

    VideoPlayer$3(VideoPlayer videoPlayer) {
        this.videoPlayer = videoPlayer;
    }
     
     
 
    /**
     * Built once when the class loads and reused for every click.
     */
    private static JoinPoint.StaticPart clickJoinPoint;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        org.aspectj.runtime.reflect.Factory factory = new org.aspectj.runtime.reflect.Factory("VideoPlayer.java", VideoPlayer$3.class);
        clickJoinPoint =
                factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick",
                        "com.elvonia.sq.doctor.activity.VideoPlayer$3", "android.view.View", "v", "", "void"), 170);
    }

    @Override
    public void onClick(View v) {
        // A fresh join point is built on every click, carrying this listener and the clicked view
        // as the argument.
        JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, v);
        VideoPlayer$3.onClickAdvice(this, v, joinPoint,
                ClickFilterHook.aspectOf(), (ProceedingJoinPoint)joinPoint);
    }

    private static final void onClickAdvice(final VideoPlayer$3 owner, View v, JoinPoint joinPoint, ClickFilterHook clickFilterHook, ProceedingJoinPoint proceedingJoinPoint) {
        boolean proceeded = false;
        try {
            Object[] objects = proceedingJoinPoint.getArgs();
            View targetView = ClickFilterHook.ajc$inlineAccessMethod$com_elvonia_sq_doctor_utils_ClickFilterHook$com_elvonia_sq_doctor_utils_ClickFilterHook$getViewFromArgs(clickFilterHook,objects);
            if (targetView == null) {
                android.util.Log.d("ClickFilterHook", "unknown type method, so proceed it");
                proceeded = true;
                performClick(owner, v, proceedingJoinPoint);
                return;
            }

            // Ids in this list are never throttled.
            int viewId = targetView.getId();
            switch (viewId) {
                // 不拦截的View, id写在这里
                case R.id.main_rb_message:
                case R.id.main_rb_peer:
                case R.id.main_rb_patient:
                case R.id.main_rb_energize:
                case R.id.layout_message:
                case R.id.layout_peer:
                case R.id.layout_patient:
                case R.id.layout_energize:
                case R.id.layout_ablum_gridview_item: {
                    proceeded = true;
                    performClick(owner, v, proceedingJoinPoint);
                    return;
                }
            }

            // The last accepted click time is stored per view as a tag, in elapsedRealtime
            // milliseconds.
            Long lastClickTime = (Long) targetView.getTag(R.string.single_click_key);
            if (lastClickTime == null) {
                android.util.Log.d("ClickFilterHook", "第一次点击该view,直接执行");
                // The first click always passes and records its time.
                targetView.setTag(R.string.single_click_key, android.os.SystemClock.elapsedRealtime());
                proceeded = true;
                performClick(owner, v, proceedingJoinPoint);
                return;
            }

            // A later click passes only if canClick accepts the stored time. Only accepted clicks
            // update the stamp.
            if (ClickFilterHook.ajc$inlineAccessMethod$com_elvonia_sq_doctor_utils_ClickFilterHook$com_elvonia_sq_doctor_utils_ClickFilterHook$canClick(clickFilterHook,lastClickTime)) {
                android.util.Log.d("ClickFilterHook", "点击间隔足够长,直接执行");
                targetView.setTag(R.string.single_click_key, android.os.SystemClock.elapsedRealtime());
                proceeded = true;
                performClick(owner, v, proceedingJoinPoint);
                return;
            }

            android.util.Log.e("ClickFilterHook", "拦截快速点击事件, view id = " + targetView.getId());
            // A throttled click is only logged; playOrPause is not called.
            return;
        } catch (Throwable e) {
            e.printStackTrace();
            android.util.Log.d("ClickFilterHook", String.valueOf(e.getMessage()));
            // On any error the click still goes through.
            if (!proceeded) {
                performClick(owner, v, proceedingJoinPoint);
            }
        }
    }

    private static final void performClick(final VideoPlayer$3 owner, View v, JoinPoint joinPoint) {
        LogFile.logWrite("Demo playorpause" + " onClick");
        owner.videoPlayer.playOrPause();
    }
}
