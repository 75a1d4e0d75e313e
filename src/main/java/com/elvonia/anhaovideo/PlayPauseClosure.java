/*
 * Holds the state that PlayPauseClickListener.onClick packed and, when run, passes it to that
 * listener's handleClick; the args parameter is ignored and null is returned because onClick is
 * void.
 */
package com.elvonia.anhaovideo;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PlayPauseClosure extends AroundClosure {
    public PlayPauseClosure(Object[] state) {
        super(state);
    }
    @Override
    public Object run(Object[] args) {
        Object[] closureState = state;
        PlayPauseClickListener.handleClick((PlayPauseClickListener) closureState[0],
                (View) closureState[1],
                (JoinPoint) closureState[2]);
        return null;
    }
}
