package talriro.com.lib_ui.ui.forgetpwd;

import android.view.View;

import com.elvonia.sq.doctor.utils.ClickFilterHook;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Click listener for the phone step's next button. The call to the host goes through an AspectJ
 * around closure passed to ClickFilterHook.throttleClick, which decides whether handleVoiceClick
 * runs.
 */
class WYForgetPwdViewImpl$4 implements View.OnClickListener {
    final WYForgetPwdViewImpl host;
    WYForgetPwdViewImpl$4(WYForgetPwdViewImpl host) {
        this.host = host;
    }

    @Override
    public void onClick(View view) {
        JoinPoint joinPoint = Factory.makeJP(staticPart, this, this, view);

        try {
            ClickFilterHook.aspectOf().throttleClick((new PhoneNextClosure(new Object[]{this, view, joinPoint}))
                    .linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Rethrows the throwable unchanged, checked ones included.
            throw rethrow(throwable);
        }
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("<Unknown>", WYForgetPwdViewImpl$4.class);
        staticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "talriro.com.lib_ui.ui.forgetpwd.WYForgetPwdViewImpl$3", "android.view.View", "arg0", "", "void"), 0);

    }

    /**
     * Closure target; asks the host to send the code and advance.
     */
    static final void handleVoiceClick(WYForgetPwdViewImpl$4 listener, View view, JoinPoint joinPoint) {
        listener.host.onPhoneNextClick();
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
