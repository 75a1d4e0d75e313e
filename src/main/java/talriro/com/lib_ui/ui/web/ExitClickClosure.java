/*
 * Wraps an exit-icon click so the throttling aspect can decide when the real handler runs.
 */
package talriro.com.lib_ui.ui.web;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ExitClickClosure extends AroundClosure {
    public ExitClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public java.lang.Object run(Object[] args) {
        Object[] state = this.state;
        // The index order must match the array built in ExitClickListener.onClick: listener, view,
        // join point.
        WebShowViewImpl.ExitClickListener.handleExitClick((WebShowViewImpl.ExitClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
