/*
 * Starts voice input for the education content when the voice button is tapped. onClick wraps the
 * tap in a JoinPoint from a static part prepared once per class, and onClickAdvice lets it through
 * to onClickBody unless it repeats too quickly on the same view. The body calls the activity's
 * openIflyDialog, which requests the microphone permission; the activity shows the voice dialog
 * and appends recognized text to the content field.
 */
package com.elvonia.sq.doctor.activity;

import android.os.SystemClock;
import android.util.Log;
import android.view.View;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.utils.ClickFilterHook;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

class PatientEducationVoiceClickListener implements View.OnClickListener {
    /**
     * Built once in initJoinPoints and reused by every onClick to describe this method to
     * ClickFilterHook.
     */
    private static JoinPoint.StaticPart onClickStaticPart;
    final PatientEducationNewCreateActivity activity;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("PatientEducationNewCreateActivity.java",
                PatientEducationVoiceClickListener.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick",
                        "com.elvonia.sq.doctor.activity.PatientEducationVoiceClickListener", "android.view.View", "v", "",
                        "void"), 192);
    }

    PatientEducationVoiceClickListener(PatientEducationNewCreateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The JoinPoint's only argument is v, which the filter reads back through getViewFromArgs.
        JoinPoint point = Factory.makeJP(onClickStaticPart, this, this, v);
        onClickAdvice(v, point, ClickFilterHook.aspectOf(), (ProceedingJoinPoint) point);
    }

    // 拦截快速重复点击，部分控件直接放行
    private void onClickAdvice(View v, JoinPoint thisJoinPoint, ClickFilterHook aspect,
            ProceedingJoinPoint joinPoint) {
        // Set before the body runs, so the catch block does not open the dialog a second time.
        boolean proceeded = false;
        try {
            Object[] args = joinPoint.getArgs();
            View view = ClickFilterHook.getViewFromArgs(aspect,
                    args);
            // A tap whose view cannot be found skips the filter.
            if (view == null) {
                Log.d("ClickFilterHook", "unknown type method, so proceed it");
                proceeded = true;
                onClickBody(v, joinPoint);
                return;
            }
            int viewId = view.getId();
            // Ids in this list are never throttled; the voice button goes through the timestamp
            // check.
            switch (viewId) {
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
                    onClickBody(v, joinPoint);
                    return;
                default:
                    {
                        // Time of the last accepted tap on this view; absent before the first.
                        Long lastClickTime = (Long) view.getTag(R.string.single_click_key);
                        if (lastClickTime == null) {
                            Log.d("ClickFilterHook",
                                    "\u7b2c\u4e00\u6b21\u70b9\u51fb\u8be5view,\u76f4\u63a5\u6267\u884c");
                            view.setTag(R.string.single_click_key, Long.valueOf(SystemClock.elapsedRealtime()));
                            proceeded = true;
                            onClickBody(v, joinPoint);
                            return;
                        }
                        if (ClickFilterHook.canClick(aspect,
                                lastClickTime)) {
                            Log.d("ClickFilterHook",
                                    "\u70b9\u51fb\u95f4\u9694\u8db3\u591f\u957f,\u76f4\u63a5\u6267\u884c");
                            // Only accepted taps reset the stored time.
                            view.setTag(R.string.single_click_key, Long.valueOf(SystemClock.elapsedRealtime()));
                            proceeded = true;
                            onClickBody(v, joinPoint);
                            return;
                        }
                        Log.e("ClickFilterHook",
                                "\u62e6\u622a\u5feb\u901f\u70b9\u51fb\u4e8b\u4ef6, view id = " + view.getId());
                        break;
                    }
            }
        } catch (Throwable e) {
            e.printStackTrace();
            Log.d("ClickFilterHook", String.valueOf(e.getMessage()));
            // A failure in the filter before the body still lets voice input start; a failure in
            // the body is only logged.
            if (!proceeded) {
                onClickBody(v, joinPoint);
            }
        }
    }

    private void onClickBody(View v, JoinPoint point) {
        // v is passed through so the dialog callbacks can later enable or disable this button.
        this.activity.openIflyDialog(v);
    }
}
