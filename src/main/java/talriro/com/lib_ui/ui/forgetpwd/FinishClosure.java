/*
 * AspectJ around closure for the finish click. run reads the listener, view and join point from
 * state slots 0 to 2, calls handleFinishClick, and returns null.
 */
package talriro.com.lib_ui.ui.forgetpwd;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FinishClosure extends AroundClosure {


    public FinishClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        WYForgetPwdViewImpl.FinishClickListener.handleFinishClick((WYForgetPwdViewImpl.FinishClickListener)state[0], (View)state[1], (JoinPoint)state[2]);
        return null;
    }
}
