package com.talriro.android.utils.view;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WYAbstractDialog$1$AjcClosure1 extends AroundClosure {
    public WYAbstractDialog$1$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Holds {click wrapper, view, join point}, in the order onClick packs them.
        Object[] state = (Object[]) this.state;
        WYAbstractDialog$1.invokeClickListener((WYAbstractDialog$1) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
