package talriro.com.lib_ui.ui.login;

import android.view.View;

import com.elvonia.sq.doctor.utils.ClickFilterHook;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Click listener for the switch-mode link. The click passes through ClickFilterHook as an AspectJ
 * join point, and onClickBody toggles the mode and requests focus.
 */
class WYLoginViewImpl$4 implements View.OnClickListener {
    private static JoinPoint.StaticPart clickJoinPoint;

    static {
        initJoinPoint();
    }

    final WYLoginViewImpl activity;

    WYLoginViewImpl$4(WYLoginViewImpl activity) {
        this.activity = activity;
    }

    private static void initJoinPoint() {
        Factory factory = new Factory("<Unknown>", WYLoginViewImpl$4.class);
        clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "talriro.com.lib_ui.ui.login.WYLoginViewImpl$12", "android.view.View", "arg0", "", "void"), 0);
    }

    // 实际的点击处理，由节流后的 closure 调用
    static final void onClickBody(WYLoginViewImpl$4 listener, View view, JoinPoint joinPoint) {
        // False here means focus moves to the first field of the newly shown mode.
        listener.activity.toggleLoginMode(false);
    }

    // 点击先交给 ClickFilterHook 节流
    @Override
    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, view);
            ClickFilterHook hook = ClickFilterHook.aspectOf();
            Object[] args = new Object[]{this, view, joinPoint};
            // onClickBody runs only if throttleClick passes the closure on.
            hook.throttleClick((new LoginClickClosure4(args)).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Rethrows any Throwable unchecked.
            throw sneakyThrow(throwable);
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
