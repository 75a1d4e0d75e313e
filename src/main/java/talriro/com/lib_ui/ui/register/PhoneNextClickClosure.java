/*
 * Lets AspectJ advice resume a phone-step next click. run reads its inputs from the state array
 * given at construction, not from its own args, and always returns null.
 */
package talriro.com.lib_ui.ui.register;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs WYRegisterViewImpl.PhoneNextClickListener.handleClick with the listener, view and join point from state slots 0,
 * 1 and 2.
 */
public class PhoneNextClickClosure extends AroundClosure {
  public PhoneNextClickClosure(Object[] args) { super(args); }
  @Override
  public Object run(Object[] args) {
    Object[] state = this.state;
    Object listener = state[0];
    Object clickedView = state[1];
    JoinPoint joinPoint = (JoinPoint) state[2];
    // Slots 0, 1 and 2 must hold the listener, view and join point in that order, or a cast throws
    // ClassCastException.
    WYRegisterViewImpl.PhoneNextClickListener.handleClick((WYRegisterViewImpl.PhoneNextClickListener) listener, (View) clickedView, joinPoint);
    return null;
  }
}
