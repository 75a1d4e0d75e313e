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
 * Click listener for the remind button. Every tap passes the ClickFilterHook rules before
 * setNotice runs.
 */
class VaccineRemindItemActivity$1 implements View.OnClickListener {
    private static JoinPoint.StaticPart clickJoinPoint = null;

    static {
        preClinit();
    }

    /**
     * The static join-point description is built once per class load and reused for every click.
     */
    private static void preClinit() {
        Factory factory;
        clickJoinPoint = (factory = new Factory("VaccineRemindItemActivity.java", VaccineRemindItemActivity$1.class)).makeSJP(
                "method-execution",
                factory.makeMethodSig("1", "onClick", "com.elvonia.sq.doctor.activity.VaccineRemindItemActivity$1",
                        "android.view.View", "view", "", "void"), 92);
    }

    final VaccineRemindItemActivity activity;

    @Override
    public void onClick(View view) {
        // A new join point carries the clicked view, so the filter can read it back from the
        // arguments.
        JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, view);
        VaccineRemindItemActivity$1.onClickAdvice(this, view, joinPoint, ClickFilterHook.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    private static final void onClickAdvice(VaccineRemindItemActivity$1 $this, final View view, JoinPoint joinPoint, ClickFilterHook clickAspect,
            ProceedingJoinPoint proceedingJoinPoint) {
        boolean proceeded = false;
        try {
            // 获取方法时传入的参数
            final Object[] args = proceedingJoinPoint.getArgs();
            // 获取onClick方法时的参数View
            View view2 = ClickFilterHook.ajc$inlineAccessMethod$com_elvonia_sq_doctor_utils_ClickFilterHook$com_elvonia_sq_doctor_utils_ClickFilterHook$getViewFromArgs(clickAspect, args);
            if (view2 == null) {
                // 参数中没有view类型,不好判断是哪个view,直接执行不处理
                Log.d("ClickFilterHook", "unknown type method, so proceed it");
                proceeded = true;
                performClick($this, view, proceedingJoinPoint);
                return;
            }
            // 对于特定的view直接执行,不做处理
            switch (view2.getId()) {
            case R.id.main_rb_energize:
            case R.id.main_rb_message:
            case R.id.main_rb_patient:
            case R.id.main_rb_peer:
            case R.id.layout_peer:
            case R.id.layout_energize:
            case R.id.layout_message:
            case R.id.layout_patient:
            case R.id.layout_ablum_gridview_item:
            	proceeded = true;
            	performClick($this, view, proceedingJoinPoint);
                return;
            default:
                break;
            }
            // The last accepted click time is stored on the view itself under the single_click_key
            // tag. It comes from elapsedRealtime, so changes to the wall clock do not affect it.
            Long lastTime = (Long) view2.getTag(R.string.single_click_key);
            if (lastTime == null) {
                // 第一次点击该view,直接执行
                Log.d("ClickFilterHook", "第一次点击该view,直接执行");
                view2.setTag(R.string.single_click_key, SystemClock.elapsedRealtime());
                proceeded = true;
                performClick($this, view, proceedingJoinPoint);
                return;
            }
            // 判断是否快速点击
            if (ClickFilterHook.ajc$inlineAccessMethod$com_elvonia_sq_doctor_utils_ClickFilterHook$com_elvonia_sq_doctor_utils_ClickFilterHook$canClick(clickAspect, lastTime)) {
                Log.d("ClickFilterHook", "点击间隔足够长,直接执行");
                view2.setTag(R.string.single_click_key, SystemClock.elapsedRealtime());
                proceeded = true;
                performClick($this, view, proceedingJoinPoint);
            } else {
                Log.e("ClickFilterHook", "拦截快速点击事件, view id = " + view2.getId());
            }
        } catch (Throwable throwable) {
            // If the filter itself throws, the click still goes ahead rather than being lost.
            throwable.printStackTrace();
            Log.d("ClickFilterHook", String.valueOf(throwable.getMessage()));
            if (!proceeded) {
                performClick($this, view, proceedingJoinPoint);
            }
        }
    }

    VaccineRemindItemActivity$1(final VaccineRemindItemActivity activity) {
        this.activity = activity;
    }

    /**
     * Runs the real action. The view and join point are not used.
     */
    private static final void performClick(VaccineRemindItemActivity$1 $this, final View view, JoinPoint proceedingJoinPoint) {
        $this.activity.setNotice();
    }
}
