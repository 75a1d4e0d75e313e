/*
 * Opens the PDF viewer screen for one online-training document. The name and URL are fixed when
 * the listener is built, and taps are filtered by a click throttle. onClick wraps the tap in an
 * AspectJ join point and hands it to onClickAdvice. That method either runs onClickBody or drops
 * the tap.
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
class OnLineTrainPdfClickListener implements View.OnClickListener {

    /**
     * Static description of onClick, set by preClinit when the class is initialized.
     */
    private static JoinPoint.StaticPart joinPointStaticPart;

    final OnLineTrainDetailActivity activity;
    /**
     * Display name passed to the viewer under the pdf_show_name key.
     */
    final String pfdShowName;
    /**
     * Document address passed to the viewer under the pdf_url key.
     */
    final String pdfUrl;

    OnLineTrainPdfClickListener(OnLineTrainDetailActivity onLineTrainDetailActivity, String pfdShowName, String pdfUrl) {
        this.activity = onLineTrainDetailActivity;
        this.pfdShowName = pfdShowName;
        this.pdfUrl = pdfUrl;
    }

    @Override
    public void onClick(View view) {
        JoinPoint joinPoint = Factory.makeJP(joinPointStaticPart, this, this, view);
        OnLineTrainPdfClickListener.onClickAdvice(this, view, joinPoint, ClickFilterHook.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }
    private static final void onClickBody(OnLineTrainPdfClickListener onLineTrainPdfClickListener, View view, JoinPoint joinPoint) {
        // Bundle holding the two strings; the keys must match what PDFViewerActivity reads.
        Bundle bundle = new Bundle();
        bundle.putString("pdf_show_name", onLineTrainPdfClickListener.pfdShowName);
        bundle.putString("pdf_url", onLineTrainPdfClickListener.pdfUrl);
        // The activity's goActivity starts PDFViewerActivity with this bundle.
        onLineTrainPdfClickListener.activity.goActivity(bundle, PDFViewerActivity.class);
    }

    // aop
    private static final void onClickAdvice(final OnLineTrainPdfClickListener aTarget, final View view, JoinPoint thiz, ClickFilterHook clickFilterHook, final ProceedingJoinPoint pjp) {
        // Marks that onClickBody has been entered, so the catch block does not open the viewer a
        // second time.
        boolean bodyRun = false;
        try {
            // Null means no view was found among the arguments, and the tap opens the viewer
            // without any throttling.
            View viewFromArgs = ClickFilterHook.getViewFromArgs(clickFilterHook, pjp.getArgs());
            if (null == viewFromArgs) {
                Log.d("ClickFilterHook", "unknown type method, so proceed it");
                bodyRun = true;
                onClickBody(aTarget, view, pjp);
                return;
            }
            // Each branch ends with break rather than return, which also leaves the try, so the
            // flow matches the other listeners.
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
                    bodyRun = true;
                    onClickBody(aTarget, view, pjp);
                    break;
                default:
                    // Stored time of the last accepted tap on this view, or null if the view was
                    // never tapped.
                    Long l = (Long) viewFromArgs.getTag(R.string.single_click_key);
                    if (null == l) {
                        Log.d("ClickFilterHook", "第一次点击该view,直接执行");
                        // A first tap is stamped with elapsedRealtime and opens the viewer.
                        viewFromArgs.setTag(R.string.single_click_key, Long.valueOf(SystemClock.elapsedRealtime()));
                        bodyRun = true;
                        onClickBody(aTarget, view, pjp);
                    } else if (ClickFilterHook.canClick(clickFilterHook, l)) {
                        Log.d("ClickFilterHook", "点击间隔足够长,直接执行");
                        viewFromArgs.setTag(R.string.single_click_key, Long.valueOf(SystemClock.elapsedRealtime()));
                        bodyRun = true;
                        onClickBody(aTarget, view, pjp);
                    } else {
                        // Rejected: only logged, so a quick double tap opens the viewer at most
                        // once.
                        Log.e("ClickFilterHook", "拦截快速点击事件, view id = " + viewFromArgs.getId());
                    }
                    break;
            }
        } catch (Throwable e) {
            // Logs and swallows any failure, including one from goActivity; if the body had not
            // started, it is run once here as a fallback.
            e.printStackTrace();
            Log.d("ClickFilterHook", String.valueOf(e.getMessage()));
            if (!bodyRun) {
                onClickBody(aTarget, view, pjp);
            }
        }
    }

    // aop
    private static void preClinit() {
        Factory factory = new Factory("OnLineTrainDetailActivity.java", OnLineTrainPdfClickListener.class);
        // Describes onClick with a single View parameter v and void return.
        joinPointStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.elvonia.sq.doctor.activity.OnLineTrainPdfClickListener", "android.view.View", "v", "", "void"), 617);
    }


    static {
        preClinit();
    }
}
