/*
 * Handles the agreement dialog's cancel button. It notifies the caller's callback, if one was
 * given, and then dismisses the dialog. onClick packs itself, the view and a fresh join point into
 * a NegotiationCancelListenerClosure for ClickFilterHook.throttleClick. The closure's run method
 * is the only path to handleClick.
 */
package talriro.com.lib_ui.utils;

import android.app.Dialog;
import android.view.View;

import com.elvonia.sq.doctor.utils.ClickFilterHook;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

final class NegotiationCancelListener implements View.OnClickListener {
    /**
     * May be null; handleClick then skips the callback but still dismisses.
     */
    final DialogUtils.OnDialogBtnClickListener listener;
    final Dialog dialog;


    NegotiationCancelListener(DialogUtils.OnDialogBtnClickListener listener, Dialog dialog) {
        this.listener = listener;
        this.dialog = dialog;
    }

    // 点击经 ClickFilterHook 过滤后再执行 handleClick
    @Override
    public void onClick(View view) {
        try {
            JoinPoint point = Factory.makeJP(joinPointStaticPart, this, this, view);
            ClickFilterHook hook = ClickFilterHook.aspectOf();
            // The order must match the casts in NegotiationCancelListenerClosure.run.
            Object[] args = {this, view, point};
            hook.throttleClick(new NegotiationCancelListenerClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * The callback runs while the dialog is still showing; if it throws, dismiss is skipped.
     */
    static final void handleClick(NegotiationCancelListener target, View view, JoinPoint point) {
        if (target.listener != null){
            target.listener.onDialogCancelBtnCallBack();
        }
        target.dialog.dismiss();
    }

    /**
     * Throws the given Throwable as is; the erased cast bypasses checked-exception rules.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    // AspectJ 织入所需的静态连接点
    private static JoinPoint.StaticPart joinPointStaticPart = null;

    private static void initJoinPoints() {
        // Built once at class load; each click reuses it in makeJP.
        Factory factory = new Factory("<Unknown>", NegotiationCancelListener.class);
        joinPointStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "talriro.com.lib_ui.utils.NegotiationCancelListener", "android.view.View", "arg0", "", "void"), 0);
    }

    static {
        // Must stay below the joinPointStaticPart declaration, or its null initializer would overwrite the
        // value set here.
        initJoinPoints();
    }
}
