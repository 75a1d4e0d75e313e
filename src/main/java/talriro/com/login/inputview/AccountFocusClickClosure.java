/*
 * Replays a saved click: run casts the saved owner to AccountDeleteClickListener and the saved
 * element to View, calls onClick, and returns null.
 */
package talriro.com.login.inputview;

import android.view.View;

import org.aspectj.runtime.internal.AroundClosure;

public class AccountFocusClickClosure extends AroundClosure {
    public AccountFocusClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        ((AccountDeleteClickListener) state[0]).onClick((View) state[1]);
        return null;
    }
}
