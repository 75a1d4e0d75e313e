/*
 * Replays a saved list item click: run takes the owner, AdapterView, clicked View, boxed position
 * and boxed id from the state array, unboxes the last two with Conversions, and calls onItemClick.
 */
package talriro.com.login.inputview;

import android.view.View;
import android.widget.AdapterView;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ItemClickClosure extends AroundClosure {
    public ItemClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        ((AccountItemClickListener) state[0]).onItemClick((AdapterView) state[1], (View) state[2], Conversions.intValue(state[3]), Conversions.longValue(state[4]));
        return null;
    }
}
