/*
 * Calls SecondNegotiationClickListener.handleClick with the listener, view and join point that
 * onClick stored, in that order, in the closure's state array.
 */
package talriro.com.lib_ui.util;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SecondNegotiationClosure extends AroundClosure {
	public SecondNegotiationClosure(Object[] state) {
		super(state);
	}

	public Object run(Object[] state) {
		SecondNegotiationClickListener.handleClick((SecondNegotiationClickListener) this.state[0], (View) this.state[1], (JoinPoint) this.state[2]);
		return null;
	}
}
