/*
 * Starts study of an online-training item by opening PDFViewerActivity with a display name and a
 * document URL. Both are supplied when the listener is constructed. Taps pass through an AspectJ
 * join point into onClickAdvice, where a per-view timestamp throttle decides whether onClickBody
 * runs. The class initializer calls preClinit first, so the join-point static data exists before
 * any tap.
 */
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
 * 在线培训详情 打开PDF查看
 */
class OnLineTrainStartStudyClickListener implements View.OnClickListener{

    /**
     * Static join-point description of onClick; assigned once in preClinit.
     */
    private static JoinPoint.StaticPart joinPointStaticPart;

    /**
     * Screen that launches the viewer through goActivity.
     */
    final OnLineTrainDetailActivity activity;
    /**
     * Name shown by the viewer, sent as pdf_show_name.
     */
    final String pfdShowName;
    /**
     * Document URL sent as pdf_url.
     */
    final String pdfUrl;

    OnLineTrainStartStudyClickListener(OnLineTrainDetailActivity activity, String pfdShowName, String pdfUrl) {
        this.activity = activity;
        this.pfdShowName = pfdShowName;
        this.pdfUrl = pdfUrl;
    }

    @Override
    public void onClick(View v) {
        JoinPoint joinPoint = Factory.makeJP(joinPointStaticPart, this, this, v);
        OnLineTrainStartStudyClickListener.onClickAdvice(this, v, joinPoint, ClickFilterHook.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }
    private static final void onClickBody(OnLineTrainStartStudyClickListener onLineTrainStartStudyClickListener, final View v, JoinPoint joinPoint) {
        // The start-study action builds the same two-key bundle as the PDF listener and opens the
        // same viewer screen.
        Bundle bundle = new Bundle();
        bundle.putString("pdf_show_name", onLineTrainStartStudyClickListener.pfdShowName);
        bundle.putString("pdf_url", onLineTrainStartStudyClickListener.pdfUrl);
        onLineTrainStartStudyClickListener.activity.goActivity(bundle, PDFViewerActivity.class);
    }

    // aop
    private static final void onClickAdvice(final OnLineTrainStartStudyClickListener aTarget, final View view, JoinPoint thiz, ClickFilterHook clickFilterHook, final ProceedingJoinPoint pjp) {
        // Set before each body call, so a later exception does not make the catch block start the
        // viewer twice.
        boolean proceeded = false;
        try {
            // Extracts the tapped view from the join point's single argument; a null result skips
            // all filtering.
            View viewFromArgs = ClickFilterHook.getViewFromArgs(clickFilterHook, pjp.getArgs());
            if (null == viewFromArgs) {
                Log.d("ClickFilterHook", "unknown type method, so proceed it");
                proceeded = true;
                onClickBody(aTarget, view, pjp);
                return;
            }
            // Whitelisted IDs run at once, with no interval check and no stored time.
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
                    onClickBody(aTarget, view, pjp);
                    return;
                default:
                    // Last accepted tap time for this view, kept in a view tag keyed by a string
                    // resource ID.
                    Long l = (Long) viewFromArgs.getTag(R.string.single_click_key);
                    if (null == l) {
                        Log.d("ClickFilterHook", "第一次点击该view,直接执行");
                        // The first tap is recorded with elapsedRealtime so the next one has a
                        // reference point.
                        viewFromArgs.setTag(R.string.single_click_key, Long.valueOf(SystemClock.elapsedRealtime()));
                        proceeded = true;
                        onClickBody(aTarget, view, pjp);
                        return;
                    } else if (ClickFilterHook.canClick(clickFilterHook, l)) {
                        Log.d("ClickFilterHook", "点击间隔足够长,直接执行");
                        viewFromArgs.setTag(R.string.single_click_key, Long.valueOf(SystemClock.elapsedRealtime()));
                        proceeded = true;
                        onClickBody(aTarget, view, pjp);
                        return;
                    } else {
                        // Repeat within the throttle window: logged as an error and ignored.
                        Log.e("ClickFilterHook", "拦截快速点击事件, view id = " + viewFromArgs.getId());
                        return;
                    }
            }
        } catch (Throwable e) {
            // Swallows any Throwable after logging it; the fallback runs the body only when the
            // failure came before it started.
            e.printStackTrace();
            Log.d("ClickFilterHook", String.valueOf(e.getMessage()));
            if (!proceeded) {
                OnLineTrainStartStudyClickListener.onClickBody(aTarget, view, pjp);
            }
        }
    }
        private static void preClinit() {
            org.aspectj.runtime.reflect.Factory factory = new org.aspectj.runtime.reflect.Factory("OnLineTrainDetailActivity.java", OnLineTrainStartStudyClickListener.class);
            // Static description of onClick: parameter type View, parameter name v, return type
            // void.
            joinPointStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.elvonia.sq.doctor.activity.OnLineTrainStartStudyClickListener", "android.view.View", "v", "", "void"), 627);
        }
    static {
        // Runs preClinit during class initialization, before any instance's onClick can use the
        // static part.
        preClinit();
    }
}
