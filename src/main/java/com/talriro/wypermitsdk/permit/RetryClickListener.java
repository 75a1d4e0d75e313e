/*
 * Reloads the hosting WebActivity's page when the error layout's retry button is clicked, with the
 * click routed through ClickFilterHook. onClick packs this listener, the clicked view and a
 * per-click join point into a RetryClickListenerAjcClosure1 and hands it to throttleClick.
 * onClickAction, which calls reloadPage, is reached only when that closure runs.
 */
package com.talriro.wypermitsdk.permit;

import android.view.View;

import com.elvonia.sq.doctor.utils.ClickFilterHook;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class RetryClickListener
        implements View.OnClickListener {
    private static JoinPoint.StaticPart clickStaticPart = null;

    static {
        // Runs once when the class loads, so every click reuses one static description of onClick.
        initJoinPoint();
    }

    final WebActivity activity;

    RetryClickListener(WebActivity webActivity) {
        this.activity = webActivity;
    }

    private static void initJoinPoint() {
        Factory localFactory = new Factory("<Unknown>", RetryClickListener.class);
        clickStaticPart = localFactory.makeSJP("method-execution", localFactory.makeMethodSig("1", "onClick", "com.talriro.wypermitsdk.permit.RetryClickListener", "android.view.View", "arg0", "", "void"), 0);
    }

    static final void onClickAction(RetryClickListener retryClickListener, View v, JoinPoint point) {
        retryClickListener.activity.reloadPage();
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint localJoinPoint = Factory.makeJP(clickStaticPart, this, this, v);
            // The array order (this, v, join point) must match the indices read in
            // RetryClickListenerAjcClosure1.run.
            ClickFilterHook.aspectOf().throttleClick(new RetryClickListenerAjcClosure1(new Object[]{this, v, localJoinPoint}).linkClosureAndJoinPoint(69648));
            return;
        } catch (Throwable localThrowable) {
            // rethrowUnchecked always throws, so this throw is never reached; it only marks this
            // path as ending here.
            throw rethrowUnchecked(localThrowable);
        }
    }

    // 不包装地重新抛出受检异常
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
