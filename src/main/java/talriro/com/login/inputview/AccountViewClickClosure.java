package talriro.com.login.inputview;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AccountViewClickClosure extends AroundClosure {

    public AccountViewClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // Layout is owner, view, JoinPoint; the owner must be a WYInputAccountView$2.
        Object[] state = this.state;
        WYInputAccountView$2.handleClick((WYInputAccountView$2) state[0], (View) state[1], (JoinPoint) state[2]);
        // The handler is void, so nothing is returned.
        return null;
    }
}
