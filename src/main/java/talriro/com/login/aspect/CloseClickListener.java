/*
 * Closes a GeeTestHelper's image-captcha dialog when its close view is clicked. onClick does not
 * close it directly: it packs the listener, the view and a join point into a closure and hands
 * that to ClickFilterHook.throttleClick. closeDialog takes those same three values and holds the
 * closing steps.
 */
package talriro.com.login.aspect;

import android.view.View;

import com.elvonia.sq.doctor.utils.ClickFilterHook;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class CloseClickListener implements View.OnClickListener {

    /**
     * Built once in the static initializer and reused as the static part of every join point that
     * onClick creates.
     */
    private static JoinPoint.StaticPart joinPoint = null;

    final GeeTestHelper helper;

    static {
        initJoinPoint();
    }

    CloseClickListener(GeeTestHelper helper) {
        this.helper = helper;
    }

    private static void initJoinPoint() {
        Factory factory = new Factory("<Unknown>", CloseClickListener.class);
        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "talriro.com.login.aspect.CloseClickListener", "android.view.View", "arg0", "", "void"), 0);
    }

    static final void closeDialog(CloseClickListener clickListener, View view, JoinPoint point) {
        GeeTestHelper helper = clickListener.helper;
        helper.hideSoftInput(helper.captchaDialog.getCurrentFocus());
        clickListener.helper.captchaDialog.dismiss();
        // With the field null, the next showCaptchaDialog inflates a new view and dialog, and
        // loadCaptcha returns without a request.
        clickListener.helper.captchaDialog = null;
    }

    @Override
    public void onClick(View view) {
        try {
            JoinPoint point = Factory.makeJP(joinPoint, this, this, view);
            ClickFilterHook hook = ClickFilterHook.aspectOf();
            Object[] state = {this, view, point};
            hook.throttleClick(new ClickAroundClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // 不经包装直接抛出原异常
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is unchecked under erasure, so a checked Throwable leaves onClick as it is,
        // without wrapping.
        throw (T) thrown;
    }
}
