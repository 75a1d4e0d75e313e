/*
 * Adapts a negotiation click to an AspectJ around closure: run unpacks the listener, view and join
 * point stored by onClick and opens that item's page.
 */
package talriro.com.lib_ui.ui.widget;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ClickAdviceClosure extends AroundClosure {
	public ClickAdviceClosure(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		Object[] state = this.state;
		NegotiationView.NegotiationClickListener.onClickAdvice((NegotiationView.NegotiationClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
		return null;
	}
}
