package talriro.com.login.aspect;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ViewAroundClosure extends AroundClosure {


  /**
   * Constructs an AroundClosure. The supplied argument array must be the
   * state required by the compiler-generated body method. Normally this
   * is an Object array, although it might also just be an Object (if a
   * single argument is needed). This object/array is passed directly to
   * the generated static body methods, so it should be in the correct
   * order and match the method signature of the advice 'around' and
   * the static method that the compiler has generated.
   *
   * @param state the state array for the next call
   */
  public ViewAroundClosure(Object[] state) {
    super(state);
  }

  @Override
  public Object run(Object[] args) {
    Object[] state = this.state;
    RefreshClickListener.refreshCaptcha((RefreshClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
    return null;
  }
}
