package talriro.com.lib_ui.ui.web;

import android.view.View;

import com.elvonia.sq.doctor.utils.ClickFilterHook;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Listener for the bottom back button. The throttled click ends in handleCloseClick through
 * CloseClickClosure.
 */
class WebShowViewImpl$2 implements View.OnClickListener {
    final WebShowViewImpl outer;
    private static org.aspectj.lang.JoinPoint.StaticPart joinPointStaticPart;

    WebShowViewImpl$2(WebShowViewImpl outer) {
        this.outer = outer;
    }

    /**
     * Runs once from the static initializer, and every click reuses the same static join point.
     */
    private static void initJoinPoint() {
        org.aspectj.runtime.reflect.Factory factory = new org.aspectj.runtime.reflect.Factory("<Unknown>", WebShowViewImpl$2.class);
        joinPointStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "talriro.com.lib_ui.ui.web.WebShowViewImpl$2", "android.view.View", "arg0", "", "void"), 0);
    }

    /**
     * Finishes the activity directly and ignores WebView history, unlike the header arrow.
     */
    static final void handleCloseClick(WebShowViewImpl$2 webShowViewImpl$2, View view, JoinPoint joinPoint) {
        webShowViewImpl$2.outer.finish();
    }

    static {
        initJoinPoint();
    }

    @Override
    public void onClick(View view) {
        try {
            // The click runs through the throttling aspect
            JoinPoint joinPoint = Factory.makeJP(joinPointStaticPart, this, this, view);
            ClickFilterHook hook = ClickFilterHook.aspectOf();
            // The order must match CloseClickClosure.run, which casts index 0, 1 and 2 to this
            // listener, the View and the JoinPoint.
            Object[] closureState = {this, view, joinPoint};
            hook.throttleClick(new CloseClickClosure(closureState).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Rethrows any Throwable unchanged, without wrapping it.
            throw sneakyThrow(throwable);
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        throw (T) t;
    }
}
