/*
 * Receives the current and previous x and y scroll positions, in that argument order.
 */
package com.elvonia.sq.doctor.callback;

public interface ScrollChanged {
    public void onScrollChanged(int currentx, int currenty, int oldx, int oldy);
}
