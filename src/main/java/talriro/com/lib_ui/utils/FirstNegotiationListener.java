/*
 * Opens the first entry of a captured agreement list when its link is clicked. onClick builds an
 * AspectJ join point and packs itself, the view and that point into a
 * FirstNegotiationListenerClosure. It then passes the closure to ClickFilterHook.throttleClick.
 * handleClick is reached only through that closure's run method. The static join point part must
 * exist before any click, which class loading guarantees.
 */
package talriro.com.lib_ui.utils;

import android.content.Context;
import android.view.View;

import com.elvonia.sq.doctor.utils.ClickFilterHook;

import talriro.com.lib_ui.config.Negotiation;
import talriro.com.lib_ui.ui.web.WebShowViewImpl;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

final class FirstNegotiationListener implements View.OnClickListener {
    /**
     * Raw list shared with the dialog; handleClick casts element 0 to Negotiation.
     */
    final List negotiationList;
    final Context context;


    FirstNegotiationListener(Context context, List list) {
        this.context = context;
        this.negotiationList = list;
    }

    // 点击经 ClickFilterHook 过滤后再执行 handleClick
    @Override
    public void onClick(View view) {
        try {
            JoinPoint point = Factory.makeJP(joinPointStaticPart, this, this, view);
            ClickFilterHook hook = ClickFilterHook.aspectOf();
            // The element order here must match the indices that
            // FirstNegotiationListenerClosure.run casts.
            Object[] args = {this, view, point};
            hook.throttleClick(new FirstNegotiationListenerClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // rethrow never returns normally; the throw only satisfies Java's rule that this path
            // must end.
            throw rethrow(throwable);
        }
    }

    /**
     * Passes the first entry's name and URL to WebShowViewImpl.start; throws if the list is empty
     * at click time.
     */
    static final void handleClick(FirstNegotiationListener target, View view, JoinPoint point) {
        WebShowViewImpl.start(target.context, ((Negotiation) target.negotiationList.get(0)).getName(), ((Negotiation) target.negotiationList.get(0)).getUrl());
    }

    /**
     * The erased, unchecked cast lets any Throwable, checked ones included, leave onClick
     * unwrapped, even though onClick declares none.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    // AspectJ 织入所需的静态连接点
    private static JoinPoint.StaticPart joinPointStaticPart = null;

    /**
     * Describes execution of onClick(View) on this class; makeJP pairs it with each click's target
     * and view.
     */
    private static void initJoinPoints() {
        Factory factory = new Factory("<Unknown>", FirstNegotiationListener.class);
        joinPointStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "talriro.com.lib_ui.utils.FirstNegotiationListener", "android.view.View", "arg0", "", "void"), 0);
    }
    static {
        // Must stay below the joinPointStaticPart declaration, or its null initializer would overwrite the
        // value set here.
        initJoinPoints();
    }
}
