/*
 * Runs a back-button click once ClickFilterHook lets it go ahead. It unpacks the listener, view
 * and join point stored at construction and calls BackClickListener.onClickAction; the args passed
 * to run are ignored.
 */
package com.talriro.wypermitsdk.permit;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class BackClickListenerAjcClosure1
        extends AroundClosure {
    public BackClickListenerAjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        BackClickListener.onClickAction((BackClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
