/*
 * AspectJ around closure for the back click. run reads the listener, view and join point from
 * state slots 0 to 2, calls handleBackClick, and returns null.
 */
package talriro.com.lib_ui.ui.forgetpwd;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class BackClickClosure extends AroundClosure {
    public BackClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        WYForgetPwdViewImpl.BackClickListener.handleBackClick((WYForgetPwdViewImpl.BackClickListener)state[0], (View)state[1], (JoinPoint)state[2]);
        return null;
    }
}
