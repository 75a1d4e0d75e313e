package talriro.com.lib_ui.ui.widget;

import android.view.View;

import com.elvonia.sq.doctor.utils.ClickFilterHook;

import talriro.com.lib_ui.config.Negotiation;
import talriro.com.lib_ui.ui.web.WebShowViewImpl;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Clicks go through ClickFilterHook.throttleClick; the page opening lives in onClickAdvice,
 * reached via ClickAdviceClosure.
 */
class NegotiationView$1 implements android.view.View.OnClickListener {
    private static JoinPoint.StaticPart onClickStaticPart = null;
    final NegotiationView outerView;
    final Negotiation negotiation;

    static {
        initStaticParts();
    }

    NegotiationView$1(NegotiationView negotiationView, Negotiation negotiation) {
        this.outerView = negotiationView;
        this.negotiation = negotiation;
    }

    // Describes the onClick execution join point for the click throttling aspect
    private static void initStaticParts() {
        Factory factory = new Factory("<Unknown>", NegotiationView$1.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "talriro.com.lib_ui.ui.widget.NegotiationView$1",
                        "android.view.View", "arg0", "", "void"), 0);
    }

    /**
     * Opens WebShowViewImpl with the item's name and URL, using the owning view's context.
     */
    static final void onClickAdvice(NegotiationView$1 listener, View view, JoinPoint point) {
        WebShowViewImpl.start(listener.outerView.getContext(), listener.negotiation.getName(), listener.negotiation.getUrl());
    }

    @Override
    public void onClick(View arg0) {
        try {
            JoinPoint point = Factory.makeJP(onClickStaticPart, this, this, arg0);
            // Array order must stay listener, view, join point, because ClickAdviceClosure.run
            // casts by those positions.
            ClickFilterHook.aspectOf().throttleClick(new ClickAdviceClosure(new Object[]{this, arg0, point}).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // Rethrown as is, so checked throwables from the aspect are neither wrapped nor
            // declared.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows the throwable unchanged without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
