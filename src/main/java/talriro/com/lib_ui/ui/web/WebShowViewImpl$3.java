package talriro.com.lib_ui.ui.web;

import android.view.View;

import com.elvonia.sq.doctor.utils.ClickFilterHook;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Listener for the exit image. The throttled click ends in handleExitClick through
 * ExitClickClosure.
 */
class WebShowViewImpl$3 implements View.OnClickListener {
    final WebShowViewImpl outer;
    private static org.aspectj.lang.JoinPoint.StaticPart joinPointStaticPart;

    WebShowViewImpl$3(WebShowViewImpl outer) {
        this.outer = outer;
    }

    /**
     * Runs once from the static initializer, and every click reuses the same static join point.
     */
    private static void initJoinPoint() {
        org.aspectj.runtime.reflect.Factory factory = new org.aspectj.runtime.reflect.Factory("<Unknown>", WebShowViewImpl$3.class);
        joinPointStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "talriro.com.lib_ui.ui.web.WebShowViewImpl$3", "android.view.View", "arg0", "", "void"), 0);
    }

    /**
     * Finishes the activity directly, whatever WebView history is left.
     */
    static final void handleExitClick(WebShowViewImpl$3 webShowViewImpl$3, View view, JoinPoint joinPoint) {
        webShowViewImpl$3.outer.finish();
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
            // The order must match ExitClickClosure.run, which casts index 0, 1 and 2 to this
            // listener, the View and the JoinPoint.
            Object[] closureState = {this, view, joinPoint};
            hook.throttleClick(new ExitClickClosure(closureState).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Rethrows any Throwable unchanged, without wrapping it.
            throw sneakyThrow(throwable);
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        throw (T) t;
    }
}
