/*
 * Loads a new captcha image when the dialog's refresh area is clicked, passing the stored callback
 * to GeeTestHelper.loadCaptcha. onClick does not call that directly: it hands a closure holding
 * the listener, the view and a join point to ClickFilterHook.throttleClick.
 */
package talriro.com.login.aspect;

import android.view.View;

import com.elvonia.sq.doctor.utils.ClickFilterHook;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class RefreshClickListener implements View.OnClickListener {

    private static JoinPoint.StaticPart joinPoint = null;

    final GeeTestHelper helper;

    /**
     * Kept so that a failed reload reports to the same caller as the login round it belongs to.
     */
    final GeeTestHelper.Callback2 callback;

    static {
        initJoinPoint();
    }

    RefreshClickListener(GeeTestHelper helper, GeeTestHelper.Callback2 callback) {
        this.helper = helper;
        this.callback = callback;
    }

    private static void initJoinPoint() {
        Factory factory = new Factory("<Unknown>", RefreshClickListener.class);
        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "talriro.com.login.aspect.RefreshClickListener", "android.view.View", "arg0", "", "void"), 0);
    }

    static final void refreshCaptcha(RefreshClickListener clickListener, View view, JoinPoint point) {
        // loadCaptcha returns at once when the helper's dialog has already been cleared.
        clickListener.helper.loadCaptcha(clickListener.callback);
    }

    @Override
    public void onClick(View view) {
        try {
            JoinPoint point = Factory.makeJP(joinPoint, this, this, view);
            ClickFilterHook hook = ClickFilterHook.aspectOf();
            Object[] state = {this, view, point};
            hook.throttleClick(new ViewAroundClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // 不经包装直接抛出原异常
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is unchecked under erasure, so a checked Throwable leaves onClick without being
        // wrapped.
        throw (T) thrown;
    }
}
