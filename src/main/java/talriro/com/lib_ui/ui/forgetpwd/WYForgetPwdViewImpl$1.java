package talriro.com.lib_ui.ui.forgetpwd;

import android.view.View;

import com.elvonia.sq.doctor.utils.ClickFilterHook;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Click listener for the back arrow. onClick never calls the host directly. It wraps the call in
 * an AspectJ around closure and hands that to ClickFilterHook.throttleClick, which decides whether
 * handleBackClick runs.
 */
class WYForgetPwdViewImpl$1 implements View.OnClickListener {
    final WYForgetPwdViewImpl host;
    WYForgetPwdViewImpl$1(WYForgetPwdViewImpl host) {
        this.host = host;
    }

    @Override
    public void onClick(View view) {
        JoinPoint joinPoint = Factory.makeJP(staticPart, this, this, view);

        try {
            ClickFilterHook.aspectOf().throttleClick((new BackClickClosure(new Object[]{this, view, joinPoint}))
                    .linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Rethrows the throwable unchanged, checked ones included.
            throw rethrow(throwable);
        }
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("<Unknown>", WYForgetPwdViewImpl$1.class);
        staticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "talriro.com.lib_ui.ui.forgetpwd.WYForgetPwdViewImpl$1", "android.view.View", "arg0", "", "void"), 0);

    }

    /**
     * Closure target; forwards to the host's back handling.
     */
    static final void handleBackClick(WYForgetPwdViewImpl$1 listener, View view, JoinPoint joinPoint) {
        listener.host.onBackClick();
    }

    // 将异常原样抛出，无需声明受检异常
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    static {
        // The static part must exist before any click, because makeJP reads it.
        ajc$preClinit();
    }

    private static JoinPoint.StaticPart staticPart;
}
