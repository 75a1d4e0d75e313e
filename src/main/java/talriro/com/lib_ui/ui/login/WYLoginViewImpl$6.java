package talriro.com.lib_ui.ui.login;

import android.view.View;

import com.elvonia.sq.doctor.utils.ClickFilterHook;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Click listener for the login button. Each click is wrapped in an AspectJ join point and
 * throttled by ClickFilterHook before onClickBody starts login for the visible mode.
 */
class WYLoginViewImpl$6 implements View.OnClickListener {
    private static JoinPoint.StaticPart clickJoinPoint;

    static {
        initJoinPoint();
    }

    final WYLoginViewImpl activity;

    WYLoginViewImpl$6(WYLoginViewImpl activity) {
        this.activity = activity;
    }

    private static void initJoinPoint() {
        Factory factory = new Factory("<Unknown>", WYLoginViewImpl$6.class);
        clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "talriro.com.lib_ui.ui.login.WYLoginViewImpl$3", "android.view.View", "arg0", "", "void"), 0);
    }

    // 实际的点击处理，由节流后的 closure 调用
    static final void onClickBody(WYLoginViewImpl$6 listener, View view, JoinPoint joinPoint) {
        listener.activity.onLoginClick();
    }

    // 点击先交给 ClickFilterHook 节流
    @Override
    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, view);
            ClickFilterHook hook = ClickFilterHook.aspectOf();
            Object[] args = new Object[]{this, view, joinPoint};
            // Listener, view and join point travel in the closure. throttleClick decides whether
            // login is started.
            hook.throttleClick((new LoginClickClosure6(args)).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Rethrows any Throwable without wrapping it.
            throw sneakyThrow(throwable);
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
