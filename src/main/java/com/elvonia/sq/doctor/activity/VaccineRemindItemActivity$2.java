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
 * Click listener for the set-time row. Each tap passes the ClickFilterHook rules before the date
 * picker opens.
 */
class VaccineRemindItemActivity$2 implements View.OnClickListener {

    private static JoinPoint.StaticPart clickJoinPoint = null;

    static {
        preClinit();
    }

    /**
     * Built once in the static initializer and shared by every click on this listener.
     */
    private static void preClinit() {
        Factory factory;
        clickJoinPoint = (factory = new Factory("VaccineRemindItemActivity.java", VaccineRemindItemActivity$2.class)).makeSJP(
                "method-execution",
                factory.makeMethodSig("1", "onClick", "com.elvonia.sq.doctor.activity.VaccineRemindItemActivity$2",
                        "android.view.View", "view", "", "void"), 102);
    }

    final VaccineRemindItemActivity activity;

    @Override
    public void onClick(View view) {
        // The clicked view is packed into the join point so the filter can find it among the
        // arguments.
        JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, view);
        VaccineRemindItemActivity$2.onClickAdvice(this, view, joinPoint, ClickFilterHook.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    private static final void onClickAdvice(VaccineRemindItemActivity$2 $this, final View view, JoinPoint joinPoint, ClickFilterHook clickAspect,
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
            // The previous accepted click time lives in the view's tag under single_click_key. It
            // is measured with elapsedRealtime, which is monotonic.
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
            // Any failure inside the filter falls back to running the click.
            throwable.printStackTrace();
            Log.d("ClickFilterHook", String.valueOf(throwable.getMessage()));
            if (!proceeded) {
                performClick($this, view, proceedingJoinPoint);
            }
        }
    }

    VaccineRemindItemActivity$2(final VaccineRemindItemActivity activity) {
        this.activity = activity;
    }

    /**
     * Opens the picker. The passed view and join point are ignored.
     */
    private static final void performClick(VaccineRemindItemActivity$2 $this, final View view, JoinPoint proceedingJoinPoint) {
        $this.activity.showDatePicker();
    }
}
