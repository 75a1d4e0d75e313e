package com.talriro.wypermitsdk.permit;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CommonWebActivity$4$AjcClosure1 extends AroundClosure {
    public CommonWebActivity$4$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        CommonWebActivity$4.closeActivity((CommonWebActivity$4) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
