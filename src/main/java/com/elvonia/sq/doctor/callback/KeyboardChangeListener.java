/*
 * Forwards the soft keyboard's show and hide events for one activity to a single callback, folding
 * the two methods of BHCSoftKeyBoardListener into one call with a boolean.
 */
package com.elvonia.sq.doctor.callback;

import android.app.Activity;

import com.ixverel.bhc.base.utils.BHCSoftKeyBoardListener;

/**
 * 软键盘弹出、收起的监听（由 {@link BHCSoftKeyBoardListener} 观察页面可见高度）
 */
public class KeyboardChangeListener {

    private final Activity activity;

    public KeyboardChangeListener(Activity activity) {
        this.activity = activity;
    }

    /**
     * Registers through the static BHCSoftKeyBoardListener.setListener for the stored activity. A
     * null listener is not rejected here and throws NullPointerException on the first keyboard
     * event.
     */
    public void setKeyBoardListener(final KeyBoardListener listener) {
        BHCSoftKeyBoardListener.setListener(activity, new BHCSoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                // The height from the helper is passed on unchanged, for hide as well as show.
                listener.onKeyboardChange(true, height);
            }

            @Override
            public void keyBoardHide(int height) {
                listener.onKeyboardChange(false, height);
            }
        });
    }

    public interface KeyBoardListener {
        void onKeyboardChange(boolean isShow, int keyboardHeight);
    }
}
