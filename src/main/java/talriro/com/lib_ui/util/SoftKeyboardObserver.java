/*
 * Detects the soft keyboard opening and closing by watching the layouts of a view. The constructor
 * registers the observer on the view's tree. Each global layout compares the root view's height
 * with the visible window frame, and when the gap crosses 300 pixels the stored state flips and
 * every non-null listener is told once per change.
 */
package talriro.com.lib_ui.util;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.LinkedList;
import java.util.List;

public class SoftKeyboardObserver implements ViewTreeObserver.OnGlobalLayoutListener {

    public interface SoftKeyboardListener {
        void onKeyboardShown(int keyboardHeight);

        void onKeyboardHidden();
    }

    private int keyboardHeight;

    private final View rootView;

    private boolean keyboardShown;

    /**
     * Duplicates are allowed, so a listener added twice is notified twice, and each removeListener
     * call drops one copy.
     */
    private final List<SoftKeyboardListener> listeners = new LinkedList<SoftKeyboardListener>();

    private void notifyKeyboardHidden() {
        for (SoftKeyboardListener listener : listeners) {
            if (listener != null) {
                listener
                        .onKeyboardHidden();
            }
        }
    }

    private void notifyKeyboardShown(int keyboardHeight) {
        this.keyboardHeight = keyboardHeight;
        for (SoftKeyboardListener listener : listeners) {
            if (listener != null) {
                listener
                        .onKeyboardShown(keyboardHeight);
            }
        }
    }

    public void addListener(SoftKeyboardListener listener) {
        listeners.add(listener);
    }

    public void removeListener(SoftKeyboardListener listener) {
        listeners.remove(listener);
    }

    public SoftKeyboardObserver(View v) {
        this(v, false);
    }

    /**
     * Pass keyboardShown as true when the keyboard is already open, so that the first event
     * reported is a hide.
     */
    public SoftKeyboardObserver(View v, boolean keyboardShown) {
        rootView = v;
        this.keyboardShown = keyboardShown;
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    @Override
    public void onGlobalLayout() {
        Rect rect = new Rect();
        rootView.getWindowVisibleDisplayFrame(rect);
        // For example, a root height of 1920 and a visible frame from 0 to 1080 give a gap of 840,
        // which is above 300, so the shown event fires with 840. A gap of exactly 300 changes
        // nothing.
        final int heightDiff = rootView.getRootView().getHeight() - (rect.bottom - rect.top);
        if (!keyboardShown && heightDiff > 300) {
            keyboardShown = true;
            notifyKeyboardShown(heightDiff);
        } else if (keyboardShown && heightDiff < 300) {
            keyboardShown = false;
            notifyKeyboardHidden();
        }
    }

}
