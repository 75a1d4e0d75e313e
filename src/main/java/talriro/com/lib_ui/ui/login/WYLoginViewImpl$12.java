package talriro.com.lib_ui.ui.login;

import android.view.View;

import com.elvonia.sq.doctor.utils.ClickFilterHook;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Click listener for the exit icon. Each click is wrapped in an AspectJ join point and handed to
 * ClickFilterHook, which decides whether onClickBody runs and finishes the activity.
 */
class WYLoginViewImpl$12 implements View.OnClickListener {
    private static JoinPoint.StaticPart clickJoinPoint;

    static {
        initJoinPoint();
    }

    final WYLoginViewImpl activity;

    WYLoginViewImpl$12(WYLoginViewImpl activity) {
        this.activity = activity;
    }

    private static void initJoinPoint() {
        Factory factory = new Factory("<Unknown>", WYLoginViewImpl$12.class);
        clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "talriro.com.lib_ui.ui.login.WYLoginViewImpl$9", "android.view.View", "arg0", "", "void"), 0);
    }

    // 实际的点击处理，由节流后的 closure 调用
    static final void onClickBody(WYLoginViewImpl$12 listener, View view, JoinPoint joinPoint) {
        listener.activity.finish();
    }

    // 点击先交给 ClickFilterHook 节流
    @Override
    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, view);
            ClickFilterHook hook = ClickFilterHook.aspectOf();
            Object[] args = new Object[]{this, view, joinPoint};
            // The closure carries this listener, the view and the join point. onClickBody runs
            // only if throttleClick passes the click on.
            hook.throttleClick((new LoginClickClosure12(args)).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Rethrows any Throwable unchecked, so onClick needs no throws clause.
            throw sneakyThrow(throwable);
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
