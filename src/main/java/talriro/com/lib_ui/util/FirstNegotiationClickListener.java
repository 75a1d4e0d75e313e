/*
 * Handles the first of two negotiation links in DialogUtils.showNegotiationDialog. onClick wraps
 * itself, the view and a join point in a FirstNegotiationClosure for ClickFilterHook's
 * throttleClick. When the closure runs, handleClick opens a web page through
 * WebShowViewImpl.start, using the name and URL of list element 0.
 */
package talriro.com.lib_ui.util;

import android.content.Context;
import android.view.View;

import com.elvonia.sq.doctor.utils.ClickFilterHook;

import talriro.com.lib_ui.config.Negotiation;
import talriro.com.lib_ui.ui.web.WebShowViewImpl;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

final class FirstNegotiationClickListener implements View.OnClickListener {
	/**
	 * Created once in the static initializer and shared by all instances as the static description
	 * of onClick(View).
	 */
	private static JoinPoint.StaticPart joinPoint = null;
	final Context context;
	/**
	 * A raw list whose elements handleClick casts to Negotiation. It must hold at least one
	 * element.
	 */
	final List negotiations;

	static {
		initStaticPart();
	}

	FirstNegotiationClickListener(Context context, List negotiations) {
		this.context = context;
		this.negotiations = negotiations;
	}

	private static void initStaticPart() {
		Factory factory = new Factory("<Unknown>", FirstNegotiationClickListener.class);
		joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "talriro.com.lib_ui.util.FirstNegotiationClickListener", "android.view.View", "arg0", "", "void"), 0);
	}

	static final void handleClick(FirstNegotiationClickListener firstNegotiationClickListener, View v, JoinPoint jp) {
		WebShowViewImpl.start(firstNegotiationClickListener.context, ((Negotiation) firstNegotiationClickListener.negotiations.get(0)).getName(), ((Negotiation) firstNegotiationClickListener.negotiations.get(0)).getUrl());
	}

	public void onClick(View v) {
		try {
			JoinPoint point = Factory.makeJP(joinPoint, this, this, v);
			ClickFilterHook.aspectOf().throttleClick(new FirstNegotiationClosure(new Object[]{this, v, point}).linkClosureAndJoinPoint(69648));
		} catch (Throwable th) {
			throw sneakyThrow(th);
		}
	}

	// Rethrows any throwable from the click hook without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
