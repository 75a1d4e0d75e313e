package com.elvonia.sq.doctor.activity;

import android.view.View;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.utils.ClickFilterHook;
import com.elvonia.sq.doctor.utils.ToastUtils;

/**
 * Click listener for the next button; every click passes through ClickFilterHook's around advice
 * before performClick runs.
 */
class PatientSelectDoctorActivity$1 implements View.OnClickListener {
    private static org.aspectj.lang.JoinPoint.StaticPart clickJoinPoint;
    
    static {
        preClinit();
    }
    
    /**
     * Builds the join point describing onClick once, at class initialisation, so each click only
     * creates its per-call join point.
     */
    private static void preClinit() {
        org.aspectj.runtime.reflect.Factory factory = new org.aspectj.runtime.reflect.Factory("PatientSelectDoctorActivity.java", PatientSelectDoctorActivity$1.class);
        clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.elvonia.sq.doctor.activity.PatientSelectDoctorActivity$1", "android.view.View", "v", "", "void"), 90);
    }
    
    public void onClick(android.view.View v) {
        org.aspectj.lang.JoinPoint joinPoint = org.aspectj.runtime.reflect.Factory.makeJP(clickJoinPoint, this, this, v);
        com.elvonia.sq.doctor.activity.PatientSelectDoctorActivity$1.onClickAdvice(this, v, joinPoint, ClickFilterHook.aspectOf(), (org.aspectj.lang.ProceedingJoinPoint) joinPoint);
    }
    
    /** call around advice */
    private static final void onClickAdvice(final com.elvonia.sq.doctor.activity.PatientSelectDoctorActivity$1 target, android.view.View v, org.aspectj.lang.JoinPoint thisJoinPoint, final ClickFilterHook aspectInstance, org.aspectj.lang.ProceedingJoinPoint joinPoint) {
        boolean proceeded = false;
        try {
            final Object[] args = joinPoint.getArgs();
            final View view = com.elvonia.sq.doctor.utils.ClickFilterHook.ajc$inlineAccessMethod$com_elvonia_sq_doctor_utils_ClickFilterHook$com_elvonia_sq_doctor_utils_ClickFilterHook$getViewFromArgs(aspectInstance, args);
            // Arguments without a recognisable view are passed through unfiltered.
            if (view == null) {
                android.util.Log.d("ClickFilterHook", "unknown type method, so proceed it");
                proceeded = true;
                com.elvonia.sq.doctor.activity.PatientSelectDoctorActivity$1.performClick(target, v, joinPoint);
                return;
            }
            // The listed ids are never throttled; every other view goes through the fast-click
            // check.
            switch (view.getId()) {
                case R.id.main_rb_patient:
                case R.id.main_rb_energize:
                case R.id.main_rb_peer:
                case R.id.main_rb_message:
                case R.id.layout_ablum_gridview_item:
                case R.id.layout_message:
                case R.id.layout_patient:
                case R.id.layout_energize:
                case R.id.layout_peer:
                    {
                        proceeded = true;
                        com.elvonia.sq.doctor.activity.PatientSelectDoctorActivity$1.performClick(target, v, joinPoint);
                        break;
                    }
                default:
                    {
                        // The last accepted click time is stored on the view itself as a tag. It
                        // uses elapsedRealtime, so wall-clock changes don't affect the interval.
                        final Long lastClickTime = (Long) view.getTag(R.string.single_click_key);
                        if (lastClickTime == (null)) {
                            android.util.Log.d("ClickFilterHook", "第一次点击该view,直接执行");
                            // The first click on a view always proceeds and starts the interval.
                            view.setTag(R.string.single_click_key, android.os.SystemClock.elapsedRealtime());
                            proceeded = true;
                            com.elvonia.sq.doctor.activity.PatientSelectDoctorActivity$1.performClick(target, v, joinPoint);
                            return;
                        }
                        final boolean isQuickClicked = ClickFilterHook.ajc$inlineAccessMethod$com_elvonia_sq_doctor_utils_ClickFilterHook$com_elvonia_sq_doctor_utils_ClickFilterHook$canClick(aspectInstance, lastClickTime);
                        if (isQuickClicked) {
                            android.util.Log.d("ClickFilterHook", "点击间隔足够长,直接执行");
                            view.setTag(R.string.single_click_key, android.os.SystemClock.elapsedRealtime());
                            proceeded = true;
                            com.elvonia.sq.doctor.activity.PatientSelectDoctorActivity$1.performClick(target, v, joinPoint);
                            return;
                        }
                        // A rejected click is only logged. The stored time is left unchanged, so
                        // the interval keeps counting from the last accepted click.
                        android.util.Log.e("ClickFilterHook", "拦截快速点击事件, view id = " + view.getId());
                        break;
                    }
            }
        } catch (Throwable e) {
            // Any failure inside the filter falls back to running the click, so an error never
            // swallows it.
            e.printStackTrace();
            android.util.Log.d("ClickFilterHook", String.valueOf(e.getMessage()));
            if (!proceeded) {
                com.elvonia.sq.doctor.activity.PatientSelectDoctorActivity$1.performClick(target, v, joinPoint);
            }
        }
    }
    
    final com.elvonia.sq.doctor.activity.PatientSelectDoctorActivity activity;
    
    PatientSelectDoctorActivity$1(com.elvonia.sq.doctor.activity.PatientSelectDoctorActivity activity) {
        this.activity = activity;
    }

    private static final void performClick(final com.elvonia.sq.doctor.activity.PatientSelectDoctorActivity$1 target, android.view.View v, org.aspectj.lang.JoinPoint thisJoinPoint) {
        // 0 means no doctor is chosen: show a hint and stay on the screen.
        if (target.activity.selectDoctorId == 0) {
            ToastUtils.popUpToast(target.activity.getString(R.string.sign_service_select_doctor));
        }
        else {
            // selectDoctorId can still be the intent's id when no row was bound, leaving name and
            // hospital null in the result.
            android.content.Intent intent = new android.content.Intent();
            intent.putExtra("selectDoctorId", target.activity.selectDoctorId);
            intent.putExtra("selectDoctorName", target.activity.selectDoctorName);
            intent.putExtra("selectDoctorHospital", target.activity.selectDoctorHospital);
            target.activity.setResult(android.app.Activity.RESULT_OK, intent);
            target.activity.finish();
        }
    }
}
