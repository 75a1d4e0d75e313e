package talriro.com.lib_ui.ui.login;

import android.view.View;

import com.elvonia.sq.doctor.utils.ClickFilterHook;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Click listener for forgot-password. The click goes through ClickFilterHook as an AspectJ join
 * point before onClickBody opens the forgot-password screen.
 */
class WYLoginViewImpl$3 implements View.OnClickListener {
    private static JoinPoint.StaticPart clickJoinPoint;

    static {
        initJoinPoint();
    }

    final WYLoginViewImpl activity;

    WYLoginViewImpl$3(WYLoginViewImpl activity) {
        this.activity = activity;
    }

    private static void initJoinPoint() {
        Factory factory = new Factory("<Unknown>", WYLoginViewImpl$3.class);
        clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "talriro.com.lib_ui.ui.login.WYLoginViewImpl$11", "android.view.View", "arg0", "", "void"), 0);
    }

    // 实际的点击处理，由节流后的 closure 调用
    static final void onClickBody(WYLoginViewImpl$3 listener, View view, JoinPoint joinPoint) {
        listener.activity.openForgetPwd();
    }

    // 点击先交给 ClickFilterHook 节流
    @Override
    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, view);
            ClickFilterHook hook = ClickFilterHook.aspectOf();
            Object[] args = new Object[]{this, view, joinPoint};
            // The closure holds listener, view and join point in onClickBody's parameter order.
            // Throttling decides whether the body is invoked.
            hook.throttleClick((new LoginClickClosure3(args)).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Rethrows unchecked, so onClick keeps its signature without a throws clause.
            throw sneakyThrow(throwable);
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
