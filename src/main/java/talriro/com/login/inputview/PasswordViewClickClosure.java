/*
 * Carries a password view click into around advice: run passes the stored view, clicked View and
 * JoinPoint to WYInputPasswordView.handleSeeClick and returns null.
 */
package talriro.com.login.inputview;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PasswordViewClickClosure extends AroundClosure {
    public PasswordViewClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        WYInputPasswordView.handleSeeClick((WYInputPasswordView) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
