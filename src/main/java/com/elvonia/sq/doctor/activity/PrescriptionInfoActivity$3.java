package com.elvonia.sq.doctor.activity;

import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.utils.ClickFilterHook;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Click handler for the picture area. It opens all prescription images in PictureViewerActivity,
 * behind the same ClickFilterHook filter that the signature listener uses.
 */
class PrescriptionInfoActivity$3 implements View.OnClickListener {
    private static JoinPoint.StaticPart clickJoinPoint;
    final PrescriptionInfoActivity activity;

    PrescriptionInfoActivity$3(PrescriptionInfoActivity activity) {
        this.activity = activity;
    }

    // 浏览处方图片
    private static final void onClickBody(PrescriptionInfoActivity$3 listener, View view, JoinPoint joinPoint) {
        Bundle extras = new Bundle();
        extras.putSerializable("picture_viewer_type", PictureViewerActivity.ViewerType.Picture_Browse);
        // Passes the activity's own picList. The picture area is hidden when that list is empty.
        extras.putStringArrayList("picture_viewer_pics",  listener.activity.picList);
        listener.activity.goActivity(extras, PictureViewerActivity.class);
    }

    // 过滤快速重复点击，白名单中的 view 直接执行
    private static final void onClickAdvice(PrescriptionInfoActivity$3 listener, View v, JoinPoint thisJoinPoint,
            ClickFilterHook aspect, ProceedingJoinPoint joinPoint) {
        // Any exception in the filter is caught and the click body still runs, so a failure in the
        // filter never drops a click.
        boolean proceeded = false;
        try {
            Object[] args = joinPoint.getArgs();
            View view = ClickFilterHook.ajc$inlineAccessMethod$com_elvonia_sq_doctor_utils_ClickFilterHook$com_elvonia_sq_doctor_utils_ClickFilterHook$getViewFromArgs(aspect,
                    args);
            // When getViewFromArgs finds no View in the arguments, the click runs without
            // filtering.
            if (view == null) {
                Log.d("ClickFilterHook", "unknown type method, so proceed it");
                proceeded = true;
                onClickBody(listener, v, joinPoint);
                return;
            }
            int viewId = view.getId();
            // The listed view ids skip the interval check and always run.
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
                    onClickBody(listener, v, joinPoint);
                    return;
                default:
                    {
                        Long lastClickTime = (Long) view.getTag(R.string.single_click_key);
                        // The first click on a view has no stored time. It runs and records the
                        // current time under single_click_key.
                        if (lastClickTime == null) {
                            Log.d("ClickFilterHook",
                                    "\u7b2c\u4e00\u6b21\u70b9\u51fb\u8be5view,\u76f4\u63a5\u6267\u884c");
                            view.setTag(R.string.single_click_key, Long.valueOf(SystemClock.elapsedRealtime()));
                            proceeded = true;
                            onClickBody(listener, v, joinPoint);
                            return;
                        }
                        // Later clicks run only if canClick accepts the stored time, which is then
                        // refreshed. Rejected clicks keep the old time.
                        if (ClickFilterHook.ajc$inlineAccessMethod$com_elvonia_sq_doctor_utils_ClickFilterHook$com_elvonia_sq_doctor_utils_ClickFilterHook$canClick(aspect,
                                lastClickTime)) {
                            Log.d("ClickFilterHook",
                                    "\u70b9\u51fb\u95f4\u9694\u8db3\u591f\u957f,\u76f4\u63a5\u6267\u884c");
                            view.setTag(R.string.single_click_key, Long.valueOf(SystemClock.elapsedRealtime()));
                            proceeded = true;
                            onClickBody(listener, v, joinPoint);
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
            if (!proceeded) {
                onClickBody(listener, v, joinPoint);
            }
        }
    }

    public void onClick(View v) {
        // Builds this call's join point from the static part and passes it to the filter rather
        // than running the body directly.
        JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, v);
        onClickAdvice(this, v, joinPoint,  ClickFilterHook.aspectOf(), (ProceedingJoinPoint)joinPoint);
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("PrescriptionInfoActivity.java", PrescriptionInfoActivity$3.class);
        clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.elvonia.sq.doctor.activity.PrescriptionInfoActivity$3", "android.view.View", "v", "", "void"), 158);
    }

    static {
        // The static part must exist before the first onClick builds a join point from it.
        initJoinPoints();
    }
}
