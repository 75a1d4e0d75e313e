/*
 * Single method, onEditTextClickListener, that takes no arguments and returns nothing.
 */
package com.elvonia.sq.doctor.callback;

public interface ChatEditTextOnClickCallBack {
    void onEditTextClickListener();
}
