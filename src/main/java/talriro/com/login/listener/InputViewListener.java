/*
 * No-op focus and has-text callbacks; subclasses override only the ones they need.
 */
package talriro.com.login.listener;

public abstract class InputViewListener {

    public void onFocusChange(boolean isFocusChange) {

    }

    public void inputViewHasText(boolean hasText) {

    }
}
