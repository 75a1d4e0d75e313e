package com.elvonia.sq.doctor.activity;

import android.view.View;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.utils.ClickFilterHook;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

 /**
  * Screen-switch click listener with the same throttling as the play/pause listener. The accepted
  * click toggles orientation.
  */
 class VideoPlayer$5 implements View.OnClickListener {
final VideoPlayer videoPlayer;

    VideoPlayer$5(VideoPlayer videoPlayer) {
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
        org.aspectj.runtime.reflect.Factory factory = new org.aspectj.runtime.reflect.Factory("VideoPlayer.java", VideoPlayer$5.class);
        clickJoinPoint =
                factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick",
                        "com.elvonia.sq.doctor.activity.VideoPlayer$5", "android.view.View", "v", "", "void"), 195);
    }

    @Override
    public void onClick(View v) {
        JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, v);
        VideoPlayer$5.onClickAdvice(this, v,
        		joinPoint, ClickFilterHook.aspectOf(),
        		(ProceedingJoinPoint)joinPoint);
    }

    private static final void onClickAdvice(final VideoPlayer$5 owner, View v, JoinPoint joinPoint, ClickFilterHook clickFilterHook, ProceedingJoinPoint proceedingJoinPoint) {
        boolean proceeded = false;
        try {
            Object[] objects = proceedingJoinPoint.getArgs();
            View targetView = ClickFilterHook.ajc$inlineAccessMethod$com_elvonia_sq_doctor_utils_ClickFilterHook$com_elvonia_sq_doctor_utils_ClickFilterHook$getViewFromArgs(clickFilterHook,
					objects);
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

            // A later click passes only if canClick accepts the stored time. A rejected click
            // leaves the stamp unchanged.
            if (ClickFilterHook.ajc$inlineAccessMethod$com_elvonia_sq_doctor_utils_ClickFilterHook$com_elvonia_sq_doctor_utils_ClickFilterHook$canClick(clickFilterHook, lastClickTime)) {
                android.util.Log.d("ClickFilterHook", "点击间隔足够长,直接执行");
                targetView.setTag(R.string.single_click_key, android.os.SystemClock.elapsedRealtime());
                proceeded = true;
                performClick(owner, v, proceedingJoinPoint);
                return;
            }

            android.util.Log.e("ClickFilterHook", "拦截快速点击事件, view id = " + targetView.getId());
            // A throttled click is dropped, so the orientation does not flip twice.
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

    private static final void performClick(final VideoPlayer$5 owner, View v, JoinPoint joinPoint) {
        owner.videoPlayer.setScreenOrientation();// 设置屏幕方向
    }
}
