/*
 * AspectJ around closure for the code step's next click. run reads the listener, view and join
 * point from state slots 0 to 2, calls handleCodeNextClick, and returns null.
 */
package talriro.com.lib_ui.ui.forgetpwd;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CodeNextClosure extends AroundClosure {
    public CodeNextClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        WYForgetPwdViewImpl.CodeNextClickListener.handleCodeNextClick((WYForgetPwdViewImpl.CodeNextClickListener)state[0], (View)state[1], (JoinPoint)state[2]);
        return null;
    }
}
