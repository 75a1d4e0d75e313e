/*
 * No-op callbacks for input wrappers; subclasses override only needed events.
 */
package com.ixverel.bhc.user.widget;

public abstract class AbsWyInputViewDelegate {
    public void inputViewHasText(boolean hasText) {
    }

    public void onFocusChange(boolean focus) {
    }
}
