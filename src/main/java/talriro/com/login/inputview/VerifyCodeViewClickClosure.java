/*
 * Carries a send-code click into around advice: run unpacks the stored
 * WYInputVerificationCodeCusConfigView, clicked View and JoinPoint, hands them to
 * handleSendCodeClick, and returns null.
 */
package talriro.com.login.inputview;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class VerifyCodeViewClickClosure extends AroundClosure {
    public VerifyCodeViewClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        WYInputVerificationCodeCusConfigView.handleSendCodeClick((WYInputVerificationCodeCusConfigView) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
