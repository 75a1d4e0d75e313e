package talriro.com.lib_ui.ui.login;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs the listener's onClickBody with the listener, clicked view and join point taken from
 * state slots 0, 1 and 2.
 */
public class RegisterClickClosure extends AroundClosure {
  public RegisterClickClosure(Object[] args) { super(args); }
  @Override
  public Object run(Object[] args) {
    Object[] state = this.state;
    Object listener = state[0];
    Object clickedView = state[1];
    JoinPoint joinPoint = (JoinPoint) state[2];
    WYLoginViewImpl.RegisterClickListener.onClickBody((WYLoginViewImpl.RegisterClickListener) listener, (View) clickedView, joinPoint);
    return null;
  }
}
