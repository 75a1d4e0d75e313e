/*
 * Lets AspectJ advice resume a back click. run takes the listener, view and join point from the
 * state array given at construction, ignores its own args, and returns null.
 */
package talriro.com.lib_ui.ui.register;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs WYRegisterViewImpl.BackClickListener.handleClick with the listener, view and join point from state slots 0,
 * 1 and 2.
 */
public class BackClickClosure extends AroundClosure {
  public BackClickClosure(Object[] args) { super(args); }
  @Override
  public Object run(Object[] args) {
    Object[] state = this.state;
    Object listener = state[0];
    Object clickedView = state[1];
    JoinPoint joinPoint = (JoinPoint) state[2];
    // The slot order must match the array passed to the constructor, or the casts throw
    // ClassCastException.
    WYRegisterViewImpl.BackClickListener.handleClick((WYRegisterViewImpl.BackClickListener) listener, (View) clickedView, joinPoint);
    return null;
  }
}
