/*
 * Holds the state that OrientationClickListener.onClick packed and, when run, passes it to that
 * listener's handleClick; the args parameter is ignored and null is returned because onClick is
 * void.
 */
package com.elvonia.anhaovideo;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OrientationClosure extends AroundClosure {
    public OrientationClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] closureState = state;
        OrientationClickListener.handleClick((OrientationClickListener) closureState[0],
                (View) closureState[1],
                (JoinPoint) closureState[2]);
        return null;
    }
}
