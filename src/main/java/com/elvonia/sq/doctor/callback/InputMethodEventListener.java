/*
 * Infers soft-keyboard show or dismiss from a layout's size changes and reports them to subclass
 * callbacks.
 */
package com.elvonia.sq.doctor.callback;

/**
 * 布局高度变化监听器
 *
 */
public abstract class InputMethodEventListener {

  public void onSizeChanged(int w, int h, int oldw, int oldh) {
    if (oldh == 0 || oldw == 0) return;
    if (oldw != w) return;
    // An unchanged height also counts as shown.
    if (h > oldh) {
      onSoftKeyboardDismiss();
    } else {
      onSoftKeyboardShow();
    }
  }

  public abstract void onSoftKeyboardDismiss();

  public abstract void onSoftKeyboardShow();
}
