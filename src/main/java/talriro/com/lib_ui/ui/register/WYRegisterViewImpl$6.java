package talriro.com.lib_ui.ui.register;

import android.view.View;

import com.elvonia.sq.doctor.utils.ClickFilterHook;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Click listener for ivBack. Each click goes through ClickFilterHook, which reaches handleClick by
 * way of RegisterClickClosure6.
 */
class WYRegisterViewImpl$6 implements View.OnClickListener {
  private static JoinPoint.StaticPart onClickStaticPart = null;
  final WYRegisterViewImpl this$0;

  static {
    // The static part is built once, when the class loads, before any click.
    initStaticPart();
  }
  
  WYRegisterViewImpl$6(WYRegisterViewImpl impl) {
    this.this$0 = impl;
  }

  private static void initStaticPart() {
    Factory factory;
    onClickStaticPart = (factory = new Factory("<Unknown>", WYRegisterViewImpl$6.class))
        .makeSJP("method-execution",
        factory.makeMethodSig("1", "onClick", "talriro.com.lib_ui.ui.register.WYRegisterViewImpl$3",
        "android.view.View", "arg0", "", "void"), 0);
  }

  static final void handleClick(WYRegisterViewImpl$6 listener, View view, JoinPoint point) {
    listener.this$0.handleBack();
  }
  
  // The click is passed through the throttling aspect, which runs handleClick
  @Override
  public void onClick(View view) {
    try {
      JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, view);
      ClickFilterHook clickFilterHook = ClickFilterHook.aspectOf();
      // The closure reads these by position, so the order listener, view, join point must stay.
      Object[] args = new Object[] { this, view, joinPoint };
      clickFilterHook.throttleClick((new RegisterClickClosure6(args)).linkClosureAndJoinPoint(69648));
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The unchecked cast lets any Throwable, checked ones too, be rethrown unwrapped without a
    // throws clause.
    throw (T) thrown;
  }
}
