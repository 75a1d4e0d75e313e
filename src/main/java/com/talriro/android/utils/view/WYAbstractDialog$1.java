package com.talriro.android.utils.view;

import android.view.View;

import com.elvonia.sq.doctor.utils.ClickFilterHook;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Button click listener of {@link WYAbstractDialog}; each click goes through
 * {@link ClickFilterHook#throttleClick} before the wrapped listener runs.
 */
class WYAbstractDialog$1 implements View.OnClickListener {
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    final WYAbstractDialog dialog;
    final View.OnClickListener listener;

    static {
        // Builds the static join-point part when the class loads, before any onClick.
        ajc$preClinit();
    }

    WYAbstractDialog$1(WYAbstractDialog dialog, View.OnClickListener listener) {
        this.dialog = dialog;
        this.listener = listener;
    }

    /**
     * A null listener is allowed; the click then only cancels, and only if cancelOnButtonClick.
     * The listener always runs before cancel(). joinPoint is not read.
     */
    static final void invokeClickListener(WYAbstractDialog$1 clickListener, View v, JoinPoint joinPoint) {
        if (clickListener.listener != null) {
            clickListener.listener.onClick(v);
        }
        if (clickListener.dialog.cancelOnButtonClick) {
            clickListener.dialog.cancel();
        }
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("WYAbstractDialog.java", WYAbstractDialog$1.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.talriro.android.utils.view.WYAbstractDialog$1", "android.view.View", "v", "", "void"), 220);
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, (Object) this, (Object) this, (Object) v);
            ClickFilterHook hook = ClickFilterHook.aspectOf();
            Object[] closureArgs = new Object[]{this, v, joinPoint};
            // invokeClickListener is reached only when the hook runs this closure.
            hook.throttleClick(new WYAbstractDialog$1$AjcClosure1(closureArgs).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * The unchecked generic cast lets a checked Throwable leave onClick unwrapped. The
     * RuntimeException return type only lets callers write "throw".
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
