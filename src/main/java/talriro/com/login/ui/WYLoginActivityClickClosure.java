/*
 * AroundClosure that ClickFilterHook runs when it lets a login-screen click through. It ignores
 * its argument and unpacks the constructor state array as activity, view, join point.
 */
package talriro.com.login.ui;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WYLoginActivityClickClosure extends AroundClosure {
    public WYLoginActivityClickClosure(Object[] os) {
        super(os);
    }

    @Override
    public Object run(Object[] os) {
        Object[] state = this.state;
        WYLoginActivity.onClickBody((WYLoginActivity) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
