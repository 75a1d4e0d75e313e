/*
 * No-argument change hook that carries no information about the new state.
 */
package com.elvonia.sq.doctor.callback;

public interface ScreenStateChangeListener {
    void onChange();
}
