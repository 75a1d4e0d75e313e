/*
 * AspectJ around closure for the phone step's next click. run reads the listener, view and join
 * point from state slots 0 to 2, calls handlePhoneNextClick, and returns null.
 */
package talriro.com.lib_ui.ui.forgetpwd;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PhoneNextClosure extends AroundClosure {
    public PhoneNextClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        WYForgetPwdViewImpl.PhoneNextClickListener.handlePhoneNextClick((WYForgetPwdViewImpl.PhoneNextClickListener)state[0], (View)state[1], (JoinPoint)state[2]);
        return null;
    }
}
