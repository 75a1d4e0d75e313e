/*
 * Handles the cancel button of the negotiation dialog built by DialogUtils.showNegotiationDialog.
 * onClick packs itself, the view and a join point into a NegotiationCancelClosure and hands it to
 * ClickFilterHook's throttleClick. When that closure runs, handleClick calls the cancel method of
 * the callback, if there is one, and then dismisses the dialog. Because that dialog ignores
 * outside touches and the back key, this button is one of its two ways to close.
 */
package talriro.com.lib_ui.util;

import android.app.Dialog;
import android.view.View;

import com.elvonia.sq.doctor.utils.ClickFilterHook;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

final class NegotiationCancelClickListener implements View.OnClickListener {
	/**
	 * Built once by the static initializer and shared by every instance as the description of
	 * onClick(View).
	 */
	private static JoinPoint.StaticPart joinPoint = null;
	final DialogUtils.DialogCallback callback;
	final Dialog dialog;

	static {
		initStaticPart();
	}

	NegotiationCancelClickListener(DialogUtils.DialogCallback callback, Dialog dialog) {
		this.callback = callback;
		this.dialog = dialog;
	}

	private static void initStaticPart() {
		Factory factory = new Factory("<Unknown>", NegotiationCancelClickListener.class);
		joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "talriro.com.lib_ui.util.NegotiationCancelClickListener", "android.view.View", "arg0", "", "void"), 0);
	}

	/**
	 * The callback may be null, but the dialog must not be, because it is dismissed on every call.
	 */
	static final void handleClick(NegotiationCancelClickListener negotiationCancelClickListener, View v, JoinPoint jp) {
		if (negotiationCancelClickListener.callback != null) {
			negotiationCancelClickListener.callback.onDialogCancelBtnCallBack();
		}
		negotiationCancelClickListener.dialog.dismiss();
	}

	@Override
	public void onClick(View v) {
		try {
			JoinPoint point = Factory.makeJP(joinPoint, this, this, v);
			ClickFilterHook.aspectOf().throttleClick(new NegotiationCancelClosure(new Object[]{this, v, point}).linkClosureAndJoinPoint(69648));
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
