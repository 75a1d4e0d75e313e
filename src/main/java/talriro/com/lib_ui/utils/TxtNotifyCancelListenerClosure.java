/*
 * Carries the text prompt's cancel listener, the view and the join point for ClickFilterHook. When
 * run, it forwards them to TxtNotifyCancelListener.handleClick.
 */
package talriro.com.lib_ui.utils;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// AspectJ 注解的协助类，无需关注
public class TxtNotifyCancelListenerClosure extends AroundClosure {
    public TxtNotifyCancelListenerClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Reads constructor state, not run's argument; the slots follow the order built in
        // onClick.
        Object[] state = this.state;
        TxtNotifyCancelListener.handleClick((TxtNotifyCancelListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
