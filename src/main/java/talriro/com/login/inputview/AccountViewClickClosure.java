package talriro.com.login.inputview;

import android.view.View;

import org.aspectj.runtime.internal.AroundClosure;

public class AccountViewClickClosure extends AroundClosure {

    public AccountViewClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // Layout is owner, view, JoinPoint; the owner must be a PullSelectClickListener.
        Object[] state = this.state;
        ((PullSelectClickListener) state[0]).onClick((View) state[1]);
        // The handler is void, so nothing is returned.
        return null;
    }
}
