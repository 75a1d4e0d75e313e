/*
 * Carries one WYRegisterActivityStep1 click into ClickFilterHook; run unpacks the activity, view
 * and join point from state, calls onClickBody and returns null.
 */
package talriro.com.login.ui;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WYRegisterActivityStep1ClickClosure extends AroundClosure {
    public WYRegisterActivityStep1ClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] params) {
        Object[] state = this.state;
        WYRegisterActivityStep1.onClickBody((WYRegisterActivityStep1)state[0], (View)state[1], (JoinPoint)state[2]);
        return null;
    }
}
