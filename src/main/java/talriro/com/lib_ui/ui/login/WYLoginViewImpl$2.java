package talriro.com.lib_ui.ui.login;

import android.view.View;

import com.elvonia.sq.doctor.utils.ClickFilterHook;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Click listener for the register link. Clicks are wrapped in an AspectJ join point and routed
 * through ClickFilterHook, and onClickBody then opens registration for a result.
 */
class WYLoginViewImpl$2 implements View.OnClickListener {
    private static JoinPoint.StaticPart clickJoinPoint;

    static {
        initJoinPoint();
    }

    final WYLoginViewImpl activity;

    WYLoginViewImpl$2(WYLoginViewImpl activity) {
        this.activity = activity;
    }

    private static void initJoinPoint() {
        Factory factory = new Factory("<Unknown>", WYLoginViewImpl$2.class);
        clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "talriro.com.lib_ui.ui.login.WYLoginViewImpl$10", "android.view.View", "arg0", "", "void"), 0);
    }

    // 实际的点击处理，由节流后的 closure 调用
    static final void onClickBody(WYLoginViewImpl$2 listener, View view, JoinPoint joinPoint) {
        listener.activity.openRegister();
    }

    // 点击先交给 ClickFilterHook 节流
    @Override
    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, view);
            ClickFilterHook hook = ClickFilterHook.aspectOf();
            Object[] args = new Object[]{this, view, joinPoint};
            // The args array matches onClickBody's parameters: listener, view, join point. The
            // body runs only if throttleClick forwards it.
            hook.throttleClick((new LoginClickClosure2(args)).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Any Throwable leaves unchecked, unchanged.
            throw sneakyThrow(throwable);
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
